/*
 * Exercises the settings, info, about, keyboard guide, app list and unlock screens under
 * Robolectric, building each one from the intent the previous screen recorded. The tests check the
 * intents these screens start and the preferences they write. Some tests change process-wide
 * state, namely AppCompat's default night mode, the default locale and a static click timestamp,
 * so the @Before and @After methods reset these. Icons are compared by the resource id Robolectric
 * records for a drawable. The night-mode test clears AppCompat's activity registry by reflection
 * before it starts home.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelrebex.stylishtext.keyboard.KeyboardTextActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (app theme with night mode, app language, key sound, the cross-promoted apps),
 * Info and About links (rate, more apps, video, policy, share, the social links), the keyboard
 * setup guide, HowtoUseKeyboard and KeyboardLanguageActivity, AppListActivity and UnlockActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void resetClickTime() {
        // Reset so that clicks from an earlier test do not carry over.
        AdFlags.lastClickTime = 0;
    }

    @After
    public void resetThemeAndLocale() {
        // Night mode and locale are global, so a test that changes them would otherwise leak into
        // the next one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void darkThemeIsStoredTheScreenRecreatedInNightModeAndHomeRestarted() {
        // Must come before startHome so that only this test's activities get recreated.
        forgetActivitiesOfEarlierTests();
        prefs().edit().putBoolean("homePermissionHighlights", true).apply();
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // Started for a result, so home can later receive the outcome of settings.
        Intent toSettings = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        SettingActivity first = controller.get();
        // Choosing dark stores colour index 2, switches AppCompat to night mode and recreates the
        // screen.
        click(first.findViewById(R.id.relDark));
        assertEquals(2, prefs().getInt("selectedColor", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The controller now holds the recreated activity, a different instance.
        SettingActivity dark = controller.get();
        assertNotSame(first, dark);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(R.drawable.ic_radiocheck, iconOf(dark.findViewById(R.id.imgDark)));

        // Leaving after a theme change sets RESULT_OK.
        dark.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(dark).getResultCode());
        // Delivered by hand, because Robolectric does not pass results between activities; home
        // answers by restarting through the splash and finishing.
        shadowOf(home).receiveResult(toSettings, Activity.RESULT_OK, new Intent());
        assertEquals(SplashActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageChoiceIsStoredAndHomeRestartsInIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.relLanguage));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the language list is the one stored as de.
        dialog.getListView().performItemClick(null, 2, 2);
        idle();
        assertTrue(prefs().getBoolean("isLanguageChanged", false));
        assertEquals("de", prefs().getString("whichLanguage", null));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TOP so that the restarted home replaces the old stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());

        // The new home applies the stored language to its configuration.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A fresh screen reads its strings in the new language.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Einstellungen", again.getString(R.string.setting_title));
        assertEquals("Deutsche", ((TextView) again.findViewById(R.id.txtLanguage)).getText().toString());
    }

    @Test
    public void keySoundSwitchIsStored() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView icon = settings.findViewById(R.id.imgKeySound);
        assertEquals(R.drawable.ic_sound_on, iconOf(icon));
        // Each click flips isSoundOn and the icon with it.
        click(settings.findViewById(R.id.relKeySound));
        // Each fallback is the opposite of the expected value, so a missing key fails the check.
        assertFalse(prefs().getBoolean("isSoundOn", true));
        assertEquals(R.drawable.ic_sound_off, iconOf(icon));
        click(settings.findViewById(R.id.relKeySound));
        assertTrue(prefs().getBoolean("isSoundOn", false));
    }

    @Test
    public void crossPromotedAppsShowForNonMembersAndOpenTheStore() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // leyAd holds the promoted apps and is shown while the lifetime flag is unset.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.leyAd).getVisibility());
        click(settings.findViewById(R.id.relBrainGame));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // With the membership flag set, a new screen hides the block.
        prefs().edit().putBoolean("isLifetimeMembership", true).apply();
        SettingActivity member = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, member.findViewById(R.id.leyAd).getVisibility());
    }

    @Test
    public void infoAndAboutLinksStartTheirIntents() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.action_about_app);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        click(info.findViewById(R.id.relRateUs));
        Intent rate = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate uses an http store address that ends in this package's name.
        assertEquals("http://play.google.com/store/apps/details?id=" + info.getPackageName(), rate.getDataString());

        click(info.findViewById(R.id.relShare));
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + info.getPackageName()));

        click(info.findViewById(R.id.relPolicy));
        Intent policy = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString(), policy.getDataString().contains("policy"));

        click(info.findViewById(R.id.relHowToUse));
        Intent video = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString(), video.getDataString().startsWith("https://www.youtube.com/"));

        click(info.findViewById(R.id.relAbout));
        Intent toAbout = shadowOf(info).getNextStartedActivity();
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, toAbout).setup().get();
        // The shown version is the label, a space and 1.50.
        assertEquals(about.getString(R.string.str_appversion) + " 1.50",
                ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
    }

    @Test
    public void moreAppsAndAboutSocialLinksOpenTheirPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.action_about_app);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(info.findViewById(R.id.relMoreApps));
        Intent moreApps = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString(), moreApps.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        click(info.findViewById(R.id.relAbout));
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Each link's page (its app's own address where the code tries the app first; no Facebook app here).
        int[] links = {R.id.imgFacebook, R.id.imgTwitter, R.id.imgInsta, R.id.imgYoutube, R.id.imgWebsite};
        String[] pages = {"facebook.com/", "twitter://", "instagram.com/", "youtube.com/", "http"};
        for (int i = 0; i < links.length; i++) {
            click(about.findViewById(links[i]));
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString(), page.getDataString().contains(pages[i]));
        }
    }

    @Test
    public void keyboardSetupGuideAndLanguageScreenWork() {
        prefs().edit().putBoolean("homePermissionHighlights", true).apply();
        HomeActivity home = startHome();
        // The guide shows while the keyboard is not yet set up.
        assertEquals(View.VISIBLE, home.keyboardSetupLayout.getVisibility());
        // The light guide video plays from the raw resource.
        assertEquals("android.resource://" + home.getPackageName() + "/" + R.raw.keyboard_guide_light,
                shadowOf(home.guideVideoView).getVideoURIString());
        click(home.findViewById(R.id.image_enable_keyboard));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // The keyboard, once enabled and shown, says so as the IME does: the guide gives way to the try-out screen.
        prefs().edit().putBoolean("fontsKeyboardSet", true).apply();
        // The broadcast is sent the way the keyboard service sends it, after the flag has been
        // stored.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("keyboardSetReceiver"));
        idle();
        assertEquals(View.GONE, home.keyboardSetupLayout.getVisibility());
        assertEquals(KeyboardTextActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.relHowToKeyboard));
        HowtoUseKeyboard howTo = Robolectric.buildActivity(HowtoUseKeyboard.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(howTo.findViewById(R.id.txtAddKeyboard));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(howTo).getNextStartedActivity().getAction());
        click(howTo.findViewById(R.id.txtChangeLanguage));
        KeyboardLanguageActivity languages = Robolectric.buildActivity(KeyboardLanguageActivity.class,
                shadowOf(howTo).getNextStartedActivity()).setup().get();
        // Row 10 stores tr as the keyboard language.
        click(languages.findViewById(R.id.linearLayout_row10));
        assertTrue(prefs().getBoolean("isKeyboardLanguageChanged", false));
        assertEquals("tr", prefs().getString("whichLanguageKeyboard", null));
    }

    @Test
    public void appListShowsLauncherAppsAndStoresEachChoice() throws InterruptedException {
        // A single extra app with a launcher filter, so the list should hold exactly one entry.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(notes, launcher);

        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The list is built on a background thread; its result comes back through the main looper.
        for (int i = 0; i < 200 && apps.adapter == null; i++) {
            // At most 200 rounds, about 4 seconds of real sleep.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView list = apps.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        // Each chosen app is stored as a boolean under its package name.
        assertTrue(prefs().getBoolean("com.example.notes", false));
        click(apps.findViewById(R.id.allPackageSwitch));
        assertTrue(prefs().getBoolean("allPackage", false));
        apps.onBackPressed();
        // Going back from this screen sets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(apps).getResultCode());
    }

    @Test
    public void unlockScreenAppliesFreeThemesAndOffersTheLockedOnes() {
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        idle();
        RecyclerView themes = unlock.findViewById(R.id.recKeyboardTheme);
        // Row 1 is free, so it is applied at once and a toast confirms it.
        click(row(themes, 1));
        assertEquals(1, prefs().getInt("currentKeyboard", -1));
        assertEquals(unlock.getString(R.string.text_keyboard_changed), ShadowToast.getTextOfLatestToast());

        // Row 2 is locked, so it opens the purchase sheet and keeps the current theme.
        click(row(themes, 2));
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, unlock.bottomSheetBehavior.getState());
        assertEquals(1, prefs().getInt("currentKeyboard", -1));

        // After a purchase (set here as the billing code sets it) every theme applies.
        prefs().edit().putBoolean("isPurchased", true).apply();
        click(row(themes, 2));
        assertEquals(2, prefs().getInt("currentKeyboard", -1));
    }

    /**
     * A night-mode change recreates every activity AppCompat knows; those of earlier tests in this
     * sandbox were never destroyed, so they are dropped from its list first.
     */
    private static void forgetActivitiesOfEarlierTests() {
        try {
            // AppCompat's private static list of delegates; once it is cleared, only activities
            // created afterwards get recreated.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int iconOf(View image) {
        // Robolectric records the resource id each drawable was created from, so icons can be
        // compared by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
