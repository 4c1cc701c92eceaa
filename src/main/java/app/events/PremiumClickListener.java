/*
 * Handles PremiumActivity's close button (kind 0) and, for any other kind, starts a purchase
 * through the activity's billing client.
 */
package app.events;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.pelrebex.stylishtext.PremiumActivity;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity premiumActivity, int i) {
        this.kind = i;
        this.activity = premiumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                PremiumActivity premiumActivity = this.activity;
                // If no product details are loaded yet, the purchase cannot start, and a
                // something_went_wrong toast is shown instead.
                if (premiumActivity.productIds.size() > 0) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    // Only the first entry of productIds is bought; it must hold a ProductDetails
                    // object, and any other type fails at this cast.
                    ProductDetails skuDetails = (ProductDetails) premiumActivity.productIds.get(0);
                    ArrayList arrayList = new ArrayList();
                    // One ProductDetailsParams built from that entry forms the whole list passed
                    // to the billing flow.
                    arrayList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build());
                    builder.setProductDetailsParamsList(arrayList);
                    premiumActivity.billingClient.launchBillingFlow(premiumActivity, builder.build());
                    return;
                }
                Toast.makeText(premiumActivity, premiumActivity.getResources().getString(R.string.something_went_wrong), 0).show();
                return;
        }
    }
}
