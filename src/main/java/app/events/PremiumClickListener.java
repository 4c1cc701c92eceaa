package app.events;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.pelrebex.stylishtext.PremiumActivity;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

import A.c_2;
import H1.g_2;

/**
 * Kind 0 closes the screen; any other kind starts a purchase.
 */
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
                // Only the first product in productIds is used. An empty list shows a toast and
                // starts nothing.
                if (premiumActivity.productIds.size() > 0) {
                    c_2 builder = g_2.a();
                    SkuDetails skuDetails = (SkuDetails) premiumActivity.productIds.get(0);
                    ArrayList arrayList = new ArrayList();
                    // The flow is built from a one-item list holding that product's SkuDetails.
                    arrayList.add(skuDetails);
                    builder.c = arrayList;
                    // Launches with the premium activity as host.
                    premiumActivity.billingClient.c(premiumActivity, builder.k());
                    return;
                }
                Toast.makeText(premiumActivity, premiumActivity.getResources().getString(R.string.something_went_wrong), 0).show();
                return;
        }
    }
}
