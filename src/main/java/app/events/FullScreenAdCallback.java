/*
 * Reacts to full-screen ad events for several callers, choosing its behavior from an integer kind
 * fixed at construction. Kind 0 expects the target to be a HomeActivity, kind 1 a
 * VideoAdsActivity, kind 2 an AppOpenManager, and any other kind an Activity whose interstitial is
 * reloaded; a mismatched target fails at the cast. On dismissal the two rewarded kinds clear the
 * shared MyApplication.rewardedAd. They act only if the activity's reward flag was set, then reset
 * that flag. The show-failure and show events update shared AdFlags and AppOpenManager static
 * flags.
 */
package app.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.VideoAdsActivity;
import com.pelrebex.stylishtext.getstarted.GetStartedActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppOpenManager;
import com.pelrebex.stylishtext.utility.PreferenceUtils;
import app.keyboard.events.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringConcat;

import java.util.Calendar;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    /**
     * Cast to its kind's type inside each handler; nothing checks it at construction.
     */
    public final Object target;

    public FullScreenAdCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void onShowFailed(AdError adError) {
    }

    private final void onShown() {
    }

    private final void onDismissed() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MyApplication.rewardedAd = null;
                HomeActivity homeActivity = (HomeActivity) obj;
                // The reward flag is reset after the check, so a later dismissal without a new
                // reward unlocks nothing.
                if (homeActivity.isRewarded) {
                    homeActivity.onFontUnlocked();
                }
                homeActivity.isRewarded = false;
                return;
            case 1:
                MyApplication.rewardedAd = null;
                VideoAdsActivity videoAdsActivity = (VideoAdsActivity) obj;
                // Only an earned reward unlocks; the flag is cleared below either way, and the
                // shared ad was already dropped above.
                if (videoAdsActivity.rewardEarned) {
                    AdFlags.adFinished = true;
                    // Theme fonts store true under the bare font name. Ordinary fonts store
                    // '<name>Unlocked' and '<name>UnlockedTime', which holds the current epoch
                    // milliseconds as a decimal string. For example, font 'Bold' gets the keys
                    // 'BoldUnlocked' and 'BoldUnlockedTime'.
                    if (videoAdsActivity.themeFont) {
                        PreferenceUtils.putBoolean(videoAdsActivity, videoAdsActivity.currentFontName, true);
                        Intent intent = new Intent();
                        intent.setAction("themeUnlocked");
                        LocalBroadcastManager.getInstance(videoAdsActivity.getApplicationContext()).sendBroadcast(intent);
                    } else {
                        PreferenceUtils.putBoolean(videoAdsActivity, videoAdsActivity.currentFontName + "Unlocked", true);
                        PreferenceUtils.putString(videoAdsActivity, StringConcat.concat(new StringBuilder(), videoAdsActivity.currentFontName, "UnlockedTime"), "" + Calendar.getInstance().getTimeInMillis());
                        // Only the ordinary-font path starts loading the next rewarded ad; each
                        // path sends its own local broadcast action.
                        MyApplication.loadRewardedAd();
                        Intent intent2 = new Intent();
                        intent2.setAction("unlockFontReciever");
                        LocalBroadcastManager.getInstance(videoAdsActivity.getApplicationContext()).sendBroadcast(intent2);
                    }
                    videoAdsActivity.finish();
                }
                videoAdsActivity.rewardEarned = false;
                return;
            case 2:
                // The used ad is dropped and the showing flag cleared before loadAd, so a fresh
                // app-open ad is requested at once.
                AppOpenManager appOpenManager = (AppOpenManager) obj;
                appOpenManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                appOpenManager.loadAd();
                if (AppOpenManager.isAdEnabled) {
                    // Routes to GetStartedActivity while the 'isGetStarted' preference is true,
                    // which is its default when unset, and otherwise to HomeActivity; a
                    // SplashCloser task of kind 1 is then posted after 100 ms.
                    if (PreferenceUtils.getBoolean(AppOpenManager.splashActivity, "isGetStarted", true)) {
                        AppOpenManager.splashActivity.startActivity(new Intent(AppOpenManager.splashActivity, GetStartedActivity.class));
                    } else {
                        AppOpenManager.splashActivity.startActivity(new Intent(AppOpenManager.splashActivity, HomeActivity.class));
                    }
                    new Handler().postDelayed(new androidx.emoji2.text.SplashCloser(1), 100L);
                    return;
                }
                return;
            default:
                super.onAdDismissedFullScreenContent();
                boolean firstEvent = AppUtils.isFirstEvent;
                // Clears the shared interstitial before loading a new one for the target activity.
                AppUtils.interstitialAd = null;
                AppUtils.loadInterstitialAd((Activity) obj);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            // Both rewarded kinds mark the ad flow finished and show the ad_error toast; only kind
            // 1 also closes its activity.
            case 0:
                AdFlags.adFinished = true;
                HomeActivity homeActivity = (HomeActivity) this.target;
                Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.ad_error), 0).show();
                return;
            case 1:
                AdFlags.adFinished = true;
                VideoAdsActivity videoAdsActivity = (VideoAdsActivity) this.target;
                Toast.makeText(videoAdsActivity, videoAdsActivity.getResources().getString(R.string.ad_error), 0).show();
                videoAdsActivity.finish();
                return;
            // App-open show failures leave AppOpenManager's flags as they are.
            case 2:
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                // The dismiss handler above clears isShowingAd again, but it does not reset
                // skipNextAd.
                AppOpenManager.isShowingAd = true;
                AppOpenManager.skipNextAd = true;
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
