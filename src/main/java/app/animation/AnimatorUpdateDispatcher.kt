/*
 * Sends each update from one ValueAnimator to one of four targets chosen by the type code: a
 * drawable's alpha, a buffering indicator's background color, a view's alpha, or a composition's
 * progress. The target given at construction must match the cast for its type, or the first update
 * throws ClassCastException.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import app.composition.AsyncUpdateMode
import app.composition.CompositionDrawable
import app.drawable.FadeTarget
import app.overlay.ViewFader
import com.giphy.sdk.ui.views.VideoBufferingIndicator

class AnimatorUpdateDispatcher(val target: Any, val type: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> ((target as FadeTarget).drawable as Drawable).alpha = animation.animatedValue as Int
            1 -> (target as VideoBufferingIndicator).setBackgroundColor(animation.animatedValue as Int)
            2 -> (target as ViewFader).apply { view.alpha = animation.animatedValue as Float }
            else -> (target as CompositionDrawable).apply {
                // A null asyncUpdates counts as AUTOMATIC, so only ENABLED invalidates the
                // drawable; every other mode pushes the animator's progress straight into the root
                // layer.
                val isChecked = asyncUpdates ?: AsyncUpdateMode.AUTOMATIC
                if (isChecked == AsyncUpdateMode.ENABLED) invalidateSelf() else rootLayer?.setProgress(animator.progress())
            }
        }
    }
}
