/*
 * Sets up process-wide state when the app starts. It installs multidex, configures DBFlow and
 * loads its database holders, marks two ad networks as having consent, and may start one
 * background ad-loading thread once consent allows ads. Static fields expose the application
 * instance, a settings-changed flag that SettingActivity reads, the rewarded ad with its loading
 * flag, and analytics. loadRewardedAd uses the instance set in onCreate, so it must run only after
 * the application has been created.
 */
package com.pelrebex.stylishtext;

import app.events.ActivityCallback;
import app.events.RewardedLoadCallback;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vungle.ads.VunglePrivacySettings;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppOpenManager;

import app.keyboard.events.AppUtils;
import app.ui.DispatchRunnable;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    public static ActivityCallback adListener;
    public static MyApplication instance;
    public static boolean settingsChanged;

    public static RewardedAd rewardedAd;
    public static boolean rewardedAdLoading;

    public static FirebaseAnalytics firebaseAnalytics;
    public static ConsentInformation consentInformation;
    public static final AtomicBoolean consentRequested = new AtomicBoolean(false);

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can be reached before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because loadRewardedAd passes this static instance as the context for its
        // ad request.
        instance = this;
        settingsChanged = false;

        // Set up DBFlow and load the generated database holders
        FlowConfig.Builder configBuilder = new FlowConfig.Builder(this);
        // The built config is stored in FlowManager.config before any holder is loaded, since
        // loadDatabaseHolder registers holders against that global config.
        FlowConfig flowConfig = FlowManager.config = configBuilder.build();
        try {
            // A missing generated holder is only logged as a warning, so startup continues without
            // the default database.
            FlowManager.loadDatabaseHolder(Class.forName(FlowManager.DEFAULT_DATABASE_HOLDER_CLASSNAME));
        } catch (FlowManager.ModuleNotFoundException e) {
            FlowLog.log(FlowLog.Level.W, e.getMessage(), null);
        } catch (ClassNotFoundException e) {
            FlowLog.log(FlowLog.Level.W, "Could not find the default GeneratedDatabaseHolder", null);
        }
        // Extra holders declared in the config are loaded after the default one; an empty set
        // skips the loop.
        Set databaseHolders = flowConfig.databaseHolders();
        if (!databaseHolders.isEmpty()) {
            for (Class holderClass : (Set<Class>) databaseHolders) {
                FlowManager.loadDatabaseHolder(holderClass);
            }
        }

        try {
            AppLovinPrivacySettings.setHasUserConsent(true, this);
            VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            try {
                // getAndSet(true) checks and marks in one atomic step, so at most one loader
                // thread starts per process even if this path runs again.
                if (AppUtils.getConsentInformation(this).canRequestAds() && !consentRequested.getAndSet(true)) {
                    Thread loadInterstitial = new Thread(new DispatchRunnable(this, 15));
                    loadInterstitial.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }

        AppOpenManager appOpenManager = new AppOpenManager(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static void loadRewardedAd() {
        // Both guards stop a second request while an ad is already held or one is loading.
        // rewardedAdLoading is set before the asynchronous load starts, so a repeated call returns
        // at once.
        if (rewardedAd == null && !rewardedAdLoading) {
            rewardedAdLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(instance, AdFlags.rewardedAdUnitId, adRequest, new RewardedLoadCallback());
        }
    }
}
