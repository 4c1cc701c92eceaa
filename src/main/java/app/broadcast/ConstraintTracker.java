/*
 * Keeps one current state value and a set of listeners, both guarded by lock, for subclasses that
 * supply readState, startTracking and stopTracking. update stores a value only when it differs
 * from the last one and hands a copy of the listener set to an executor, so notification runs
 * asynchronously. removeListener calls stopTracking once the last listener is gone.
 */
package app.broadcast;

import android.content.Context;

import androidx.work.n_2;

import app.constraints.ConstraintListener;
import app.notify.ListenerRunnable;
import app.tasks.TaskExecutor;
import app.tasks.WorkExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
    public static final String TAG = n_2.e("ConstraintTracker");
    /**
     * Last value accepted by update, null until the first one; each new value is compared against
     * it.
     */
    public Object currentState;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet<>();
    public final Context appContext;
    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Only the application context is kept, so the tracker does not hold on to the caller's
        // shorter-lived context.
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object readState();

    public final void removeListener(ConstraintListener listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void update(Object newState) {
        synchronized (lock) {
            Object oldState = this.currentState;
            // Two nulls, the same object or equal objects return early, so listeners hear only
            // real changes; for example, updating true to an equal true posts nothing.
            if (oldState == newState || oldState != null && oldState.equals(newState)) {
                return;
            }
            this.currentState = newState;
            // Listeners are notified from a snapshot on the task executor.
            ArrayList list = new ArrayList<>(listeners);
            ((WorkExecutor) ((com.raizlabs.android.dbflow.config.c_2) taskExecutor).b).execute(new ListenerRunnable(this, false, list, 17));
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
