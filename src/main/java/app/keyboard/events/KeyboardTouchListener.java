/*
 * Touch listener that turns touches into suggestion-flag updates on the shared StylishKeyboard,
 * chosen by mode. Mode 0 reacts only to ACTION_UP: it marks the view model's keyboardShown and
 * requests suggestions when inputField is empty. Every other mode clears the flags on ACTION_DOWN,
 * and records the touch point and schedules a suggestion on ACTION_UP or ACTION_CANCEL. onTouch
 * always returns false, so the view still handles every touch itself.
 */
package app.keyboard.events;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardTouchListener implements View.OnTouchListener {

    public final StylishKeyboard keyboard;
    public final int mode;


    public KeyboardTouchListener(StylishKeyboard keyboard, int mode) {
        this.mode = mode;
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StylishKeyboard stylishKeyboard = keyboard;
        switch (mode) {
            case 0: {
                int i = StylishKeyboard.DEFAULT_MODE;
                Intrinsics.checkNotNull(event);
                // Action 1 is ACTION_UP; the flag is set and the request is made only on a release
                // while keyboardShown is still false.
                if (event.getAction() == 1) {
                    ObservableBoolean observableBoolean = stylishKeyboard.getViewModel().keyboardShown;
                    if (!observableBoolean.get()) {
                        observableBoolean.set(true);
                        if (String.valueOf(stylishKeyboard.getBinding().inputField.getText()).length() == 0) {
                            stylishKeyboard.setSuggestionResultReady(true);
                            stylishKeyboard.setSuggestionRequested(true);
                            stylishKeyboard.scheduleSuggestion();
                        }
                    }
                }
                return false;
            }
            default: {
                int i2 = StylishKeyboard.DEFAULT_MODE;
                int action = event.getAction();
                // Action 0 is ACTION_DOWN, which clears requested and ready. Actions 1 and 3 are
                // ACTION_UP and ACTION_CANCEL, which store the touch coordinates truncated to int.
                // Other actions, such as moves, change nothing.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        boolean isFirstEvent = AppUtils.isFirstEvent;
                        stylishKeyboard.setTouchX((int) event.getX());
                        stylishKeyboard.setTouchY((int) event.getY());
                        stylishKeyboard.setSuggestionResultReady(true);
                        stylishKeyboard.scheduleSuggestion();
                        break;
                    }
                } else {
                    stylishKeyboard.setSuggestionRequested(false);
                    stylishKeyboard.setSuggestionResultReady(false);
                    break;
                }
            }
        }
        return false;
    }
}
