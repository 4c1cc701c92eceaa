/*
 * Registers one more caller on a ServiceBridge. Under the bridge lock it records the caller's
 * completion source as pending, attaches a completion listener, increments the shared connection
 * count and hands the pending service task to the bridge for dispatch. Any exception raised while
 * doing so goes to the separate source given to the base class.
 */
package app.connection;

import com.facebook.imagepipeline.producers.g0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends TaskRunnable {

    public final ServiceBridge owner;
    public final TaskCompletionSource taskSource;
    public final TaskRunnable pendingTask;

    public ConnectTask(
        ServiceBridge owner, TaskCompletionSource source, TaskCompletionSource taskSource, tasks.PendingServiceTask pendingTask) {
        super(source);
        this.taskSource = taskSource;
        this.pendingTask = pendingTask;
        this.owner = owner;
    }

    @Override
    public final void runTask() {
        synchronized (owner.lock) {
            ServiceBridge owner = this.owner;
            TaskCompletionSource taskSource = this.taskSource;
            owner.pendingTasks.add(taskSource);
            taskSource.getTask().addOnCompleteListener(new g0_2(owner, false, taskSource, 7));
            // getAndIncrement returns the old count, so only the first caller sees 0.
            if ((owner.connectCount.getAndIncrement()) > 0) {
                owner.logger.log("Already connected to the service.");
            }
            ServiceBridge.dispatchPending(owner, pendingTask);
        }
    }
}
