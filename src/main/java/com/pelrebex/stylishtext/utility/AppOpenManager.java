/*
 * Shows an app-open ad when the whole app comes to the foreground. The constructor subscribes to
 * both process lifecycle events and per-activity callbacks. The activity callbacks keep
 * currentActivity pointing at the visible screen. Each process ON_START runs onStart, which shows
 * a cached ad if it is fresh and otherwise requests a new one through loadAd. Loaded ads arrive
 * later through AppOpenLoadCallback, which fills in appOpenAd and loadTime.
 */
package com.pelrebex.stylishtext.utility;

import app.events.FullScreenAdCallback;

import app.keyboard.events.AppUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.SplashActivityNew;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isAdEnabled = false;
    public static boolean isShowingAd = false;
    public static SplashActivityNew splashActivity = null;
    /**
     * One-shot flag: when set, the next foreground start shows nothing and resets the flag.
     */
    public static boolean skipNextAd = false;
    public Activity currentActivity;
    public final MyApplication application;
    public AppOpenLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Milliseconds since the epoch when appOpenAd arrived; 0 before any load.
     */
    public long loadTime = 0L;

    /** Constructor to observe foreground/background changes and activity callbacks. */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    public final void loadAd() {
        // A cached ad younger than 14,400,000 ms (four hours) is kept, and no new request goes
        // out.
        if (appOpenAd != null &&
                new Date().getTime() - loadTime < 14400000L) {
            return;
        }

        // Each request gets its own callback object; a reply to an earlier request still writes
        // into this manager.
        loadCallback =
                new AppOpenLoadCallback(this);
        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(
                application,
                AdFlags.appOpenAdUnitId,
                request,
                loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity's destruction clears the reference until the next start or resume sets it
        // again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        boolean isFirstEvent = AppUtils.isFirstEvent;
        // Members never see or load these ads; the skip flag is consumed only for non-members.
        if (!AppUtils.hasMembership(application)) {
            if (!skipNextAd) {
                if (!isShowingAd && appOpenAd != null && (new Date().getTime() - loadTime < 14400000L)) {
                    Log.d("AppOpenManager", "Will show ad.");

                    FullScreenAdCallback fullScreenContentCallback =
                            new FullScreenAdCallback(
                            this,
                            2);


                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    // The content callback is attached even when AdFlags.showAds is false; in that
                    // case the fresh ad stays cached and unshown.
                    if (AdFlags.showAds)
                        appOpenAd.show(currentActivity);

                } else {
                    Log.d("AppOpenManager", "Can not show ad.");
                    // Reached for a missing, stale or currently showing ad; loadAd itself returns
                    // early if a fresh ad is already cached.
                    loadAd();
                }
            }else {
                skipNextAd = false;
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

}
