package app.events;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrebex.stylishtext.HomeActivity;

/**
 * Pager adapter for the home screen. The page count does not depend on the activity's state.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final HomeActivity activity;

    public HomePagerAdapter(HomeActivity homeActivity, FragmentActivity fragmentHost) {
        super(fragmentHost);
        this.activity = homeActivity;
    }

    // number of pages in the home pager
    @Override
    public final int getItemCount() {
        // Fixed at five pages.
        return 5;
    }

    /**
     * The pages HomeActivity builds, in the order the bottom bar shows them: styles, decorations,
     * status categories, text arts, bio editor.
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return activity.styleListFragment;
            case 1:
                return activity.fontListFragment;
            case 2:
                return activity.categoryFragment;
            case 3:
                return activity.textArtListFragment;
            default:
                return activity.statusFragment;
        }
    }
}
