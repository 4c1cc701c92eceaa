/*
 * Responds to the banner's load result by showing the ad inside the container or by hiding the
 * container. The two callbacks change nothing else.
 */
package app.keyboard.events;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/** Puts the banner into its container once it has loaded; a failed banner keeps it hidden. */
public final class BannerAdListener extends AdListener {
    public final LinearLayout container;
    public final AdView adView;

    public BannerAdListener(LinearLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first lets a repeat load re-add the same ad view, which addView would refuse
        // while that view already has a parent.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        container.setVisibility(View.GONE);
    }
}
