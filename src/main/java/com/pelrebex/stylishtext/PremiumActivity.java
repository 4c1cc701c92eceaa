/*
 * Runs the one-time premium purchase. onCreate builds a Play Billing client with pending one-time
 * purchases enabled, wires the back and purchase buttons, and starts the billing connection. The
 * billing library then reports results to onPurchasesUpdated. That method records ownership in
 * preferences, acknowledges unacknowledged purchases, sends a local "unlockFontReciever" broadcast
 * and closes the screen. Response code 1 shows a cancel message, and any other failure shows a
 * generic unavailable message.
 */
package com.pelrebex.stylishtext;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import callbacks.RewardEarnedListener;

import com.android.billingclient.api.PendingPurchasesParams;

import app.events.PremiumClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PremiumActivity extends BaseActivity implements PurchasesUpdatedListener {

    public AppCompatImageView backButton;
    public LinearLayout purchaseButton;

    public BillingClient billingClient;
    public int purchaseCount = 0;

    public static final int initialState = 0;

    public final ArrayList productIds = new ArrayList();
    public final AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> { };

    public int selectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("StylishText", MODE_PRIVATE);
        selectedColor = pref.getInt("selectedColor", 0);

        AppUtils.setAppLocale(PremiumActivity.this);
        AppUtils.applyThemeMode(this, selectedColor);

        setContentView(R.layout.activity_premium_purchase);
        backButton = findViewById(R.id.back);
        purchaseButton = findViewById(R.id.purchaseButton);

        // Instantiate the billing client
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // setListener(this) routes purchase results to onPurchasesUpdated. Pending purchases must
        // be enabled before build for one-time products to be accepted.
        billingClient = BillingClient.newBuilder(PremiumActivity.this).setListener(this).enablePendingPurchases(params).build();

        backButton.setOnClickListener(new PremiumClickListener(this, 0));
        purchaseButton.setOnClickListener(new PremiumClickListener(this, 1));

        // Start the connection to the billing server
        billingClient.startConnection(new RewardEarnedListener(this, 19));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
        // In the billing library, code 0 is BillingResponseCode.OK and 1 is USER_CANCELED.
        if (responseCode == 0 && purchases != null) {
            // Each purchase is checked on its own, so a list holding several purchases can set the
            // flag and be acknowledged more than once.
            for (Purchase purchase : (List<Purchase>) purchases) {
                // The isPurchased flag is set only for a completed purchase whose products include
                // the premium product id; pending purchases are skipped.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(AdFlags.premiumProductId)) {
                    purchase.getPurchaseToken();
                    PreferenceUtils.putBoolean(PremiumActivity.this, "isPurchased", true);
                }
                // Acknowledgement runs for any completed, unacknowledged purchase, whatever its
                // product. Google Play refunds purchases that are not acknowledged in time.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    // Make sure the purchase token exists and call acknowledgePurchase
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                    params.setPurchaseToken(token);
                    // The outcome goes to acknowledgeListener, whose body does nothing with it.
                    billingClient.acknowledgePurchase(params.build(),acknowledgeListener);

                    final Intent updateIntent = new Intent();
                    updateIntent.setAction("unlockFontReciever");
                    // A local broadcast reaches only receivers registered in this app's process
                    // for the "unlockFontReciever" action.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(updateIntent);

                    // finish only schedules the close, so the toast below can still use this
                    // activity as its context.
                    finish();

                    Toast purchaseSuccessMessage = Toast.makeText(PremiumActivity.this, getResources().getString(R.string.purchase_done), Toast.LENGTH_SHORT);
                    purchaseSuccessMessage.show();
                }
            }
        } else if (responseCode == 1) {
            Toast purchaseCancelMessage = Toast.makeText(PremiumActivity.this, getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_SHORT);
            purchaseCancelMessage.show();
        } else {
            Toast purchaseErrorMessage = Toast.makeText(PremiumActivity.this, getResources().getString(R.string.txtPurchaseUnavailable), Toast.LENGTH_SHORT);
            purchaseErrorMessage.show();
        }
    }
}
