/*
 * Tests the keyboard app's settings, language, theme and custom-theme screens under Robolectric by
 * driving them as a user would. Each test then checks the shared preferences those screens write
 * and what a newly started StylishKeyboard service draws from them. Navigation starts from the
 * home screen through openKeyboardSettings and openThemes, and targets are found by their visible
 * text with shown and tapTarget. Each started activity is caught from the shadow's queue of
 * started intents and rebuilt with Robolectric.buildActivity, so results are handed back by hand
 * with receiveResult. openCustomTheme must run before returnFrom, because it saves the launch
 * intent in the static customLaunch that returnFrom sends the result against.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.ui.FontAdapter;
import app.events.FullScreenAdCallback;
import app.events.PrefKeys;
import app.ui.binding.AbstractSeekBarPanelBinding;

import callbacks.RewardEarnedListener;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.keyboard.LanguageActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Keyboard settings (sound, vibration, suggestions, auto-capitals, language and theme
 * rows, manage subscription), the keyboard language, ready-made themes (locked ones for
 * non-members) and the custom theme (colours, opacity, gallery photo through the cropper).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Before
    public void resetClickTime() throws Exception {
        // Zeroed before every test, like the keyboard package's field below, so no click time from
        // an earlier test carries over.
        AdFlags.lastClickTime = 0;
        // The theme screens' tap debounce keeps its last tap time, which a new test's clock is behind.
        Field keyboardClickTime = app.keyboard.events.AppUtils.class.getDeclaredField("lastClickTime");
        // getDeclaredField with setAccessible reaches the field even if it is not public; setLong
        // with a null target works only because the field is static.
        keyboardClickTime.setAccessible(true);
        keyboardClickTime.setLong(null, 0);
    }

    @Test
    public void settingsSwitchesAreStoredAndRowsOpenLanguageAndThemes() {
        KeyboardSettingActivity settings = openKeyboardSettings();
        // With nothing stored yet, the screen starts with sound on and vibration off, the opposite
        // of what the four taps below leave.
        assertTrue(settings.binding.switchSound.isChecked());
        assertFalse(settings.binding.switchVibration.isChecked());
        click(tapTarget(settings, "Key sound"));
        click(tapTarget(settings, "Vibrate on keypress"));
        click(tapTarget(settings, "Word suggestions"));
        click(tapTarget(settings, "Auto-capitalization"));
        // Each read uses a default opposite to the expected value, so a key that was never written
        // fails the check instead of passing by default.
        assertFalse(prefs().getBoolean("isSoundOn", true));
        assertTrue(prefs().getBoolean("isVibrationOn", false));
        assertFalse(prefs().getBoolean("isSuggestionOn", true));
        assertFalse(prefs().getBoolean("isAutoCapitalization", true));
        // The keyboard buzzes 75 ms per key now.
        StylishKeyboard keyboard = startKeyboard();
        // Key code 1000 is pressed once; the shadow Vibrator records the duration of the last
        // vibrate call, which should come from the stored isVibrationOn.
        keyboard.onKey(1000, new int[] {1000});
        assertEquals(75, shadowOf((Vibrator) keyboard.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Reopened, the screen shows what was stored.
        KeyboardSettingActivity again = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        assertFalse(again.binding.switchSound.isChecked());
        assertTrue(again.binding.switchVibration.isChecked());

        // Taps go back to the first settings instance; getNextStartedActivity removes each intent
        // from the queue it returns, so each started screen is checked exactly once.
        click(tapTarget(settings, "Language"));
        assertEquals(LanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(tapTarget(settings, "Keyboard theme"));
        assertEquals(ThemeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Manage subscription is for members only.
        assertEquals(View.GONE, settings.binding.premiumView.getVisibility());
    }

    @Test
    public void memberManagesTheSubscriptionInTheStore() {
        // The membership flag is written before the screen is built, because premiumView's
        // visibility is checked right after setup.
        prefs().edit().putBoolean("isMonthlyMembership", true).apply();
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.binding.premiumView.getVisibility());
        click(tapTarget(settings, "Manage subscription"));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=" + AdFlags.subscriptionSku
                + "&package=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void pickedKeyboardLanguageIsStoredAndTheKeyboardIsTold() {
        KeyboardSettingActivity settings = openKeyboardSettings();
        click(tapTarget(settings, "Language"));
        // LanguageActivity is built from the intent the settings screen actually started, so it
        // receives the same extras.
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(languages.languageOptions.englishSelected.get());
        // The receiver must be registered before the tap, or the refresh broadcast sent on
        // selection would be missed.
        List<Intent> heard = listen("refreshKeyboard");
        // A non-zero style is stored first, so the check below shows that choosing a language
        // resets defaultKeyboardStyleNew to 0.
        prefs().edit().putInt("defaultKeyboardStyleNew", 3).apply();
        click(tapTarget(languages, "Русский"));
        assertEquals("ru", prefs().getString("whichLanguageKeyboard", null));
        assertTrue(prefs().getBoolean("isKeyboardLanguageChanged", false));
        assertEquals(0, prefs().getInt("defaultKeyboardStyleNew", -1));
        assertTrue(languages.languageOptions.russianSelected.get());
        assertFalse(languages.languageOptions.englishSelected.get());
        // shown asserts exactly one view has the text, so each language label must appear once on
        // screen.
        assertTrue(shown(languages, "Русский").isSelected());
        assertFalse(shown(languages, "English").isSelected());
        assertTrue(heard.get(0).getBooleanExtra("isLanguageChanged", false));
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        // The keyboard now types Russian letters.
        assertEquals("й", startKeyboard().getAlphaKeyboard().getKeys().get(0).label);
    }

    @Test
    public void pickedThemeIsAppliedUnderTheKeysTheKeyboardReads() {
        ThemeActivity themes = openThemes();
        RecyclerView list = themes.getBinding().recyclerPrimary;
        // The list holds seven themes; row 2 applies without unlocking, while rows 3 and 4 carry
        // the lock icon in the next test.
        assertEquals(7, list.getAdapter().getItemCount());
        click(row(list, 2));
        // For a free theme rowSecond, which holds the apply step, is shown and rowFirst, used for
        // locked themes, stays hidden.
        assertEquals(View.VISIBLE, themes.getBinding().rowSecond.getVisibility());
        assertEquals(View.GONE, themes.getBinding().rowFirst.getVisibility());
        // The preview shows the theme before it is applied; the keyboard does not yet.
        assertEquals(-15592942, ((ColorDrawable) themes.getBinding().imageLeft.getBackground()).getColor());
        assertNull(prefs().getString(PrefKeys.KEY_SELECTED_THEME, null));
        List<Intent> heard = listen("refreshKeyboard");
        click(themes.getBinding().applyButton);
        // Apply stores the theme's image name, background type 1, and each colour or radius as the
        // string form of its int value.
        assertEquals("theme_2.png", prefs().getString(PrefKeys.KEY_SELECTED_THEME, null));
        assertEquals(1, prefs().getInt(PrefKeys.KEY_BACKGROUND_TYPE, 0));
        assertEquals("-15592942", prefs().getString(PrefKeys.KEY_BACKGROUND_VALUE, null));
        assertEquals("-13816531", prefs().getString(PrefKeys.KEY_PANEL_VALUE, null));
        assertEquals("10", prefs().getString(PrefKeys.keyCornerRadius, null));
        assertEquals("-263173", prefs().getString(PrefKeys.KEY_TEXT_VALUE, null));
        // Exactly one refresh broadcast per apply; a second one would also show up in heard.
        assertEquals(1, heard.size());
        assertEquals(themes.getString(R.string.application_theme_changed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, themes.getBinding().rowSecond.getVisibility());
        // The keyboard draws with the theme's background and key colours.
        StylishKeyboard keyboard = startKeyboard();
        // A new keyboard service has only the stored prefs to go by, so matching colours show it
        // reads them.
        assertEquals(-15592942, ((ColorDrawable) keyboard.getBinding().getRoot().getBackground()).getColor());
        assertEquals(-13816531, ((ColorDrawable) keyboard.getBinding().symbolRecycler.getBackground()).getColor());
    }

    @Test
    public void lockedThemeNeedsPremiumOrAVideoBeforeApply() {
        ThemeActivity themes = openThemes();
        RecyclerView list = themes.getBinding().recyclerPrimary;
        // imageFourth is the lock badge on a theme row; it is visible for non-members.
        View locked = row(list, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.imageFourth).getVisibility());
        click(locked);
        assertEquals(View.VISIBLE, themes.getBinding().rowFirst.getVisibility());
        assertEquals(View.GONE, themes.getBinding().rowSecond.getVisibility());
        // Tapping a locked theme only shows its options and stores no theme.
        assertNull(prefs().getString(PrefKeys.KEY_SELECTED_THEME, null));

        click(themes.getBinding().premiumButton);
        assertEquals(NewPremiumActivity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
        click(themes.getBinding().previewButton);
        Intent toVideo = shadowOf(themes).getNextStartedActivity();
        assertEquals(VideoAdsActivity.class.getName(), toVideo.getComponent().getClassName());
        // The extra carries the preference key, theme3, that the reward sets to true, which is
        // checked below.
        assertEquals("theme3", toVideo.getStringExtra("currentFontName"));

        // The rewarded video (played by the test as the ad SDK would) is watched to the end.
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, toVideo).setup().get();
        // The test calls the listener and the callback itself, in the order the ad SDK uses:
        // reward first, then dismissal of the full-screen ad.
        new RewardEarnedListener(video, 21).onUserEarnedReward(null);
        new FullScreenAdCallback(video, 1).onAdDismissedFullScreenContent();
        idle();
        assertTrue(prefs().getBoolean("theme3", false));
        // The row is fetched again after the unlock, because the earlier view may have been
        // rebound.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.imageFourth).getVisibility());
        click(row(list, 3));
        assertEquals(View.VISIBLE, themes.getBinding().rowSecond.getVisibility());
        click(themes.getBinding().applyButton);
        assertEquals("theme_3.png", prefs().getString(PrefKeys.KEY_SELECTED_THEME, null));
        // This theme stores its background as two comma-separated hex colours, unlike the single
        // int string stored for theme 2.
        assertEquals("#f7941e,#fc3241", prefs().getString(PrefKeys.KEY_BACKGROUND_VALUE, null));

        // The other pro theme stays locked until a purchase (recorded as the billing code does).
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.imageFourth).getVisibility());
        prefs().edit().putBoolean("isLifetimeMembership", true).apply();
        // notifyDataSetChanged rebinds the rows, so the adapter checks the membership flag again
        // and drops the lock badge.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.imageFourth).getVisibility());
    }

    @Test
    public void customThemeWithChosenKeyColourIsSavedAndApplied() {
        ThemeActivity themes = openThemes();
        CustomThemeActivity custom = openCustomTheme(themes);
        click(custom.getBinding().secondTab);
        RecyclerView swatches = pageList(custom, 0);
        // The index is looked up in the adapter's items, so the tap hits the black swatch wherever
        // it sits in the list.
        click(row(swatches, ((FontAdapter) swatches.getAdapter()).items.indexOf("#000000")));
        // Page 2 of the pager holds the seek bar panel; DataBindingUtil.getBinding returns the
        // binding already attached to that row.
        AbstractSeekBarPanelBinding keyShape = DataBindingUtil.getBinding(row(pages(custom), 2));
        keyShape.firstSeekBar.setProgress(120);
        idle();
        // "#000000" is stored as -16777216 (opaque black); edits go to the draft keys ending in
        // _1, while the unsuffixed keys the keyboard reads stay null until apply.
        assertEquals("-16777216", prefs().getString(PrefKeys.KEY_KEY_COLOR + "_1", null));
        assertEquals("120", prefs().getString(PrefKeys.KEY_KEY_ALPHA + "_1", null));
        // The preview shows it at once; the keyboard keeps its theme until apply.
        assertEquals(Color.argb(120, 0, 0, 0), ((ColorDrawable) custom.getBinding().toolbarContainer.getBackground()).getColor());
        assertNull(prefs().getString(PrefKeys.KEY_KEY_COLOR, null));

        click(custom.getBinding().applyButton);
        // Selected theme "-1" marks the custom theme, and apply copies the draft values into the
        // plain keys and the _Custom keys.
        assertEquals("-1", prefs().getString(PrefKeys.KEY_SELECTED_THEME, null));
        assertEquals("-16777216", prefs().getString(PrefKeys.KEY_KEY_COLOR, null));
        assertEquals("-16777216", prefs().getString(PrefKeys.KEY_KEY_COLOR + "_Custom", null));
        assertEquals("120", prefs().getString(PrefKeys.KEY_KEY_ALPHA, null));
        // The stored alpha of 120 combined with black gives the same argb(120, 0, 0, 0) the
        // preview showed.
        assertEquals(Color.argb(120, 0, 0, 0), ((ColorDrawable) startKeyboard().getBinding().symbolRecycler.getBackground()).getColor());
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
        // Back on the theme list the custom card is ticked.
        returnFrom(themes, custom);
        // iconThird ticks the custom card and iconFourth stays hidden once RESULT_OK comes back.
        assertEquals(View.VISIBLE, themes.getBinding().iconThird.getVisibility());
        assertEquals(View.GONE, themes.getBinding().iconFourth.getVisibility());
    }

    @Test
    public void galleryPhotoIsCroppedAndBecomesTheBackground() throws Exception {
        CustomThemeActivity custom = openCustomTheme(openThemes());
        // The third page holds the gallery card, which starts an ACTION_PICK for result.
        click(custom.getBinding().thirdPageButton);
        click(custom.getBinding().viewPager.findViewById(R.id.galleryCard));
        ShadowActivity.IntentForResult pick = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 400x400 PNG is written to the cache directory, so the cropper has a file it can
        // decode.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result is sent back with the file's Uri, as a gallery app would return it.
        shadowOf(custom).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // After the pick, the app's next step is starting UCropActivity for a result.
        ShadowActivity.IntentForResult crop = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The cropper's own result code and intent are passed back to the custom screen unchanged.
        shadowOf(custom).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        // The cropped file's Uri is read from the output extra the app put on the crop request.
        Uri cropped = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertEquals(PrefKeys.IMAGE_TYPE_PICTURE, prefs().getInt(PrefKeys.KEY_BACKGROUND_TYPE + "_1", 0));
        assertEquals(cropped.toString(), prefs().getString(PrefKeys.KEY_BACKGROUND + "_1", null));
        Bitmap kept = BitmapFactory.decodeFile(cropped.getPath());
        // The source is square but the saved crop is wider than tall, so the crop request sets its
        // own shape rather than keeping the source's.
        assertTrue(kept.getWidth() > kept.getHeight());
        assertNotNull(custom.getBinding().emojiButton.getDrawable());

        click(custom.getBinding().applyButton);
        // Apply copies the draft picture type and Uri from the _1 keys into the keys the keyboard
        // reads.
        assertEquals(PrefKeys.IMAGE_TYPE_PICTURE, prefs().getInt(PrefKeys.KEY_BACKGROUND_TYPE, 0));
        assertEquals(cropped.toString(), prefs().getString(PrefKeys.KEY_BACKGROUND, null));
        assertNotNull(startKeyboard().getBinding().actionIcon.getDrawable());
    }

    /** Home -> settings -> keyboard settings, as the user goes. */
    private static KeyboardSettingActivity openKeyboardSettings() {
        HomeActivity home = startHome();
        // The shadow fires the options menu item as if it were tapped.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingActivity appSettings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        click(appSettings.findViewById(R.id.relKeyboardTheme));
        return Robolectric.buildActivity(KeyboardSettingActivity.class,
                shadowOf(appSettings).getNextStartedActivity()).setup().get();
    }

    private static ThemeActivity openThemes() {
        KeyboardSettingActivity settings = openKeyboardSettings();
        click(tapTarget(settings, "Keyboard theme"));
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // idle is called after setup so work queued while the list was being built has run before
        // rows are read.
        idle();
        return themes;
    }

    private static CustomThemeActivity openCustomTheme(ThemeActivity themes) {
        click(themes.getBinding().customThemeLayout);
        ShadowActivity.IntentForResult launch = shadowOf(themes).getNextStartedActivityForResult();
        CustomThemeActivity custom = Robolectric.buildActivity(CustomThemeActivity.class, launch.intent).setup().get();
        idle();
        // Kept for returnFrom; because the field is static, only the last custom screen opened can
        // be returned from.
        customLaunch = launch.intent;
        return custom;
    }

    /**
     * Written by openCustomTheme and read by returnFrom; null until openCustomTheme has run.
     */
    private static Intent customLaunch;

    private static void returnFrom(ThemeActivity themes, CustomThemeActivity custom) {
        // The result goes back to the theme list with the same intent it launched, paired with the
        // custom screen's result.
        shadowOf(themes).receiveResult(customLaunch, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        idle();
    }

    /** The view showing this text. */
    private static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails the test unless the text matches exactly one view, so callers must pass text that
        // appears once.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The clickable row around the text the user sees. */
    private static View tapTarget(Activity activity, String text) {
        View view = shown(activity, text);
        // Walks up from the label to the nearest clickable ancestor, for example from a row's
        // title to the row that handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The pages of the custom theme's settings pager. */
    private static RecyclerView pages(CustomThemeActivity custom) {
        // Treats the pager's first child as the RecyclerView holding its pages, so rows of that
        // list are the pages.
        return (RecyclerView) custom.getBinding().viewPager.getChildAt(0);
    }

    /** The swatch list on page [index] of the custom theme's settings pager. */
    private static RecyclerView pageList(CustomThemeActivity custom, int index) {
        return row(pages(custom), index).findViewById(R.id.recyclerList);
    }

    /** The keyboard as the system starts it for a text field. */
    private static StylishKeyboard startKeyboard() {
        // Calls the input method's lifecycle in the order the system does: create, init interface,
        // create input view, then start input and start input view.
        StylishKeyboard keyboard = Robolectric.buildService(StylishKeyboard.class).create().get();
        keyboard.onInitializeInterface();
        keyboard.onCreateInputView();
        EditorInfo field = new EditorInfo();
        // A plain text field, so the keyboard starts on its letter layout.
        field.inputType = InputType.TYPE_CLASS_TEXT;
        keyboard.onStartInput(field, false);
        keyboard.onStartInputView(field, false);
        idle();
        return keyboard;
    }

    private static List<Intent> listen(String action) {
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is added to the returned list, so the caller sees broadcasts that
                // arrive after listen returns.
                heard.add(intent);
            }
        }, new IntentFilter(action));
        return heard;
    }
}
