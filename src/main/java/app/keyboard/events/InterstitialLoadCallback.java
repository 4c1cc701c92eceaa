/*
 * Keeps the shared AppUtils.interstitialAd field in step with the latest load attempt: it holds
 * the loaded ad on success and is set to null on failure, so no earlier ad survives a failed load.
 */
package app.keyboard.events;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        boolean firstEvent = AppUtils.isFirstEvent;
        AppUtils.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AppUtils.interstitialAd = interstitialAd;
    }
}
