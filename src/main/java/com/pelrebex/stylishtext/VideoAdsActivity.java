/*
 * Shows the rewarded ad that MyApplication holds, if one is ready, and closes itself when it
 * cannot. With no network it shows a toast and finishes. With no ad ready and none loading it sets
 * AdFlags.videoAdClosed, shows a toast and finishes. Otherwise it shows the ad or stays open while
 * one loads, and it registers itself through MyApplication.adListener.
 */
package com.pelrebex.stylishtext;

import app.events.FullScreenAdCallback;
import app.events.ActivityCallback;

import callbacks.RewardEarnedListener;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelrebex.stylishtext.utility.AdFlags;

public class VideoAdsActivity extends app.keyboard.events.BaseActivity {
    public boolean rewardEarned = false;
    public int selectedColor;
    public boolean adShown = false;
    public String currentFontName = "";
    public boolean themeFont = false;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedColor = getSharedPreferences("StylishText", MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.initLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyTheme(this, selectedColor);
        setContentView(R.layout.activity_video_ads);
        currentFontName = getIntent().getStringExtra("currentFontName");
        // Any font name beginning with "theme", such as "theme3", sets themeFont; a missing extra
        // leaves it false.
        if (currentFontName != null && currentFontName.startsWith("theme"))
            themeFont = true;

        if (!com.pelrebex.stylishtext.utility.AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.app_no_net), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        RewardedAd rewardedAd = MyApplication.rewardedAd;
        if (rewardedAd != null) {
            if (rewardedAd != null) {
                adShown = true;
                rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
                MyApplication.rewardedAd.show(this, new RewardEarnedListener(this, 21));
            }
        } else {
            if (!MyApplication.rewardedAdLoading) {
                AdFlags.videoAdClosed = true;
                Toast.makeText(this, getResources().getString(R.string.app_failed_to_load), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Reached both when the ad was shown and when one is still loading. onDestroy clears this
        // listener and sets videoAdClosed, so the listener does not outlive this activity.
        MyApplication.adListener = new ActivityCallback(this, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdFlags.videoAdClosed = true;
        MyApplication.adListener = null;
    }
}
