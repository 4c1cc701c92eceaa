/*
 * Runnable that PremiumPurchaseListener posts with runOnUiThread so the purchase screen is updated
 * on the UI thread. Step 0 follows subscription details, step 2 follows one-time product details,
 * and step 1 follows a completed purchase.
 */
package app.keyboard.events;

import android.widget.Toast;
import com.pelrebex.stylishtext.R;

import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;

public final class PremiumUiTask implements Runnable {
    // 1 shows a toast, any other step refreshes the prices
    public final int step;
    public final NewPremiumActivity activity;

    public PremiumUiTask(NewPremiumActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewPremiumActivity premiumActivity = activity;
        switch (step) {
            // Step 0 and the default branch do the same thing, so any step other than 1 simply
            // calls updatePrices.
            case 0: {
                int defaultValue = NewPremiumActivity.defaultValue;
                premiumActivity.updatePrices();
                break;
            }
            case 1: {
                int defaultValue = NewPremiumActivity.defaultValue;
                Toast.makeText(premiumActivity.getActivity(), R.string.purchase_done, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                int defaultValue = NewPremiumActivity.defaultValue;
                premiumActivity.updatePrices();
            }
        }
    }
}
