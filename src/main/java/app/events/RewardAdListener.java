package app.events;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import H1.c_2;
import H1.d_2;
import H1.h;

import java.util.ArrayList;

public final class RewardAdListener implements d_2, OnSuccessListener, OnUserEarnedRewardListener {
    public final HomeActivity activity;

    public RewardAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(h result) {
        // Only a result code of 0 queries the premium in-app SKU. BillingSkuListener then replaces
        // pendingFonts with the returned details.
        if (result.a == 0) {
            ArrayList titles = HomeActivity.pageTitles;
            HomeActivity home = this.activity;
            ArrayList skus = new ArrayList();
            skus.add(AdFlags.premiumSku);
            ArrayList skuList = new ArrayList(skus);
            c_2 client = home.billingClient;
            C1.d_2 params = new C1.d_2(16, false);
            params.b = "inapp";
            params.c = skuList;
            client.f(params, new BillingSkuListener(home));
            home.checkPurchases();
        }
    }

    @Override
    public void f() {
        HomeActivity home = this.activity;
        // The counter is incremented before the check. Starting from 0, five calls re-issue g with
        // a fresh listener and the sixth stops.
        if (++home.interstitialCounter <= 5) {
            home.billingClient.g(new RewardAdListener(home));
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (((a5.a_2) o).b == 11) {
            HomeActivity.showRetrySnackbar(this.activity);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // This only sets the flag; nothing is granted here.
        this.activity.isRewarded = true;
    }
}
