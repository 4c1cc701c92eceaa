/*
 * Tests the paid and ad-backed paths with no store or ad network reachable: rewarded unlocks of
 * pro fonts, the premium screens, billing answers, in-app update, push notifications and
 * interstitial timing. Where the app waits on the store or the ad SDK, the test calls the app's
 * own listener classes or installs a fake object in a static field, then checks preferences,
 * toasts, started intents and view visibility. Purchases come from purchase(), which builds the
 * store's JSON form with a chosen product and purchase state. Ad state lives in static fields, so
 * resetAdState clears it before each test.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.clipboard;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static com.pelrebex.stylishtext.CoreFontsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import app.events.BillingConsentListener;
import app.events.BillingSkuListener;
import app.keyboard.events.AppUtils;
import app.keyboard.events.PremiumPurchaseListener;
import app.keyboard.events.PurchaseRestoreListener;
import app.ui.binding.LottieToggleBinding;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;
import com.pelrebex.stylishtext.fireMsgService.FireMsgService;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.util.ArrayList;
import java.util.List;

import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rewarded unlock from the editor's
 * font picker (VideoAdsActivity with no ad, and with an ad played to the end), the premium screens
 * (Home's premium menu and its prompt on the 16th resume, the bottom-sheet purchase,
 * PremiumActivity, the keyboard's NewPremiumActivity with the subscription link) ending unpaid,
 * failed ad loads, a confirmed purchase (made by the test) opening the pro fonts and hiding the
 * ads, the push message's notification and the flexible in-app update's restart snackbar, the
 * interstitial due on every third editor open finding no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Response code 0, the billing library's OK, shared by every store answer the tests make.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();

    @Before
    public void resetAdState() {
        // Static state survives from one test to the next in the same process, so a loaded or
        // loading ad from an earlier test would change the result.
        AdFlags.lastClickTime = 0;
        MyApplication.rewardedAd = null;
        MyApplication.rewardedAdLoading = false;
        MyApplication.adListener = null;
    }

    @Test
    public void lockedFontInTheEditorLeadsToTheVideoScreenWhichClosesWithoutAnAd() {
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("previewText", "Hi")).setup().get();
        // The keyboard opens (as its height listener reports it); the user opens the font grid.
        editor.onKeyboardHeightChanged(800);
        click(editor.findViewById(R.id.imageView_shift));
        View fraktur = row(editor.fontRecyclerView, 4);
        assertEquals(View.VISIBLE, fraktur.findViewById(R.id.fontGridLock).getVisibility());
        // Row 4 (Fraktur) shows the lock and row 1 does not.
        assertEquals(View.GONE, row(editor.fontRecyclerView, 1).findViewById(R.id.fontGridLock).getVisibility());
        click(fraktur);
        assertTrue(editor.actionMode.isShowing());
        // A locked font opens the unlock choices and is not selected.
        assertFalse("Fraktur".equals(editor.selectedFont.name));

        // The video button asks for a rewarded ad (none fills) and opens the video screen, which
        // finds no ad and none loading: it says so and closes, nothing unlocked.
        click(editor.actionMode.findViewById(R.id.btn_watch_video));
        Intent toVideo = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoAdsActivity.class.getName(), toVideo.getComponent().getClassName());
        assertEquals("Fraktur", toVideo.getStringExtra("currentFontName"));
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, toVideo).setup().get();
        // The screen finishes during setup because no ad is stored and none is loading.
        assertTrue(video.isFinishing());
        assertEquals(video.getString(R.string.app_failed_to_load), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("FrakturUnlocked", false));
    }

    @Test
    public void rewardedVideoWatchedToTheEndUnlocksTheEditorFont() {
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("previewText", "Hi")).setup().get();
        editor.onKeyboardHeightChanged(800);
        click(editor.findViewById(R.id.imageView_shift));
        click(row(editor.fontRecyclerView, 4));
        click(editor.actionMode.findViewById(R.id.btn_watch_video));
        Intent toVideo = shadowOf(editor).getNextStartedActivity();
        // An ad fills this time; the test plays it to the end as the ad SDK would.
        MyApplication.rewardedAd = new RewardedAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                // The reward is granted before dismissal, the order in which a watched ad ends.
                listener.onUserEarnedReward(null);
                callback.onAdDismissedFullScreenContent();
            }
        };
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, toVideo).setup().get();
        assertTrue(video.isFinishing());
        assertTrue(prefs().getBoolean("FrakturUnlocked", false));
        // The stored unlock time is a string of milliseconds, checked to be within a minute of
        // now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(prefs().getString("FrakturUnlockedTime", "0"))) < 60_000);
        // The ad is cleared once shown, so it is not played twice.
        assertNull(MyApplication.rewardedAd);

        // Once unlocked, picking row 4 again selects the font directly.
        click(row(editor.fontRecyclerView, 4));
        assertEquals("Fraktur", editor.selectedFont.name);
    }

    @Test
    public void homePremiumMenuShowsThePlansAndEndsUnpaid() {
        // Prices as the screen cached them from the store's last answer.
        prefs().edit().putString("planPrice", "{\"monthlymembershipbase\":{\"baseId\":\"monthlymembership\",\"price\":\"$1.99\"},"
                + "\"premiummembership\":{\"baseId\":\"premiummembership\",\"price\":\"$9.99\"}}").apply();
        HomeActivity home = startHome();
        click(home.premiumButton);
        Intent toPremium = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPremiumActivity.class.getName(), toPremium.getComponent().getClassName());
        NewPremiumActivity premium = Robolectric.buildActivity(NewPremiumActivity.class, toPremium).setup().get();
        idle();
        LottieToggleBinding plans = (LottieToggleBinding) premium.getBinding();
        assertEquals("$1.99", plans.textMonthlyPrice.getText().toString());
        assertEquals("$9.99", plans.textPremiumPrice.getText().toString());
        // The first plan starts checked and the second unchecked; the click below swaps them.
        assertEquals(R.drawable.ic_plan_checked, shadowOf(plans.iconOne.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_plan_unchecked, shadowOf(plans.iconTwo.getDrawable()).getCreatedFromResId());

        click(plans.lifetimePlanLayout);
        // The view's target field holds the screen's ObservableBoolean; false after the lifetime
        // plan is chosen.
        assertFalse(((ObservableBoolean) premium.observableState.target).get());
        assertEquals(R.drawable.ic_plan_unchecked, shadowOf(plans.iconOne.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_plan_checked, shadowOf(plans.iconTwo.getDrawable()).getCreatedFromResId());

        // The store is unreachable: no product to buy, so nothing is paid.
        click(plans.purchaseButton);
        // With no product details loaded, the purchase button only shows a toast and the screen
        // stays open.
        assertEquals(premium.getString(R.string.string_product_detail_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.hasMembership(premium));
        assertFalse(premium.isFinishing());

        Spanned terms = (Spanned) plans.textTerms.getText();
        // The first clickable span in the terms text is the subscription link.
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals(premium.getString(R.string.auto_renewable_subscription),
                terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());
        link.onClick(plans.textTerms);
        // The link opens the store's subscription page for the monthly base plan and this package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=monthlymembershipbase&package=" + premium.getPackageName(),
                shadowOf(premium).getNextStartedActivity().getDataString());
        click(plans.backButton);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void premiumScreenEndsUnpaid() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        click(premium.purchaseButton);
        assertEquals(premium.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.hasMembership(premium));
        click(premium.backButton);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void bottomSheetPurchaseFindsNoProductAndEndsUnpaid() {
        HomeActivity home = startHome();
        // Nothing in the app expands the sheet; the test opens it as a user's swipe would.
        home.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        click(home.bottomSheetButton);
        // The button hides the sheet before reporting that purchase is unavailable.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.bottomSheetBehavior.getState());
        assertEquals(home.getString(R.string.txtPurchaseUnavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(AppUtils.hasMembership(home));
    }

    @Test
    public void purchaseFlowAnswersWithoutAPurchaseLeaveTheUserUnpaid() throws Exception {
        HomeActivity home = startHome();
        // The two non-OK response codes produce different toasts and no membership.
        home.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
        assertEquals(home.getString(R.string.billing_error_productRetrieve), ShadowToast.getTextOfLatestToast());
        home.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null);
        assertEquals(home.getString(R.string.billing_purchase_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.hasMembership(home));

        // The keyboard's premium screen counts a purchase only from a flow it launched itself.
        NewPremiumActivity premium = Robolectric.buildActivity(NewPremiumActivity.class).setup().get();
        // An OK answer with a purchased monthly plan, delivered to a listener for a flow this
        // screen did not launch, grants nothing and leaves the screen open.
        new PremiumPurchaseListener(premium, 2).onPurchasesUpdated(OK, List.of(purchase("monthlymembership", 0)));
        assertFalse(AppUtils.hasMembership(premium));
        assertFalse(premium.isFinishing());
    }

    @Test
    public void downloadedFlexibleUpdateOffersTheRestart() {
        HomeActivity home = startHome();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The fake manager is placed in the field Home uses for update calls, so its state can be
        // driven and read by the test.
        home.reviewManager = updates;
        // Play answers Home's update query: an update is available.
        new BillingSkuListener(home).onSuccess(updates.getAppUpdateInfo().getResult());
        assertTrue(updates.isConfirmationDialogVisible());
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        // Completing the download posts the restart snackbar; idling lets it appear before its
        // action view is looked up.
        updates.downloadCompletes();
        idle();
        TextView restart = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(home.getString(R.string.no_internet_help), restart.getText().toString());
        click(restart);
        // Tapping the action starts the install, which the fake reports as its splash screen
        // showing.
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void premiumPromptOpensOnTheSixteenthHomeResume() {
        // setup() counts as the first resume; the loop then adds resumes 2 through 15.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        for (int resume = 2; resume <= 15; resume++) {
            controller.pause().resume();
            idle();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        controller.pause().resume();
        idle();
        // The 16th resume starts the premium screen and the counter starts over at 1.
        assertEquals(NewPremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("resumeCounter", -1));
    }

    @Test
    public void failedAdLoadsLeaveTheScreensUsable() {
        // The system installs the manifest's providers; androidx.startup's starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelrebex.stylishtext.androidx-startup");
        HomeActivity home = startHome();
        // The app coming to the front asks for its app-open ad, which finds no fill.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("Can not show ad.")));
        assertEquals(View.GONE, home.adContainer.getVisibility());
        assertEquals(0, home.adContainer.getChildCount());
        // The pulsing ad button finds no interstitial twice; Home goes on working.
        click(home.rewardButton);
        click(home.rewardButton);
        // Two clicks on the reward button load no interstitial and start no screen.
        assertFalse(AppUtils.isInterstitialLoaded());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.styleListFragment.inputText.setText("ab");
        idle();
        // Typing still fills the style list, row 0 in bold, so Home keeps working.
        assertEquals("𝐚𝐛", text(row(home.styleListFragment.recyclerView, 0), R.id.txtPreview));

        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("previewText", "Hi")).setup().get();
        idle();
        assertEquals(View.GONE, editor.adContainer.getVisibility());
        editor.previewEditText.getText().append("a");
        idle();
        // The editor's preview accepts text even though its ad container stays hidden.
        assertEquals("Hia", editor.previewEditText.getText().toString());
    }

    @Test
    public void interstitialDueOnTheThirdEditorOpenFindsNoFillAndTheEditorStillOpens() {
        HomeActivity home = startHome();
        Intent toEditor = null;
        for (int open = 1; open <= 3; open++) {
            click(row(home.styleListFragment.recyclerView, 0));
            toEditor = shadowOf(home).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), toEditor.getComponent().getClassName());
            // No interstitial loads at any of the three opens, and each open still starts the
            // editor.
            assertFalse(AppUtils.isInterstitialLoaded());
        }
        // No ad at the third open: the counter runs on and wraps, no ad screen is started.
        assertEquals(0, home.adCounter);
        assertNull(shadowOf(home).getNextStartedActivity());
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class, toEditor).setup().get();
        idle();
        // The editor opens with the preview text of the row that was clicked.
        assertEquals(text(row(home.styleListFragment.recyclerView, 0), R.id.txtPreview), editor.previewEditText.getText().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void confirmedPurchaseOpensTheProFontsAndHidesTheAds() throws Exception {
        HomeActivity home = startHome();
        // The same listener object handles both answers below.
        BillingConsentListener lifetimeQuery = new BillingConsentListener(home, 1);
        // A purchase still pending payment grants nothing.
        lifetimeQuery.onQueryPurchasesResponse(OK, List.of(purchase("premiummembership", 4)));
        idle();
        assertFalse(AppUtils.hasMembership(home));
        // Row 3 of the style list still shows the premium icon while the purchase is pending.
        assertEquals(View.VISIBLE, row(home.styleListFragment.recyclerView, 3).findViewById(R.id.imgPremium).getVisibility());

        // Play answers Home's purchase query with the lifetime purchase (made here by the test).
        home.styleListFragment.inputText.setText("ab");
        lifetimeQuery.onQueryPurchasesResponse(OK, List.of(purchase("premiummembership", 0)));
        idle();
        assertTrue(prefs().getBoolean("isLifetimeMembership", false));
        assertEquals(View.GONE, home.rewardButton.getVisibility());
        assertEquals(View.GONE, home.adContainer.getVisibility());
        // The rows are rebound so they read the new membership flag; rows bound earlier keep their
        // lock icons.
        home.styleListFragment.adapter.notifyDataSetChanged();
        View fraktur = row(home.styleListFragment.recyclerView, 3);
        assertEquals(View.GONE, fraktur.findViewById(R.id.imgPremium).getVisibility());
        click(fraktur.findViewById(R.id.imgCopy));
        // Copying the unlocked row puts the text in Fraktur on the clipboard.
        assertEquals("𝔞𝔟", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // A member's premium menu opens nothing.
        click(home.premiumButton);
        assertNull(shadowOf(home).getNextStartedActivity());

        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("previewText", "Hi")).setup().get();
        editor.onKeyboardHeightChanged(800);
        click(editor.findViewById(R.id.imageView_shift));
        click(row(editor.fontRecyclerView, 4));
        assertEquals("Fraktur", editor.selectedFont.name);
        // A member's pick of row 4 is selected at once and no unlock choices are created.
        assertNull(editor.actionMode);
    }

    @Test
    public void keyboardRestoreRecordsTheMonthlySubscription() throws Exception {
        List<Integer> answered = new ArrayList<>();
        // The restore listener is built on the application context; each answer it gives is added
        // to the list, and a single 0 is expected back.
        new PurchaseRestoreListener(RuntimeEnvironment.getApplication(), answered::add, 0)
                .onQueryPurchasesResponse(OK, List.of(purchase("monthlymembership", 0)));
        assertTrue(prefs().getBoolean("isMonthlyMembership", false));
        assertEquals(List.of(0), answered);
        HomeActivity home = startHome();
        // A later Home reads the stored monthly flag: row 3 shows no premium icon and the reward
        // button is hidden.
        assertEquals(View.GONE, row(home.styleListFragment.recyclerView, 3).findViewById(R.id.imgPremium).getVisibility());
        assertEquals(View.GONE, home.rewardButton.getVisibility());
    }

    @Test
    public void pushMessageNotificationOpensHome() {
        FireMsgService service = Robolectric.buildService(FireMsgService.class).create().get();
        Bundle message = new Bundle();
        // The bundle entries make a notification message with this body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "New fonts are here");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 101, the id the service posts under.
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("stylishtextOtherChannel", notification.getChannelId());
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New fonts are here", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent opens Home.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());

        // A message with data only, no notification part, is shown under the app's name too.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(service.getString(R.string.app_name), shadowOf(manager).getNotification(101).extras.getString(Notification.EXTRA_TITLE));
    }

    /** A purchase as Play reports it; purchaseState 0 is purchased, 4 pending. */
    private static Purchase purchase(String product, int state) throws Exception {
        // The JSON is parsed by the Purchase constructor, which can throw on bad JSON, hence the
        // throws clause; the signature string is not checked by any of these tests.
        return new Purchase("{\"orderId\":\"GPA.0000\",\"packageName\":\"com.pelrebex.stylishtext\",\"productId\":\"" + product
                + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
    }
}
