/*
 * Dispatches taps on InfoActivity's settings entries by kind: rating, more apps, tutorial video,
 * policy page, about screen, share, two feedback types, and closing the screen as the default. Six
 * of the nine branches are gated by AppUtils.isClickAllowed, and a tap it rejects does nothing.
 * The two feedback kinds and the default skip the gate. Rate, more apps, tutorial video and share
 * also record a select-content event through AppUtils.logSelectContentEvent.
 */
package app.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelrebex.stylishtext.AboutusActivity;
import com.pelrebex.stylishtext.FeedbackActivity;
import com.pelrebex.stylishtext.InfoActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final InfoActivity activity;

    public InfoClickListener(InfoActivity infoActivity, int i) {
        this.kind = i;
        this.activity = infoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The store details link is built from the running package name, so it points at
                // whichever package this build is installed as.
                Context context = this.activity;
                if (AppUtils.isClickAllowed()) {
                    try {
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    AppUtils.logSelectContentEvent("relRateUs", "setting_activity_rate");
                    return;
                }
                return;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    Uri uri2 = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    this.activity.startActivity(intent2);
                    AppUtils.logSelectContentEvent("relMoreApps", "setting_activity_more_app");
                    return;
                }
                return;
            case 2:
                InfoActivity infoActivity = this.activity;
                if (AppUtils.isClickAllowed()) {
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=cC8KMIwGEHU"));
                        infoActivity.startActivity(intent3);
                    } catch (Exception e) {
                        Toast.makeText(infoActivity, infoActivity.getResources().getString(R.string.problem_while_process_video_link), 0).show();
                    }
                    AppUtils.logSelectContentEvent("relHowToUse", "setting_activity_how_to_use");
                    return;
                }
                return;
            case 3:
                InfoActivity infoActivity2 = this.activity;
                if (AppUtils.isClickAllowed()) {
                    try {
                        Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("http://policy-site.example/app/policy.html"));
                        infoActivity2.startActivity(intent4);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(infoActivity2, infoActivity2.getResources().getString(R.string.problem_while_process_video_link), 0).show();
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // The about screen opens only when the click gate allows it.
                if (AppUtils.isClickAllowed()) {
                    this.activity.startActivity(new Intent(this.activity, AboutusActivity.class));
                    return;
                }
                return;
            case 5:
                Context shareContext = this.activity;
                if (AppUtils.isClickAllowed()) {
                    try {
                        // Builds a plain-text share. Its body is a recommendation sentence, a
                        // blank line, the store details link ending in this package name, and two
                        // trailing newlines, all wrapped in a chooser titled 'Share with..'. Any
                        // exception is dropped, and the event is still logged.
                        String packageName = shareContext.getPackageName();
                        Intent intent5 = new Intent("android.intent.action.SEND");
                        intent5.setType("text/plain");
                        intent5.putExtra("android.intent.extra.SUBJECT", "Stylish Text");
                        intent5.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + ("https://play.google.com/store/apps/details?id=" + packageName) + "\n\n");
                        shareContext.startActivity(Intent.createChooser(intent5, "Share with.."));
                    } catch (Exception e) {
                    }
                    AppUtils.logSelectContentEvent("relShare", "setting_activity_share");
                    return;
                }
                return;
            case 6:
                // Both feedback entries open FeedbackActivity and differ only in the
                // 'feedbackType' extra: 0 here and 1 for kind 7.
                Context feedbackContext = this.activity;
                Intent intent6 = new Intent(feedbackContext, FeedbackActivity.class);
                intent6.putExtra("feedbackType", 0);
                feedbackContext.startActivity(intent6);
                return;
            case 7:
                Context feedbackContext2 = this.activity;
                Intent intent7 = new Intent(feedbackContext2, FeedbackActivity.class);
                intent7.putExtra("feedbackType", 1);
                feedbackContext2.startActivity(intent7);
                return;
            default:
                // Any kind outside 0 to 7 closes InfoActivity.
                this.activity.finish();
                return;
        }
    }
}
