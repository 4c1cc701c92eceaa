/*
 * Handles the two buttons of ProcessTextActivity's pending dialog, passing the chosen font name on
 * as the "currentFontName" extra. Mode 0 clears the rewarded-ad flag, requests a rewarded ad load
 * and opens VideoAdsActivity. Any other mode opens NewPremiumActivity instead. Both paths dismiss
 * the activity's pendingDialog after starting the new screen.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.ProcessTextActivity;
import com.pelrebex.stylishtext.VideoAdsActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class ProcessTextClickListener implements View.OnClickListener {
    public final int mode;
    public final ProcessTextActivity activity;
    public final String fontName;

    public ProcessTextClickListener(ProcessTextActivity activity, String fontName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.fontName = fontName;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ProcessTextActivity activity = this.activity;
                // Reset before loadRewardedAd is called and the ad screen opens, so the flag
                // starts false for this attempt.
                AdFlags.rewardedAdFlag = false;
                MyApplication.loadRewardedAd();
                Intent intent = new Intent(activity, VideoAdsActivity.class);
                intent.putExtra("currentFontName", this.fontName);
                intent.addFlags(268435456);
                activity.startActivity(intent);
                // Dismissed only after startActivity has been called, in both branches.
                activity.pendingDialog.dismiss();
                break;
            }
            default: {
                ProcessTextActivity activity = this.activity;
                Intent intent = new Intent(activity, NewPremiumActivity.class);
                intent.putExtra("currentFontName", this.fontName);
                intent.addFlags(268435456);
                activity.startActivity(intent);
                activity.pendingDialog.dismiss();
                break;
            }
        }
    }

}
