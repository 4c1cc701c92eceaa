/*
 * Shows a keyboard theme screen with a live preview: a grid of themes, a row of character styles,
 * and a sample keyboard drawn in the saved colors, background, borders and key glyphs. onCreate
 * inflates the binding, loads theme names and style lists from JSON assets for the chosen keyboard
 * language, builds the preview keyboard, copies the live theme preferences to their "_1" keys
 * through saveSettings, and then calls refreshUi. refreshUi reads only those "_1" copies, so it
 * must run after saveSettings and after binding, keyboard and keyboardStyles are set. The shared
 * state is the "StylishText" preferences file, the keyboardStyles list, and the static
 * PrefKeys.defaultStyle.
 */
package com.pelrebex.stylishtext.keyboard;

import app.colors.ui.FontAdapter;
import app.colors.ui.ThemeListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.CloseOnBackCallback;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.KeyboardPreviewBinding2;
import app.ui.binding.KeyboardPreviewBindingImpl;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.collections.EmptyList;

import com.applovin.impl.J0_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.AppUtils;
import app.keyboard.events.BaseActivity;
import app.keyboard.events.CommonUtils;
import app.fonts.FontsData;
import app.keyboard.events.LayoutHeightListener;
import app.keyboard.events.StylishKeyboardLayout;
import app.keyboard.events.ThemeColors;
import app.keyboard.events.ThemeSpanSizeLookup;

import androidx.core.graphics.drawable.DrawableCompat;

import app.listeners.ScreenClickListener;

import androidx.core.view.ViewCompat;

import json.JsonMapper;

import navigation.ClickListener;

import models.ThemeConfig;

import app.events.PrefKeys;

import app.broadcast.EventReceiver;

import androidx.core.content.ContextCompat;
import com.pelrebex.stylishtext.R;

import util.DialogUtil;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the preview keyboard's action listener in onCreate, but every callback is
 * empty, so touches on the preview change nothing.
 */
public final class ThemeActivity extends BaseActivity implements KeyboardView.OnKeyboardActionListener {

    public static final int STABILITY;

    /**
     * Stays null until onCreate inflates the layout; read it through getBinding so that early
     * access fails with a clear message.
     */
    public KeyboardPreviewBinding2 binding;

    /**
     * Built in onCreate from the layout XML picked by language; refreshUi walks its keys and
     * rewrites their labels, so refreshUi must not run before it is assigned.
     */
    public StylishKeyboardLayout keyboard;

    /**
     * Null until onCreate creates it after the style lists are loaded; refreshUi checks for null
     * before pushing text colors and change notifications to it.
     */
    public FontAdapter keyboardStyleAdapter;

    /**
     * Set by refreshUi to the style at the saved "defaultKeyboardStyleNew" index; its flags and
     * character array decide key labels and text size.
     */
    public FontsData selectedStyle;

    public int layoutHeight;

    /**
     * Holds three ObservableBoolean values that all start false; onCreate hands it to the binding
     * as stateHolder, and refreshUi sets the one in field b to whether key borders are drawn.
     */
    public final c_2 observables;

    /**
     * Filled in onCreate with a header string followed by the theme entries from
     * theme/keypad_theme.json; the theme adapter keeps this same list, so changes show after
     * notifyDataSetChanged.
     */
    public final ArrayList themeNames;

    public final ThemeListAdapter themeAdapter;

    /**
     * Defaults to "en" and is replaced in onCreate by either the saved keyboard language or the
     * device locale; it picks the layout XML, the font file and the Arabic/Persian/Hindi/Russian
     * rules in refreshUi.
     */
    public String language;

    /**
     * The list the style adapter shows; onCreate clears it and copies allFonts into it, and
     * refreshUi indexes it by the saved style position and also reads its first entry's
     * characters.
     */
    public final ArrayList<FontsData> keyboardStyles;

    /**
     * Working list that onCreate fills from up to three JSON files plus an optional built-in
     * default style, before its contents are copied into keyboardStyles.
     */
    public final ArrayList allFonts;

    /**
     * Used as the key text size when a style has no "text_size" entry, and for styles with
     * language support when the language is ar, fa or hi.
     */
    public final float defaultTextSize;

    /**
     * Registered in onCreate for the local "themeUnlocked" broadcast and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    public final EventReceiver themeReceiver;

    /** Position in themeNames of the theme card picked last. */
    public int selectedIndex;

    static {
        STABILITY = 0;
    }

    /**
     * Creates the three observables with all values false, and wires the theme adapter to the
     * themeNames list before onCreate fills it.
     */
    public ThemeActivity() {
        c_2 keysRipple = new c_2(10, false);
        ObservableBoolean observableBoolean = new ObservableBoolean();
        keysRipple.c = observableBoolean;
        ObservableBoolean observableBoolean2 = new ObservableBoolean();
        keysRipple.d = observableBoolean2;
        ObservableBoolean observableBoolean3 = new ObservableBoolean();
        keysRipple.b = observableBoolean3;
        observableBoolean.set(false);
        observableBoolean2.set(false);
        observableBoolean3.set(false);
        this.observables = keysRipple;
        this.themeNames = new ArrayList<>();
        this.themeAdapter = new ThemeListAdapter(this.themeNames);
        this.language = "en";
        this.keyboardStyles = new ArrayList<>();
        this.allFonts = new ArrayList<>();
        this.defaultTextSize = 58.0F;
        this.themeReceiver = new EventReceiver(this, 8);
    }

    /**
     * Loads a drawable resource through the application context, tints it with the given color and
     * forces full opacity (alpha 255); refreshUi uses it to recolor the three toolbar icons to the
     * current text color.
     */
    public static Drawable getTintedDrawable(ThemeActivity activity, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(activity.getApplicationContext(), resId);
        DrawableCompat.setTint(drawable, color);
        drawable.setAlpha(255);
        return drawable;
    }

