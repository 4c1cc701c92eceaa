package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of the keyboard's settings screens (kinds 1 to 5: custom theme, keyboard
 * settings, language, premium, theme): back closes the screen.
 */
public final class CloseOnBackCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public CloseOnBackCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
