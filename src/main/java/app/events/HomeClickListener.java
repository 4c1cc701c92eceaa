/*
 * Routes clicks on HomeActivity's views by an action code fixed at construction, so one class
 * serves many buttons. Codes 0 to 14 cover the story-editor entry, closing the bottom sheet,
 * buying the premium product, the premium screen, the interstitial menu button, the exit dialog,
 * the rewarded unlock, keyboard setup and finishing a downloaded update; any other code opens the
 * style screen. Cases read and write Home's fields directly and rely on work done by other
 * listeners, such as the product list and the install listener BillingSkuListener sets up.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.MyStyleActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; it is only set in the constructor.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // A click within 800 ms of the last accepted one is dropped. With lastClickTime at
                // 10,000 ms, a click at 10,500 ms is ignored and one at 10,900 ms proceeds. The
                // time lives in static AdFlags, so every listener instance shares it.
                if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 800L) {
                    return;
                }
                AdFlags.lastClickTime = SystemClock.elapsedRealtime();
                HomeActivity home = this.activity;
                // The editor needs saved backgrounds, frames and stickers. Null checks for all
                // three come before the size checks, so size() is never called on a null list; any
                // missing or empty list shows the loading toast and refetches only when online.
                if (AppUtils.getSavedBackgrounds(home) == null) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else if (AppUtils.getSavedFrames(home) == null) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else if (AppUtils.getSavedStickers(home) == null) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else if (AppUtils.getSavedBackgrounds(home).size() == 0) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else if (AppUtils.getSavedFrames(home).size() == 0) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else if (AppUtils.getSavedStickers(home).size() == 0) {
                    Toast.makeText(home, home.getResources().getString(R.string.story_designs_loading), Toast.LENGTH_SHORT).show();
                    if (AppUtils.isNetworkConnected(home)) {
                        home.fetchResources();
                    }
                } else {
                    // All three lists exist and are non-empty, but opening the editor still
                    // requires a network connection.
                    if (!AppUtils.isNetworkConnected(home)) {
                        Toast.makeText(home, home.getResources().getString(R.string.story_no_internet), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The editor starts first, so an interstitial shown below appears over it.
                    home.startActivity(new Intent(home, StoryEditTemplateActivity.class));
                    boolean firstEvent = app.keyboard.events.AppUtils.isFirstEvent;

                    // Members never see the interstitial. Otherwise adCounter paces it: with an ad
                    // loaded and the counter at 3 or more, the ad shows and the counter becomes 1;
                    // else it increments and wraps past 3 to 0. From 1, opens give 2, 3, then an
                    // ad and back to 1, so every third open; an unloaded ad at 3 pushes it to 4,
                    // which resets to 0.
                    if (!app.keyboard.events.AppUtils.hasMembership(home)) {
                        showAd:
                        {
                            if (app.keyboard.events.AppUtils.isInterstitialLoaded()) {
                                int count = home.adCounter;
                                if (count >= 3) {
                                    app.keyboard.events.AppUtils.showInterstitialAd(home);
                                    home.adCounter = 1;
                                    break showAd;
                                }
                            }

                            home.adCounter++;
                            if (home.adCounter > 3) {
                                home.adCounter = 0;
                            }
                        }
                    }
                }

                return;
            }
            case 1: {
                HomeActivity home = this.activity;
                home.dimOverlay.setVisibility(8);
                // 5 is BottomSheetBehavior.STATE_HIDDEN; the dim overlay is hidden along with the
                // sheet.
                home.bottomSheetBehavior.setState(5);
                // The primary button returns only on pager page 0, while the secondary one returns
                // on every page.
                if (home.mainPager.getCurrentItem() == 0) {
                    home.fabPrimary.show();
                }

                home.fabSecondary.show();
                return;
            }
            case 2: {
                HomeActivity home = this.activity;
                home.bottomSheetBehavior.setState(5);
                if (home.mainPager.getCurrentItem() == 0) {
                    home.fabPrimary.show();
                }

                home.fabSecondary.show();
                // pendingFonts is filled by BillingSkuListener after the billing connection
                // succeeds. Only its first product is sold here, and an empty list shows the
                // unavailable toast instead.
                if (home.pendingFonts.size() > 0) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    ProductDetails details = (ProductDetails) home.pendingFonts.get(0);
                    ArrayList detailsList = new ArrayList();
                    detailsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
                    builder.setProductDetailsParamsList(detailsList);
                    BillingFlowParams params = builder.build();
                    home.billingClient.launchBillingFlow(home, params);
                } else {
                    Toast.makeText(home, home.getResources().getString(R.string.txtPurchaseUnavailable), Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 3: {
                boolean firstEvent = app.keyboard.events.AppUtils.isFirstEvent;
                HomeActivity home = this.activity;
                if (!app.keyboard.events.AppUtils.hasMembership(home)) {
                    Intent intent = new Intent(home, NewPremiumActivity.class);
                    intent.putExtra("currentFontName", home.currentFontName);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; members are not sent to the
                    // premium screen at all.
                    intent.addFlags(268435456);
                    home.startActivity(intent);
                }

                return;
            }
            case 4: {
                boolean firstEvent = app.keyboard.events.AppUtils.isFirstEvent;
                boolean loaded = app.keyboard.events.AppUtils.isInterstitialLoaded();
                HomeActivity home = this.activity;
                // A loaded interstitial is shown; otherwise only a load starts and nothing shows
                // on this click. The click is logged in both cases.
                if (loaded) {
                    app.keyboard.events.AppUtils.showInterstitialAd(home);
                } else {
                    app.keyboard.events.AppUtils.loadInterstitialAd(home);
                }

                AppUtils.logSelectContentEvent("menuAdButton", "home_activity_ad");
                return;
            }
            case 5:
                // Dismissing first keeps the dialog's window from outliving the finishing
                // activity.
                this.activity.exitDialog.dismiss();
                this.activity.finish();
                return;
            case 6:
                this.activity.exitDialog.dismiss();

                // Opens the app's own store page. If no activity can handle the view intent, the
                // exception is dropped and the already dismissed dialog stays closed.
                try {
                    String storeUrl = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(storeUrl));
                    this.activity.startActivity(intent);
                } catch (Exception ignored) {
                }

                return;
            case 7: {
                boolean adReady = false;
                // A rewarded ad is ready only when MyApplication holds one. AdFlags.adsEnabled is
                // cleared before showing, the full-screen callback uses mode 0, and
                // RewardAdListener marks Home as rewarded once the reward is earned. Without an
                // ad, a load starts and a toast asks the user to wait; the unlock dialog closes
                // either way.
                if (MyApplication.rewardedAd != null) {
                    adReady = true;
                }

                HomeActivity home = this.activity;
                if (adReady) {
                    AdFlags.adsEnabled = false;
                    RewardedAd rewardedAd = MyApplication.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(home, 0));
                        MyApplication.rewardedAd.show(home, new RewardAdListener(home));
                    }
                } else {
                    MyApplication.loadRewardedAd();
                    Toast.makeText(home, home.getResources().getString(R.string.rewarded_ad_loading), Toast.LENGTH_SHORT).show();
                }

                home.unlockDialog.dismiss();
                return;
            }
            case 8:
                // 8 is View.GONE, which removes the keyboard setup prompt.
                this.activity.keyboardSetupLayout.setVisibility(8);
                return;
            case 9: {
                // Opens the system input method settings in a new task (FLAG_ACTIVITY_NEW_TASK),
                // where the user can enable the keyboard; actions 9 and 10 behave alike.
                Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                intent.setFlags(268435456);
                HomeActivity home = this.activity;
                home.startActivity(intent);
                Toast.makeText(home, home.getResources().getString(R.string.keyboard_enable_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            case 10: {
                Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                intent.setFlags(268435456);
                HomeActivity home = this.activity;
                home.startActivity(intent);
                Toast.makeText(home, home.getResources().getString(R.string.keyboard_enable_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            case 11: {
                HomeActivity home = this.activity;
                ((InputMethodManager) home.getSystemService("input_method")).showInputMethodPicker();
                Toast.makeText(home, home.getResources().getString(R.string.keyboard_select_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                HomeActivity home = this.activity;
                ((InputMethodManager) home.getSystemService("input_method")).showInputMethodPicker();
                Toast.makeText(home, home.getResources().getString(R.string.keyboard_select_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            case 13: {
                HomeActivity home = this.activity;
                ((InputMethodManager) home.getSystemService("input_method")).showInputMethodPicker();
                Toast.makeText(home, home.getResources().getString(R.string.keyboard_select_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            case 14: {
                // Completes a downloaded in-app update
                AppUpdateManager updateManager = this.activity.reviewManager;
                updateManager.completeUpdate();

                HomeActivity home = this.activity;
                // Removes the HomeActivityHolder that BillingSkuListener registered, locking the
                // manager as that registration does.
                AppUpdateManager manager = home.reviewManager;
                HomeActivityHolder listener = home.settingsCallback;
                synchronized (manager) {
                    manager.unregisterListener(listener);
                }
                return;
            }
            default:
                // Any code outside 0 to 14, negatives included, lands here. When AppUtils allows
                // the click, the style screen opens and its result returns to Home with request
                // code 106.
                if (AppUtils.isClickAllowed()) {
                    ComponentActivity host = this.activity;
                    host.startActivityForResult(new Intent(host, MyStyleActivity.class), 106);
                    return;
                }

                return;
        }
    }
}
