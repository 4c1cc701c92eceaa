package events;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrebex.stylishtext.getstarted.GetStartedActivity;

/**
 * The intro's "Next" button (kind 1): moves to the next page; on the last page it leaves the intro
 * the way "Skip" does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final GetStartedActivity activity;
    public final ViewPager2 pager;
    public final int kind;

    public NavigationClickListener(GetStartedActivity activity, ViewPager2 pager, int kind) {
        this.activity = activity;
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getItemCount()) {
            pager.setCurrentItem(next);
        } else {
            activity.skipButton.performClick();
        }
    }
}
