/*
 * Restores membership flags from a purchase query outside the premium screen. In mode 0 a
 * purchased "monthlymembership" turns on the monthly flag; in any other mode a purchased
 * "premiummembership" turns on the lifetime flag. After the scan, the optional callback is told
 * index 0. Flags are only ever set here, never cleared.
 */
package app.keyboard.events;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRestoreListener implements PurchasesResponseListener {
    // 0: subscription purchases, otherwise one-time purchases
    public final int mode;
    public final Context context;
    public final IndexCallback callback;

    public PurchaseRestoreListener(Context context, IndexCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchaseList) {
        IndexCallback indexCallback = callback;
        Context appContext = context;
        switch (mode) {
            case 0:
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    // State 1 is PURCHASED; pending purchases are ignored.
                    if (purchase.getPurchaseState() == 1) {
                        for (String product : (ArrayList<String>) purchase.getProducts()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            if ("monthlymembership".equals(product)) {
                                AppUtils.setMonthlyMembership(appContext, true);
                                // The break leaves only the product loop; the outer loop goes on
                                // to the next purchase.
                                break;
                            }
                        }
                    }
                }

                // Called regardless of the result code or whether any flag changed; a null
                // callback is allowed.
                if (indexCallback != null) {
                    indexCallback.onIndexSelected(0);
                }
                return;
            default:
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    if (purchase.getPurchaseState() == 1) {
                        for (String product : (ArrayList<String>) purchase.getProducts()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            if ("premiummembership".equals(product)) {
                                AppUtils.setLifetimeMembership(appContext, true);
                                break;
                            }
                        }
                    }
                }

                if (indexCallback != null) {
                    indexCallback.onIndexSelected(0);
                }
                return;
        }
    }
}
