/*
 * Receives two kinds of results for the home screen: billing purchase queries and
 * consent-information updates. For purchase queries, listenerType picks the membership to check. 0
 * looks for "monthlymembership" and stores the outcome under "isMonthlyMembership"; any other
 * value looks for "premiummembership" and stores it under "isLifetimeMembership". After a
 * consent-information update, the consent form is loaded and shown when required, and a
 * ConsentDismissListener handles its dismissal.
 */
package app.events;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingConsentListener implements PurchasesResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int listenerType;
    public final HomeActivity activity;

    public BillingConsentListener(HomeActivity homeActivity, int i) {
        this.listenerType = i;
        this.activity = homeActivity;
    }

    @Override // PurchasesResponseListener
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        HomeActivity homeActivity = this.activity;
        switch (this.listenerType) {
            case 0:
                ArrayList arrayList = HomeActivity.pageTitles;
                homeActivity.getClass();
                // Each matching product in a purchased entry writes true and calls refreshViews at
                // once. If several purchases hold the product, refreshViews runs once for each of
                // them.
                Iterator it = purchases.iterator();
                boolean z2 = false;
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    // Only purchases in state 1 (PURCHASED) are checked. Each product id is
                    // compared case-insensitively.
                    if (purchase.getPurchaseState() == 1) {
                        Iterator<String> it2 = purchase.getProducts().iterator();
                        while (it2.hasNext()) {
                            if (it2.next().equalsIgnoreCase("monthlymembership")) {
                                PreferenceUtils.putBoolean(homeActivity, "isMonthlyMembership", true);
                                homeActivity.refreshViews();
                                z2 = true;
                            }
                        }
                    }
                }
                // If no purchased entry carried the product, including when the list is empty, the
                // flag is written false. A membership that no longer appears in the query result
                // is therefore switched off.
                if (!z2) {
                    PreferenceUtils.putBoolean(homeActivity, "isMonthlyMembership", false);
                    break;
                }
                break;
            default:
                ArrayList arrayList2 = HomeActivity.pageTitles;
                boolean z3 = false;
                homeActivity.getClass();
                // Same scan as the monthly case, here for the lifetime product and its preference
                // key.
                Iterator it3 = purchases.iterator();
                while (it3.hasNext()) {
                    Purchase purchase2 = (Purchase) it3.next();
                    if (purchase2.getPurchaseState() == 1) {
                        Iterator<String> it4 = purchase2.getProducts().iterator();
                        while (it4.hasNext()) {
                            if (it4.next().equalsIgnoreCase("premiummembership")) {
                                PreferenceUtils.putBoolean(homeActivity, "isLifetimeMembership", true);
                                homeActivity.refreshViews();
                                z3 = true;
                            }
                        }
                    }
                }
                if (!z3) {
                    PreferenceUtils.putBoolean(homeActivity, "isLifetimeMembership", false);
                    break;
                }
                break;
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ArrayList arrayList = HomeActivity.pageTitles;
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        // The consent library decides from the stored consent status whether the form is needed.
        // The dismiss listener is built with the home activity.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(homeActivity, new ConsentDismissListener(homeActivity));
    }
}
