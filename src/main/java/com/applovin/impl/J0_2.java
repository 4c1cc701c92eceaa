package com.applovin.impl;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The app's small window listeners, picked by kind. 14 to 18 and 23: an edge-to-edge screen keeps
 * its content clear of the system bars. 22: the keyboard keeps its keys above the navigation bar.
 * 21: a failed consent update is let go (no ads are requested then). 18: the premium screen's
 * acknowledgement of a purchase needs no further step.
 */
public final class J0_2 implements OnApplyWindowInsetsListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        AcknowledgePurchaseResponseListener {
    public final int kind;

    public J0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 22) {
            view.setPadding(0, 0, 0, bars.bottom);
        } else {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
