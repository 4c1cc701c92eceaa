/*
 * Dispatches clicks from the about screen by the action code fixed at construction. Code 0 closes
 * the screen and 1 shares a promotional message. Codes 2 to 5 open external profile pages, and any
 * other code opens the website. Link actions prefer an installed app or app-scheme URI and fall
 * back to a web URL, showing a toast when the launch fails. Actions 1 and 2 run only when
 * AppUtils.isClickAllowed() permits and then log a select-content event. Action 5 and the default
 * branch log without that gate.
 */
package app.events;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelrebex.stylishtext.AboutusActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 takes the default website branch.
     */
    public final int action;
    public final AboutusActivity activity;

    public AboutClickListener(AboutusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        AboutusActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                if (AppUtils.isClickAllowed()) {
                    try {
                        // Despite its name, storeUrl holds the whole share message: the resource
                        // text, a newline, a hashtag line and the listing URL.
                        String storeUrl = activity.getResources().getString(R.string.save_water_text)
                                + "\n#savewater #savelife #stylishtext @examplestudio\nhttps://play.google.com/store/apps/details?id=com.examplestudio.stylishtext";
                        AboutusActivity.shareText(activity, storeUrl);
                    } catch (Exception ignored) {
                        // Covers any exception from the resource lookup or the share call; the
                        // analytics event below is logged either way.
                        Toast.makeText(activity, activity.getResources().getString(R.string.cannot_open_link), Toast.LENGTH_LONG).show();
                    }
                    AppUtils.logSelectContentEvent("leySaveWater", "about_us_click");
                }
                break;
            }
            case 2: {
                if (AppUtils.isClickAllowed()) {
                    try {
                        int faceBookId = AboutusActivity.defaultColor;
                        try {
                            // getPackageInfo throws when the package is not installed, which
                            // routes to the web URL instead of the app-scheme URI.
                            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/PAGE_ID"));
                        } catch (Exception ignored) {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplestudio"));
                        }

                        // If no activity can handle whichever intent was chosen, the outer catch
                        // shows a short toast.
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show();
                    }

                    AppUtils.logSelectContentEvent("imgFacebook", "setting_activity_facebook");
                }
                break;
            }
            case 3: {
                try {
                    // Any exception from the app-scheme launch switches to the web profile URL.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=examplestudio"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/examplestudio"));
                    activity.startActivity(intent);
                }
                break;
            }
            case 4: {
                Uri uri = Uri.parse("http://instagram.com/_u/examplestudio");
                intent = new Intent("android.intent.action.VIEW", uri);
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which triggers the fallback
                // below.
                intent.setPackage("com.instagram.android");

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        // The fallback intent has no package set, so any handler for the web URL
                        // can take it; if that also fails only a toast is shown.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/examplestudio"));
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }
            case 5: {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/channel/CHANNEL_ID"));
                activity.startActivity(intent);
                // Logged right after the launch, without the click gate used by actions 1 and 2.
                AppUtils.logSelectContentEvent("imgYoutube", "setting_activity_youtube");
                break;
            }
            default: {
                try {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("http://appsite.example"));
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show();
                }
                // The website event is logged whether or not the launch succeeded.
                AppUtils.logSelectContentEvent("imgWebsite", "setting_activity_website");
            }
        }

    }

}
