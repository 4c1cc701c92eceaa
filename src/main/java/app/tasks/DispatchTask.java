package app.tasks;

import android.content.Intent;

import app.events.AnimationEndListener;
import app.events.SplashBadgeAnimatorListener;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.SplashActivityNew;
import com.pelrebex.stylishtext.getstarted.GetStartedActivity;
import com.pelrebex.stylishtext.utility.AppOpenManager;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import views.SplashHolder;

/**
 * Kind 9 ends the splash: while an app-open ad is on screen its dismissal goes on (see
 * FullScreenAdCallback kind 2); otherwise the intro opens on the first run and Home after it.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashBadgeAnimatorListener reveal = (SplashBadgeAnimatorListener) ((AnimationEndListener) target).target;
        SplashActivityNew splash = (SplashActivityNew) ((SplashHolder) reveal.target).owner;
        AppOpenManager.splashActivity = splash;
        AppOpenManager.isAdEnabled = AppOpenManager.isShowingAd;
        if (AppOpenManager.isAdEnabled || splash.backPressed || splash.isFinishing()) {
            return;
        }
        if (PreferenceUtils.getBoolean(splash, "isGetStarted", true)) {
            splash.startActivity(new Intent(splash, GetStartedActivity.class));
        } else {
            splash.startActivity(new Intent(splash, HomeActivity.class));
        }
        splash.finish();
    }
}
