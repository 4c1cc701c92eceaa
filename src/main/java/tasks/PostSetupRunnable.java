package tasks;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.pelrebex.stylishtext.DetailActivity;

import keyboard.KeyboardDialog;

/**
 * Work posted to run once a screen has been laid out; kind picks it. 8: shows the compose
 * screen's keyboard-height popup, which needs its anchor attached to a window.
 */
public final class PostSetupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostSetupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        KeyboardDialog popup = ((DetailActivity) target).keyboardDialog;
        View anchorView = popup.anchorView;
        if (!popup.isShowing() && anchorView.getWindowToken() != null) {
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
