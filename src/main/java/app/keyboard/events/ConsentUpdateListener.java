/*
 * Runs after a successful consent-info update and starts loading an interstitial ad, using the
 * context supplied at construction.
 */
package app.keyboard.events;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        boolean firstEvent = AppUtils.isFirstEvent;
        AppUtils.loadInterstitialAd(context);
    }
}
