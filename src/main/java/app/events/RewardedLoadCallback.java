/*
 * Receives the result of loading the shared rewarded ad. When a VideoAdsActivity is waiting
 * through MyApplication.adListener, it either shows the ad or closes that activity. Both the
 * success and the failure path clear MyApplication.rewardedAdLoading.
 */
package app.events;

import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.VideoAdsActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import callbacks.RewardEarnedListener;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MyApplication.rewardedAdLoading = false;
        ActivityCallback callback = MyApplication.adListener;
        if (callback != null) {
            // The listener's target is cast to VideoAdsActivity, and a screen that has already
            // shown an ad is left open.
            VideoAdsActivity videoAdsActivity = (VideoAdsActivity) callback.target;
            if (!videoAdsActivity.adShown) {
                AdFlags.adFinished = true;
                Toast.makeText(videoAdsActivity, videoAdsActivity.getResources().getString(R.string.ad_error), 0).show();
                videoAdsActivity.finish();
            }
        }
        // The shared ad is cleared last, even when no activity is waiting.
        MyApplication.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(RewardedAd ad) {
        MyApplication.rewardedAd = ad;
        MyApplication.rewardedAdLoading = false;
        ActivityCallback callback = MyApplication.adListener;
        if (callback != null) {
            VideoAdsActivity videoAdsActivity = (VideoAdsActivity) callback.target;
            if (!videoAdsActivity.adShown) {
                RewardedAd rewardedAd = MyApplication.rewardedAd;
                if (rewardedAd != null) {
                    // adShown is set before show, so a later load result finds it true and neither
                    // shows a second ad nor closes the activity.
                    videoAdsActivity.adShown = true;
                    // Kind 1 of FullScreenAdCallback performs the unlock and the broadcast when
                    // this ad is dismissed.
                    rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(videoAdsActivity, 1));
                    MyApplication.rewardedAd.show(videoAdsActivity, new RewardEarnedListener(videoAdsActivity, 21));
                }
            }
        }
    }
}
