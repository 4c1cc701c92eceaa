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
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.config.e_2;
import com.raizlabs.android.dbflow.config.f_2;
import com.vungle.ads.VunglePrivacySettings;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppOpenManager;

import premium.PremiumUtils;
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
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settingsChanged = false;

        // Set up DBFlow and load the generated database holders
        c_2 configBuilder = new c_2(this);
        c_2 flowConfig = f_2.a = new c_2(configBuilder);
        try {
            f_2.g(Class.forName(f_2.d));
        } catch (e_2 e) {
            com.facebook.imagepipeline.nativecode.b_2.g0(4, e.getMessage(), null);
        } catch (ClassNotFoundException e) {
            com.facebook.imagepipeline.nativecode.b_2.g0(4, "Could not find the default GeneratedDatabaseHolder", null);
        }
        Set databaseHolders = (Set) flowConfig.d;
        if (!databaseHolders.isEmpty()) {
            for (Class holderClass : (Set<Class>) databaseHolders) {
                f_2.g(holderClass);
            }
        }

        try {
            AppLovinPrivacySettings.setHasUserConsent(true, this);
            VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            try {
                if (PremiumUtils.getConsentInformation(this).canRequestAds() && !consentRequested.getAndSet(true)) {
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
        if (rewardedAd == null && !rewardedAdLoading) {
            rewardedAdLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(instance, AdFlags.rewardedAdUnitId, adRequest, new RewardedLoadCallback());
        }
    }
}
