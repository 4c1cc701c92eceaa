package runnables;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.pelrebex.stylishtext.keyboard.KeyboardTextActivity;

/**
 * Screen steps run after layout. Kind 25: the try-it screen focuses its text field and opens the
 * keyboard on it.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        KeyboardTextActivity screen = (KeyboardTextActivity) activity;
        screen.inputField.requestFocus();
        InputMethodManager manager = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(screen.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
