package com.stylish.app;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.theme.ThemeItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.UnlockActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;
import com.stylish.app.common.AppData;

/**
 * The unlock dialog's video button: shows the rewarded ad, and once the reward is earned unlocks
 * the theme the way a rewarded video unlocks themes elsewhere (the preference named by its
 * fontName, then "themeUnlocked"), makes it the chosen keyboard and loads the next ad.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final UnlockActivity activity;

    public VideoClickListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.unlockDialog.dismiss();
        RewardedAd ad = activity.rewardedAd;
        if (ad == null) {
            return;
        }
        activity.rewardedAd = null;
        ad.show(activity, rewardItem -> {
            int position = activity.pendingKeyboardIndex;
            ThemeItem theme = AppData.keyboardThemes.get(position);
            PreferenceUtils.putBoolean(activity, theme.getFontName(), true);
            PreferenceUtils.putInt(activity, position, "currentKeyboard");
            PreferenceUtils.putString(activity, AppData.currentKeyboardKey, theme.getFontName());
            activity.unlockPending = false;
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("themeUnlocked"));
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("refreshKeyboard"));
            activity.keyboardAdapter.notifyDataSetChanged();
            Toast.makeText(activity, activity.getResources().getString(R.string.text_keyboard_changed), Toast.LENGTH_SHORT).show();
        });
        RewardedAd.load(activity, AppData.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdLoadListener(activity));
    }
}
