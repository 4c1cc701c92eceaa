/*
 * Startup screen that applies the saved theme and locale, plays a scale-in animation on the logo
 * and fills shared static lists in AdFlags that other screens read. It refetches the background,
 * frame and sticker lists from the server when the cached data is missing or stale. It also
 * collects the bundled story fonts and parses two bundled JSON assets into emoji category names
 * and per-category emoji lists. The network callbacks and the layout listener on frameTop receive
 * this activity and run after onCreate returns; backPressed records that the user left with Back.
 */
package com.pelrebex.stylishtext;

import androidx.core.view.ViewCompat;

import app.events.AppHelpers;

import callbacks.RewardEarnedListener;

import views.SplashHolder;

import data.SqlStatementWrapper;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrebex.stylishtext.retrofit.ApiInterfaces;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.TypefaceCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.CompatHelper;
import app.support.JsonMapper;

import app.fonts.TypefaceData;

public class SplashActivityNew extends app.keyboard.events.BaseActivity {

    public Typeface appFont;
    public FrameLayout frameTop, frameOverlay;
    public AppCompatImageView imgSplash;
    public TextView txtTitle, txtSubtitle;
    public LinearLayout layoutBottom;
    /**
     * Set true only in onBackPressed and reset to false in onCreate; it is public so objects
     * holding this activity can read it.
     */
    public boolean backPressed;
    public int selectedColor;

