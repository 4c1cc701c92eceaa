package com.stylish.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.pelrebex.stylishtext.UnlockActivity;

/**
 * Once the unlock screen's billing client is connected, asks for the unlock product so the buy
 * button has something to sell.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final UnlockActivity activity;

    public BillingConnectionListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            UnlockActivity.queryInAppPurchases(activity);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
