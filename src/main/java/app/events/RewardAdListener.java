/*
 * Handles three callbacks for HomeActivity. When billing connects, it queries the premium product,
 * hands the results to BillingSkuListener and checks purchases; on disconnect it reconnects a
 * limited number of times. Play update info with a downloaded update brings up Home's restart
 * snackbar, and an earned rewarded-ad reward sets Home's isRewarded flag.
 */
package app.events;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.ArrayList;

public final class RewardAdListener implements BillingClientStateListener, OnSuccessListener<AppUpdateInfo>, OnUserEarnedRewardListener {
    public final HomeActivity activity;

    public RewardAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // 0 is BillingResponseCode.OK; other codes do nothing.
        if (result.getResponseCode() == 0) {
            ArrayList titles = HomeActivity.pageTitles;
            HomeActivity home = this.activity;
            ArrayList skus = new ArrayList();
            skus.add(QueryProductDetailsParams.Product.newBuilder().setProductId(AdFlags.premiumSku).setProductType("inapp").build());
            ArrayList skuList = new ArrayList(skus);
            BillingClient client = home.billingClient;
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            params.setProductList(skuList);
            client.queryProductDetailsAsync(params.build(), new BillingSkuListener(home));
            // Runs as soon as the query is issued, without waiting for the product details.
            home.checkPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        HomeActivity home = this.activity;
        // The counter is incremented before the comparison. Starting from 0, disconnects one to
        // five each start a new connection with a fresh listener, and the sixth does not.
        if (++home.interstitialCounter <= 5) {
            home.billingClient.startConnection(new RewardAdListener(home));
        }
    }

    @Override
    public void onSuccess(AppUpdateInfo o) {
        // 11 is InstallStatus.DOWNLOADED.
        if (o.installStatus() == 11) {
            HomeActivity.showRetrySnackbar(this.activity);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.activity.isRewarded = true;
    }
}