    /**
     * Throws IllegalStateException when called before onCreate has assigned the binding, for
     * example from a callback that fires too early.
     */
    public final KeyboardPreviewBinding2 getBinding() {
        KeyboardPreviewBinding2 binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("binding has not been initialized");
        }
        return binding;
    }

    /** Copies the current keyboard theme preferences to their "_1" keys. */
    public final void saveSettings() {
        // Each block reads one live preference from the private "StylishText" file and writes it
        // under the same key plus "_1". Missing keys get a default: "0" for most strings, "255"
        // for alphas, "15" for radius, 1 for key style, false for the boolean. Note the argument
        // order: saveInt takes (context, value, key), while saveString and saveBoolean take
        // (context, key, value).
        Activity activity = getActivity();
        String selectedThemeKey = PrefKeys.KEY_SELECTED_THEME;
        String selectedThemeCopyKey = CommonUtils.concatStrings(selectedThemeKey, "_1");
        String selectedTheme = getActivity().getSharedPreferences("StylishText", 0).getString(selectedThemeKey, "0");
        PreferenceUtils.saveString(activity, selectedThemeCopyKey, selectedTheme);
        Activity activity1 = getActivity();
        String backgroundTypeKey = PrefKeys.KEY_BACKGROUND_TYPE;
        String backgroundTypeCopyKey = CommonUtils.concatStrings(backgroundTypeKey, "_1");
        Context context = getActivity();
        int colorBackgroundType = PrefKeys.BACKGROUND_TYPE_COLOR;
        PreferenceUtils.saveInt(activity1,
                context.getSharedPreferences("StylishText", 0).getInt(backgroundTypeKey, colorBackgroundType),
                backgroundTypeCopyKey);
        Activity activity2 = getActivity();
        String backgroundKey = PrefKeys.KEY_BACKGROUND;
        String backgroundCopyKey = CommonUtils.concatStrings(backgroundKey, "_1");
        String background = getActivity().getSharedPreferences("StylishText", 0).getString(backgroundKey, "0");
        PreferenceUtils.saveString(activity2, backgroundCopyKey, background);
        Activity activity3 = getActivity();
        String backgroundAlphaKey = PrefKeys.KEY_BACKGROUND_ALPHA;
        String backgroundAlphaCopyKey = CommonUtils.concatStrings(backgroundAlphaKey, "_1");
        String backgroundAlpha = getActivity().getSharedPreferences("StylishText", 0).getString(backgroundAlphaKey, "0");
        PreferenceUtils.saveString(activity3, backgroundAlphaCopyKey, backgroundAlpha);
        Activity activity4 = getActivity();
        String keyColorTypeKey = PrefKeys.KEY_KEY_COLOR_TYPE;
        String keyColorTypeCopyKey = CommonUtils.concatStrings(keyColorTypeKey, "_1");
        Context context1 = getActivity();
        int solidKeyColorType = PrefKeys.KEY_COLOR_TYPE_SOLID;
        PreferenceUtils.saveInt(activity4,
                context1.getSharedPreferences("StylishText", 0).getInt(keyColorTypeKey, solidKeyColorType),
                keyColorTypeCopyKey);
        Activity activity5 = getActivity();
        String keyColorKey = PrefKeys.KEY_KEY_COLOR;
        String keyColorCopyKey = CommonUtils.concatStrings(keyColorKey, "_1");
        String keyColor = getActivity().getSharedPreferences("StylishText", 0).getString(keyColorKey, "0");
        PreferenceUtils.saveString(activity5, keyColorCopyKey, keyColor);
        Activity activity6 = getActivity();
        String iconColorKey = PrefKeys.KEY_ICON_COLOR;
        String iconColorCopyKey = CommonUtils.concatStrings(iconColorKey, "_1");
        String iconColor = getActivity().getSharedPreferences("StylishText", 0).getString(iconColorKey, "0");
        PreferenceUtils.saveString(activity6, iconColorCopyKey, iconColor);
        Activity activity7 = getActivity();
        String keyAlphaKey = PrefKeys.KEY_KEY_ALPHA;
        String keyAlphaCopyKey = CommonUtils.concatStrings(keyAlphaKey, "_1");
        String keyAlpha = getActivity().getSharedPreferences("StylishText", 0).getString(keyAlphaKey, "255");
        PreferenceUtils.saveString(activity7, keyAlphaCopyKey, keyAlpha);
        Activity activity8 = getActivity();
        String keyStyleKey = PrefKeys.KEY_KEY_STYLE;
        // This key is built with plain string concatenation, unlike the other keys, which use
        // CommonUtils.concatStrings.
        String keyStyleCopyKey = keyStyleKey + "_1";
        PreferenceUtils.saveInt(activity8, getActivity().getSharedPreferences("StylishText", 0).getInt(keyStyleKey, 1),
                keyStyleCopyKey);
        Activity activity9 = getActivity();
        String keyRadiusKey = PrefKeys.KEY_KEY_RADIUS;
        String keyRadiusCopyKey = CommonUtils.concatStrings(keyRadiusKey, "_1");
        String keyRadius = getActivity().getSharedPreferences("StylishText", 0).getString(keyRadiusKey, "15");
        PreferenceUtils.saveString(activity9, keyRadiusCopyKey, keyRadius);
        Activity activity10 = getActivity();
        String borderColorKey = PrefKeys.KEY_BORDER_COLOR;
        String borderColorCopyKey = CommonUtils.concatStrings(borderColorKey, "_1");
        String borderColor = getActivity().getSharedPreferences("StylishText", 0).getString(borderColorKey, "0");
        PreferenceUtils.saveString(activity10, borderColorCopyKey, borderColor);
        Activity activity11 = getActivity();
        String borderAlphaKey = PrefKeys.KEY_BORDER_ALPHA;
        String borderAlphaCopyKey = CommonUtils.concatStrings(borderAlphaKey, "_1");
        String borderAlpha = getActivity().getSharedPreferences("StylishText", 0).getString(borderAlphaKey, "255");
        PreferenceUtils.saveString(activity11, borderAlphaCopyKey, borderAlpha);
        Activity activity12 = getActivity();
        String booleanSettingKey = PrefKeys.KEY_BOOLEAN_SETTING;
        PreferenceUtils.saveBoolean(activity12, CommonUtils.concatStrings(booleanSettingKey, "_1"),
                getActivity().getSharedPreferences("StylishText", 0).getBoolean(booleanSettingKey, false));
        Activity activity13 = getActivity();
        String textColorTypeKey = PrefKeys.KEY_TEXT_COLOR_TYPE;
        String textColorTypeCopyKey = CommonUtils.concatStrings(textColorTypeKey, "_1");
        Context context2 = getActivity();
        int solidTextColorType = PrefKeys.TEXT_COLOR_TYPE_SOLID;
        PreferenceUtils.saveInt(activity13,
                context2.getSharedPreferences("StylishText", 0).getInt(textColorTypeKey, solidTextColorType),
                textColorTypeCopyKey);
        Activity activity14 = getActivity();
        String textColorKey = PrefKeys.KEY_TEXT_COLOR;
        String textColorCopyKey = CommonUtils.concatStrings(textColorKey, "_1");
        String textColor = getActivity().getSharedPreferences("StylishText", 0).getString(textColorKey, "0");
        PreferenceUtils.saveString(activity14, textColorCopyKey, textColor);
        Activity activity15 = getActivity();
        String themeFileKey = PrefKeys.KEY_THEME_FILE;
        String themeFileCopyKey = CommonUtils.concatStrings(themeFileKey, "_1");
        String themeFile = getActivity().getSharedPreferences("StylishText", 0).getString(themeFileKey, "0");
        PreferenceUtils.saveString(activity15, themeFileCopyKey, themeFile);
    }

    /**
     * Hides both marker icons, then shows at most one of them: a saved theme of "0" shows
     * iconFourth and "-1" shows iconThird. Any other value, such as "3", leaves both hidden, and
     * the theme grid is redrawn to mark its own selection.
     */
    public final void refreshUi() {
        getBinding().iconFourth.setVisibility(8);
        getBinding().iconThird.setVisibility(8);
        String selectedTheme = CommonUtils.getPrefString(getActivity(), "StylishText", 0,
                CommonUtils.concatStrings(PrefKeys.KEY_SELECTED_THEME, "_1"), "0");
        if (selectedTheme.equals("0")) {
            getBinding().iconFourth.setVisibility(0);
        } else if (selectedTheme.equals("-1")) {
            getBinding().iconThird.setVisibility(0);
        }
        this.themeAdapter.notifyDataSetChanged();
        Context context = getActivity();
        String textColorTypeKey = CommonUtils.concatStrings(PrefKeys.KEY_TEXT_COLOR_TYPE, "_1");
        // Every read below uses the "_1" copies written by saveSettings, with a type default of 1,
        // so the preview shows the copied settings and never the live ones.
        int textColorType = context.getSharedPreferences("StylishText", 0).getInt(textColorTypeKey, 1);
        Context context1 = getActivity();
        String textColorKey = CommonUtils.concatStrings(PrefKeys.KEY_TEXT_COLOR, "_1");
        String textColorValue = context1.getSharedPreferences("StylishText", 0).getString(textColorKey, "0");
        Context context2 = getActivity();
        String keyStyleKey = CommonUtils.concatStrings(PrefKeys.KEY_KEY_STYLE, "_1");
        int keyStyle = context2.getSharedPreferences("StylishText", 0).getInt(keyStyleKey, 1);
        // This paint is set up with centered alignment and size 58, but nothing later in the
        // method reads it.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(58.0F);
        int nightMode = AppUtils.getNightMode(getActivity());
        int solidTextColorType = PrefKeys.TEXT_COLOR_TYPE_SOLID;
        Collection emptyList = EmptyList.INSTANCE;
        int textColor;
        // Solid colors are stored as a decimal int string. A stored 0 takes the theme default:
        // night mode 1 gives ThemeColors.lightTextColor, 2 gives darkTextColor, and any other mode
        // keeps 0, which is fully transparent.
        if (textColorType == solidTextColorType) {
            textColor = Integer.parseInt(textColorValue);
            if (textColor == 0) {
                if (nightMode != 1) {
                    if (nightMode == 2) {
                        textColor = ThemeColors.darkTextColor;
                    }
                } else {
                    textColor = ThemeColors.lightTextColor;
                }
            }
            paint.setColor(textColor);
        } else if (textColorType == PrefKeys.TEXT_COLOR_TYPE_GRADIENT) {
            // Split on "," and drop trailing empty parts
            Pattern pattern = Pattern.compile(",");
            Matcher matcher = pattern.matcher(textColorValue);
            List parts;
            if (!matcher.find()) {
                parts = Collections.singletonList(textColorValue.toString());
            } else {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    start = CommonUtils.addSplitPart(matcher, textColorValue, start, found);
                } while (matcher.find());
                CommonUtils.addLastSplitPart(start, textColorValue, found);
                parts = found;
            }
            // Walks back from the last part to the last non-empty one and keeps the parts up to
            // it; when every part is empty it falls back to the empty list.
            Collection colors;
            trimText: {
                if (!parts.isEmpty()) {
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            colors = CommonUtils.takeThrough(iterator, 1, parts);
                            break trimText;
                        }
                    }
                }
                colors = emptyList;
            }
            // Text takes only the first gradient color, parsed with Color.parseColor, so it must
            // be a form that method accepts, for example "#FF112233". Any other text color type
            // gives 0.
            textColor = Color.parseColor(((String[]) colors.toArray(new String[0]))[0]);
        } else {
            textColor = 0;
        }
        FontAdapter styleAdapter = this.keyboardStyleAdapter;
        if (styleAdapter != null) {
            // The style row uses the text color for its labels and a copy with alpha 150 for the
            // faded variant.
            styleAdapter.textColor = textColor;
            styleAdapter.fadedTextColor = AppUtils.applyAlpha(textColor, 150);
        }
        KeyboardPreviewBinding2 binding = getBinding();
        // The emoji, settings and GIF icons are re-tinted on every refresh so they follow the text
        // color.
        Drawable drawable = getTintedDrawable(this, R.drawable.ic_emoji, textColor);
        binding.iconFifth.setImageDrawable(drawable);
        KeyboardPreviewBinding2 binding1 = getBinding();
        Drawable drawable1 = getTintedDrawable(this, R.drawable.ic_keyboard_settings, textColor);
        binding1.iconSecond.setImageDrawable(drawable1);
        KeyboardPreviewBinding2 binding2 = getBinding();
        Drawable drawable2 = getTintedDrawable(this, R.drawable.ic_gif, textColor);
        binding2.iconFirst.setImageDrawable(drawable2);
        Context context3 = getActivity();
        String keyAlphaKey = CommonUtils.concatStrings(PrefKeys.KEY_KEY_ALPHA, "_1");
        String keyAlphaValue = context3.getSharedPreferences("StylishText", 0).getString(keyAlphaKey, "255");
        // Key alpha is stored as a string, parsed as a float and later cast to int, so "200"
        // becomes 200 and "200.7" becomes 200.
        float keyAlpha = Float.parseFloat(keyAlphaValue);
        Context context4 = getActivity();
        String keyColorTypeKey = CommonUtils.concatStrings(PrefKeys.KEY_KEY_COLOR_TYPE, "_1");
        int keyColorType = context4.getSharedPreferences("StylishText", 0).getInt(keyColorTypeKey, 1);
        Context context5 = getActivity();
        String keyColorKey = CommonUtils.concatStrings(PrefKeys.KEY_KEY_COLOR, "_1");
        String keyColorValue = context5.getSharedPreferences("StylishText", 0).getString(keyColorKey, "0");
        int keyColor;
        GradientDrawable keyGradient;
        // Solid key colors follow the same zero-means-theme-default rule as text, using the light
        // and dark key colors, and leave keyGradient null so the solid branch below runs.
        if (keyColorType == PrefKeys.KEY_COLOR_TYPE_SOLID) {
            keyColor = Integer.parseInt(keyColorValue);
            if (keyColor == 0) {
                if (nightMode != 1) {
                    if (nightMode == 2) {
                        keyColor = ThemeColors.darkKeyColor;
                    }
                } else {
                    keyColor = ThemeColors.lightKeyColor;
                }
            }
            keyGradient = null;
        } else {
            // Split on "," and drop trailing empty parts
            Pattern pattern = Pattern.compile(",");
            Matcher matcher = pattern.matcher(keyColorValue);
            List parts;
            if (!matcher.find()) {
                parts = Collections.singletonList(keyColorValue.toString());
            } else {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    start = CommonUtils.addSplitPart(matcher, keyColorValue, start, found);
                } while (matcher.find());
                CommonUtils.addLastSplitPart(start, keyColorValue, found);
                parts = found;
            }
            Collection colors;
            trimKey: {
                if (!parts.isEmpty()) {
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            colors = CommonUtils.takeThrough(iterator, 1, parts);
                            break trimKey;
                        }
                    }
                }
                colors = emptyList;
            }
            // A key gradient needs at least two color entries after trimming; the first runs top
            // to bottom into the second, the shape is a rectangle, and the key alpha applies to
            // the whole drawable.
            String[] colorStrings = (String[]) colors.toArray(new String[0]);
            keyColor = Color.parseColor(colorStrings[0]);
            int[] gradientColors = new int[2];
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            gradientColors[0] = Color.parseColor(colorStrings[0]);
            gradientColors[1] = Color.parseColor(colorStrings[1]);
            keyGradient = new GradientDrawable(orientation, gradientColors);
            keyGradient.setShape(0);
            keyGradient.setAlpha((int) keyAlpha);
        }
        // The same gradient object is set on both the panel and the secondary recycler; in the
        // solid case each gets its own color with the key alpha applied.
        if (keyGradient != null) {
            getBinding().panel.setBackground(keyGradient);
            getBinding().recyclerSecondary.setBackground(keyGradient);
        } else {
            KeyboardPreviewBinding2 binding3 = getBinding();
            int alpha = (int) keyAlpha;
            int panelColor = AppUtils.applyAlpha(keyColor, alpha);
            binding3.panel.setBackgroundColor(panelColor);
            KeyboardPreviewBinding2 binding4 = getBinding();
            int recyclerColor = AppUtils.applyAlpha(keyColor, alpha);
            binding4.recyclerSecondary.setBackgroundColor(recyclerColor);
        }
        int transparentStyle = PrefKeys.KEY_STYLE_TRANSPARENT;
        // The transparent key style runs after the color is applied, so it always wins and clears
        // both backgrounds.
        if (keyStyle == transparentStyle) {
            getBinding().panel.setBackgroundColor(0);
            getBinding().recyclerSecondary.setBackgroundColor(0);
        }
        Context context6 = getActivity();
        String borderColorKey = CommonUtils.concatStrings(PrefKeys.KEY_BORDER_COLOR, "_1");
        String borderColorValue = context6.getSharedPreferences("StylishText", 0).getString(borderColorKey, "0");
        // A border color of 0 means no border; the transparent key style also turns borders off
        // even when a color is stored.
        int borderColor = Integer.parseInt(borderColorValue);
        ObservableBoolean showBorder = (ObservableBoolean) observables.b;
        boolean hasBorder;
        if (borderColor != 0 && keyStyle != transparentStyle) {
            Context context7 = getActivity();
            String borderAlphaKey = CommonUtils.concatStrings(PrefKeys.KEY_BORDER_ALPHA, "_1");
            String borderAlphaValue = context7.getSharedPreferences("StylishText", 0).getString(borderAlphaKey, "255");
            int borderAlpha = Integer.parseInt(borderAlphaValue);
            int borderWithAlpha = AppUtils.applyAlpha(borderColor, borderAlpha);
            // All three border views get the same color and the border alpha, which defaults to
            // 255.
            getBinding().borderFirst.setBackgroundColor(borderWithAlpha);
            getBinding().borderSecond.setBackgroundColor(borderWithAlpha);
            getBinding().borderThird.setBackgroundColor(borderWithAlpha);
            hasBorder = true;
        } else {
            hasBorder = false;
        }
        // Setting this observable lets the bound layout show or hide the border views without this
        // method changing their visibility.
        showBorder.set(hasBorder);
        // Clears any earlier image and hides the overlay (alpha 0) first; only the image
        // background branch makes the overlay visible again.
        getBinding().imageLeft.setImageResource(0);
        getBinding().imageRight.setAlpha(0.0F);
        getBinding().imageLeft.setImageBitmap(null);
        int backgroundNightMode = AppUtils.getNightMode(getActivity());
        Context context7 = getActivity();
        String backgroundTypeKey = CommonUtils.concatStrings(PrefKeys.KEY_BACKGROUND_TYPE, "_1");
        int backgroundType = context7.getSharedPreferences("StylishText", 0).getInt(backgroundTypeKey, 1);
        Context context8 = getActivity();
        String backgroundKey = CommonUtils.concatStrings(PrefKeys.KEY_BACKGROUND, "_1");
        String backgroundValue = context8.getSharedPreferences("StylishText", 0).getString(backgroundKey, "0");
        // Color backgrounds use the same zero-means-theme-default rule, picking light or dark
        // background colors by night mode.
        if (backgroundType == PrefKeys.BACKGROUND_TYPE_COLOR) {
            int backgroundColor = Integer.parseInt(backgroundValue);
            if (backgroundColor != 0) {
                getBinding().imageLeft.setBackgroundColor(backgroundColor);
            } else {
                if (backgroundNightMode != 1) {
                    if (backgroundNightMode == 2) {
                        backgroundColor = ThemeColors.darkBackgroundColor;
                    }
                } else {
                    backgroundColor = ThemeColors.lightBackgroundColor;
                }
                getBinding().imageLeft.setBackgroundColor(backgroundColor);
            }
        } else if (backgroundType == PrefKeys.BACKGROUND_TYPE_GRADIENT) {
            // Split on "," and drop trailing empty parts
            Pattern pattern = Pattern.compile(",");
            Matcher matcher = pattern.matcher(backgroundValue);
            List parts;
            if (!matcher.find()) {
                parts = Collections.singletonList(backgroundValue.toString());
            } else {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    start = CommonUtils.addSplitPart(matcher, backgroundValue, start, found);
                } while (matcher.find());
                CommonUtils.addLastSplitPart(start, backgroundValue, found);
                parts = found;
            }
            Collection colors = emptyList;
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        colors = CommonUtils.takeThrough(iterator, 1, parts);
                        break;
                    }
                }
            }
            // Background gradients take the first two trimmed color entries, top to bottom, as a
            // rectangle, and set no extra alpha.
            String[] colorStrings = (String[]) colors.toArray(new String[0]);
            int[] gradientColors = new int[2];
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            gradientColors[0] = Color.parseColor(colorStrings[0]);
            gradientColors[1] = Color.parseColor(colorStrings[1]);
            GradientDrawable backgroundGradient = new GradientDrawable(orientation, gradientColors);
            backgroundGradient.setShape(0);
            getBinding().imageLeft.setBackground(backgroundGradient);
        } else {
            // Image backgrounds try three sources in order: the stored value as an asset path,
            // then as a content URI, and if both throw, a placeholder drawable. A successful load
            // also sets the overlay to the stored background alpha, which defaults to "0", leaving
            // it invisible.
            try {
                AssetManager assets = getAssets();
                InputStream stream = assets.open(backgroundValue);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                getBinding().imageLeft.setImageResource(0);
                getBinding().imageLeft.setImageBitmap(bitmap);
                Context context9 = getActivity();
                String alphaKey = PrefKeys.KEY_BACKGROUND_ALPHA + "_1";
                String alphaValue = context9.getSharedPreferences("StylishText", 0).getString(alphaKey, "0");
                float overlayAlpha = Float.parseFloat(alphaValue);
                getBinding().imageRight.setAlpha(overlayAlpha);
            } catch (Exception e) {
                // Not an asset: try it as a content URI
                try {
                    InputStream stream = getContentResolver().openInputStream(Uri.parse(backgroundValue));
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    getBinding().imageLeft.setImageResource(0);
                    getBinding().imageLeft.setImageBitmap(bitmap);
                    Context context9 = getActivity();
                    String alphaKey = PrefKeys.KEY_BACKGROUND_ALPHA + "_1";
                    String alphaValue = context9.getSharedPreferences("StylishText", 0).getString(alphaKey, "0");
                    float overlayAlpha = Float.parseFloat(alphaValue);
                    getBinding().imageRight.setAlpha(overlayAlpha);
                } catch (Exception e2) {
                    getBinding().imageLeft.setImageResource(R.drawable.keyboard_bg_placeholder);
                }
            }
        }
        // Notifies the adapter twice, once for the new text colors and again below after the
        // selection flag moves.
        RecyclerView.Adapter adapter = this.keyboardStyleAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Clears every style's selected flag so that only the style chosen below stays marked.
        ArrayList<FontsData> styles = keyboardStyles;
        int size = styles.size();
        for (int index = 0; index < size; index++) {
            styles.get(index).selected = false;
        }
        int styleIndex = getActivity().getSharedPreferences("StylishText", 0).getInt("defaultKeyboardStyleNew", 0);
        // A saved index past the end falls back to the first style; for example, index 12 with 10
        // styles becomes 0.
        if (styleIndex >= styles.size()) {
            styleIndex = 0;
        }
        FontsData style = styles.get(styleIndex);
        this.selectedStyle = style;
        if (style != null) {
            style.selected = true;
        }
        styles.set(styleIndex, style);
        RecyclerView.Adapter adapter1 = this.keyboardStyleAdapter;
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
        this.selectedStyle = styles.get(styleIndex);
        KeyboardPreviewBinding2 binding5 = getBinding();
        float keyTextSize;
        // Styles with language support use the default size 58 for Arabic, Persian and Hindi, and
        // their own size for every other language; styles without language support always use
        // their own size.
        if (this.selectedStyle.languageSupport) {
            String languageCode = this.language;
            if (!languageCode.equals("ar") && !languageCode.equals("fa") && !languageCode.equals("hi")) {
                keyTextSize = this.selectedStyle.textSize;
            } else {
                keyTextSize = defaultTextSize;
            }
        } else {
            keyTextSize = this.selectedStyle.textSize;
        }
        binding5.keyboardPreview.setKeyTextSize(keyTextSize);
        // Relabels each key whose first code is not negative, using the selected style's character
        // array. optString returns "" for a missing index, and an empty label leaves the key's XML
        // label as it was.
        Keyboard keyboardLayout = this.keyboard;
        int keyCount = keyboardLayout.getKeys().size();
        for (int index = 0; index < keyCount; index++) {
            Keyboard.Key key = (Keyboard.Key) CommonUtils.getKey(this.keyboard, index);
            if (key.codes[0] >= 0) {
                // For Russian, unless the style is English-only, only codes 1032 to 1063 are
                // relabeled, using index code minus 1000 (1032 becomes 32). Every other key keeps
                // its label, because the branch breaks out before the Latin ranges.
                boolean isRussian = "ru".equals(this.language);
                String label = "";
                resolveLabel: {
                    if (isRussian && !this.selectedStyle.englishOnly) {
                        int russianIndex = key.codes[0] - 1000;
                        if (32 <= russianIndex && russianIndex < 64) {
                            // Styles with language support take their characters from the first
                            // style in the list (styles.get(0)); when displayInKey is set, they
                            // also wrap the character in this style's prefix and postfix.
                            if (this.selectedStyle.languageSupport) {
                                if (this.selectedStyle.displayInKey) {
                                    label = CommonUtils.concat(this.selectedStyle.prefix,
                                            styles.get(0).charactersArray.optString(key.codes[0] - 1000),
                                            this.selectedStyle.postfix);
                                } else {
                                    label = styles.get(0).charactersArray.optString(key.codes[0] - 1000);
                                }
                            } else {
                                label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1000);
                            }
                        }
                        break resolveLabel;
                    }
                    // Latin letters are codes 1000 to 1025 and read index code minus 974, so 1000
                    // reads index 26 and 1025 reads index 51.
                    int letterIndex = key.codes[0] - 1000;
                    if (letterIndex >= 0 && letterIndex < 26) {
                        if (this.selectedStyle.languageSupport) {
                            if (this.selectedStyle.displayInKey) {
                                label = CommonUtils.concat(this.selectedStyle.prefix,
                                        styles.get(0).charactersArray.optString(key.codes[0] - 974),
                                        this.selectedStyle.postfix);
                            } else {
                                label = styles.get(0).charactersArray.optString(key.codes[0] - 974);
                            }
                        } else {
                            label = this.selectedStyle.charactersArray.optString(key.codes[0] - 974);
                        }
                    } else {
                        // Codes 1500 to 1506 read index code minus 1436, so 1500 reads 64 and 1506
                        // reads 70.
                        int digitIndex = key.codes[0] - 1500;
                        if (digitIndex >= 0 && digitIndex < 7) {
                            if (this.selectedStyle.languageSupport) {
                                if (this.selectedStyle.displayInKey) {
                                    label = CommonUtils.concat(this.selectedStyle.prefix,
                                            styles.get(0).charactersArray.optString(key.codes[0] - 1436),
                                            this.selectedStyle.postfix);
                                } else {
                                    label = styles.get(0).charactersArray.optString(key.codes[0] - 1436);
                                }
                            } else {
                                label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1436);
                            }
                        } else {
                            // Codes 1800 to 1812 read index code minus 1733, so 1800 reads 67 and
                            // 1812 reads 79.
                            int symbolIndex = key.codes[0] - 1800;
                            if (symbolIndex >= 0 && symbolIndex < 13) {
                                if (this.selectedStyle.languageSupport) {
                                    if (this.selectedStyle.displayInKey) {
                                        label = CommonUtils.concat(this.selectedStyle.prefix,
                                                styles.get(0).charactersArray.optString(key.codes[0] - 1733),
                                                this.selectedStyle.postfix);
                                    } else {
                                        label = styles.get(0).charactersArray.optString(key.codes[0] - 1733);
                                    }
                                } else {
                                    label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1733);
                                }
                            } else if (key.codes[0] - 1500 == 7) {
                                if (this.selectedStyle.languageSupport) {
                                    if (this.selectedStyle.displayInKey) {
                                        label = CommonUtils.concat(this.selectedStyle.prefix,
                                                styles.get(0).charactersArray.optString(key.codes[0] - 1439),
                                                this.selectedStyle.postfix);
                                    } else {
                                        label = styles.get(0).charactersArray.optString(key.codes[0] - 1439);
                                    }
                                } else {
                                    label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1439);
                                }
                            } else if (key.codes[0] - 1600 == 1) {
                                if (this.selectedStyle.languageSupport) {
                                    if (this.selectedStyle.displayInKey) {
                                        label = CommonUtils.concat(this.selectedStyle.prefix,
                                                styles.get(0).charactersArray.optString(key.codes[0] - 1538),
                                                this.selectedStyle.postfix);
                                    } else {
                                        label = styles.get(0).charactersArray.optString(key.codes[0] - 1538);
                                    }
                                } else {
                                    label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1538);
                                }
                            } else if (key.codes[0] - 1700 == 1) {
                                if (this.selectedStyle.languageSupport) {
                                    if (this.selectedStyle.displayInKey) {
                                        label = CommonUtils.concat(this.selectedStyle.prefix,
                                                styles.get(0).charactersArray.optString(key.codes[0] - 1638),
                                                this.selectedStyle.postfix);
                                    } else {
                                        label = styles.get(0).charactersArray.optString(key.codes[0] - 1638);
                                    }
                                } else {
                                    label = this.selectedStyle.charactersArray.optString(key.codes[0] - 1638);
                                }
                            }
                        }
                    }
                }
                if (label.length() > 0) {
                    key.label = label;
                }
            }
        }
        // Changed key labels only show after the preview view is invalidated.
        getBinding().keyboardPreview.invalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try, and any Throwable, including checked IOException
        // from the asset reads, is rethrown unchanged through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);
            // The stored color and locale are applied before the layout is inflated, so the
            // inflated views pick them up.
            int themeColor = getSharedPreferences("StylishText", 0).getInt("selectedColor", 0);
            com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
            com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, themeColor);
            LayoutInflater layoutInflater = getLayoutInflater();
            KeyboardPreviewBinding2 inflated = DataBindingUtil.inflate(layoutInflater, R.layout.activity_theme, null, false, null);
            this.binding = inflated;
            setContentView(getBinding().getRoot());
            View root = getBinding().getRoot();
            ViewCompat.setOnApplyWindowInsetsListener(root, new J0_2(23));
            getOnBackPressedDispatcher().addCallback(this, new CloseOnBackCallback(this, 5));
            // After stateHolder is swapped for this screen's observables, the dirty flag, property
            // notification and invalidateAll make the binding re-read it on the next bind pass.
            KeyboardPreviewBindingImpl bindingImpl = (KeyboardPreviewBindingImpl) getBinding();
            bindingImpl.stateHolder = this.observables;
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 0x10L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.invalidateAll();
            getBinding().setClickListener(new ScreenClickListener(this, 16));
            setSupportActionBar(getBinding().toolbar);
            getBinding().toolbar.setNavigationOnClickListener(new ClickListener(this, 10));
            // Reads the whole theme JSON with one read sized by available(), then decodes it as
            // UTF-8 before mapping it to ThemeConfig.
            InputStream stream = getAssets().open("theme/keypad_theme.json");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            Charset charset = StandardCharsets.UTF_8;
            String themeJson = new String(bytes, charset);
            ThemeConfig themeConfig = (ThemeConfig) new JsonMapper().fromJson(ThemeConfig.class, themeJson);
            // A null config leaves themeNames empty; otherwise the header string always comes
            // first, ahead of the themes.
            if (themeConfig != null) {
                ArrayList names = themeNames;
                names.add(getString(R.string.keyboard_themes));
                List themes = themeConfig.getThemes();
                names.addAll((ArrayList) themes);
            }
            // The theme grid has three columns; a failure while installing the span lookup is only
            // printed, and the grid then keeps its default span sizes.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            getBinding().recyclerPrimary.setLayoutManager(manager);
            try {
                manager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            RecyclerView themeRecycler = getBinding().recyclerPrimary;
            ThemeListAdapter adapter = this.themeAdapter;
            themeRecycler.setAdapter(adapter);
            adapter.itemClickListener = new H_2(this, 16);
            // The "_1" copies must exist before refreshUi runs at the end of this method, because
            // refreshUi reads nothing else.
            saveSettings();
            String languageCode;
            // A language chosen earlier for the keyboard overrides the device locale's language
            // code.
            if (getActivity().getSharedPreferences("StylishText", 0).getBoolean("isKeyboardLanguageChanged", false)) {
                languageCode = getActivity().getSharedPreferences("StylishText", 0).getString("whichLanguageKeyboard", "en");
            } else {
                languageCode = AppUtils.getLocale(getActivity()).getLanguage();
            }
            this.language = languageCode;
            int keyboardLayoutId;
            // Unlisted languages, such as "it", get the plain Latin layout.
            switch (languageCode) {
                case "ar":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_arabic;
                    break;
                case "de":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_german;
                    break;
                case "es":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_spanish;
                    break;
                case "fa":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_persian;
                    break;
                case "fr":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_french;
                    break;
                case "hi":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_hindi;
                    break;
                case "pt":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_portuguese;
                    break;
                case "ru":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_russian;
                    break;
                case "tr":
                    keyboardLayoutId = R.xml.keyboard_layout_latin_turkish;
                    break;
                default:
                    keyboardLayoutId = R.xml.keyboard_layout_latin;
                    break;
            }
            Activity activity = getActivity();
            keyboard = new StylishKeyboardLayout(activity, keyboardLayoutId);
            getBinding().keyboardPreview.setKeyboard(keyboard);
            float defaultSize = defaultTextSize;
            ArrayList fonts = this.allFonts;
            // Builds "font_list_keyboard_<language>.json", but the default case below resets it to
            // the English file. So "fr", which has its own layout above, still gets index 0 and
            // the English font list.
            String fontFile = DialogUtil.concat("font_list_keyboard_", this.language, ".json");
            String currentLanguage = this.language;
            int languageIndex;
            switch (currentLanguage) {
                case "ar":
                    languageIndex = 7;
                    break;
                case "de":
                    languageIndex = 1;
                    break;
                case "es":
                    languageIndex = 4;
                    break;
                case "fa":
                    languageIndex = 8;
                    break;
                case "hi":
                    languageIndex = 6;
                    break;
                case "pt":
                    languageIndex = 3;
                    break;
                case "ru":
                    languageIndex = 2;
                    break;
                case "tr":
                    languageIndex = 5;
                    break;
                default:
                    fontFile = "font_list_keyboard_en.json";
                    languageIndex = 0;
                    break;
            }
            // Loads this language's fonts. A style is kept only if its "keyboard" flag is set, and
            // its "supported_ver" must be at most 28 on API 26 and up, or at most 26 below that.
            // For example, 27 is kept on API 30 and dropped on API 24. Any JSON or IO error stops
            // the loop, keeps what was added, and is only printed.
            try {
                fonts.clear();
                InputStream fontStream = getAssets().open(fontFile);
                byte[] fontBytes = new byte[fontStream.available()];
                fontStream.read(fontBytes);
                fontStream.close();
                Charset fontCharset = StandardCharsets.UTF_8;
                String fontJson = new String(fontBytes, fontCharset);
                JSONArray fontArray = new JSONObject(fontJson).getJSONArray("fonts");
                int length = fontArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject font = fontArray.getJSONObject(index);
                    JSONArray characters = font.getJSONArray("characters");
                    boolean reverse = font.getBoolean("reverse");
                    boolean pro = font.getBoolean("pro");
                    boolean languageSupport = font.getBoolean("language_support");
                    boolean englishOnly = font.getBoolean("isEnglishOnly");
                    boolean hasKeyboard = font.getBoolean("keyboard");
                    int supportedVersion = font.getInt("supported_ver");
                    String prefix = font.getString("prefix");
                    String postfix = font.getString("postfix");
                    String name = font.getString("name");
                    // A missing "text_size" falls back to 58; a present value is read as an int
                    // and widened to float.
                    float textSize = font.has("text_size") ? font.getInt("text_size") : defaultSize;
                    FontsData fontsData = new FontsData();
                    fontsData.charactersArray = characters;
                    fontsData.selected = false;
                    fontsData.keyboard = hasKeyboard;
                    fontsData.languageSupport = languageSupport;
                    fontsData.name = name;
                    fontsData.postfix = postfix;
                    fontsData.prefix = prefix;
                    fontsData.pro = pro;
                    fontsData.reverse = reverse;
                    fontsData.englishOnly = englishOnly;
                    fontsData.supportedVersion = supportedVersion;
                    fontsData.textSize = textSize;
                    if (hasKeyboard) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 26) {
                            if (supportedVersion <= 28) {
                                fonts.add(fontsData);
                            }
                        } else if (sdk < 26 && supportedVersion <= 26) {
                            fonts.add(fontsData);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Languages with index 0, 1, 3, 4 or 5 get a built-in plain style inserted at position
            // 0, built from a per-language character set. For ru, hi, ar and fa, position 0 is the
            // first loaded font, and styles with language support then borrow its characters in
            // refreshUi.
            if (languageIndex == 0 || languageIndex == 1 || languageIndex == 3 || languageIndex == 4
                    || languageIndex == 5) {
                FontsData defaultStyle = new FontsData();
                // The built-in style is stored in the static PrefKeys.defaultStyle and replaced on
                // every onCreate, so other code that reads it sees the most recent instance.
                PrefKeys.defaultStyle = defaultStyle;
                defaultStyle.selected = false;
                defaultStyle.supportedVersion = 20;
                defaultStyle.reverse = false;
                defaultStyle.pro = false;
                PrefKeys.defaultStyle.prefix = "";
                PrefKeys.defaultStyle.postfix = "";
                PrefKeys.defaultStyle.name = "default";
                PrefKeys.defaultStyle.languageSupport = false;
                PrefKeys.defaultStyle.englishOnly = false;
                PrefKeys.defaultStyle.keyboard = true;
                PrefKeys.defaultStyle.textSize = defaultSize;
                String[] characters;
                if (languageIndex == 3) {
                    characters = PrefKeys.PORTUGUESE_CHARACTERS;
                } else if (languageIndex == 4) {
                    characters = PrefKeys.SPANISH_CHARACTERS;
                } else if (languageIndex == 5) {
                    characters = PrefKeys.TURKISH_CHARACTERS;
                } else {
                    characters = PrefKeys.DEFAULT_CHARACTERS;
                }
                JSONArray array = new JSONArray();
                int length = characters.length;
                for (int index = 0; index < length; index++) {
                    array.put(characters[index]);
                }
                PrefKeys.defaultStyle.charactersArray = array;
                fonts.add(0, PrefKeys.defaultStyle);
            }
            // Appends the shared language fonts after the per-language ones, with the same
            // keyboard and SDK filter. Only this file sets displayInKey, which defaults to false
            // when the entry has no "isDisplayInKey".
            try {
                InputStream languageStream = getAssets().open("font_list_keyboard_language.json");
                byte[] languageBytes = new byte[languageStream.available()];
                languageStream.read(languageBytes);
                languageStream.close();
                Charset languageCharset = StandardCharsets.UTF_8;
                String languageJson = new String(languageBytes, languageCharset);
                JSONObject object = new JSONObject(languageJson);
                JSONArray fontArray = object.getJSONArray("fonts");
                int length = fontArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject font = fontArray.getJSONObject(index);
                    JSONArray characters = font.getJSONArray("characters");
                    boolean reverse = font.getBoolean("reverse");
                    boolean pro = font.getBoolean("pro");
                    boolean languageSupport = font.getBoolean("language_support");
                    boolean englishOnly = font.getBoolean("isEnglishOnly");
                    boolean hasKeyboard = font.getBoolean("keyboard");
                    int supportedVersion = font.getInt("supported_ver");
                    String prefix = font.getString("prefix");
                    String postfix = font.getString("postfix");
                    String name = font.getString("name");
                    boolean hasTextSize = font.has("text_size");
                    float textSize = hasTextSize ? font.getInt("text_size") : defaultSize;
                    FontsData fontsData = new FontsData();
                    fontsData.charactersArray = characters;
                    fontsData.selected = false;
                    fontsData.keyboard = hasKeyboard;
                    fontsData.languageSupport = languageSupport;
                    fontsData.name = name;
                    fontsData.postfix = postfix;
                    fontsData.prefix = prefix;
                    fontsData.pro = pro;
                    fontsData.reverse = reverse;
                    fontsData.englishOnly = englishOnly;
                    fontsData.supportedVersion = supportedVersion;
                    fontsData.textSize = textSize;
                    fontsData.displayInKey = font.has("isDisplayInKey") ? font.getBoolean("isDisplayInKey") : false;
                    if (hasKeyboard) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 26) {
                            if (supportedVersion <= 28) {
                                fonts.add(fontsData);
                            }
                        } else if (sdk < 26 && supportedVersion <= 26) {
                            fonts.add(fontsData);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Index 0 already loaded the English file in full, so only the other languages append
            // its English-only keyboard fonts, again filtered by SDK level.
            switch (languageIndex) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    // Other languages also get the English-only keyboard fonts
                    try {
                        InputStream englishStream = getAssets().open("font_list_keyboard_en.json");
                        byte[] englishBytes = new byte[englishStream.available()];
                        englishStream.read(englishBytes);
                        englishStream.close();
                        Charset englishCharset = StandardCharsets.UTF_8;
                        String englishJson = new String(englishBytes, englishCharset);
                        JSONArray fontArray = new JSONObject(englishJson).getJSONArray("fonts");
                        int length = fontArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject font = fontArray.getJSONObject(index);
                            JSONArray characters = font.getJSONArray("characters");
                            boolean reverse = font.getBoolean("reverse");
                            boolean pro = font.getBoolean("pro");
                            boolean languageSupport = font.getBoolean("language_support");
                            boolean englishOnly = font.getBoolean("isEnglishOnly");
                            boolean hasKeyboard = font.getBoolean("keyboard");
                            int supportedVersion = font.getInt("supported_ver");
                            String prefix = font.getString("prefix");
                            String postfix = font.getString("postfix");
                            String name = font.getString("name");
                            float textSize = font.has("text_size") ? font.getInt("text_size") : defaultSize;
                            FontsData fontsData = new FontsData();
                            fontsData.charactersArray = characters;
                            fontsData.selected = false;
                            fontsData.keyboard = hasKeyboard;
                            fontsData.languageSupport = languageSupport;
                            fontsData.name = name;
                            fontsData.postfix = postfix;
                            fontsData.prefix = prefix;
                            fontsData.pro = pro;
                            fontsData.reverse = reverse;
                            fontsData.englishOnly = englishOnly;
                            fontsData.supportedVersion = supportedVersion;
                            fontsData.textSize = textSize;
                            if (englishOnly && hasKeyboard) {
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk >= 26) {
                                    if (supportedVersion <= 28) {
                                        fonts.add(fontsData);
                                    }
                                } else if (sdk < 26 && supportedVersion <= 26) {
                                    fonts.add(fontsData);
                                }
                            }
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                default:
                    break;
            }
            // The adapter below is built on keyboardStyles, so its contents are replaced in place
            // rather than by assigning a new list.
            ArrayList<FontsData> styles = keyboardStyles;
            styles.clear();
            styles.addAll(fonts);
            getBinding().keyboardPreview.setOnKeyboardActionListener(this);
            // Passes 59 dp in pixels to a global layout listener on the preview, which runs after
            // the view has been measured.
            int heightPx = AppUtils.dpToPx(59);
            ViewTreeObserver viewTreeObserver = getBinding().keyboardPreview.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutHeightListener(this, heightPx, 2));
            }
            Activity activity2 = getActivity();
            this.keyboardStyleAdapter = new FontAdapter(activity2, styles);
            KeyboardPreviewBinding2 binding3 = getBinding();
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            binding3.recyclerSecondary.setItemAnimator(itemAnimator);
            getBinding().recyclerSecondary.setAdapter(this.keyboardStyleAdapter);
            LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().recyclerSecondary.getLayoutManager();
            KeyboardPreviewBinding2 binding4 = getBinding();
            // Scrolls the style row to the saved style index; refreshUi below clamps an
            // out-of-range index only for selection, not for this scroll.
            int styleIndex = getActivity().getSharedPreferences("StylishText", 0).getInt("defaultKeyboardStyleNew", 0);
            AppUtils.scrollToPosition(layoutManager, binding4.recyclerSecondary, styleIndex);
            refreshUi();
            AppUtils.prepareActivity(getActivity());
            // Registered last, after the screen is built, so a "themeUnlocked" broadcast cannot
            // reach a screen that is only half set up.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, new IntentFilter("themeUnlocked"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
    }

    /**
     * These listener callbacks are empty because the keyboard here is only a preview; key presses,
     * text and swipes are ignored.
     */
    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public final void onPress(int primaryCode) {
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    @Override
    public final void onText(CharSequence text) {
    }

    @Override
    public final void swipeDown() {
    }

    @Override
    public final void swipeLeft() {
    }

    @Override
    public final void swipeRight() {
    }

    @Override
    public final void swipeUp() {
    }

    // Rethrows checked exceptions (such as IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
        // treats the path as ending there.
        throw (T) thrown;
    }
}
