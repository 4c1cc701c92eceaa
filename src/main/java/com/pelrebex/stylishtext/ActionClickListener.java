/*
 * Handles clicks for two screens, chosen by actionId: ids 0, 1 and 2 pick the default, light or
 * dark theme on SettingActivity, and any other id submits the feedback form on FeedbackActivity.
 * The target is cast to the activity type the id implies, so a listener built with a mismatched id
 * and activity throws ClassCastException on click. A theme choice is saved under the
 * "selectedColor" preference and flagged in MyApplication.settingsChanged before the activity is
 * recreated. Feedback is checked, sent as an asynchronous request, and then the screen closes.
 */
package com.pelrebex.stylishtext;

import app.events.AppHelpers;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.pelrebex.stylishtext.retrofit.ApiInterfaces;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import androidx.appcompat.app.AppCompatActivity;

import remote.ResponseCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 2 are theme choices and every other value means feedback
     * submission.
     */
    public final int actionId;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity;
        FeedbackActivity feedbackActivity;
        switch (actionId) {
            // The radio icons are updated on every click, but saving and recreating happen only
            // when the choice differs, so tapping the option already selected does not restart the
            // activity.
            case 0:
                settingActivity = (SettingActivity) target;
                settingActivity.imgDefault.setImageResource(R.drawable.ic_radiocheck);
                settingActivity.imgLight.setImageResource(R.drawable.ic_radionotcheck);
                settingActivity.imgDark.setImageResource(R.drawable.ic_radionotcheck);
                if (settingActivity.selectedColor != 0) {
                    PreferenceUtils.saveInt(settingActivity, 0, "selectedColor");
                    settingActivity.selectedColor = 0;
                    // Sets shared static state so that code outside this activity can tell the
                    // theme was switched.
                    MyApplication.settingsChanged = true;
                    settingActivity.recreate();
                }
                break;

            case 1:
                settingActivity = (SettingActivity) target;
                settingActivity.imgLight.setImageResource(R.drawable.ic_radiocheck);
                settingActivity.imgDefault.setImageResource(R.drawable.ic_radionotcheck);
                settingActivity.imgDark.setImageResource(R.drawable.ic_radionotcheck);
                if (settingActivity.selectedColor != 1) {
                    PreferenceUtils.saveInt(settingActivity, 1, "selectedColor");
                    settingActivity.selectedColor = 1;
                    MyApplication.settingsChanged = true;
                    settingActivity.recreate();
                }
                break;
            case 2:
                settingActivity = (SettingActivity) target;
                settingActivity.imgDark.setImageResource(R.drawable.ic_radiocheck);
                settingActivity.imgDefault.setImageResource(R.drawable.ic_radionotcheck);
                settingActivity.imgLight.setImageResource(R.drawable.ic_radionotcheck);
                if (settingActivity.selectedColor != 2) {
                    PreferenceUtils.saveInt(settingActivity, 2, "selectedColor");
                    settingActivity.selectedColor = 2;
                    MyApplication.settingsChanged = true;
                    settingActivity.recreate();
                }
                break;
            default:
                feedbackActivity = (FeedbackActivity) target;
                // Text that is blank or only whitespace is rejected with a toast, and focus moves
                // back to the text field; nothing is sent.
                if (feedbackActivity.edtText.getText().toString().trim().equals("")) {
                    Toast.makeText(feedbackActivity, feedbackActivity.getResources().getString(R.string.app_invalid_text), Toast.LENGTH_SHORT).show();
                    feedbackActivity.edtText.requestFocus();
                } else {
                    if (!feedbackActivity.edtEmail.getText().toString().trim().equals("") && !(!TextUtils.isEmpty(feedbackActivity.edtEmail.getText().toString().trim()) && Patterns.EMAIL_ADDRESS.matcher(feedbackActivity.edtEmail.getText().toString().trim()).matches())) {
                        Toast.makeText(feedbackActivity, feedbackActivity.getResources().getString(R.string.app_invalid_email), Toast.LENGTH_SHORT).show();
                        feedbackActivity.edtEmail.requestFocus();
                    } else {
                        ApiInterfaces apiService = AppHelpers.createApiService();
                        // The request carries the signature hash, requestKind, the untrimmed
                        // email, the trimmed text, network country, Settings.Secure.ANDROID_ID,
                        // manufacturer, model, OS version and Wi-Fi MAC address. enqueue returns
                        // at once, so the thank-you toast and finish() do not wait for the
                        // server's answer.
                        apiService.sendFeedback(com.pelrebex.stylishtext.utility.AppUtils.getSignatureHash(feedbackActivity), feedbackActivity.requestKind, feedbackActivity.edtEmail.getText().toString(), feedbackActivity.edtText.getText().toString().trim(), com.pelrebex.stylishtext.utility.AppUtils.getNetworkCountry(feedbackActivity), Settings.Secure.getString(feedbackActivity.getContentResolver(), Settings.Secure.ANDROID_ID), com.pelrebex.stylishtext.utility.AppUtils.getManufacturerName(), Build.MODEL, com.pelrebex.stylishtext.utility.AppUtils.getOsVersion(), com.pelrebex.stylishtext.utility.AppUtils.getWifiMacAddress(), "0").enqueue(new ResponseCallback(6));
                        Toast.makeText(feedbackActivity, feedbackActivity.getResources().getString(R.string.app_thanks_for_feedback), Toast.LENGTH_SHORT).show();
                        feedbackActivity.finish();
                    }
                }
                break;
        }
    }
}
