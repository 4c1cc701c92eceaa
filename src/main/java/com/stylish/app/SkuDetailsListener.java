/*
 * Receives the store's answer to the unlock product query started once billing connects, and keeps
 * its product details on the unlock screen for the buy button.
 */
package com.stylish.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.pelrebex.stylishtext.UnlockActivity;

/**
 * Keeps the unlock product's details the store returned; the buy button launches the purchase of
 * the first one.
 */
public final class SkuDetailsListener implements ProductDetailsResponseListener {
    public final UnlockActivity activity;

    public SkuDetailsListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        // Only an OK answer replaces the list, so a failed query keeps whatever an earlier one
        // stored; clearing first keeps repeated queries from stacking duplicates.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.productDetails.clear();
            activity.productDetails.addAll(result.getProductDetailsList());
        }
    }
}
