package S0;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrebex.stylishtext.HomeActivity;

/**
 * Home's main pager callback (kind 1): keeps the bottom bar on the shown page and shows the
 * My Style button on the styles page only.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;
    public final int kind;

    public PageChangeCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        activity.bottomBar.selectTabAt(position, true);
        if (position == 0) {
            activity.fabPrimary.show();
        } else {
            activity.fabPrimary.hide();
        }
    }
}
