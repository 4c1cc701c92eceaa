package views;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.events.SplashBadgeAnimatorListener;

/**
 * Kind 1: once the splash's top frame has its size, reveals it in a circle from its centre; the
 * listener then shows the logo and the bottom text and hands over to the next screen.
 */
public final class SplashHolder implements View.OnLayoutChangeListener {
    public final Object owner;
    public final int kind;

    public SplashHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        int width = view.getWidth();
        int height = view.getHeight();
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, width / 2, height / 2, 0f, (float) Math.hypot(width, height) / 2f);
        reveal.setDuration(700);
        reveal.addListener(new SplashBadgeAnimatorListener(this, 0));
        reveal.start();
    }
}
