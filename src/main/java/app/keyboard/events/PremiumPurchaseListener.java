/*
 * Handles three Play Billing callbacks in one class, with the mode field choosing the branch.
 * Query responses record active purchases and turn membership flags on. Purchase updates show a
 * single error or cancel toast, acknowledge new purchases, set a membership, broadcast unlock
 * events and finish the activity with RESULT_OK. Product-detail responses fill the activity's
 * items and planDetails, save planDetails as JSON under "planPrice", and post a PremiumUiTask to
 * refresh the prices. All shared state (isFirstLoad, isPurchasing, isRestoring, planDetails,
 * items, cachedPrices) lives on NewPremiumActivity.
 */
package app.keyboard.events;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PremiumPurchaseListener implements PurchasesResponseListener, PurchasesUpdatedListener, ProductDetailsResponseListener {
    // Selects which query this listener answers (subscriptions or one-time products)
    public final int mode;
    public final NewPremiumActivity activity;

    public PremiumPurchaseListener(NewPremiumActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchaseList) {
        NewPremiumActivity premiumActivity = activity;
        switch (mode) {
            // Subscription branch: each purchased product's token is stored in cachedPrices keyed
            // by product id, so the map holds tokens here, not prices.
            case 0: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    // State 1 is PURCHASED in Play Billing; pending purchases (state 2) are
                    // skipped.
                    if (purchase.getPurchaseState() == 1) {
                        for (String product : (List<String>) purchase.getProducts()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            AppUtils.logActivityMessage(premiumActivity.getActivity(), "product = " + product + ", purchaseToken = " + purchase.getPurchaseToken() + ", purchaseTime = " + purchase.getPurchaseTime());
                            premiumActivity.cachedPrices.put(product, purchase.getPurchaseToken());
                            // Only this exact id turns the monthly flag on; nothing here turns it
                            // off when the purchase is absent.
                            if ("monthlymembership".equals(product)) {
                                AppUtils.setMonthlyMembership(premiumActivity.getActivity(), true);
                            }
                        }
                    }
                }
                return;
            }
            // One-time branch: cachedPrices is not touched, and only "premiummembership" sets the
            // lifetime flag.
            default: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    if (purchase.getPurchaseState() == 1) {
                        for (String product : (List<String>) purchase.getProducts()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            AppUtils.logActivityMessage(premiumActivity.getActivity(), "product = " + product + ", purchaseToken = " + purchase.getPurchaseToken() + ", purchaseTime = " + purchase.getPurchaseTime());
                            if ("premiummembership".equals(product)) {
                                AppUtils.setLifetimeMembership(premiumActivity.getActivity(), true);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchaseList) {
        int defaultValue = NewPremiumActivity.defaultValue;
        int responseCode = result.getResponseCode();
        NewPremiumActivity premiumActivity = activity;
        // Code 0 is OK and 1 is USER_CANCELED; any other code gets the "unavailable" toast. The
        // isFirstLoad gate limits this to one toast, and once it is cleared, later successful
        // updates skip every purchase.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (premiumActivity.isFirstLoad) {
                    premiumActivity.isFirstLoad = false;
                    Toast.makeText(premiumActivity.getActivity(), R.string.txtPurchaseUnavailable, Toast.LENGTH_SHORT).show();
                }
            } else if (premiumActivity.isFirstLoad) {
                premiumActivity.isFirstLoad = false;
                Toast.makeText(premiumActivity.getActivity(), R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
            }
        } else if (purchaseList != null) {
            for (Purchase purchase : (List<Purchase>) purchaseList) {
                // Purchases are processed only while isFirstLoad is true; it is cleared only when
                // an acknowledgement is sent, so an already acknowledged purchase leaves it set.
                if (premiumActivity.isFirstLoad) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    AppUtils.logActivityMessage(premiumActivity.getActivity(), "purchase = " + purchase);
                    if (purchase.getPurchaseState() == 1) {
                        // Acknowledge the purchase if it has not been acknowledged yet
                        if (!purchase.isAcknowledged()) {
                            premiumActivity.isFirstLoad = false;
                            String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            BillingClient billingClient = premiumActivity.purchaseManager;
                            // The acknowledgement result is delivered to the activity's
                            // insetsListener.
                            billingClient.acknowledgePurchase(acknowledgeParams, premiumActivity.insetsListener);
                        }

                        // observableState false means the lifetime product was bought, true means
                        // the monthly one.
                        if (!((ObservableBoolean) premiumActivity.observableState.target).get()) {
                            AppUtils.setLifetimeMembership(premiumActivity.getActivity(), true);
                        } else {
                            AppUtils.setMonthlyMembership(premiumActivity.getActivity(), true);
                        }

                        // Step 1 of PremiumUiTask shows the purchase-done toast on the UI thread.
                        premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 1));
                        Intent fontIntent = new Intent();
                        // Receivers listen for these exact action strings through
                        // LocalBroadcastManager, so the spelling must stay identical on both
                        // sides.
                        fontIntent.setAction("unlockFontReciever");
                        LocalBroadcastManager.getInstance(premiumActivity.getApplicationContext()).sendBroadcast(fontIntent);
                        Intent themeIntent = new Intent();
                        themeIntent.setAction("themeUnlocked");
                        LocalBroadcastManager.getInstance(premiumActivity.getApplicationContext()).sendBroadcast(themeIntent);
                        // The result code lets the caller know a purchase went through before the
                        // screen closes.
                        premiumActivity.setResult(Activity.RESULT_OK);
                        premiumActivity.finish();
                    }
                }
            }
        }
    }

    /** Modes 3 and 4: the subscription and the lifetime product, as the store lists them. */
    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult details) {
        // The list is copied into an ArrayList so both detail paths share handlePlanDetails.
        handlePlanDetails(result, new ArrayList(details.getProductDetailsList()));
    }

    public void handlePlanDetails(BillingResult result, ArrayList productList) {
        NewPremiumActivity premiumActivity = activity;
        switch (mode) {
            // Subscription branch: one items entry per product, but one planDetails entry per base
            // plan, keyed by base plan id. "baseId" holds the product id and "productId" holds the
            // base plan id. For example, product P with base plans A and B yields keys A and B,
            // each with baseId P. The price comes from the first pricing phase.
            case 3: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (ProductDetails product : (ArrayList<ProductDetails>) productList) {
                    premiumActivity.items.add(product);
                    List offers = product.getSubscriptionOfferDetails();
                    for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                        HashMap planInfo = new HashMap<>();
                        planInfo.put("baseId", product.getProductId());
                        planInfo.put("productId", offer.getBasePlanId());
                        planInfo.put("price", offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        premiumActivity.planDetails.put(offer.getBasePlanId(), planInfo);
                    }
                }

                // The two detail queries coordinate through these flags: this path clears
                // isPurchasing and saves only if the one-time path has already cleared
                // isRestoring. With both flags starting true, whichever response arrives second
                // writes JSON containing both sets of plans.
                premiumActivity.isPurchasing = false;
                if (!premiumActivity.isRestoring) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    PreferenceUtils.saveString(premiumActivity.getActivity(), "planPrice", new Gson().toJson(premiumActivity.planDetails));
                }

                // Step 0 refreshes the displayed prices.
                premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 0));
                break;
            }
            // One-time branch: the key, "baseId" and "productId" are all the product id, and the
            // price is the one-time offer's formatted price.
            default: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (ProductDetails product : (ArrayList<ProductDetails>) productList) {
                    premiumActivity.items.add(product);
                    HashMap planInfo = new HashMap<>();
                    planInfo.put("baseId", product.getProductId());
                    planInfo.put("productId", product.getProductId());
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = product.getOneTimePurchaseOfferDetails();
                    planInfo.put("price", offerDetails.getFormattedPrice());
                    premiumActivity.planDetails.put(product.getProductId(), planInfo);
                }

                // Mirror of the subscription path: clear this path's flag, then save only if the
                // other path is done.
                premiumActivity.isRestoring = false;
                if (!premiumActivity.isPurchasing) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    PreferenceUtils.saveString(premiumActivity.getActivity(), "planPrice", new Gson().toJson(premiumActivity.planDetails));
                }

                // Step 2 also refreshes prices, so each detail response triggers a refresh.
                premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 2));
                break;
            }
        }
    }
}
