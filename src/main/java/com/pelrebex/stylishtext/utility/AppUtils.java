/*
 * Static helpers used across the app's screens: they apply the saved theme and locale, read
 * device, network and signing details, build cache folders for downloaded backgrounds, frames and
 * stickers, load saved category lists from preferences, wrap text in a font's prefix and postfix,
 * and decide whether a pro font is still locked. State is shared through AdFlags (the last click
 * time and the combining-character table) and the "StylishText" shared preferences. applyThemeMode
 * and setAppLocale change the activity theme and resources configuration, so they belong before an
 * activity inflates its views.
 */
package com.pelrebex.stylishtext.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.H_2;

import com.applovin.impl.T_2;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import app.fonts.FontsData;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import com.pelrebex.stylishtext.R;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * Abstract with only static members, so it is used without ever being instantiated.
 */
public abstract class AppUtils {
    /**
     * Supplies the log tag when getSelectedColor logs through logError.
     */
    public static final Class ownerClass = com.pelrebex.stylishtext.utility.AppUtils.class;
    public static final ArrayList items = new ArrayList();

    /**
     * Hashes the first signing certificate with SHA-1 and returns it as Base64, or null when no
     * signature exists or any lookup or digest step throws.
     */
    public static String getSignatureHash(Context context) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES; without it the signatures array is not
            // filled.
            Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (signatureArr.length > 0) {
                Signature signature = signatureArr[0];
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                // Base64 flag 0 (DEFAULT) wraps lines, so trimming and removing newlines leave one
                // line; a 20-byte SHA-1 digest becomes 28 characters.
                return Base64.encodeToString(instance.digest(), 0).trim().replace("\n", "");
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Mode 1 forces light and mode 2 forces dark, setting both the activity theme and AppCompat's
     * night mode; any other value follows the system setting.
     */
    public static void applyThemeMode(AppCompatActivity baseActivity, int i) {
        if (i == 1) {
            baseActivity.setTheme(R.style.Theme_AppCompatLightTheme);
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (i == 2) {
            baseActivity.setTheme(R.style.Theme_AppCompatDarkTheme);
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
            // Masking uiMode with 48 keeps the night bits: 32 picks the dark theme, while 16 or an
            // undefined value falls back to light.
            int i2 = baseActivity.getResources().getConfiguration().uiMode & 48;
            if (i2 != 16) {
                if (i2 != 32) {
                    baseActivity.setTheme(R.style.Theme_AppCompatLightTheme);
                } else {
                    baseActivity.setTheme(R.style.Theme_AppCompatDarkTheme);
                }
            } else {
                baseActivity.setTheme(R.style.Theme_AppCompatLightTheme);
            }
        }
    }

    /**
     * Debounces taps through the shared AdFlags.lastClickTime: with a last accepted tap at 1000
     * ms, a tap at 1300 ms is refused and leaves the time unchanged, while one at 1450 ms is
     * accepted and becomes the new reference.
     */
    public static boolean isClickAllowed() {
        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 400) {
            return false;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static void setAppLocale(Context context) {
        Locale locale;
        // A language the user picked explicitly wins; it is read from "whichLanguage" and keeps
        // the current configuration's country.
        if (PreferenceUtils.getBoolean(context, "isLanguageChanged", false)) {
            context.getResources().getConfiguration();
            locale = new Locale(context.getSharedPreferences("StylishText", 0).getString("whichLanguage", ""), context.getResources().getConfiguration().locale.getCountry());
        } else if (context.getResources().getConfiguration().locale.getLanguage().equals("hi") || context.getResources().getConfiguration().locale.getLanguage().equals("de") || context.getResources().getConfiguration().locale.getLanguage().equals("ru") || context.getResources().getConfiguration().locale.getLanguage().equals("pt") || context.getResources().getConfiguration().locale.getLanguage().equals("zh") || context.getResources().getConfiguration().locale.getLanguage().equals("fr") || context.getResources().getConfiguration().locale.getLanguage().equals("es") || context.getResources().getConfiguration().locale.getLanguage().equals("ar") || context.getResources().getConfiguration().locale.getLanguage().equals("fa") || context.getResources().getConfiguration().locale.getLanguage().equals("ms") || context.getResources().getConfiguration().locale.getLanguage().equals("tr")) {
            locale = new Locale(context.getResources().getConfiguration().locale.getLanguage(), context.getResources().getConfiguration().locale.getCountry());
        } else {
            locale = new Locale("en");
        }
        // The chosen locale is written into the context's resources, into the system Resources,
        // and into Locale.getDefault, so string lookups and default-locale formatting agree
        // afterwards.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        Resources.getSystem().getConfiguration().setLocale(locale);
        Resources.getSystem().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        Locale.setDefault(locale);
    }

    /**
     * A null view does nothing, and any failure while hiding the soft keyboard is printed rather
     * than thrown.
     */
    public static void hideKeyboard(View view, Context context) {
        if (view != null) {
            try {
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static float dpToPixels(Context context, float f) {
        // Scales by densityDpi over the 160 dpi baseline, so 10 dp on a 480 dpi screen gives 30
        // px.
        return (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f) * f;
    }

    /**
     * Sends two analytics events: a standard select_content event with the id, name and a fixed
     * content type, and a custom "action" event carrying only the name.
     */
    public static void logSelectContentEvent(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", str);
        bundle.putString("item_name", str2);
        bundle.putString("content_type", "imageView");
        MyApplication.firebaseAnalytics.logEvent("select_content", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("stylishText_action", str2);
        MyApplication.firebaseAnalytics.logEvent("action", bundle2);
    }

    /**
     * Builds cacheDir/<app folder>/Download/Background/<str2>, creates that directory if needed
     * and returns the path of file str inside it; the file itself is not created.
     */
    public static String getBackgroundFilePath(Context context, String str, String str2) {
        File file = new File(context.getCacheDir().getPath(), "/" + context.getResources().getString(R.string.app_folder_name) + "/Download/Background/" + str2);
        if (!file.exists()) {
            // The result of mkdirs is not checked, so a caller cannot tell whether the folder was
            // made.
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + str;
    }

    /**
     * Reads the ISO country code of the mobile network the device is registered on from
     * TelephonyManager.
     */
    public static String getNetworkCountry(Context context) {
        String networkCountryIso = ((TelephonyManager) context.getSystemService("phone")).getNetworkCountryIso();
        ArrayList arrayList = items;
        if (arrayList.size() > 0) {
            T_2.q(arrayList.get(0));
            throw null;
        }
        return networkCountryIso;
    }

    public static String getAndroidId(Context context) {
        // Returns the Settings.Secure ANDROID_ID string for this device and app signing key.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public static String getDeviceTypeFlag(Context context) {
        String str;
        // "0" marks a device whose is_phone resource is true; every other device gets "1".
        if (context.getResources().getBoolean(R.bool.is_phone)) {
            str = "0";
        } else {
            str = "1";
        }
        return str;
    }

    /**
     * Walks the text and wraps each non-space character in the font's prefix and postfix, keeping
     * a character together with a following combining sequence found through
     * AdFlags.charactersArray so marks are not split from their base. Spaces are copied unwrapped.
     * For a one-character entry, the text "क्ष" at index 0 takes the virama path near the end and
     * becomes prefix+"क्ष"+postfix as one unit.
     */
    public static String applyStyledCharacters(String str, FontsData fontsData) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < str.length(); i2++) {
            String str2 = "" + str.charAt(i2);
            // The test is true for every character except a space, so newlines are wrapped like
            // letters.
            if (!str2.equalsIgnoreCase(" ") || str2.equalsIgnoreCase("\n")) {
                String str3 = "";
                boolean z = false;
                int i3 = 0;
                while (true) {
                    String[] strArr = AdFlags.charactersArray;
                    if (i3 >= strArr.length) {
                        break;
                    }
                    // An entry of length L checks the character at i2+L, so entries that would
                    // reach past the last character are skipped.
                    if (strArr[i3].length() + i2 >= str.length()) {
                        i3++;
                        continue;
                    }
                    int i4 = i2 + 1;
                    // Only the single character at offset i2+L is compared with the entry, so the
                    // first matching entry in array order wins.
                    if (!strArr[i3].equals(str.substring(strArr[i3].length() + i2, strArr[i3].length() + i4))) {
                        i3++;
                        continue;
                    }
                    // Devanagari and Gujarati virama join the following consonant
                    if (!strArr[i3].equals("\u094d") && !strArr[i3].equals("\u0acd")) {
                        str3 = str.substring(strArr[i3].length() + i2, strArr[i3].length() + i4);
                        z = true;
                        break;
                    } else if (strArr[i3].length() + i2 + 2 < str.length()) {
                        boolean z2 = false;
                        String[] strArr2;
                        int i5 = 0;
                        while (true) {
                            strArr2 = AdFlags.charactersArray;
                            if (i5 >= strArr2.length) {
                                break;
                            }
                            if (strArr2[i5].equals(str.substring(strArr2[i5].length() + (i2 + 2), strArr2[i5].length() + (i2 + 3)))) {
                                // With a one-character entry, this keeps the three characters
                                // after the base; matching continues with the next outer entry,
                                // which may replace this result.
                                str3 = str.substring(strArr2[i5].length() + i2, strArr2[i5].length() + (i2 + 3));
                                z2 = true;
                                break;
                            }
                            i5++;
                        }
                        if (z2) {
                            z = true;
                            i3++;
                            continue;
                        }
                        // When nothing follows the conjunct, the virama and the consonant after it
                        // (two characters) are kept.
                        str3 = str.substring(strArr2[i3].length() + i2, strArr2[i3].length() + (i2 + 2));
                        z = true;
                        break;
                    } else {
                        // Near the end, the virama and its consonant are taken if both exist;
                        // otherwise just the virama.
                        if (strArr[i3].length() + i2 + 1 < str.length()) {
                            str3 = str.substring(strArr[i3].length() + i2, strArr[i3].length() + (i2 + 2));
                        } else {
                            str3 = str.substring(strArr[i3].length() + i2, strArr[i3].length() + i4);
                        }
                        z = true;
                        break;
                    }
                }
                if (z) {
                    sb.append(fontsData.prefix);
                    sb.append(str.charAt(i2));
                    sb.append(str3);
                    sb.append(fontsData.postfix);
                    // Skipping str3's length keeps the combining characters from being wrapped a
                    // second time on later iterations.
                    i2 += str3.length();
                } else {
                    sb.append(fontsData.prefix);
                    sb.append(str.charAt(i2));
                    sb.append(fontsData.postfix);
                }
            } else {
                sb.append(str.charAt(i2));
            }
        }
        return sb.toString();
    }

    public static String getFramePath(Context context, String str, String str2) {
        File file = new File(context.getCacheDir().getPath(), "/" + context.getResources().getString(R.string.app_folder_name) + "/Download/Frame/" + str2);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + str;
    }

    public static String getGreeting(Context context) {
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23): 0 to 11 gives morning, 12 to 15 afternoon,
        // 16 to 20 evening and 21 to 23 night.
        int i = Calendar.getInstance().get(11);
        if (i >= 0 && i < 12) {
            return context.getResources().getString(R.string.greeting_morning);
        }
        if (i >= 12 && i < 16) {
            return context.getResources().getString(R.string.greeting_afternoon);
        }
        if (i < 16 || i >= 21) {
            return (i < 21 || i >= 24) ? "" : context.getResources().getString(R.string.greeting_night);
        }
        return context.getResources().getString(R.string.greeting_evening);
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Finds the wlan0 interface and formats its hardware address; a null address gives an empty
     * string, while no wlan0 or any exception gives the fixed fallback value.
     */
    public static String getWifiMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two uppercase hex digits plus a colon, so six bytes
                        // yield 17 characters once the trailing colon is dropped.
                        sb.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception unused) {
        }
        return "02:00:00:00:00:00";
    }

    public static String getManufacturerName() {
        // Capitalizes only the first character of Build.MANUFACTURER and leaves the rest as it is.
        String str = Build.MANUFACTURER;
        StringBuilder sb = new StringBuilder();
        sb.append(str.substring(0, 1).toUpperCase());
        sb.append(str.substring(1, str.length()));
        return sb.toString();
    }

    public static String getOsVersion() {
        // Returns the API level number as text.
        return new StringBuilder().append(Build.VERSION.SDK_INT).append("").toString();
    }

    /**
     * Same folder scheme as getBackgroundFilePath, under Download/Sticker.
     */
    public static String getStickerPath(Context context, String str, String str2) {
        File file = new File(context.getCacheDir().getPath(), "/" + context.getResources().getString(R.string.app_folder_name) + "/Download/Sticker/" + str2);
        boolean exists = file.exists();
        if (!exists) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + str;
    }

    /**
     * Parses the JSON list stored under "backgroundList"; Gson returns null when nothing is
     * stored.
     */
    public static ArrayList getSavedBackgrounds(Context context) {
        return (ArrayList) new Gson().fromJson(PreferenceUtils.getString(context, "backgroundList", null), new CategoryListType().getType());
    }

    /**
     * Same as getSavedBackgrounds, reading "frameList" with the frame list type.
     */
    public static ArrayList getSavedFrames(Context context) {
        return (ArrayList) new Gson().fromJson(PreferenceUtils.getString(context, "frameList", null), new FrameListType().getType());
    }

    /**
     * Same as getSavedBackgrounds, reading "stickerList" with the sticker list type.
     */
    public static ArrayList getSavedStickers(Context context) {
        return (ArrayList) new Gson().fromJson(PreferenceUtils.getString(context, "stickerList", null), new StickerListType().getType());
    }

    public static int getSelectedColor(Context context) {
        // Logs the stored value, then returns the int under "selectedColor" in the "StylishText"
        // preferences, 0 when unset.
        logError(ownerClass, "getTheme  " + PreferenceUtils.getValue(context, 0, "selectedColor"));
        SharedPreferences sharedPreferences = context.getSharedPreferences("StylishText", 0);
        return sharedPreferences.getInt("selectedColor", 0);
    }

    public static boolean hasPermission(Context context, String str) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * Only pro fonts can be locked. Such a font is locked unless the user has a membership or an
     * unexpired unlock flag stored under name+"Unlocked".
     */
    public static boolean isLockedForUser(Context context, FontsData fontsData) {
        if (fontsData.pro) {
            StringBuilder sb = new StringBuilder();
            sb.append(fontsData.name);
            sb.append("Unlocked");
            boolean z = PreferenceUtils.getBoolean(context, sb.toString(), false);
            if (z && fontsData.pro) {
                String key = fontsData.name + "UnlockedTime";
                String string = context.getSharedPreferences("StylishText", 0).getString(key, "0");
                // The unlock clock starts at the first check after unlocking, not at the unlock
                // itself; the time is stored as a string and "0" means none recorded.
                if (string.equals("0")) {
                    PreferenceUtils.putString(context, fontsData.name + "UnlockedTime", "" + Calendar.getInstance().getTimeInMillis());
                } else {
                    long parseLong = Long.parseLong(string);
                    // an unlock expires after 15 days
                    if (Calendar.getInstance().getTimeInMillis() - parseLong > 1296000000) {
                        z = false;
                    }
                }
            }
            boolean z2 = app.keyboard.events.AppUtils.isFirstEvent;
            if (!app.keyboard.events.AppUtils.hasMembership(context) && !z) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPresetServiceRunning(Context context) {
        // Scans every running service entry that ActivityManager reports and matches on
        // PresetHighlightsService's fully qualified class name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (PresetHighlightsService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Loads the URL through the given Glide request manager, center-crops it, and applies the
     * transition built from the listener argument before showing it in the view.
     */
    public static void loadImage(RequestManager glideRequests, H_2 onBoardingListener, AppCompatImageView appCompatImageView, String url) {
        RequestBuilder<Drawable> load = glideRequests.load(url);
        CenterCrop transformation = new CenterCrop();
        RequestBuilder<Drawable> requestBuilder = load.apply(new RequestOptions().transform(transformation));
        requestBuilder.transition(DrawableTransitionOptions.with(onBoardingListener)).into(appCompatImageView);
    }

    public static void logError(Class cls, String str) {
        // Logs at error level, tagged with the class's simple name.
        Log.e(cls.getSimpleName(), str);
    }

    // The same helpers under the names some screens call them by.
    public static void log(Class cls, String str) {
        logError(cls, str);
    }

    /**
     * Each call reruns the full locale choice, so the result follows the current isLanguageChanged
     * and whichLanguage preferences.
     */
    public static void initLocale(Context context) {
        setAppLocale(context);
    }

    public static void prepare(Context context) {
        setAppLocale(context);
    }

    public static void prepareWindow(Context context) {
        setAppLocale(context);
    }

    public static void applyTheme(AppCompatActivity baseActivity, int i) {
        applyThemeMode(baseActivity, i);
    }

    public static void applyThemeColor(AppCompatActivity baseActivity, int i) {
        applyThemeMode(baseActivity, i);
    }

    /**
     * Returns the stored selectedColor value, 0 when unset, and logs it as well.
     */
    public static int getThemeColor(Context context) {
        return getSelectedColor(context);
    }

    public static int getThemeId(Context context) {
        return getSelectedColor(context);
    }

    public static ArrayList getPatternCategories(Context context) {
        return getSavedBackgrounds(context);
    }

    public static ArrayList getFrameCategories(Context context) {
        return getSavedFrames(context);
    }

    public static ArrayList getStickerCategories(Context context) {
        return getSavedStickers(context);
    }

    /**
     * Creates the Download/Background folder as a side effect, like getBackgroundFilePath.
     */
    public static String getPatternPath(Context context, String str, String str2) {
        return getBackgroundFilePath(context, str, str2);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
