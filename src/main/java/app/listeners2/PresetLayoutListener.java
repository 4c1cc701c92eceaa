/*
 * Runs deferred setup once a layout pass has measured the editor's views. For kind 0 it derives
 * the default sticker sizes from the background image height. It then either starts the first
 * download of preset highlight data behind a blocking progress dialog, or applies the saved preset
 * JSON at once when the stored flag shows that download has happened. Any other kind only detaches
 * itself from the bottom sheet's observer.
 */
package app.listeners2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewTreeObserver;

import app.fonts.StoryHighlightData;
import com.google.gson.Gson;
import util.DialogUtil;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class PresetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final StoryEditTemplateActivity activity;

    public PresetLayoutListener(StoryEditTemplateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {

            case 0:
                StoryEditTemplateActivity activity1 = activity;

                // Detaching first keeps later layout passes from repeating the sizing, the dialog
                // and the service start.
                activity1.backgroundImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int containerSize = activity1.backgroundImage.getMeasuredHeight();


                // sticker sizes relative to the measured container height
                activity1.defaultSize = (int) (containerSize * 0.81);
                // For a measured height of 1000 px this gives 810 for defaultSize and 430 for
                // defaultStickerSize.
                activity1.defaultStickerSize = (int) (containerSize * 0.43);
                if (("" + activity1.defaultSize).length() > ("" + activity1.defaultStickerSize).length()) {
                    activity1.defaultStickerSize = Integer.parseInt("0" + activity1.defaultStickerSize);
                }


                AppUtils.logError(activity1.activityClass, "onCreate End 123");
                String msg = "getPresetHighlightDataDownload " + PreferenceUtils.getPreference(activity1, "storyHighlightDataDownload", "0").equals("0");

                AppUtils.logError(activity1.activityClass, msg);
                // "0", which is also the default when the preference is unset, marks preset data
                // that has not been downloaded yet.
                if (PreferenceUtils.getPreference(activity1, "storyHighlightDataDownload", "0").equals("0")) {
                    if (AppUtils.isNetworkConnected(activity1)) {

                        // Back presses and outside touches cannot cancel the dialog; it is kept in
                        // activity.progressDialog so the activity can still reach it after this
                        // method returns.
                        activity1.progressDialog = new ProgressDialog(activity1);
                        activity1.progressDialog.setMessage(activity1.getResources().getString(R.string.downloading_images_msg));
                        activity1.progressDialog.setCancelable(false);

                        activity1.progressDialog.setCanceledOnTouchOutside(false);
                        activity1.progressDialog.show();


                        String msg11 = "getPresetHighlightDataDownload123 " + !AppUtils.isPresetServiceRunning(activity1);

                        AppUtils.logError(activity1.activityClass, msg11);
                    } else {
                        // With no network only this alert is shown, but the service check below
                        // still runs.
                        DialogUtil.showAlert(activity1, R.string.internet_connection_lost, activity1, 0);
                    }
                    // The service is started only if it is not already running, whether or not a
                    // network was found.
                    if (!AppUtils.isPresetServiceRunning(activity1)) {
                        AppUtils.logError(activity1.activityClass, "StartPresetHighlightsService1");
                        activity1.startService(new Intent(activity1, PresetHighlightsService.class));
                    }


                } else {

                    // The data is already downloaded: the service is still started, and the JSON
                    // stored under "storyHighlightData" is parsed with Gson into
                    // StoryHighlightData and handed to applyDefaultData.
                    activity1.presetApplied = true;

                    AppUtils.logError(activity1.activityClass, "StartPresetHighlightsService2");
                    activity1.startService(new Intent(activity1, PresetHighlightsService.class));

                    final Gson jsonParser = new Gson();
                    final String res = PreferenceUtils.getPreference(activity1, "storyHighlightData", "");
                    StoryEditTemplateActivity.applyDefaultData(activity1, (StoryHighlightData) jsonParser.fromJson(res, StoryHighlightData.class));


                }


                break;

            default:
                StoryEditTemplateActivity activity11 = activity;
                activity11.bottomSheetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                activity11.bottomSheetView.getMeasuredHeight();

                break;


        }
    }
}
