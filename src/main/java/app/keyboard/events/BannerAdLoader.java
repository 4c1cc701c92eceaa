/*
 * Shows an adaptive banner ad in the given container unless the user has a membership. The
 * container is hidden first and this code never makes it visible itself. If the consent state does
 * not yet allow ads, one consent-info update is started, shared across all runs through
 * AppUtils.consentRequested, and its success callback hands loading to
 * AppUtils.loadAdIntoContainer. Otherwise an AdView is sized to the screen width, given the banner
 * unit id and a BannerAdListener holding both container and view, and asked to load.
 */
package app.keyboard.events;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class BannerAdLoader implements Runnable {
    public final LinearLayout adContainer;
    public final Activity activity;

    public BannerAdLoader(Activity activity, LinearLayout adContainer) {
        this.adContainer = adContainer;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LinearLayout container = adContainer;
        // Hidden on every path, so with a membership or without consent nothing is displayed.
        container.setVisibility(View.GONE);
        boolean firstEvent = AppUtils.isFirstEvent;
        Activity hostActivity = activity;
        if (!AppUtils.hasMembership(hostActivity)) {
            try {
                // Request consent once before any ad can be shown
                if (!AppUtils.getConsentInformation(hostActivity).canRequestAds()) {
                    // getAndSet returns the old value, so only the first run ever sends the
                    // request; the failure callback is empty and the flag stays set, so a failed
                    // update is not retried from here.
                    if (!AppUtils.consentRequested.getAndSet(true)) {
                        AppUtils.getConsentInformation(hostActivity).requestConsentInfoUpdate(hostActivity, AppUtils.consentParams, () -> AppUtils.loadAdIntoContainer(hostActivity, container), formError -> { });
                    }

                    // Returns whether or not a request was sent, so no banner is built in this
                    // pass.
                    return;
                }
            } catch (Exception e) {
                // ignore
            }

            boolean firstEventFlag = AppUtils.isFirstEvent;
            // Checked again because an exception in the block above falls through to here.
            if (AppUtils.getConsentInformation(hostActivity).canRequestAds()) {
                AdView adView = new AdView(hostActivity);
                DisplayMetrics metrics = new DisplayMetrics();
                hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Width is converted to dp and truncated, e.g. 1080 px at density 2.625 gives
                // 411.4, passed as 411.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(hostActivity, (int) ((float) metrics.widthPixels / metrics.density));
                adView.setAdSize(adSize);
                adView.setAdUnitId(AdFlags.bannerAdUnitId);
                adView.setAdListener(new BannerAdListener(container, adView));
                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
            }
        } else {
            LinearLayout hiddenContainer = adContainer;
            hiddenContainer.setVisibility(View.GONE);
        }

    }
}
