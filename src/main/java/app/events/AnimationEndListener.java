/*
 * Acts when a view animation ends, switching on the mode given at construction. Mode 0 expects a
 * HomeActivity as target and finishes hiding its bottom panel; any other mode schedules a
 * DispatchTask with code 9. Start and repeat events do nothing.
 */
package app.events;

import android.os.Handler;
import android.view.animation.Animation;

import app.tasks.DispatchTask;
import com.pelrebex.stylishtext.HomeActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int mode;
    public final Object target;

    public AnimationEndListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void noopStart(Animation animation) {
    }

    private final void noopEnd(Animation animation) {
    }

    private final void noopRepeat(Animation animation) {
    }

    private final void noopOther(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                HomeActivity home = (HomeActivity) target;
                home.isBottomPanelAnimating = false;
                // 8 is View.GONE, so both views leave the layout rather than only becoming
                // invisible.
                home.touchOverlay.setVisibility(8);
                home.bottomPanel.setVisibility(8);
                return;
            }
            default:
                // A Handler built without a Looper uses the calling thread's, which for view
                // animation callbacks is the UI thread; the task runs about 50 ms later.
                new Handler().postDelayed(new DispatchTask(this, 9), 50L);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
