package views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.events.SplashBadgeAnimatorListener;

/**
 * Kind 1: once the splash's top frame is laid out, fades it in; the listener then shows the logo
 * and the bottom text and hands over to the next screen.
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
        Animator reveal = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        reveal.setDuration(700);
        reveal.addListener(new SplashBadgeAnimatorListener(this, 0));
        reveal.start();
    }
}
