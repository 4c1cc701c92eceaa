/*
 * Keeps every read and write of the app's settings in the one private "StylishText" preferences
 * file, and builds the symbol pages once, when the class loads. Each page is an array of the
 * defined code points in a half-open range, and each menu field points at the same array as the
 * page field beside it. The getters and setters come in groups of aliases that all end in one
 * prefs call, so a key written by any put or save method reads back through any get method of the
 * same type. The int methods take the value before the key, unlike the String and boolean ones.
 */
package com.pelrebex.stylishtext.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Reads and writes the app's "StylishText" preferences (the callers use several names and
 * argument orders for the same operations), and holds the 17 symbol pages as code points.
 */
public final class PreferenceUtils {
    /** Symbol pages shown in the app's and the keyboard's symbol panels (11, 14 and 16 need API 26). */
    public static final int[] pageTitle1 = codePoints(0x2190, 0x2200);
    public static final int[] pageTitle2 = codePoints(0x2200, 0x2300);
    public static final int[] pageTitle3 = codePoints(0x2300, 0x2380);
    public static final int[] pageTitle4 = codePoints(0x2500, 0x2580);
    public static final int[] pageTitle5 = codePoints(0x2580, 0x2600);
    public static final int[] pageTitle6 = codePoints(0x2600, 0x2700);
    public static final int[] pageTitle7 = codePoints(0x2701, 0x27C0);
    public static final int[] pageTitle8 = codePoints(0x20A0, 0x20C0);
    public static final int[] pageTitle9 = codePoints(0x2100, 0x2150);
    public static final int[] pageTitle10 = codePoints(0x2460, 0x2500);
    public static final int[] pageTitle11 = codePoints(0x1F300, 0x1F400);
    public static final int[] pageTitle12 = codePoints(0x391, 0x3CA);
    public static final int[] pageTitle13 = codePoints(0x1680, 0x169D);
    public static final int[] pageTitle14 = codePoints(0x1CD0, 0x1CFA);
    public static final int[] pageTitle15 = codePoints(0x1401, 0x1480);
    public static final int[] pageTitle16 = codePoints(0x1F600, 0x1F650);
    public static final int[] pageTitle17 = codePoints(0x2800, 0x2900);
    /**
     * The menu fields are not copies: menuHome and pageTitle1 are one array, so a write into
     * either shows in both.
     */
    public static final int[] menuHome = pageTitle1;
    public static final int[] menuThemes = pageTitle2;
    public static final int[] menuFonts = pageTitle3;
    public static final int[] menuLanguage = pageTitle4;
    public static final int[] menuSettings = pageTitle5;
    public static final int[] menuClipboard = pageTitle6;
    public static final int[] menuBritenix = pageTitle7;
    public static final int[] menuGif = pageTitle8;
    public static final int[] menuSpeech = pageTitle9;
    public static final int[] menuRepeat = pageTitle10;
    public static final int[] menuEmojiArt = pageTitle11;
    public static final int[] menuShare = pageTitle12;
    public static final int[] menuRate = pageTitle13;
    public static final int[] menuTextArt = pageTitle14;
    public static final int[] menuDecorate = pageTitle15;
    public static final int[] menuSymbols = pageTitle16;
    public static final int[] menuMore = pageTitle17;

    /**
     * Collects each code point from first up to but not including end that the runtime's Character
     * data defines, so a page's length depends on the Unicode version of the device. For
     * pageTitle1 the range holds 0x2200 − 0x2190 = 112 code points, and the array is 112 long only
     * when all of them are defined.
     */
    private static int[] codePoints(int first, int end) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int codePoint = first; codePoint < end; codePoint++) {
            if (Character.isDefined(codePoint)) {
                list.add(codePoint);
            }
        }
        // Unboxes the list into a plain int array sized to the kept code points; a range with
        // nothing defined gives a zero-length array.
        int[] page = new int[list.size()];
        for (int i = 0; i < page.length; i++) {
            page[i] = list.get(i);
        }
        return page;
    }

    /**
     * Every method goes through here, so all keys share this one file, which is private to the
     * app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("StylishText", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once, so a get right after sees the new value,
        // while the disk write happens in the background and reports no failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * The default comes before the key here, so getInt(context, 0, "currentKeyboard") reads that
     * key with 0 as its default; a key stored with another type throws ClassCastException.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getPreferenceInt(Context context, int defaultValue, String key) {
        return getInt(context, defaultValue, key);
    }

    public static int getValue(Context context, int defaultValue, String key) {
        return getInt(context, defaultValue, key);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
