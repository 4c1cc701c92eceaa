/*
 * Animator listener used in two roles chosen by kind. Kind 0 drives a splash sequence on the
 * SplashActivityNew owned by a SplashHolder target. Any other kind shows and settles a BadgeView
 * target. For kind 0, the end of the first animation reveals the image and bottom layout and
 * starts a 700 ms scale-up plus fade-in, with an AnimationEndListener attached to the scale
 * animation. Cancel and repeat do nothing for either kind.
 */
package app.events;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.pelrebex.stylishtext.SplashActivityNew;

import nl.joery.animatedbottombar.BadgeView;

import views.SplashHolder;

public final class SplashBadgeAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public SplashBadgeAnimatorListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                SplashHolder holder = (SplashHolder) this.target;
                ((SplashActivityNew) holder.owner).frameTop.setVisibility(View.VISIBLE);
                return;
            default:
                BadgeView badge = (BadgeView) this.target;
                badge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Scales from 30% to full size with both pivots at 0.5; fill-after keeps the final
                // full size once the animation ends.
                Animation animation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f, 1, 0.5f, 1, 0.5f);
                animation.setFillAfter(true);
                animation.setDuration(700);
                SplashHolder holder = (SplashHolder) this.target;
                ((SplashActivityNew) holder.owner).imgSplash.setVisibility(View.VISIBLE);
                ((SplashActivityNew) holder.owner).layoutBottom.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new AnimationEndListener(this, 1));
                ((SplashActivityNew) holder.owner).imgSplash.startAnimation(animation);
                ((SplashActivityNew) holder.owner).layoutBottom.animate().alpha(1f).setDuration(700).start();
                break;
            default:
                BadgeView badge = (BadgeView) this.target;
                // A disabled badge is hidden at the end. Its scale or alpha is still reset below
                // according to the animation type's ordinal: 1 resets scale, 2 resets alpha, and 0
                // leaves both as they are.
                final boolean isEnabled = badge.isEnabled();
                if (!isEnabled) {
                    badge.setVisibility(View.GONE);
                }
                switch (badge.getAnimationType().ordinal()) {
                    case 0:
                        break;
                    case 1:
                        badge.setScaleX(1f);
                        badge.setScaleY(1f);
                        break;
                    case 2:
                        badge.setAlpha(1f);
                }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

}
