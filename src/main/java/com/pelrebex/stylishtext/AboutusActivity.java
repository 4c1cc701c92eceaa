/*
 * Runs the about screen: it reads the saved color choice, sets locale and theme, inflates the
 * layout and binds its views, then gives each tappable view an AboutClickListener tagged with its
 * own index from 0 to 6. Twitter sharing goes through shareToTwitter, which first looks for an
 * installed Twitter app that accepts a plain-text send intent and otherwise opens the web tweet
 * page with the text URL-encoded into its query. shareText and defaultColor are aliases of
 * shareToTwitter and DEFAULT_INT.
 */
package com.pelrebex.stylishtext;

import androidx.core.view.ViewCompat;

import insets.InsetsPaddingListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.events.AboutClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;

import app.keyboard.events.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AboutusActivity extends app.keyboard.events.BaseActivity {

    public static final int DEFAULT_INT = 0;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.leySaveWater)
    LinearLayout leySaveWater;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgInsta)
    ImageView imgInsta;
    @BindView(R.id.imgFacebook)
    ImageView imgFacebook;
    @BindView(R.id.imgTwitter)
    ImageView imgTwitter;
    @BindView(R.id.imgWebsite)
    ImageView imgWebsite;
    @BindView(R.id.imgYoutube)
    ImageView imgYoutube;
    @BindView(R.id.relMain)
    RelativeLayout relMain;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    /**
     * Starts at DEFAULT_INT and is replaced in onCreate by the stored "selectedColor" preference,
     * which also defaults to 0, before the theme is applied.
     */
    public int selectedColor = DEFAULT_INT;
    /** DEFAULT_INT under the name the about screen's click handler reads it by. */
    public static final int defaultColor = DEFAULT_INT;

    /** shareToTwitter under the name the about screen's click handler calls. */
    public static void shareText(AboutusActivity activity, String textToTweet) {
        shareToTwitter(activity, textToTweet);
    }

    // Shares the text through the Twitter app, or through the web tweet page when the app is missing.
    public static void shareToTwitter(AboutusActivity activity, String textToTweet) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToTweet);
        intent.setType("text/plain");
        PackageManager pm = activity.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
        // which is how startActivity resolves an implicit intent.
        List<ResolveInfo> lract = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo ri : lract) {
            // A prefix match, so any package whose name starts with the Twitter package name
            // counts; the intent is pinned to the first such activity and the break ensures it is
            // launched at most once.
            if (ri.activityInfo.packageName.startsWith("com.twitter.android")) {
                intent.setClassName(
                        ri.activityInfo.packageName,
                        ri.activityInfo.name);
                resolved = true;
                activity.startActivity(intent);
                break;
            }
        }
        // Reached when no activity matched, including when the query returned an empty list.
        if (!resolved) {
            Intent i = new Intent();
            i.putExtra(Intent.EXTRA_TEXT, textToTweet);
            i.setAction(Intent.ACTION_VIEW);
            String tweetUrl = "https://twitter.com/intent/tweet?text=";
            String encodedTweet = "";
            try {
                // The text must be URL-encoded to sit in the query string; for example "a b&c"
                // becomes "a+b%26c", so the ampersand cannot end the text parameter early.
                encodedTweet = URLEncoder.encode(textToTweet, "UTF-8");
            } catch (UnsupportedEncodingException exception) {
            }
            i.setData(Uri.parse(tweetUrl + encodedTweet));
            activity.startActivity(i);
            // This toast only appears on the web fallback path, not when the app was found.
            Toast.makeText(activity, activity.getResources().getString(R.string.str_enjoyedappe), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color and locale are applied before setContentView so the layout is inflated with them
        // already in place.
        SharedPreferences colorPref = getSharedPreferences("StylishText", MODE_PRIVATE);
        selectedColor = colorPref.getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(AboutusActivity.this, selectedColor);
        setContentView(R.layout.activity_aboutus);
        // Fills the @BindView fields from the inflated layout; it must come after setContentView,
        // and those fields are unset until it runs.
        ButterKnife.bind(this);

        View mainLayout = findViewById(R.id.relMain);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new InsetsPaddingListener());

        // Every tappable view shares the AboutClickListener class; the second argument tells the
        // listener which view was tapped.
        imgBack.setOnClickListener(new AboutClickListener(this, 0));

        // The version label is the localized prefix plus a fixed " 1.50"; it is not read from the
        // package info.
        String appVersionText = getResources().getString(R.string.str_appversion) + " 1.50";
        txtVersion.setText(appVersionText);

        leySaveWater.setOnClickListener(new AboutClickListener(this, 1));

        imgFacebook.setOnClickListener(new AboutClickListener(this, 2));
        imgTwitter.setOnClickListener(new AboutClickListener(this, 3));
        imgInsta.setOnClickListener(new AboutClickListener(this, 4));
        imgYoutube.setOnClickListener(new AboutClickListener(this, 5));
        imgWebsite.setOnClickListener(new AboutClickListener(this, 6));
    }
}
