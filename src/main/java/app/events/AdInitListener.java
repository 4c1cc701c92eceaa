/*
 * Receives the ad SDK's callback when initialization finishes, with a mode fixed at construction;
 * for mode 0 and every other mode the callback returns at once without reading the status.
 */
package app.events;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final int mode;

    public AdInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void reportStatus(InitializationStatus result) {
    }

    private final void logStatus(InitializationStatus result) {
    }
}
