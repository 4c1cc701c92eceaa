/*
 * Runs the app's home screen: a main ViewPager2 fed by HomePagerAdapter, a tabbed symbol pager
 * built from the static pageTitles list, a bottom sheet behind a dim overlay, a slide-up bottom
 * panel, a keyboard-enable guide, and the menu's premium and reward buttons. onCreate wires the
 * views, creates the five fragments that later callbacks reach into directly, builds the
 * BillingClient with this activity as its purchase listener, and starts the update check, consent
 * request and ad loading, so reviewManager and billingClient exist before onResume uses them.
 * Purchase state is refreshed through checkPurchases, called from onResume and after each
 * acknowledgement, and its async results go to BillingConsentListener. Interstitial pacing runs
 * through showInterstitialIfDue and its adCounter. Persistent state sits in the "StylishText"
 * SharedPreferences (selectedColor, resumeCounter, language and tutorial flags), while the
 * menu-created buttons can still be null when refreshAds first runs from onCreate.
 */
package com.pelrebex.stylishtext;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

import H2.SyncManager;

import com.google.android.material.tabs.TabLayoutMediator;

import A5.ConsentFailureListener;

import insets.InsetsPaddingListener;

import S0.PageChangeCallback;

import com.android.billingclient.api.PendingPurchasesParams;
import z2.PurchaseConsumer;

import app.events.AnimationEndListener;
import app.events.AppHelpers;
import app.events.BillingConsentListener;
import app.events.BillingSkuListener;
import app.events.DampedCosineInterpolator;
import app.events.EmptyClickListener;
import app.events.FrameListCallback;
import app.events.HomeActivityHolder;
import app.events.HomeBroadcastReceiver;
import app.events.HomeClickListener;
import app.events.TutorialCallbacks;
import app.events.HomePagerAdapter;
import app.events.HomeTouchListener;
import app.events.HomeUiTask;
import app.events.LoopingMediaListener;
import app.events.PanelStateListener;
import app.events.RewardAdListener;
import app.events.StickerListCallback;
import app.events.UnlockDialogListener;

import app.fonts.FontsData;

