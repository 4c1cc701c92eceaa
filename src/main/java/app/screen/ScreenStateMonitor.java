package app.screen;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the screen going off and on (EventReceiver's default kind) and tells its listeners.
 */
public final class ScreenStateMonitor {
    /** Told whether the screen is now off. */
    public interface Listener {
        void onScreenStateChanged(boolean screenOff, Context context);
    }

    public final Context context;
    public final List<Listener> listeners = new ArrayList<>();
    public boolean screenOff;

    public ScreenStateMonitor(Context context) {
        this.context = context;
    }

    public void notifyState(boolean off, Context context) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onScreenStateChanged(off, context);
        }
    }
}
