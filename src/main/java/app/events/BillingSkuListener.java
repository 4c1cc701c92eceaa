package app.events;

import android.content.IntentSender;

import app.backgrounds.BackgroundResponse;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;

import H1.r_2;
import S8.O_2;
import S8.d_2;
import S8.g_2;
import a5.a_2;
import a5.e_2;

public final class BillingSkuListener implements r_2, g_2, OnSuccessListener {
    public final HomeActivity activity;

    public BillingSkuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ArrayList skuList) {
        // A null list leaves pendingFonts untouched. Any other list replaces it entirely, so an
        // empty list clears it.
        if (skuList != null) {
            HomeActivity home = this.activity;
            home.pendingFonts.clear();

            for (int index = 0; index < skuList.size(); ++index) {
                home.pendingFonts.add((SkuDetails) skuList.get(index));
            }
        }
    }

    @Override
    public void i(d_2 call, Throwable throwable) {
    }

    @Override
    public void onSuccess(Object o) {
        a_2 updateInfo = (a_2) o;
        if (updateInfo.a == 2) {
            // The callback is registered only after e_2.b returns. A SendIntentException skips
            // registration and is only printed.
            try {
                HomeActivity home = this.activity;
                int requestCode = home.billingRequestCode;
                e_2.b(updateInfo, home, requestCode);
                HomeActivity owner = this.activity;
                e_2 manager = owner.reviewManager;
                HomeActivityHolder listener = owner.settingsCallback;
                synchronized (manager) {
                    manager.b.a(listener);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void x(d_2 call, O_2 response) {
        // Only a successful response with status "1" is saved. Failures reach i, which ignores
        // them, so the stored list keeps its earlier value.
        if (response.a.d()) {
            BackgroundResponse body = (BackgroundResponse) response.b;
            if (body.getStatus().equals("1")) {
                ArrayList list = (ArrayList) body.getData().getItems();
                ArrayList items = AppUtils.items;
                String json = new f6.n_2().h(list);
                HomeActivity home = this.activity;
                PreferenceUtils.putString(home, "backgroundList", json);
                // iconsBasePath is also written by the frame and sticker callbacks; the last
                // response to arrive wins.
                PreferenceUtils.putString(home, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }
}
