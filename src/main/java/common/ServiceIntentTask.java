package common;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent handed to a background service, with the task that completes when the service is
 * done with it (app.ui DispatchRunnable kind 13 ends it when it takes too long).
 */
public final class ServiceIntentTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();

    public ServiceIntentTask(Intent intent) {
        this.intent = intent;
    }
}