    @Override
    public final void onBackPressed() {
        backPressed = true;
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Shows the overlay each time the activity is paused; nothing in this class hides it
        // again.
        frameOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the asset tree depth first. getAssets().list returns a folder's entries and an empty
     * array for a file, so each entry is first recursed into and then added as a disabled
     * TypefaceData. For "story_fonts" holding "a.ttf", the call on "story_fonts/a.ttf" finds
     * nothing and returns true, and then "story_fonts/a.ttf" is loaded and appended to
     * AdFlags.storyFonts. An IOException returns false and skips the remaining entries, while
     * fonts already added stay in the list.
     */
    public final boolean loadStoryFonts(String storyPath) {
        try {
            String[] assets = getAssets().list(storyPath);
            if (assets.length > 0) {
                for (String asset : assets) {
                    if (!loadStoryFonts(storyPath + "/" + asset))
                        return false;
                    TypefaceData typefaceData = new TypefaceData();
                    typefaceData.enabled = false;
                    typefaceData.typeface = TypefaceCache.loadTypeface(this, "story_fonts/" + asset);
                    typefaceData.name = "story_fonts/" + asset;
                    typefaceData.enabled = false;
                    AdFlags.storyFonts.add(typefaceData);
                }
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only raises the size class; on a shorter display AdFlags.screenSizeType keeps whatever
        // value it had.
        if (displayMetrics.heightPixels >= 1407)
            AdFlags.screenSizeType = 3;
        selectedColor = getSharedPreferences("StylishText", MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.initLocale(this);
        // The theme has to be set before setContentView, because views take their styling from the
        // theme when they are inflated.
        AppUtils.applyTheme(this, selectedColor);
        setContentView(R.layout.activity_splash);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new CompatHelper(7));
        appFont = Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf");
        txtTitle = findViewById(R.id.txt_title);
        txtSubtitle = findViewById(R.id.txt_subtitle);
        AppCompatImageView imgLogo = findViewById(R.id.img_logo);
        imgSplash = findViewById(R.id.img_splash);
        layoutBottom = findViewById(R.id.layout_bottom);
        frameTop = findViewById(R.id.frame_top);
        frameOverlay = findViewById(R.id.frame_overlay);
        txtTitle.setTypeface(appFont);
        txtSubtitle.setTypeface(appFont);
        backPressed = false;
        Animation logoAnim = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        logoAnim.setFillAfter(true);
        logoAnim.setDuration(700);
        imgLogo.startAnimation(logoAnim);
        frameTop.addOnLayoutChangeListener(new SplashHolder(this, 1));

        SharedPreferences sharedPreferences = getSharedPreferences("StylishText", MODE_PRIVATE);
        AppHelpers.storyIconBaseUrl = sharedPreferences.getString("iconsBasePath", "");
        String backgroundTime;
        String backgroundData = getSharedPreferences("StylishText", MODE_PRIVATE).getString("backgroundList", "");
        backgroundTime = getSharedPreferences("StylishText", MODE_PRIVATE).getString("backgroundResponseTime", "0");
        // The default "0" makes the age very large, so a list with no saved time is refetched;
        // 259200000 is 3 × 24 × 3600 × 1000 ms.
        long differenceResponseTime = Long.parseLong(backgroundTime);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // refresh the cached lists when missing or older than three days
        if (backgroundData.equalsIgnoreCase("") || currentTime - differenceResponseTime > 259200000) {
            ApiInterfaces apiServices = AppHelpers.createApiService();
            // The three requests are enqueued asynchronously with the same device, version and
            // language fields and differ only in the action name and the callback that gets each
            // result; onCreate continues without waiting for them.
            apiServices.getBackground("getBackground", Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER, AppUtils.getDeviceTypeFlag(this), "1.50", String.valueOf(50), AppUtils.getDeviceLanguage(), AdFlags.requestKey).enqueue(new SqlStatementWrapper(this, 29));

            apiServices.getFrame("getFrame", Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER, AppUtils.getDeviceTypeFlag(this), "1.50", String.valueOf(50), AppUtils.getDeviceLanguage(), AdFlags.requestKey).enqueue(new RewardEarnedListener(this, 20));

            apiServices.getSticker("getSticker", Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER, AppUtils.getDeviceTypeFlag(this), "1.50", String.valueOf(50), AppUtils.getDeviceLanguage(), AdFlags.requestKey).enqueue(new JsonMapper(this, 24));
        }

        // Clearing first stops the static list from collecting duplicates when the splash is
        // created again in the same process.
        AdFlags.storyFonts.clear();
        loadStoryFonts("story_fonts");

        ArrayList<String> EmojiDatas = AdFlags.emojiCategories;
        // Both emoji lists are emptied before parsing for the same reason. An exception in either
        // block below is only logged, which leaves that list empty or partly filled.
        EmojiDatas.clear();
        ArrayList<List<String>> EmojisList = AdFlags.emojiList;
        EmojisList.clear();

        try {
            InputStream is = getAssets().open("emoji_category.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            final JSONObject obj = new JSONObject(json);
            final JSONArray emojis = obj.getJSONArray("category");
            // The category names and the emoji groups are matched only by position: nothing here
            // checks that the n-th run of cat_id in emoji.json belongs to the n-th category name.
            for (int i = 0; i < emojis.length(); i++) {
                final JSONObject emoji = emojis.getJSONObject(i);
                String catName = emoji.getString("cat_name");
                EmojiDatas.add(catName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            InputStream is = getAssets().open("emoji.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            final JSONObject obj = new JSONObject(json);
            final JSONArray emojis = obj.getJSONArray("emojis");
            List<String> EmojiDatas1 = new ArrayList<>();
            CharSequence catId = "";
            // Groups consecutive entries that share a cat_id, compared trimmed and ignoring case;
            // a change of id closes the current group and starts a new one with that emoji. Cat
            // ids a, a, b give [[e1, e2], [e3]], and an id that comes back later, as in a, b, a,
            // starts a third group instead of joining the first.
            for (int i = 0; i < emojis.length(); i++) {
                final JSONObject emojiObject = emojis.getJSONObject(i);
                String cat_id = emojiObject.getString("cat_id");
                String emoji = emojiObject.getString("emoji");
                if (i == 0)
                    catId = cat_id;
                if (!catId.toString().trim().equalsIgnoreCase(cat_id.trim())) {
                    if (EmojiDatas1.size() > 0) {
                        EmojisList.add(EmojiDatas1);
                        EmojiDatas1 = new ArrayList<>();
                        catId = cat_id;
                        EmojiDatas1.add(emoji);
                    }
                } else
                    EmojiDatas1.add(emoji);
            }
            // Adds the last open group; with an empty "emojis" array this adds one empty list.
            EmojisList.add(EmojiDatas1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
