package com.stylish.app.common;

import android.content.Context;

import app.theme.ThemeItem;

import com.google.gson.Gson;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.io.InputStreamReader;
import java.util.ArrayList;

import models.ThemeConfig;

/**
 * What the keyboard-unlock screen reads: the ready-made keyboard themes (the same list as the
 * theme screen, assets/theme/keypad_theme.json), the rewarded ad unit and the product that unlocks
 * them all, and the key under which the chosen theme's name is kept.
 */
public final class AppData {
    public static final String rewardedAdUnitId = AdFlags.rewardedAdUnitId;
    public static final String productId = AdFlags.premiumProductId;
    public static final String currentKeyboardKey = "currentKeyboardName";
    public static ArrayList<ThemeItem> keyboardThemes = new ArrayList<>();

    public static void loadKeyboardThemes(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("theme/keypad_theme.json"), "UTF-8")) {
            keyboardThemes = new Gson().fromJson(reader, ThemeConfig.class).getThemes();
        } catch (Exception e) {
            keyboardThemes = new ArrayList<>();
        }
    }
}
