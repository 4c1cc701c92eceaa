/*
 * Handles touches by mode. Mode 0 treats the target as HomeActivity and hides its bottom panel on
 * any touch. Other modes treat it as a ListPopupWindow and schedule the resize task while a press
 * inside the shown popup is held. Every path returns false, so the touched view still handles the
 * event.
 */
package app.events;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelrebex.stylishtext.HomeActivity;

import androidx.appcompat.widget.ListPopupWindow;

public final class HomeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;
    // Re-shows (and so resizes) the popup of mode 1 after a long enough press inside it.
    private final Runnable resize = () -> ((ListPopupWindow) HomeTouchListener.this.target).show();

    public HomeTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                ((HomeActivity) target).hideBottomPanel();
                return false;
            default: {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                ListPopupWindow popup = (ListPopupWindow) target;
                // 0 is ACTION_DOWN. x and y are in the touched view's coordinates but are compared
                // with the popup's size, and a press outside those bounds schedules nothing.
                if (action == 0) {
                    ListPopupWindow window = popup;
                    if (window != null) {
                        if (window.isShowing()) {
                            if (x >= 0 && x < window.getWidth() && y >= 0 && y < window.getHeight()) {
                                view.postDelayed(resize, 250L);
                                return false;
                            }
                        }
                    }
                }

                // 1 is ACTION_UP. Lifting within 250 ms cancels the pending task, so only a held
                // press re-shows the popup.
                if (action == 1) {
                    view.removeCallbacks(resize);
                }

                return false;
            }
        }
    }
}
