package app.events;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelrebex.stylishtext.HomeActivity;

import n.z0_2;

public final class HomeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public HomeTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                ((HomeActivity) target).hideBottomPanel();
                // Returning false lets the touch still reach the view's own handling.
                return false;
            default: {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                z0_2 popup = (z0_2) target;
                // A press inside the showing popup (x in 0..width-1, y in 0..height-1) schedules
                // popup.r for 250 ms later. A release cancels it, so only a press held that long
                // runs it.
                if (action == 0) {
                    PopupWindow window = popup.z;
                    if (window != null) {
                        if (window.isShowing()) {
                            if (x >= 0 && x < popup.z.getWidth() && y >= 0 && y < popup.z.getHeight()) {
                                popup.v.postDelayed(popup.r, 250L);
                                return false;
                            }
                        }
                    }
                }

                if (action == 1) {
                    popup.v.removeCallbacks(popup.r);
                }

                // Every path returns false, leaving the event unconsumed.
                return false;
            }
        }
    }
}
