package app.events;

import com.pelrebex.stylishtext.HomeActivity;

/**
 * HomeClickListener and BillingSkuListener pass this as the listener to reviewManager.b.
 */
public final class HomeActivityHolder {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity context) {
        this.activity = context;
    }
}
