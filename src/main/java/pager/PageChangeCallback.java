/*
 * Links the intro pager's page selection to the screen's buttons. The page count is read from the
 * pager's adapter on each selection, so the last page follows the current list.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.getstarted.GetStartedActivity;

/**
 * The intro pager's callback: the last page turns "Next" into "Get started" and hides "Skip".
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final GetStartedActivity activity;
    public final ViewPager2 pager;

    public PageChangeCallback(GetStartedActivity activity, ViewPager2 pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 pages, position 2 is last. The adapter must be set before any selection, since
        // getAdapter() is used without a null check.
        boolean last = position == pager.getAdapter().getItemCount() - 1;
        activity.nextButton.setText(last ? R.string.intro_get_started : R.string.intro_next);
        // INVISIBLE rather than GONE keeps Skip's space in the layout.
        activity.skipButton.setVisibility(last ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }
}
