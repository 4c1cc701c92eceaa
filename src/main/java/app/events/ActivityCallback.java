package app.events;

import androidx.databinding.ObservableInt;

/**
 * Carries what a callback works on; kind picks the role. 0: the video screen waiting for a
 * rewarded ad (MyApplication.adListener). 6 and 8: a list fragment, read by its rows' buttons.
 * 18: the view model of the two-slider panel binding, whose selectedMode (1 to 3) marks the
 * chosen image.
 */
public final class ActivityCallback {
    public final int kind;
    public final Object target;
    public ObservableInt selectedMode;

    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActivityCallback(int kind) {
        this(null, kind);
    }
}
