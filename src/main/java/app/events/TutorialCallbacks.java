/*
 * Waits for one layout pass, then detaches itself and shows a tap-target highlight for one
 * tutorial step. Kind 0 reads target as a HomeActivity and highlights its fabSecondary; any other
 * kind reads it as a StyleListFragment and highlights its inputText. show styles the highlight
 * from app colors and hands this listener, with a variant number, to AppHelpers.
 */
package app.events;

import android.view.View;
import android.view.ViewTreeObserver;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.StyleListFragment;

/**
 * The first-run tutorial, shown once its view is laid out: kind 0 highlights Home's keyboard
 * button, kind 1 the text field of the styles page. Dismissing a highlight goes on to the next
 * step (AppHelpers.showTutorialHighlight).
 */
public final class TutorialCallbacks implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Its class must match kind, or the cast in onGlobalLayout throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public TutorialCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 0) {
            HomeActivity home = (HomeActivity) target;
            // Removed before showing, since global layout fires on every later pass and would show
            // the highlight again.
            home.fabSecondary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            show(home, home.fabSecondary, R.string.tutorial_keyboard_title, R.string.tutorial_keyboard_message, 0);
        } else {
            StyleListFragment fragment = (StyleListFragment) target;
            // requireView throws IllegalStateException if the fragment has no view yet.
            fragment.requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            show(fragment.activity, fragment.inputText, R.string.tutorial_text_title, R.string.tutorial_text_message, 3);
        }
    }

    private void show(HomeActivity activity, View view, int title, int message, int variant) {
        TapTarget highlight = TapTarget.forView(view, activity.getString(title), activity.getString(message))
                .outerCircleColor(R.color.appPrimaryColor)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.appTopTextColor)
                .titleTextColor(R.color.appTopTextColor)
                .descriptionTextColor(R.color.appTopTextColor)
                .cancelable(true)
                .transparentTarget(true);
        // The Home step passes variant 0 and the text step passes variant 3.
        TapTargetView.showFor(activity, highlight, new AppHelpers(this, variant));
    }
}
