/*
 * Waits for SDK initialization and then starts a rewarded ad load. On success it creates a
 * rewarded ad for the stored context and placement id, hands it to the adapter, registers the
 * adapter as an ad listener, sets a user id when one is present, and calls load. On failure it
 * logs the error and reports it through the adapter.
 */
package vungle.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;

public final class VungleLoadCallback implements InitCallback {
    public final VungleMediationAdapter adapter;
    public final Context context;
    public final String placementId;

    public VungleLoadCallback(VungleMediationAdapter adapter, Context context, String placementId) {
        this.adapter = adapter;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public final void onInitializeSuccess() {
        VungleFactory companion = VungleMediationAdapter.e(adapter);
        AdConfig adConfig = VungleMediationAdapter.a(adapter);

        companion.getClass();
        VungleMediationAdapter.f(adapter, new RewardedAd(context, placementId, adConfig));

        VungleMediationAdapter.c(adapter).setAdListener(adapter);
        // A null or empty user id is skipped, because TextUtils.isEmpty treats both as empty.
        if(!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter));
        }

        VungleMediationAdapter.c(adapter).load(null);
    }

    @Override
    public final void onInitializeFailure(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleMediationAdapter.b(adapter).onFailure(adError);
    }
}
