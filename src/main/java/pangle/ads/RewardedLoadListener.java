/*
 * Receives Pangle load results for the `PangleRewardedAd` held in `holder.d`. On success it
 * reports the ad to the mediation load callback and stores both the returned show callback and the
 * loaded ad. On error it builds an `AdError`, logs it and reports the failure.
 */
package pangle.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public final class RewardedLoadListener implements PAGRewardedAdLoadListener {
    public final Y3.b_2 holder;

    public RewardedLoadListener(Y3.b_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(PAGRewardedAd rewardedAd) {
        PangleRewardedAd pangleRewardedAd = (PangleRewardedAd) this.holder.d;
        PangleRewardedAd pangleRewardedAd2 = (PangleRewardedAd) this.holder.d;
        // `onSuccess` runs before the loaded ad is assigned, so the ad field is still null while
        // that call runs.
        pangleRewardedAd.callback = (MediationRewardedAdCallback) pangleRewardedAd2.loadCallback.onSuccess(pangleRewardedAd2);
        ((PangleRewardedAd) this.holder.d).ad = rewardedAd;
    }

    @Override
    public final void onError(int code, String message) {
        // The `AdError` built from the Pangle code and message is both logged and passed to the
        // load callback.
        AdError error = R8.b_2.k(code, message);
        Log.w(PangleMediationAdapter.TAG, error.toString());
        ((PangleRewardedAd) this.holder.d).loadCallback.onFailure(error);
    }
}