import app.keyboard.events.AppUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelrebex.stylishtext.adapter.SymbolPagerAdapter;
import com.pelrebex.stylishtext.fragments.CategoryFragment;
import com.pelrebex.stylishtext.fragments.FontListFragment;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.fragments.StyleListFragment;
import com.pelrebex.stylishtext.fragments.TextArtListFragment;
import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.retrofit.ApiInterfaces;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public class HomeActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Created in initReviewManager, which onCreate calls before any onResume, because onResume
     * calls getAppUpdateInfo on it without a null check.
     */
    public AppUpdateManager reviewManager;
    /**
     * Set once in onCreate, from the saved language choice if the user changed it, otherwise from
     * the system locale.
     */
    public boolean isLanguageNotEnglish = false;
    public RelativeLayout keyboardSetupLayout, dimOverlay;
    public ImageView keyboardGuideImage, enableStepImage, skipStepImage, finishStepImage;
    public RelativeLayout tutorialStepLayoutOne, tutorialStepLayoutTwo;
    public VideoView guideVideoView;
    public Animation pulseAnimation;
    public StyleListFragment styleListFragment;
    public FontListFragment fontListFragment;
    public TextArtListFragment textArtListFragment;
    public StatusFragment statusFragment;
    public CategoryFragment categoryFragment;

    public HomePagerAdapter pagerAdapter;
    public ViewPager2 mainPager;
    public BillingClient billingClient;
    /**
     * Static, so every HomeActivity instance shares one list; each onCreate clears and refills it
     * in place, which keeps symbolCategories pointing at the same, rebuilt contents.
     */
    public static final ArrayList<int[]> pageTitles = new ArrayList<>();
    /**
     * The symbol pages under the name the editor uses (DetailActivity builds its own symbol panel
     * from them).
     */
    public static final ArrayList symbolCategories = pageTitles;
    /**
     * Pacing counter for showInterstitialIfDue; starts at 1 so the first ad can come on the third
     * counted call.
     */
    public int adCounter = 1;
    public int interstitialCounter = 0;
    public final int REVIEW_REQUEST_CODE = 909;
    public final int BILLING_REQUEST_CODE = 910;
    /**
     * Request code of the in-app update flow (BillingSkuListener); onActivityResult checks it as
     * REVIEW_REQUEST_CODE and asks again when the flow did not finish.
     */
    public final int billingRequestCode = REVIEW_REQUEST_CODE;

    public final ArrayList pendingFonts = new ArrayList<>();
    public AlertDialog exitDialog = null;
    public AlertDialog unlockDialog = null;

    /**
     * Set by showUnlockDialog and read by onFontUnlocked to build its preference keys; also passed
     * to NewPremiumActivity as the "currentFontName" extra.
     */
    public String currentFontName = "";
    public final HomeActivityHolder settingsCallback = new HomeActivityHolder(this);


    // FAB controls
    public FloatingActionButton fabPrimary, fabSecondary;
    /**
     * Attached to the dimming_overlay layout in onCreate and started hidden; onBackPressed
     * collapses it when expanded.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout bottomSheetButton;

    public boolean isRewarded = false;


    /**
     * Shows the no-connection Snackbar with duration -2 (Snackbar.LENGTH_INDEFINITE), so it stays
     * up until dismissed or its action is tapped; the anchor is looked up through the fabPrimary
     * view. The action button is pulled out of the snackbar's own layout so the method can hide it
     * and drop its listener when the help text resolves empty, and tint it with favColor in either
     * case.
     */
    public static void showRetrySnackbar(final HomeActivity activity) {
        Snackbar snackbar = Snackbar.make(
                activity.findViewById(R.id.fabPrimary),
                activity.getResources().getString(R.string.no_internet),
                -2
        );

        String actionText = activity.getResources().getString(R.string.no_internet_help);
        HomeClickListener listener = new HomeClickListener(activity, 14);

        // Access the Snackbar's content view
        ViewGroup snackbarRoot = (ViewGroup) snackbar.getView();
        // Relies on the Material snackbar layout putting a SnackbarContentLayout as the first
        // child; any other layout makes this cast throw ClassCastException.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarRoot.getChildAt(0);

        // Access action button
        Button actionButton = contentLayout.getActionView();

        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, listener);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
        } else {
            // No action, clear data
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
            snackbar.setAction(null, null);
        }

        // Set the action text color
        int customColor = activity.getResources().getColor(R.color.favColor);
        contentLayout.getActionView().setTextColor(customColor);

        snackbar.show();
    }


    /**
     * Billing results for purchases started from this app arrive here, because onCreate registered
     * this activity as the client's listener. With response code 0 (BillingResponseCode.OK) each
     * purchased, not yet acknowledged item is acknowledged, purchases are queried again and a
     * success toast shows; items already acknowledged pass silently, so one result can produce
     * several toasts or none.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                // Only state 1 (Purchase.PurchaseState.PURCHASED) goes on; pending purchases,
                // which onCreate allows for one-time products, are skipped here.
                if (purchase.getPurchaseState() != 1) continue;

                boolean isAcknowledged = purchase.isAcknowledged();
                if (!isAcknowledged) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        // A null token stops the loop with IllegalArgumentException, which leaves
                        // this callback, so purchases later in the list are not handled.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                    params.setPurchaseToken(purchaseToken);
                    this.billingClient.acknowledgePurchase(params.build(), this.purchaseConsumer);
                    // Runs as soon as the acknowledge request is sent, not when its result comes
                    // back, since acknowledgePurchase is asynchronous.
                    checkPurchases();
                    Toast.makeText(this, getResources().getString(R.string.purchase_succeeded), 0).show();
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Code 1 is BillingResponseCode.USER_CANCELED and gets the product-retrieve text; any
            // other code, and also OK with a null list, falls through to the cancelled text below.
            Toast.makeText(this, getResources().getString(R.string.billing_error_productRetrieve), 0).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.billing_purchase_cancelled), 0).show();
        }
    }

    /**
     * An instance field initializer, so it is set during construction, before any billing callback
     * can reach onPurchasesUpdated, even though it is declared below that method.
     */
    public final PurchaseConsumer purchaseConsumer = new PurchaseConsumer(6);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = Build.VERSION.SDK_INT;
        // The saved theme choice (0 when unset) is read before the locale and theme calls and
        // before setContentView, so the layout is inflated after both have been applied;
        // onActivityResult and the guide-video code read the same field later.
        selectedColor = this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);

        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);

        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        setContentView(R.layout.activity_home_new);
        View rootView = findViewById(R.id.home_root);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener());
        // The connection is not started here; onCreate starts it further down, and onResume only
        // queries purchases once isReady reports true.
        this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();

        keyboardSetupLayout = findViewById(R.id.keyboard_setup_layout);
        dimOverlay = findViewById(R.id.dim_overlay);
        bottomSheetButton = findViewById(R.id.bottom_sheet_button);
        bottomSheetBehavior = BottomSheetBehavior.from((RelativeLayout) findViewById(R.id.dimming_overlay));
        // Starts hidden, so the first back press can only collapse it after something has expanded
        // it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // An explicit choice wins over the system locale. Example: isLanguageChanged true with
        // whichLanguage "fr" gives true; isLanguageChanged false on an English system gives false;
        // a saved choice of "en" gives false even on a non-English system.
        if (this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isLanguageChanged", false)) {
            if (!this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguage", "en").equals("en")) {
                isLanguageNotEnglish = true;
            }
        } else if (!getResources().getConfiguration().locale.getLanguage().equals("en")) {
            isLanguageNotEnglish = true;
        }

        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);

        // All five fragments are created up front and kept in fields, because onActivityResult,
        // onBackPressed, onResume and onFontUnlocked call into them directly; each gets its
        // section_number argument here.
        StyleListFragment styleListFragment = new StyleListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("section_number", 0);
        styleListFragment.setArguments(bundle2);
        this.styleListFragment = styleListFragment;

        FontListFragment fontListFragment2 = new FontListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("section_number", 1);
        fontListFragment2.setArguments(bundle3);
        this.fontListFragment = fontListFragment2;

        TextArtListFragment textArtListFragment = new TextArtListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("section_number", 2);
        textArtListFragment.setArguments(bundle4);
        this.textArtListFragment = textArtListFragment;

        StatusFragment statusFragment2 = new StatusFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putLong("section_number", 3);
        statusFragment2.setArguments(bundle5);
        this.statusFragment = statusFragment2;

        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("section_number", 4);
        categoryFragment.setArguments(bundle6);
        this.categoryFragment = categoryFragment;

        pagerAdapter = new HomePagerAdapter(this, this);
        bottomBar = findViewById(R.id.bottomAppBar);
        touchOverlay = findViewById(R.id.touchOverlay);
        touchOverlay.setOnTouchListener(new HomeTouchListener(this, 0));
        bottomBar.setOnTabSelectListener(new FrameListCallback(this));
        bottomPanel = findViewById(R.id.bottomPanel);
        tabLayout = findViewById(R.id.tabLayout);
        tabPager = findViewById(R.id.tabContainer);

        // Set TabLayout
        pageTitles.clear();
        pageTitles.add(PreferenceUtils.pageTitle1);
        pageTitles.add(PreferenceUtils.pageTitle2);
        pageTitles.add(PreferenceUtils.pageTitle3);
        pageTitles.add(PreferenceUtils.pageTitle4);
        pageTitles.add(PreferenceUtils.pageTitle5);
        pageTitles.add(PreferenceUtils.pageTitle6);
        pageTitles.add(PreferenceUtils.pageTitle7);
        pageTitles.add(PreferenceUtils.pageTitle8);
        pageTitles.add(PreferenceUtils.pageTitle9);
        pageTitles.add(PreferenceUtils.pageTitle10);
        if (i > 25) {
            pageTitles.add(PreferenceUtils.pageTitle11);
        }
        pageTitles.add(PreferenceUtils.pageTitle12);
        pageTitles.add(PreferenceUtils.pageTitle13);
        if (i > 25) {
            pageTitles.add(PreferenceUtils.pageTitle14);
        }
        pageTitles.add(PreferenceUtils.pageTitle15);
        if (i > 25) {
            pageTitles.add(PreferenceUtils.pageTitle16);
        }
        pageTitles.add(PreferenceUtils.pageTitle17);


        tabAdapter = new SymbolPagerAdapter(this, pageTitles);
        tabAdapter.listener = new StickerListCallback(this);

        // Keeps up to three symbol pages on each side of the current one created, so nearby tabs
        // don't rebuild when swiped to.
        tabPager.setOffscreenPageLimit(3);
        tabPager.setAdapter(tabAdapter);

        // Must follow setAdapter, since TabLayoutMediator.attach throws IllegalStateException when
        // the ViewPager2 has no adapter yet.
        new TabLayoutMediator(tabLayout, tabPager, new SyncManager()).attach();

        mainPager = findViewById(R.id.pager);
        // A limit of five pages on each side of the current one, so switching home pages does not
        // recreate the fragments that other methods reach into.
        mainPager.setOffscreenPageLimit(5);

        fabPrimary = findViewById(R.id.fabPrimary);
        fabSecondary = findViewById(R.id.fabSecondary);


        mainPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.kb_tabLayout);
        if (!getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            getResources().getConfiguration().locale.getLanguage().equals("fr");
        }
        mainPager.registerOnPageChangeCallback(new PageChangeCallback(this, 1));

        // One listener class serves this screen's buttons, each given its own code; across the
        // activity the codes 0 to 15 are each used once.
        fabPrimary.setOnClickListener(new HomeClickListener(this, 15));
        fabSecondary.setOnClickListener(new HomeClickListener(this, 0));
        dimOverlay.setOnClickListener(new HomeClickListener(this, 1));
        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        PanelStateListener panelStateListener = new PanelStateListener(this, 0);
        Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");

        // setBottomSheetCallback replaces every callback already on the behavior, so
        // panelStateListener is the only one left.
        bottomSheetBehavior.setBottomSheetCallback(panelStateListener);

        bottomSheetButton.setOnClickListener(new HomeClickListener(this, 2));

        // Must come before the first onResume, which dereferences reviewManager.
        initReviewManager();
        this.billingClient.startConnection(new RewardAdListener(this));

        adContainer = findViewById(R.id.adContainer);
        adContainerBottom = findViewById(R.id.adContainerBottom);
        // Members skip consent and ads entirely. The consent update is asynchronous and reports to
        // BillingConsentListener; canRequestAds reflects consent already stored from an earlier
        // session, so a returning user gets ads loaded here without waiting for it.
        if (!AppUtils.hasMembership(this)) {
            new ConsentDebugSettings.Builder(this)
                    .setDebugGeography(1)
                    .addTestDeviceHashedId("9AB9D0A951268657581FF82CE52C0742")
                    .build();
            ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            AppUtils.getConsentInformation(this).requestConsentInfoUpdate(this, consentRequestParameters, new BillingConsentListener(this, 2), new ConsentFailureListener(22));
            if (AppUtils.getConsentInformation(this).canRequestAds()) {
                refreshAds();
            }

        }
        String storyHighlightDataDownload = this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("storyHighlightDataDownload", "0");

        // The value "0" (also the default when never stored) starts the highlights download
        // service; any exception from startService is swallowed so the screen still opens, and the
        // check repeats on the next onCreate while the value stays "0".
        if (storyHighlightDataDownload.equals("0")) {
            Log.e("HomeActivity", "StartPresetHighlightsService");
            try {
                this.startService(new Intent(this, (Class<?>) PresetHighlightsService.class));
            } catch (Exception unused) {
            }
        }

        // These two receivers are registered once in onCreate and removed in onDestroy, unlike
        // keyboardSetReceiver, which is paired with onStart and onStop.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.unlockFontReceiver, new IntentFilter("unlockFontReciever"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.ironSourceRewardReceiver, new IntentFilter("ironSourceRewardSucess"));
    }

    /**
     * Back closes one layer at a time, in this order: the keyboard setup guide, an expanded bottom
     * sheet, then on page 2 the category banner, the exit dialog or finish; on other pages the
     * bottom panel, otherwise the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        if (keyboardSetupLayout.getVisibility() == View.VISIBLE) {
            keyboardSetupLayout.setVisibility(View.GONE);
            return;
        }
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            dimOverlay.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            // Only this show depends on the page; fabSecondary.show runs for every page.
            if (mainPager.getCurrentItem() == 0)
                fabPrimary.show();
            fabSecondary.show();
        } else
        if (mainPager.getCurrentItem() == 2) {
            CategoryFragment currentFragment =
                    categoryFragment;
            // A visible bannerContainer means the category list was swapped out, so back restores
            // the list instead of offering to exit.
            if (currentFragment != null && currentFragment.bannerContainer != null) {
                boolean isThemeListVisible = currentFragment.bannerContainer.getVisibility() == View.VISIBLE;
                if (isThemeListVisible) {
                    currentFragment.categoryList.setVisibility(View.VISIBLE);
                    currentFragment.bannerContainer.setVisibility(View.GONE);
                    return; // Don't call finish()
                }
                showExitDialog();
                return;
            }
            // Reached only when the category fragment or its bannerContainer is null; the activity
            // closes without the exit dialog.
            finish();
        } else {
            if (bottomPanel.getVisibility() == View.VISIBLE) {
                hideBottomPanel();
            } else {
                showExitDialog();
            }
        }
    }

    public LinearLayout adContainer;
    public LinearLayout adContainerBottom;


    /**
     * Three request codes are handled: 106 reloads every list after a successful result, 199
     * (settings) restarts the app, and the update flow's code asks again whenever that flow did
     * not end with RESULT_OK.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        if (i == 106 && i2 == RESULT_OK) {

            styleListFragment.setupList();
            fontListFragment.setUpFontList();
            textArtListFragment.setupList();
            // The status font list is refilled as the default font followed by AdFlags.fontList,
            // so it always holds at least one entry and the clamp below can never give a negative
            // index.
            if (statusFragment.fontGridAdapter != null) {
                ArrayList arrayList = statusFragment.fontItems;
                if (arrayList != null) {
                    arrayList.clear();
                    arrayList.add(AdFlags.defaultFont);
                    arrayList.addAll(AdFlags.fontList);

                    int i3 = statusFragment.selectedIndex;
                    // An index past the end moves to the new last entry. Example: five entries
                    // with index 4 selected, reloaded to four entries, gives index 3.
                    if (i3 >= arrayList.size()) {
                        statusFragment.selectedIndex = arrayList.size() - 1;
                    }

                    if (statusFragment.fontGridAdapter != null) {
                        statusFragment.fontGridAdapter.selectedPosition = statusFragment.selectedIndex;
                        statusFragment.fontGridAdapter.notifyDataSetChanged();
                        statusFragment.defaultFont = (FontsData) arrayList.get(statusFragment.selectedIndex);
                        statusFragment.fontGridAdapter.notifyDataSetChanged();
                    }

                }
            }
        } else if (i == 199 && i2 == RESULT_OK) {
            // Re-reads the saved color, then restarts through SplashActivityNew and finishes this
            // instance, so the settings' theme and locale are applied from a fresh start.
            selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
            Intent intent2 = new Intent(this, SplashActivityNew.class);
            startActivity(intent2);
            finish();

        } else if (i == REVIEW_REQUEST_CODE && i2 != RESULT_OK) {
            // A declined or failed update flow asks again by fetching fresh update info.
            initReviewManager();

        }
    }

    public int selectedColor;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        this.premiumMenuItem = menu.findItem(R.id.menu_premium);
        this.rewardMenuItem = menu.findItem(R.id.menu_reward);

        // The cast needs the menu resource to give both items an ImageButton action view; the
        // padding puts extra space on the right.
        this.rewardButton = (ImageButton) menu.findItem(R.id.menu_reward).getActionView();
        this.rewardButton.setPadding(10, 10, 30, 10);
        this.rewardButton.setImageResource(R.drawable.interstitial_ad_icon);

        this.rewardButton.setBackgroundColor(Color.TRANSPARENT);

        this.premiumButton = (ImageButton) menu.findItem(R.id.menu_premium).getActionView();
        this.premiumButton.setImageResource(R.drawable.ic_premium_white);
        this.premiumButton.setBackgroundColor(Color.TRANSPARENT);
        this.premiumButton.setPadding(10, 10, 30, 10);
        if (!AppUtils.hasMembership(this)) {

            this.premiumButton.setVisibility(View.VISIBLE);
            this.premiumMenuItem.setVisible(true);
            this.rewardMenuItem.setVisible(true);
            this.rewardButton.setVisibility(View.VISIBLE);

            // Non-members get an endlessly pulsing reward button; DampedCosineInterpolator with
            // decay 0.2 and frequency 20 shapes each pulse.
            this.pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
            DampedCosineInterpolator dampedCosineInterpolator = new DampedCosineInterpolator(0);
            dampedCosineInterpolator.decay = 0.2d;
            dampedCosineInterpolator.frequency = 20.0d;
            pulseAnimation.setInterpolator(dampedCosineInterpolator);
            pulseAnimation.setRepeatCount(Animation.INFINITE);
            rewardButton.startAnimation(pulseAnimation);

        } else {
            this.premiumButton.setVisibility(View.VISIBLE);
            this.premiumMenuItem.setVisible(true);
            Animation animation3 = this.pulseAnimation;
            if (animation3 != null) {
                animation3.cancel();
            }
            this.rewardButton.clearAnimation();
            this.rewardMenuItem.setVisible(false);
            this.rewardButton.setVisibility(View.GONE);

        }
        // Because both items use custom action views, taps land on these listeners rather than in
        // onOptionsItemSelected.
        this.premiumButton.setOnClickListener(new HomeClickListener(this, 3));
        this.rewardButton.setOnClickListener(new HomeClickListener(this, 4));
        // Before homePermissionHighlights is set, the tutorial waits for fabSecondary to be laid
        // out. Afterwards the keyboard guide is offered unless the premium prompt is due, that is
        // resumeCounter at 16, the prompt not yet shown this instance, and no membership or
        // premium flag.
        if (!this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("homePermissionHighlights", false)) {
            fabSecondary.getViewTreeObserver().addOnGlobalLayoutListener(new TutorialCallbacks(this, 0));
        } else if (this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("resumeCounter", 1) != 16 || this.premiumPromptShown || AppUtils.hasMembership(this) || AdFlags.premiumUser) {
            showKeyboardSetup();
        }
        return true;
    }

    /**
     * Kept per instance and never saved, so it only stops a repeat prompt while this activity
     * lives.
     */
    public boolean premiumPromptShown = false;



    /**
     * Members never see interstitials, and a missing ad is requested before counting. Traced with
     * an ad always loaded: 1 becomes 2, 2 becomes 3, and at 3 the ad shows and the counter resets
     * to 1, so every third call shows one. With no ad loaded at 3 the counter goes 4, wraps to 0,
     * then climbs 1, 2, 3 again. Any exception from the ad helpers is ignored.
     */
    public final void showInterstitialIfDue() {
        if (AppUtils.hasMembership(this)) return;
        try {
            if (!AppUtils.isInterstitialLoaded()) {
                AppUtils.loadInterstitialAd(this);
            }
            if (AppUtils.isInterstitialLoaded() && adCounter >= 3) {
                AppUtils.showInterstitialAd(this);
                adCounter = 1;
            } else {
                adCounter++;
                if (adCounter > 3) adCounter = 0;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Settings and reward report the item as handled; the premium branch and every other item fall
     * through to the superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) {
            // The soft keyboard is hidden first so it doesn't stay up over the settings screen.
            if (getCurrentFocus() != null) {
                com.pelrebex.stylishtext.utility.AppUtils.hideKeyboard(getCurrentFocus(), this);
            }
            Intent intent = new Intent(this, (Class<?>) SettingActivity.class);
            // Code 199 makes onActivityResult restart the app when settings returns RESULT_OK.
            startActivityForResult(intent, 199);
            return true;
        }
        if (itemId == R.id.menu_reward) {
            if (AppUtils.isInterstitialLoaded()) {
                AppUtils.showInterstitialAd(this);
            } else {
                AppUtils.loadInterstitialAd(this);
            }
            return true;
        }
        if (itemId == R.id.menu_premium) {
            // Members get nothing from this item apart from the superclass call.
            if (!AppUtils.hasMembership(this)) {
                Intent intent = new Intent(this, NewPremiumActivity.class);
                intent.putExtra("currentFontName", currentFontName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Asks the in-app update manager (one per process) for update info; BillingSkuListener starts
     * the flexible update when one is available.
     */
    public final void initReviewManager() {
        this.reviewManager = AppUpdateManagerFactory.create(this);
        this.reviewManager.getAppUpdateInfo().addOnSuccessListener(new BillingSkuListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        FirebaseAnalytics firebaseAnalytics = MyApplication.firebaseAnalytics;
    }

    /**
     * Each resume reloads the banner, checks for an update, refreshes purchases when billing is
     * connected, counts towards the premium prompt, redraws the home pages, resets the status
     * page's keyboard area when it is showing, and restarts the guide video.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.loadAdIntoContainer(this, adContainer);


        reviewManager.getAppUpdateInfo().addOnSuccessListener(new RewardAdListener(this));

        // On the first resume the connection started in onCreate may not be ready yet; purchases
        // are then not queried on that resume.
        if (this.billingClient.isReady()) {
            this.checkPurchases();
        }
        // resumeCounter starts at 1 when unset and grows by one per resume until it reaches 16;
        // the resume that finds 16 shows the premium screen and stores 1 again, so a non-member
        // sees it on every sixteenth resume. For a member the counter stays at 16, since neither
        // branch changes it.
        if (this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("resumeCounter", 1) == 16 && !this.premiumPromptShown && !AppUtils.hasMembership(this) && !AdFlags.premiumUser) {
            Intent intent = new Intent(HomeActivity.this, NewPremiumActivity.class);
            intent.putExtra("currentFontName", this.currentFontName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            PreferenceUtils.putInt(this,1,"resumeCounter");

            this.premiumPromptShown = true;
        } else {
            if (this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("resumeCounter", 1) < 16) {
                PreferenceUtils.putInt(this,this.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("resumeCounter", 1) + 1, "resumeCounter");
            }
        }
        pagerAdapter.notifyDataSetChanged();
        FirebaseAnalytics firebaseAnalytics = MyApplication.firebaseAnalytics;
        // Page 4 with the status root visible means its editor was open; the panel is reset and
        // the bottom bar hidden to match.
        if (mainPager.getCurrentItem() == 4) {
            if (statusFragment != null && statusFragment.rootLayout != null && statusFragment.rootLayout.getVisibility() == View.VISIBLE) {
                try {
                    StatusFragment statusFragment2 =
                            statusFragment;
                    if (statusFragment2 != null) {
                        statusFragment2.resetKeyboardLayout();
                    }
                } catch (Exception unused) {
                }
                hideBottomBar();

            }
        }
        // guideVideoView is only set once showKeyboardSetup has shown the guide, so this restarts
        // the video only when the guide has been opened and is still on screen.
        if (guideVideoView != null && keyboardSetupLayout.getVisibility() == View.VISIBLE) {
            getPackageName();
            String str = "android.resource://" + getPackageName() + "/2131886088";
            int i2 = selectedColor;
            if (i2 == 1) {
                str = "android.resource://" + getPackageName() + "/2131886088";
            } else if (i2 == 2) {
                str = "android.resource://" + getPackageName() + "/2131886087";
            } else {
                // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM; uiMode masked with 48 then
                // gives 16 for not-night and 32 for night, and any other value keeps the first
                // resource chosen above.
                AppCompatDelegate.setDefaultNightMode(-1);
                int i3 = getResources().getConfiguration().uiMode & 48;
                if (i3 == 16) {
                    str = "android.resource://" + getPackageName() + "/2131886088";
                } else if (i3 == 32) {
                    str = "android.resource://" + getPackageName() + "/2131886087";
                }
            }
            guideVideoView.setOnPreparedListener(new LoopingMediaListener(0));
            guideVideoView.setVideoURI(Uri.parse(str));
            guideVideoView.start();
        }
    }

    /**
     * One receiver class handles all three broadcasts, told apart by the index passed here.
     */
    public final HomeBroadcastReceiver unlockFontReceiver = new HomeBroadcastReceiver(this, 0);
    public final HomeBroadcastReceiver ironSourceRewardReceiver = new HomeBroadcastReceiver(this, 1);
    public final HomeBroadcastReceiver keyboardSetReceiver = new HomeBroadcastReceiver(this, 2);


    @Override
    public final void onStart() {
        super.onStart();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(keyboardSetReceiver, new IntentFilter("keyboardSetReceiver"));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Mirrors the registration in onStart, so keyboard-set broadcasts are only received while
        // the activity is started.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.keyboardSetReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching their registration in onCreate.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.unlockFontReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.ironSourceRewardReceiver);
        super.onDestroy();
    }


    /**
     * Sends three asynchronous Retrofit requests, for backgrounds, frames and stickers, each with
     * the same OS release, model, manufacturer, device type flag, fixed values "1.50" and "50",
     * device language and API key. Each result goes to its own callback, and since enqueue doesn't
     * block, the three can complete in any order.
     */
    public final void fetchResources() {
        ApiInterfaces createApiService = AppHelpers.createApiService();

        String release = Build.VERSION.RELEASE;
        String str2 = Build.MODEL;
        String str3 = Build.MANUFACTURER;
        String dft = com.pelrebex.stylishtext.utility.AppUtils.getDeviceTypeFlag(this);

        createApiService.getBackground("getBackground", release, str2, str3, dft, "1.50", java.lang.String.valueOf(50), com.pelrebex.stylishtext.utility.AppUtils.getDeviceLanguage(), AdFlags.apiKey).enqueue(new BillingSkuListener(this));
        createApiService.getFrame("getFrame", release, str2, str3, com.pelrebex.stylishtext.utility.AppUtils.getDeviceTypeFlag(this), "1.50", java.lang.String.valueOf(50), com.pelrebex.stylishtext.utility.AppUtils.getDeviceLanguage(), AdFlags.apiKey).enqueue(new FrameListCallback(this));
        createApiService.getSticker("getSticker", release, str2, str3, com.pelrebex.stylishtext.utility.AppUtils.getDeviceTypeFlag(this), "1.50", java.lang.String.valueOf(50), com.pelrebex.stylishtext.utility.AppUtils.getDeviceLanguage(), AdFlags.apiKey).enqueue(new StickerListCallback(this));
    }


    /**
     * Builds a fresh dialog on every call and keeps the newest in exitDialog; the title and
     * message views are hidden, leaving only the exit and close buttons, and back or an outside
     * tap can cancel it.
     */
    public final void showExitDialog() {
        AlertDialog.Builder d = new AlertDialog.Builder(HomeActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.layout_exit_dialog, null);

        // Initialize views
        LinearLayout btnExit = dialogView.findViewById(R.id.btn_exit);
        LinearLayout btnClose = dialogView.findViewById(R.id.btn_close);


        View dialogTitle = dialogView.findViewById(R.id.dialog_title);
        View dialogMessage = dialogView.findViewById(R.id.dialog_message);
        dialogTitle.setVisibility(View.GONE);
        dialogMessage.setVisibility(View.GONE);


        // Set click listeners
        btnExit.setOnClickListener(new HomeClickListener(this, 5));
        btnClose.setOnClickListener(new HomeClickListener(this, 6));

        // Build and show the dialog
        d.setView(dialogView);
        exitDialog = d.create();
        exitDialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
    }
    public RelativeLayout touchOverlay;
    public AnimatedBottomBar bottomBar;
    public MaterialToolbar toolbar;
    public LinearLayout bottomPanel;
    public ViewPager2 tabPager;
    public TabLayout tabLayout;
    public SymbolPagerAdapter tabAdapter;

    public ImageButton premiumButton;

    public ImageButton rewardButton;
    public MenuItem premiumMenuItem, rewardMenuItem;
    public AppBarLayout appBarLayout;
    public boolean isBottomPanelAnimating = false;


    /**
     * The guide appears only when no enabled input method belongs to this app's package; once the
     * keyboard is enabled this method does nothing.
     */
    public final void showKeyboardSetup() {
        String packageName = getPackageName();
        boolean isEnabled = false;
        // check if keyboard is enabled
        for (InputMethodInfo inputMethod : ((InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList()) {
            if (inputMethod.getPackageName().equals(packageName)) {
                isEnabled = true;
            }
        }

        // if keyboard not enabled, show setup guide
        if (!isEnabled) {
            keyboardSetupLayout.setVisibility(View.VISIBLE);
            // Giving the guide layout any click listener makes it clickable, so taps on it are not
            // passed to the views underneath.
            keyboardSetupLayout.setOnClickListener(new EmptyClickListener(0));

            // The guide views are looked up only on this path, so onResume and other code see a
            // null guideVideoView until the guide has been shown.
            keyboardGuideImage = findViewById(R.id.image_guide);
            guideVideoView = findViewById(R.id.videoView);
            enableStepImage = findViewById(R.id.image_enable_keyboard);
            skipStepImage = findViewById(R.id.skip_in_setup_step);
            finishStepImage = findViewById(R.id.finish_in_setup_step);
            tutorialStepLayoutOne =
                    findViewById(R.id.layout_enable_keyboard_tutorial);
            tutorialStepLayoutTwo = findViewById(R.id.layout_get_keyboard_tutorial);
            String videoURI;
            getPackageName();
            // selectedColor 1 picks the first video resource and 2 the second; any other value
            // follows the system night mode, with an undefined night mode also getting the first.
            if (this.selectedColor == 1) {
                videoURI =
                        "android.resource://" + getPackageName() + "/2131886088";
            } else if (this.selectedColor == 2) {
                videoURI =
                        "android.resource://" + getPackageName() + "/2131886087";
            } else {
                AppCompatDelegate.setDefaultNightMode(-1);
                int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    videoURI =
                            "android.resource://" + getPackageName() + "/2131886088";
                } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    videoURI =
                            "android.resource://" + getPackageName() + "/2131886087";
                } else {
                    videoURI =
                            "android.resource://" + getPackageName() + "/2131886088";
                }
            }
            if (guideVideoView != null) {
                guideVideoView.setOnPreparedListener(new LoopingMediaListener(1));


                guideVideoView.setVideoURI(Uri.parse(videoURI));
                guideVideoView.start();

            }
            keyboardGuideImage.setOnClickListener(new HomeClickListener(this, 8));

            enableStepImage.setOnClickListener(new HomeClickListener(this, 9));

            tutorialStepLayoutTwo.setOnClickListener(new HomeClickListener(this, 10));

            tutorialStepLayoutOne.setOnClickListener(new HomeClickListener(this, 11));

            finishStepImage.setOnClickListener(new HomeClickListener(this, 12));

            skipStepImage.setOnClickListener(new HomeClickListener(this, 13));

        }
    }

    /**
     * The font name is stored before the dialog opens so onFontUnlocked can build its preference
     * keys after a rewarded video; the unlock button gets the name directly.
     */
    public final void showUnlockDialog(final String s1) {
        this.currentFontName = s1;
        LayoutInflater from = getLayoutInflater();
        @SuppressLint("InflateParams") View inflate = from.inflate(R.layout.layout_unlock_dialog, null);
        LinearLayout linearLayout = inflate.findViewById(R.id.btn_watch_video);
        LinearLayout linearLayout2 = inflate.findViewById(R.id.btn_unlock);
        linearLayout.setOnClickListener(new HomeClickListener(this, 7));
        linearLayout2.setOnClickListener(new UnlockDialogListener(this, s1, 0));
        AlertDialog.Builder d = new AlertDialog.Builder(HomeActivity.this);
        d.setView(inflate);
        this.unlockDialog = d.create();
        this.unlockDialog.setCancelable(true);
        this.unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.unlockDialog.show();
    }


    /**
     * Ignored when the panel is already hidden or a slide is running. The flag is set before
     * starting the 500 ms slide, so a second call during it returns early; fillAfter keeps the
     * panel at its moved-down position once the slide ends.
     */
    public final void hideBottomPanel() {
        if (bottomPanel.getVisibility() != View.VISIBLE || isBottomPanelAnimating) return;

        isBottomPanelAnimating = true;

        TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0, bottomPanel.getHeight());
        slideDown.setDuration(500);
        slideDown.setFillAfter(true);
        slideDown.setAnimationListener(new AnimationEndListener(this,0));
        bottomPanel.startAnimation(slideDown);

    }

    /**
     * Opens the panel when hidden or hands off to hideBottomPanel when shown. Opening hides the
     * soft keyboard, shows the panel and its touch overlay, gives adContainerBottom the app bar's
     * height, and slides the panel up from its own height over 500 ms.
     */
    public final void toggleBottomPanel() {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            hideBottomPanel();
        } else {
            if (getCurrentFocus() != null) {
                com.pelrebex.stylishtext.utility.AppUtils.hideKeyboard(getCurrentFocus(), this);
            }
            bottomPanel.setVisibility(View.VISIBLE);
            touchOverlay.setVisibility(View.VISIBLE);
            adContainerBottom.getLayoutParams().height = appBarLayout.getHeight();

            TranslateAnimation slideUp = new TranslateAnimation(0, 0, bottomPanel.getHeight(), 0);
            slideUp.setDuration(500);
            slideUp.setFillAfter(true);
            bottomPanel.startAnimation(slideUp);
        }
    }


    /**
     * Flags 5 let the toolbar scroll again, and the app bar expands with animation so the toolbar
     * is back in view.
     */
    public final void showBottomBar() {

        ViewGroup.LayoutParams param = toolbar.getLayoutParams();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) param;
        // scroll | enterAlways
        params.setScrollFlags(5);
        toolbar.setLayoutParams(params);
        bottomBar.setVisibility(View.VISIBLE);
        ((AppBarLayout) findViewById(R.id.appbar)).setExpanded(true, true);
    }

    /**
     * Clearing the scroll flags pins the toolbar's scroll behaviour off while the bar is gone, and
     * the app bar collapses with animation.
     */
    public final void hideBottomBar() {
        ViewGroup.LayoutParams param = toolbar.getLayoutParams();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) param;
        params.setScrollFlags(0);
        bottomBar.setVisibility(View.GONE);
        ((AppBarLayout) findViewById(R.id.appbar)).setExpanded(false, true);
    }

    /**
     * Queries subscriptions and one-time purchases as two separate asynchronous calls, each with
     * its own BillingConsentListener index, so their results arrive independently. A failure while
     * building or sending either query stores isPurchased as false.
     */
    public final void checkPurchases() {
        try {
            BillingClient billingClient = this.billingClient;
            QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
            params.setProductType("subs");
            billingClient.queryPurchasesAsync(params.build(), new BillingConsentListener(this,0));
            BillingClient billingClient2 = this.billingClient;
            QueryPurchasesParams.Builder params2 = QueryPurchasesParams.newBuilder();
            params2.setProductType("inapp");
            billingClient2.queryPurchasesAsync(params2.build(), new BillingConsentListener(this,1));
        } catch (Exception unused) {
            PreferenceUtils.putBoolean(this,"isPurchased",false);
        }
    }


    /**
     * Marks the font named by currentFontName as unlocked, for example "Bold" writes
     * "BoldUnlocked" as true and "BoldUnlockedTime" as the current epoch milliseconds in text
     * form, then redraws the style and status font lists and loads the next rewarded ad.
     */
    public final void onFontUnlocked() {
        AdFlags.fontUnlocked = true;
        String str = this.currentFontName;
        PreferenceUtils.putBoolean(this,str+"Unlocked",true);
        PreferenceUtils.putString(this,this.currentFontName+ "UnlockedTime",""+ Calendar.getInstance().getTimeInMillis());
        RecyclerView.Adapter adapter = this.styleListFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RecyclerView.Adapter fontGridAdapter = this.statusFragment.fontGridAdapter;
        if (fontGridAdapter != null) {
            fontGridAdapter.notifyDataSetChanged();
        }
        MyApplication.loadRewardedAd();
    }

    /**
     * Clears the banner container first, then either loads banner, rewarded and interstitial ads
     * for non-members, resetting previewAdCounter to 0, or removes the reward button for members
     * while keeping premium visible.
     */
    public final void refreshAds() {
        adContainer.removeAllViews();
        if (!AppUtils.hasMembership(this)){
            AppUtils.loadAdIntoContainer(this, adContainer);
            MyApplication.loadRewardedAd();
        try {
            AppUtils.loadInterstitialAd(this);
            PreferenceUtils.putInt(this,0,"previewAdCounter");
        } catch (Exception e) {
            e.printStackTrace();
        }

        } else {
            // onCreate calls this before the options menu exists, so the menu buttons and items
            // can still be null here.
            if (rewardButton != null) {

                if (pulseAnimation != null) {
                    pulseAnimation.cancel();
                }
                rewardButton.clearAnimation();
                rewardButton.setVisibility(View.GONE);
                rewardMenuItem.setVisible(false);
            }
            if (premiumButton != null) {
                premiumButton.setVisibility(View.VISIBLE);
                premiumMenuItem.setVisible(true);

            }

        }

    }


    /**
     * The three UI tasks are posted and run after this method returns, so the refreshAds call at
     * the end runs before any of them.
     */
    public final void refreshViews() {
        if (rewardButton != null) {
            rewardButton.post(new HomeUiTask(this, 1));


        }
        if (premiumButton != null) {
            premiumButton.post(new HomeUiTask(this, 2));
        }
        if (adContainer != null) {
            adContainer.post(new HomeUiTask(this, 3));
        }


        refreshAds();
    }

    /**
     * The styles page (page 0), as the first-run tutorial reads it.
     */
    public final StyleListFragment getStyleListFragment() {
        return styleListFragment;
    }

    /**
     * The first-run tutorial is over: go on to the keyboard setup guide.
     */
    public final void continueTutorial() {
        showKeyboardSetup();
    }

    /**
     * A row was opened in the editor from a list page: counts towards the interstitial.
     */
    public final void onDetailOpened() {
        showInterstitialIfDue();
    }

    /**
     * Shares adCounter with onDetailOpened, so both kinds of call count towards the same
     * one-in-three cycle.
     */
    public final void afterStartActivity() {
        showInterstitialIfDue();
    }

    /**
     * The status editor shows the soft keyboard: the bottom bar makes room for it.
     */
    public final void updateLayout() {
        hideBottomBar();
    }

    /**
     * Same effect as updateLayout: the bottom bar is hidden and the app bar collapsed.
     */
    public final void onKeyboardTabSelected() {
        hideBottomBar();
    }

    /**
     * The status editor's keyboard is down again (font tab, or its panel reset): the bottom bar
     * comes back.
     */
    public final void onFontTabSelected() {
        showBottomBar();
    }

    /**
     * Same effect as onFontTabSelected; separate from StatusFragment.resetKeyboardLayout, which
     * onResume calls on the fragment itself.
     */
    public final void resetKeyboardLayout() {
        showBottomBar();
    }
}
