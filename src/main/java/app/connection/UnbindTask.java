/*
 * Runs one of two release steps on a ServiceBridge, chosen by kind. Kind 0 drops one caller and
 * unbinds once none remain; any other kind treats the target as a death recipient and unlinks the
 * bridge's binder.
 */
package app.connection;

import ipc.BinderDeathRecipient;

/**
 * 任务主要用来解绑
 * <p>
 * The main use of the task is to unbind the connect from the service
 */
public final class UnbindTask extends TaskRunnable {

    public final int kind;
    public final Object target;

    public UnbindTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        switch (kind) {
            case 0:
                ServiceBridge self = (ServiceBridge) target;
                synchronized (self.lock) {
                    // Unbinds only when the count is already 0 or reaches 0 after decrementing;
                    // for example, 2 becomes 1 and the connection stays open, while 1 becomes 0
                    // and it is torn down.
                    if (!(((ServiceBridge) target).connectCount.get() > 0
                            && ((ServiceBridge) target).connectCount.decrementAndGet() > 0)) {
                        if (((ServiceBridge) target).binder != null) {
                            ((ServiceBridge) target).logger.log("Unbind from service.");
                            ((ServiceBridge) target).context.unbindService(((ServiceBridge) target).serviceConnection);
                            ((ServiceBridge) target).bound = false;
                            ((ServiceBridge) target).binder = null;
                            ((ServiceBridge) target).serviceConnection = null;
                        }
                        // cleanup runs even when no binder was held.
                        self.cleanup();
                        return;
                    }
                    ((ServiceBridge) target).logger.log("Leaving the connection open for other ongoing calls.");
                }
                return;
        }
        // Death recipient case
        BinderDeathRecipient binderDeathRecipient = (BinderDeathRecipient) target;
        ServiceBridge bridge = (ServiceBridge) binderDeathRecipient.owner;
        bridge.logger.log("unlinkToDeath");
        // Expects the bridge to still hold a binder at this point.
        bridge.binder.asBinder().unlinkToDeath(bridge.deathRecipient, 0);
        bridge.binder = null;
        ((ServiceBridge) binderDeathRecipient.owner).bound = false;
    }
}
