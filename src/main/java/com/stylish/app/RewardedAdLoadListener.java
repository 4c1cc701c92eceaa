package com.stylish.app;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelrebex.stylishtext.UnlockActivity;

/**
 * Hands the unlock screen its rewarded ad; without one a locked theme offers only the purchase.
 */
public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final UnlockActivity activity;

    public RewardedAdLoadListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }
}
