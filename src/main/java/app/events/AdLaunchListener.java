/*
 * Opens either the rewarded-video screen or the premium screen for the font in fontName, chosen by
 * adType: 0 leads to the video screen and any other value to the premium screen. Both paths pass
 * the font name as the "currentFontName" extra and then dismiss the detail activity's action mode,
 * so actionMode must be non-null when the click arrives.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.VideoAdsActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class AdLaunchListener implements View.OnClickListener {
    public final int adType;
    public final DetailActivity activity;
    public final String fontName;

    public AdLaunchListener(DetailActivity detailActivity, String str, int i) {
        this.adType = i;
        this.activity = detailActivity;
        this.fontName = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.adType) {
            case 0:
                // Before the video screen opens, the shared pending-reward flag is reset and a new
                // rewarded ad load is started, so the video screen begins with the flag false.
                AdFlags.rewardPending = false;
                MyApplication.loadRewardedAd();
                DetailActivity detailActivity = this.activity;
                Intent intent = new Intent(this.activity, VideoAdsActivity.class);
                intent.putExtra("currentFontName", this.fontName);
                intent.addFlags(268435456);
                detailActivity.startActivity(intent);
                this.activity.actionMode.dismiss();
                return;
            default:
                DetailActivity detailActivity2 = this.activity;
                Intent intent2 = new Intent(this.activity, NewPremiumActivity.class);
                intent2.putExtra("currentFontName", this.fontName);
                intent2.addFlags(268435456);
                detailActivity2.startActivity(intent2);
                this.activity.actionMode.dismiss();
                return;
        }
    }
}
