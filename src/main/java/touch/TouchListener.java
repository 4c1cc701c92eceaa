package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the bio writer's font grid (kind 1): the grid keeps its own scroll gestures, so
 * the panels around it do not take them over; the touch itself still goes to the grid.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
