package asynctask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Work run off the main thread whose outcome is delivered on callbackExecutor (async
 * DispatchRunnable kinds 3 to 6).
 */
public final class BackgroundTask {
    public final Callable callable;
    public final Executor callbackExecutor;

    public BackgroundTask(Callable callable, Executor callbackExecutor) {
        this.callable = callable;
        this.callbackExecutor = callbackExecutor;
    }
}
