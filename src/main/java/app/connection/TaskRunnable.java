/*
 * Runnable base whose run calls runTask and sends any Exception to the optional completion source;
 * with the no-argument constructor that source is null and exceptions are dropped.
 */
package app.connection;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 任务基础类
 * Base task that reports a failure to its completion source.
 */
public abstract class TaskRunnable implements Runnable {

    public final TaskCompletionSource completionSource;

    public TaskRunnable() {
        this.completionSource = null;
    }

    public TaskRunnable(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception e) {
            // Errors are not caught here, only Exceptions.
            if (completionSource != null) {
                completionSource.trySetException(e);
            }
        }
    }
}
