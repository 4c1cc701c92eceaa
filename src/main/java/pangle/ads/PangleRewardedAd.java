/*
 * Holds the state of one Pangle rewarded ad served through Google mediation. The config and load
 * callback are set at construction. The loaded `PAGRewardedAd` and the show callback are filled in
 * later by the load listener. `showAd` attaches an interaction listener and then shows the ad, so
 * a load must succeed before it is called.
 */
package pangle.ads;

import W6.U_2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class PangleRewardedAd implements MediationRewardedAd {
  /**
   * Null until the load listener stores the loaded ad.
   */
  public PAGRewardedAd ad;
  public MediationRewardedAdCallback callback;
  public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
  public final X3.e_2 requestHelper;
  public final X3.a_2 adHolder;
  public final MediationRewardedAdConfiguration config;

  public PangleRewardedAd(
      MediationRewardedAdConfiguration config,
      MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback,
      X3.c_2 adLoader,
      X3.e_2 requestHelper,
      X3.a_2 adHolder) {
    // The `adLoader` argument is not kept.
    this.config = config;
    this.loadCallback = loadCallback;
    this.requestHelper = requestHelper;
    this.adHolder = adHolder;
  }

  @Override
  public final void showAd(Context context) {
    this.ad.setAdInteractionListener(new U_2(this, 2));
    // Without an `Activity` the ad is shown with a null activity.
    if (context instanceof Activity) {
      this.ad.show((Activity) context);
      return;
    }
    this.ad.show(null);
  }
}
