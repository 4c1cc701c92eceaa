package z2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import android.util.Log;

/**
 * Home's acknowledge callback (kind 6): HomeActivity re-reads the purchases itself right after
 * asking for the acknowledgement, so the answer is only logged.
 */
public final class PurchaseConsumer implements AcknowledgePurchaseResponseListener {
    public final int kind;

    public PurchaseConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("HomeActivity", "Purchase acknowledged: " + billingResult.getResponseCode());
    }
}
