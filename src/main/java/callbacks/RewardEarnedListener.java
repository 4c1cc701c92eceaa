package callbacks;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.events.AppBackgroundTask;
import app.events.AppHelpers;
import app.keyboard.events.IndexCallback;
import app.story.model.StoryFrameResponse;

import applist.AppItem;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;
import com.pelrebex.stylishtext.AppListActivity;
import com.pelrebex.stylishtext.PremiumActivity;
import com.pelrebex.stylishtext.SplashActivityNew;
import com.pelrebex.stylishtext.VideoAdsActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for several small callbacks; kind picks the role and target is what it works on:
 * 18 a tapped row of the app list (target = its AppBackgroundTask), 19 the billing connection of
 * PremiumActivity, 20 caches the story frames the splash requested, 21 marks the reward of the
 * video screen as earned, 22 only carries its StyleListAdapter for the click code, 26 hands a
 * binding's seek-bar progress to listener.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener, BillingClientStateListener, Callback,
        SeekBarBindingAdapter.OnProgressChanged, IndexCallback {
    public final int kind;
    public final Object target;
    /** Kind 26: the listener the binding set. */
    public SeekBar.OnSeekBarChangeListener listener;

    public RewardEarnedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public RewardEarnedListener(int kind, boolean unused) {
        this(null, kind);
    }

    /** Kind 21: the video screen unlocks when the ad is dismissed after this. */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((VideoAdsActivity) target).rewardEarned = true;
    }

    /** Kind 19: once connected, the premium product's details are fetched for the buy button. */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            PremiumActivity activity = (PremiumActivity) target;
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(AdFlags.premiumProductId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
            activity.billingClient.queryProductDetailsAsync(params, (result, details) -> {
                activity.productIds.clear();
                activity.productIds.addAll(details.getProductDetailsList());
            });
        }
    }

    /** Kind 19: reconnects, at most five times. */
    @Override
    public void onBillingServiceDisconnected() {
        PremiumActivity activity = (PremiumActivity) target;
        if (++activity.purchaseCount <= 5) {
            activity.billingClient.startConnection(new RewardEarnedListener(activity, 19));
        }
    }

    /**
     * Kind 20: only a successful answer with status "1" is stored: the frame categories as JSON
     * and the icons' base path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            StoryFrameResponse body = (StoryFrameResponse) response.body();
            if (body.getStatus().equals("1")) {
                SplashActivityNew activity = (SplashActivityNew) target;
                PreferenceUtils.putString(activity, "frameList", new Gson().toJson(body.getData().getCategories()));
                PreferenceUtils.putString(activity, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }

    /** Kind 20: a failed request keeps the stored list. */
    @Override
    public void onFailure(Call call, Throwable t) {
    }

    /** Kind 26. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * Kind 18: flips the tapped app's own setting (its package name); switching one app off also
     * switches off "all apps".
     */
    @Override
    public void onIndexSelected(int index) {
        AppListActivity activity = (AppListActivity) ((AppBackgroundTask) target).target;
        AppItem item = (AppItem) activity.appItems.get(index);
        boolean enabled = !PreferenceUtils.getBoolean(activity, item.packageName, false);
        PreferenceUtils.putBoolean(activity, item.packageName, enabled);
        if (!enabled) {
            activity.allPackageSwitch.setChecked(false);
            PreferenceUtils.putBoolean(activity, "allPackage", false);
        }
        activity.adapter.notifyItemChanged(index);
    }
}
