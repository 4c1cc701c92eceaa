/*
 * Receives three asynchronous results for HomeActivity. Billing product details replace Home's
 * pendingFonts, which HomeClickListener action 2 later uses to launch a purchase. A Retrofit
 * response for story backgrounds is stored as JSON in preferences. Play update info starts a
 * flexible update and registers Home's install listener. All three write straight into the
 * activity passed at construction.
 */
package app.events;

import android.content.IntentSender;

import background.BackgroundResponse;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.gson.Gson;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

public final class BillingSkuListener implements ProductDetailsResponseListener, Callback<BackgroundResponse>, OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    public BillingSkuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult details) {
        List<ProductDetails> skuList = details.getProductDetailsList();
        // A null product list leaves pendingFonts with its earlier entries; a non-null list, even
        // an empty one, clears it first so only the latest query's products remain.
        if (skuList != null) {
            HomeActivity home = this.activity;
            home.pendingFonts.clear();

            for (int index = 0; index < skuList.size(); ++index) {
                home.pendingFonts.add(skuList.get(index));
            }
        }
    }

    @Override
    public void onFailure(Call<BackgroundResponse> call, Throwable throwable) {
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        // 2 is UpdateAvailability.UPDATE_AVAILABLE; any other availability leaves the update
        // alone.
        if (updateInfo.updateAvailability() == 2) {
            // The callback is registered only after the update flow starts. A SendIntentException skips
            // registration and is only printed.
            try {
                HomeActivity home = this.activity;
                int requestCode = home.billingRequestCode;
                // Passing Home as the activity and billingRequestCode as the request code returns
                // the flow's outcome to Home's onActivityResult under that code.
                home.reviewManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, home, requestCode);
                HomeActivity owner = this.activity;
                AppUpdateManager manager = owner.reviewManager;
                HomeActivityHolder listener = owner.settingsCallback;
                // Locks the manager as HomeClickListener action 14 does when it unregisters this
                // same settingsCallback, so registering and unregistering do not overlap.
                synchronized (manager) {
                    manager.registerListener(listener);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(Call<BackgroundResponse> call, Response<BackgroundResponse> response) {
        // Only a successful response with status "1" is saved. Failures reach onFailure, which ignores
        // them, so the stored list keeps its earlier value.
        if (response.isSuccessful()) {
            BackgroundResponse body = response.body();
            if (body.getStatus().equals("1")) {
                ArrayList list = (ArrayList) body.getData().getItems();
                ArrayList items = AppUtils.items;
                // The item list is written as a Gson JSON string under "backgroundList", replacing
                // any earlier value.
                String json = new Gson().toJson(list);
                HomeActivity home = this.activity;
                PreferenceUtils.putString(home, "backgroundList", json);
                // FrameListCallback and StickerListCallback write the same preference key and
                // static field, so whichever response arrives last sets the icon base path.
                PreferenceUtils.putString(home, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }
}
