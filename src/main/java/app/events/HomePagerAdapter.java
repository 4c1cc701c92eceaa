package app.events;

import androidx.fragment.app.E_2;
import androidx.viewpager2.adapter.b_2;

import com.pelrebex.stylishtext.HomeActivity;

/**
 * Pager adapter for the home screen. The page count does not depend on the activity's state.
 */
public final class HomePagerAdapter extends b_2 {
    public final HomeActivity activity;

    public HomePagerAdapter(HomeActivity homeActivity, E_2 fragmentHost) {
        super(fragmentHost);
        this.activity = homeActivity;
    }

    // number of pages in the home pager
    @Override
    public final int getItemCount() {
        // Fixed at five pages.
        return 5;
    }
}
