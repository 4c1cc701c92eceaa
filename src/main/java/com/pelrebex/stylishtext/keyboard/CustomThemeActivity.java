/*
 * Shows a live, editable preview of a keyboard theme and its text styles. onCreate sets locale and
 * theme, inflates the data-bound layout, refills the shared palette lists, and copies the saved
 * custom theme into the working "_1" preference keys. It then builds the keyboard layout and style
 * list from asset JSON files for the chosen keyboard language. applyPreferences reads the "_1"
 * keys back and paints text color, background, dividers, image and key labels onto the preview, so
 * the keyboard, styles and binding must exist first. onActivityResult writes a picked image into
 * the same keys and calls applyPreferences again.
 */
package com.pelrebex.stylishtext.keyboard;

import state.BindingStateHelper;

import androidx.core.view.ViewCompat;

import app.events.PrefKeys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.CloseOnBackCallback;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.ScreenClickListener;

import app.ui.binding.KeyboardBinding;
import app.ui.binding.KeyboardPreviewBinding;

import com.applovin.impl.J0_2;

import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.StylishKeyboardLayout;
import app.keyboard.events.BaseActivity;
import app.keyboard.events.ThemeColors;
import app.keyboard.events.ThemeSelectionListener;
import app.keyboard.events.LayoutHeightListener;
import app.keyboard.events.AppUtils;
import app.fonts.FontsData;
import app.keyboard.events.CommonUtils;

import app.colors.ui.FontAdapter;
import app.colors.ui.PanelAdapter;

import androidx.core.graphics.drawable.DrawableCompat;

import navigation.ClickListener;

import androidx.core.content.ContextCompat;
import com.pelrebex.stylishtext.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the preview keyboard's action listener only so the view has one; every callback at the
 * end of the class is empty.
 */
public final class CustomThemeActivity extends BaseActivity implements KeyboardView.OnKeyboardActionListener {
    public static final int NONE = 0;
    /**
     * Reassigned by applyPreferences from the saved style index; its characters, prefix, postfix,
     * flags and text size decide what each key shows.
     */
    public FontsData selectedStyle;
    /**
     * Stays null until near the end of onCreate, which is why applyPreferences checks it before
     * pushing colors and refreshing the list.
     */
    public FontAdapter styleAdapter;
    /**
     * Built from the language's XML layout in onCreate; applyPreferences rewrites its key labels
     * in place, so it must be set before that call.
     */
    public StylishKeyboardLayout keyboard;
    /**
     * Working list filled while the font assets are parsed; its contents are then copied into
     * styles, which the adapter and applyPreferences use.
     */
    public final ArrayList fonts = new ArrayList<>();
    /**
     * Two-letter code that picks the layout, the font files and the label mapping; onCreate
     * replaces this default before anything reads it.
     */
    public String language = "en";
    /**
     * Shared with the FontAdapter. Order after onCreate: a default font (only for en, de, es, pt,
     * tr), the language's fonts, language-support fonts, then English-only fonts for non-English
     * languages. Entry 0 also supplies characters for language-support styles.
     */
    public final ArrayList styles = new ArrayList<>();
    public KeyboardBinding binding;
    /**
     * Holds the observable flags the layout binds to; setting one of them updates the bound views
     * without touching the views directly.
     */
    public final BindingStateHelper observables;
    /**
     * Used as the paint size, as the fallback for fonts without text_size, and as the key size for
     * language-support styles in ar, hi and fa.
     */
    public final float defaultTextSize = 58.0F;

    /**
     * Builds the state holder for the starting screen: first section shown and selected as section
     * 1, color mode chosen, divider hidden, not customized. Each observable is created, stored on
     * the holder and then set; the holder reaches the final field only at the end.
     */
    public CustomThemeActivity() {
        BindingStateHelper stateHelper = new BindingStateHelper();
        ObservableBoolean customized = new ObservableBoolean();
        stateHelper.customized = customized;
        ObservableBoolean dividerVisible = new ObservableBoolean();
        stateHelper.dividerVisible = dividerVisible;
        ObservableBoolean firstSectionVisible = new ObservableBoolean();
        stateHelper.firstSectionVisible = firstSectionVisible;
        ObservableBoolean secondSectionVisible = new ObservableBoolean();
        stateHelper.secondSectionVisible = secondSectionVisible;
        ObservableBoolean thirdSectionVisible = new ObservableBoolean();
        stateHelper.thirdSectionVisible = thirdSectionVisible;
        ObservableInt selectedSection = new ObservableInt();
        stateHelper.selectedSection = selectedSection;
        ObservableBoolean colorModeSelected = new ObservableBoolean();
        stateHelper.colorModeSelected = colorModeSelected;
        ObservableBoolean gradientModeSelected = new ObservableBoolean();
        stateHelper.gradientModeSelected = gradientModeSelected;
        ObservableBoolean imageModeSelected = new ObservableBoolean();
        stateHelper.imageModeSelected = imageModeSelected;
        ObservableBoolean fontModeSelected = new ObservableBoolean();
        stateHelper.fontModeSelected = fontModeSelected;
        customized.set(false);
        dividerVisible.set(false);
        firstSectionVisible.set(true);
        secondSectionVisible.set(false);
        thirdSectionVisible.set(false);
        selectedSection.set(1);
        colorModeSelected.set(true);
        gradientModeSelected.set(false);
        imageModeSelected.set(false);
        fontModeSelected.set(false);
        observables = stateHelper;
    }

    /**
     * Returns null until onCreate inflates the layout; every view access in this class goes
     * through this getter.
     */
    public final KeyboardBinding getBinding() {
        return binding;
    }

    /**
     * Reads the working "_1" preferences and paints the preview from them: icon tint, toolbar and
     * list background, dividers, the image button, the selected style and every key label. It can
     * run many times; each call clears the image button and all selection flags first so nothing
     * from an earlier call lingers.
     */
    public final void applyPreferences() {
        int bgType, bgcolor;
        String bgValue;
        int textType, textColor, fontPos;
        String textValues;
        // Every read here uses the private "StylishText" file and the "_1" suffix, which onCreate
        // fills from the custom theme before the first call.
        textType = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.TEXT_TYPE_KEY, "_1"), 1);
        textValues = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.TEXT_VALUE_KEY, "_1"), "0");
        bgType = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.BACKGROUND_MODE_KEY, "_1"), 1);
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(defaultTextSize);
        int themeMode = AppUtils.getThemeMode(getActivity());
        // Solid text stores a color int as a decimal string; 0 means follow the theme: mode 1
        // gives textLight, mode 2 textDark, and any other mode keeps 0.
        if (textType == PrefKeys.TEXT_TYPE_SOLID) {
            textColor = Integer.parseInt(textValues);
            if (textColor == 0) {
                switch (themeMode) {
                    case 1:
                        textColor = ThemeColors.textLight;
                        break;
                    case 2:
                        textColor = ThemeColors.textDark;
                        break;
                }
            }
            textPaint.setColor(textColor);
        } else if (textType == PrefKeys.TEXT_TYPE_GRADIENT) {
            // Gradient text stores colors separated by commas; only the first is used for the
            // icons and adapter, e.g. "#f92e65,#f97278" gives #f92e65.
            String[] textColors = textValues.split(",");
            textColor = Color.parseColor(textColors[0]);
        } else {
            // Any other text type yields color value 0, which is then used for the icon tint and
            // the adapter colors.
            textColor = 0;
        }
        if (styleAdapter != null) {
            styleAdapter.textColor = textColor;
            styleAdapter.fadedTextColor = AppUtils.withAlpha(textColor, 150);
        }

        // The three toolbar icons are tinted again on each call, so they follow changes to the
        // text color.
        getBinding().micButton.setImageDrawable(tintDrawable(this, R.drawable.ic_emoji, textColor));
        getBinding().pasteButton.setImageDrawable(tintDrawable(this, R.drawable.ic_keyboard_settings, textColor));
        getBinding().copyButton.setImageDrawable(tintDrawable(this, R.drawable.ic_gif, textColor));

        // Alpha is stored as a string, parsed as a float and truncated to int where applied, e.g.
        // "127.9" becomes 127; the default is "255".
        String alphaS = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.BACKGROUND_ALPHA_KEY, "_1"), "255");
        float alphaF = Float.parseFloat(alphaS);
        // bgKind (solid or gradient) comes from BACKGROUND_TYPE_KEY, separate from bgType
        // (BACKGROUND_MODE_KEY), which below only decides transparency.
        int bgKind = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.BACKGROUND_TYPE_KEY, "_1"), 1);
        bgValue = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.BACKGROUND_VALUE_KEY, "_1"), "0");
        GradientDrawable bgDrawable = null;
        // Solid background uses the same rule as text: a stored 0 means panelLight in theme mode
        // 1, panelDark in mode 2, else it stays 0.
        if (bgKind == PrefKeys.BACKGROUND_TYPE_SOLID) {
            bgcolor = Integer.parseInt(bgValue);
            if (bgcolor == 0) {
                switch (themeMode) {
                    case 1:
                        bgcolor = ThemeColors.panelLight;
                        break;
                    case 2:
                        bgcolor = ThemeColors.panelDark;
                        break;
                }
            }
        } else {
            // Anything not solid is read as at least two comma-separated colors drawn top to
            // bottom; bgcolor keeps the first one but is not used once a drawable exists.
            String[] bgColors = bgValue.split(",");
            bgcolor = Color.parseColor(bgColors[0]);
            int[] integers = {Color.parseColor(bgColors[0]), Color.parseColor(bgColors[1])};
            bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, integers);
            bgDrawable.setAlpha((int) alphaF);
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
        }
        // The same drawable instance goes onto both views, so they share its alpha; without a
        // drawable, the color gets the stored alpha through withAlpha.
        if (bgDrawable != null) {
            getBinding().toolbarContainer.setBackground(bgDrawable);
            getBinding().recycle1.setBackground(bgDrawable);
        } else {
            getBinding().toolbarContainer.setBackgroundColor(AppUtils.withAlpha(bgcolor, (int) alphaF));
            getBinding().recycle1.setBackgroundColor(AppUtils.withAlpha(bgcolor, (int) alphaF));
        }
        // Transparent mode is checked last so it overrides whichever background was set above.
        if (bgType == PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            getBinding().toolbarContainer.setBackgroundColor(Color.TRANSPARENT);
            getBinding().recycle1.setBackgroundColor(Color.TRANSPARENT);
        }
        String dividerColor = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.DIVIDER_COLOR_KEY, "_1"), "0");
        int divColor = Integer.parseInt(dividerColor);
        // Dividers show only when a nonzero color is stored and the background is not transparent;
        // color 0 or transparent mode hides them through dividerVisible.
        if (divColor != 0 && bgType != PrefKeys.BACKGROUND_MODE_TRANSPARENT) {
            String dividerColorAlphaS = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.DIVIDER_ALPHA_KEY, "_1"), "255");
            int dividerColorAlpha = Integer.parseInt(dividerColorAlphaS);
            getBinding().dividerTop.setBackgroundColor(AppUtils.withAlpha(divColor, dividerColorAlpha));
            getBinding().dividerBottom.setBackgroundColor(AppUtils.withAlpha(divColor, dividerColorAlpha));
            getBinding().dividerSide.setBackgroundColor(AppUtils.withAlpha(divColor, dividerColorAlpha));
            ((ObservableBoolean) observables.dividerVisible).set(true);
        } else {
            ((ObservableBoolean) observables.dividerVisible).set(false);
        }
        // Clears the old image and zeroes the close button's alpha before a mode is chosen, so
        // switching from a picture to a color leaves no stale bitmap.
        getBinding().emojiButton.setImageResource(0);
        getBinding().closeButton.setAlpha(0.0f);
        getBinding().emojiButton.setImageBitmap(null);
        int typeTheme = AppUtils.getThemeMode(getActivity());
        int typeEmoji = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.IMAGE_TYPE_KEY, "_1"), 1);
        String valEmoji = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.IMAGE_VALUE_KEY, "_1"), "0");
        // A stored 0 again means a theme default, here imageBackgroundLight for mode 1 or
        // imageBackgroundDark for mode 2.
        if (typeEmoji == PrefKeys.IMAGE_TYPE_SOLID) {
            int valueEmoji = Integer.parseInt(valEmoji);
            if (valueEmoji == 0) {
                switch (typeTheme) {
                    case 1:
                        valueEmoji = ThemeColors.imageBackgroundLight;
                        break;
                    case 2:
                        valueEmoji = ThemeColors.imageBackgroundDark;
                        break;
                }
            }
            getBinding().emojiButton.setBackgroundColor(valueEmoji);
        } else if (typeEmoji == PrefKeys.IMAGE_TYPE_GRADIENT) {
            // The gradient image background takes the first two colors and, unlike the main
            // background, gets no stored alpha.
            String[] bgColors = valEmoji.split(",");
            int[] integers = {Color.parseColor(bgColors[0]), Color.parseColor(bgColors[1])};
            GradientDrawable bgDrawableEmoji = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, integers);
            bgDrawableEmoji.setShape(GradientDrawable.RECTANGLE);
            getBinding().emojiButton.setBackground(bgDrawableEmoji);
        } else {
            // The value is either an asset path or a content uri
            try {
                // The value is tried as an asset path first; if opening or decoding throws, the
                // content resolver is tried with the same string parsed as a URI.
                InputStream open = getAssets().open(valEmoji);
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                getBinding().emojiButton.setImageResource(0);
                getBinding().emojiButton.setImageBitmap(bitmap);
                // Picture alpha defaults to "0", so the close button becomes visible only when an
                // alpha was saved for it.
                String emojiAlphaS = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.IMAGE_ALPHA_KEY, "_1"), "0");
                float emojiAlpha = Float.parseFloat(emojiAlphaS);
                getBinding().closeButton.setAlpha(emojiAlpha);
            } catch (Exception e) {
                try {
                    InputStream open = getContentResolver().openInputStream(Uri.parse(valEmoji));
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    open.close();
                    getBinding().emojiButton.setImageResource(0);
                    getBinding().emojiButton.setImageBitmap(bitmap);
                    String emojiAlphaS = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(CommonUtils.concatStrings(PrefKeys.IMAGE_ALPHA_KEY, "_1"), "0");
                    float emojiAlpha = Float.parseFloat(emojiAlphaS);
                    getBinding().closeButton.setAlpha(emojiAlpha);
                } catch (Exception e2) {
                    // When both sources fail, a placeholder drawable is shown and the close button
                    // keeps the alpha 0 set above.
                    getBinding().emojiButton.setImageResource(R.drawable.keyboard_bg_placeholder);
                }
            }
        }
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }

        // Clears every selection flag before marking the saved one, so at most one style is
        // flagged afterwards.
        int size = styles.size();
        for (int i = 0; i < size; i++) {
            FontsData fontsData = (FontsData) styles.get(i);
            fontsData.selected = false;
        }
        // The saved index resets to 0 when past the end, e.g. 40 with 30 styles; at least one
        // style must be loaded for the lookup to succeed.
        fontPos = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyleNew", 0);
        if (fontPos >= styles.size()) {
            fontPos = 0;
        }
        selectedStyle = (FontsData) styles.get(fontPos);
        if (selectedStyle != null) {
            selectedStyle.selected = true;
        }
        styles.set(fontPos, selectedStyle);
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }
        selectedStyle = (FontsData) styles.get(fontPos);
        // Language-support styles use the fixed 58 in ar, hi and fa and their own size elsewhere;
        // other styles always use their own size.
        float keypreviewTextSize = selectedStyle.languageSupport ? (language.equals("ar") || language.equals("hi") || language.equals("fa")) ? defaultTextSize : selectedStyle.textSize : selectedStyle.textSize;
        getBinding().keyboardPreview.setKeyTextSize(keypreviewTextSize);
        // Keys with a negative first code keep their labels. The others map their code to an index
        // into a characters array by fixed offsets; language-support styles read from styles entry
        // 0, others from their own array.
        for (int i = 0, keyboardKeysSize = keyboard.getKeys().size(); i < keyboardKeysSize; i++) {
            Keyboard.Key key = (Keyboard.Key) CommonUtils.getKeyAt(keyboard, i);
            if (key.codes[0] >= 0) {
                String label = "";
                // For Russian with a style not marked English-only, only codes 1032 to 1063 are
                // relabeled, at index code minus 1000, e.g. 1040 reads index 40.
                if (language.equals("ru") && !selectedStyle.englishOnly) {
                    // Russian letters only; other keys keep their labels
                    if ((key.codes[0] - 1000) >= 32 && (key.codes[0] - 1000) < 64) {
                        // With displayInKey the style's prefix and postfix are joined around the
                        // character from entry 0 by trimmedConcat; without it the bare character
                        // is used.
                        if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                            label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1000), selectedStyle.postfix);
                        } else if (selectedStyle.languageSupport) {
                            label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1000);
                        } else {
                            label = selectedStyle.charactersArray.optString(key.codes[0] - 1000);
                        }
                    }
                } else if ((key.codes[0] - 1000) >= 0 && (key.codes[0] - 1000) < 26) {
                    // Codes 1000 to 1025 read indices 26 to 51 (code minus 974), e.g. 1000 reads
                    // index 26 and 1025 reads 51.
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 974), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 974);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 974);
                    }
                } else if ((key.codes[0] - 1500) >= 0 && (key.codes[0] - 1500) < 7) {
                    // Codes 1500 to 1506 read indices 64 to 70 (code minus 1436).
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1436), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1436);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 1436);
                    }
                } else if ((key.codes[0] - 1800) >= 0 && (key.codes[0] - 1800) < 13) {
                    // Codes 1800 to 1812 read indices 67 to 79 (code minus 1733).
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1733), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1733);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 1733);
                    }
                } else if ((key.codes[0] - 1500) == 7) {
                    // Code 1507 alone reads index 68 (1507 minus 1439).
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1439), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1439);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 1439);
                    }
                } else if ((key.codes[0] - 1600) == 1) {
                    // Code 1601 reads index 63 (1601 minus 1538).
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1538), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1538);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 1538);
                    }
                } else if ((key.codes[0] - 1700) == 1) {
                    // Code 1701 also reads index 63 (1701 minus 1638).
                    if (selectedStyle.languageSupport && selectedStyle.displayInKey) {
                        label = CommonUtils.trimmedConcat(selectedStyle.prefix, ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1638), selectedStyle.postfix);
                    } else if (selectedStyle.languageSupport) {
                        label = ((FontsData) styles.get(0)).charactersArray.optString(key.codes[0] - 1638);
                    } else {
                        label = selectedStyle.charactersArray.optString(key.codes[0] - 1638);
                    }
                }
                // optString gives an empty string for an index past the array's end, so such keys
                // keep their layout label instead of going blank.
                if (label.length() > 0) {
                    key.label = label;
                }
            }
        }
        // Labels were changed on the Key objects directly, so the view is invalidated to redraw
        // them.
        getBinding().keyboardPreview.invalidate();
    }

    // Help to tint the drawable
    public static Drawable tintDrawable(CustomThemeActivity customThemeActivity, int ic_mic, int textColor) {
        // Loads the drawable through the application context and tints it with the given color;
        // alpha is set back to full 255 before returning.
        Drawable drawable = ContextCompat.getDrawable(customThemeActivity.getApplicationContext(), ic_mic);
        DrawableCompat.setTint(drawable, textColor);
        drawable.setAlpha(255);
        return drawable;
    }

    /**
     * Called last in onCreate. An offscreen limit of 3 keeps up to three pages on each side of the
     * current page alive while swiping; the adapter's callbacks are given this activity.
     */
    public final void setupViewPager() {
        PanelAdapter panelAdapter = new PanelAdapter();
        getBinding().pager.setAdapter(panelAdapter);
        getBinding().pager.setOffscreenPageLimit(3);
        getBinding().pager.registerOnPageChangeCallback(new ThemeSelectionListener(this, 0));
        panelAdapter.colorListener = new MultiCallback(this);
        panelAdapter.styleListener = new H_2(this, 15);
    }


    /**
     * Order matters here: locale and theme before inflation, preferences copied before
     * applyPreferences reads them, keyboard and styles built before it runs, and the pager set up
     * last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedColor (default 0) is handed to applyThemeMode together with this activity before
        // any view is inflated.
        int color = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, color);
        this.binding = (KeyboardBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_theme, null, false);
        setContentView(getBinding().getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), new J0_2(14));
        // The palette lists are static and shared, so they are cleared before refilling; otherwise
        // each new activity would add duplicates. 54 solid colors and 42 gradient pairs are added.
        ArrayList solidColors = PrefKeys.SOLID_COLORS;
        solidColors.clear();
        ArrayList gradientColors = PrefKeys.GRADIENT_COLORS;
        gradientColors.clear();
        solidColors.add("#000000");
        solidColors.add("#ffffff");
        solidColors.add("#485b7b");
        Collections.addAll(solidColors, "#ad2e95", "#f498c2", "#33797b", "#648cd4");
        Collections.addAll(solidColors, "#83d9dc", "#f7941e", "#5d5d5d", "#f15a29");
        Collections.addAll(solidColors, "#39b54a", "#fc3241", "#ff3e68", "#b77b02");
        Collections.addAll(solidColors, "#00a79d", "#de4547", "#fac670", "#9ebcba");
        Collections.addAll(solidColors, "#e5958c", "#c3a0c0", "#acc1ff", "#b0e57c");
        Collections.addAll(solidColors, "#7c5f5d", "#d5a069", "#2f555e", "#edc7a0");
        Collections.addAll(solidColors, "#e8a229", "#efc557", "#6ea9af", "#c9b6ca");
        Collections.addAll(solidColors, "#421f35", "#4e4b7a", "#94404f", "#a899c0");
        Collections.addAll(solidColors, "#f0adbe", "#da7b91", "#8d5f52", "#c56c42");
        Collections.addAll(solidColors, "#e67660", "#f08f7e", "#ad7b5a", "#dcd0c4");
        Collections.addAll(solidColors, "#c4b8ac", "#f0cc9a", "#f6d07b", "#708e8e");
        Collections.addAll(solidColors, "#added8", "#9ccbc5", "#d9e5e1", "#b6d288");
        solidColors.add("#deeec1");
        solidColors.add("#cddfa1");
        solidColors.add("#a6a890");
        // Gradient entries are two hex colors joined by a comma, the format applyPreferences
        // splits for gradient values.
        Collections.addAll(gradientColors, "#f92e65,#f97278", "#033e9c,#14abc0", "#8dc63f,#31b46c", "#58a0ff,#5966ff");
        Collections.addAll(gradientColors, "#484848,#a8a8a8", "#f7941e,#fc3241", "#2de4bf,#339790", "#e9995e,#b65535");
        Collections.addAll(gradientColors, "#ffda50,#ff46da", "#5df5ff,#4eaeff", "#ceb3fa,#aea5f6", "#eddcca,#66a2be");
        Collections.addAll(gradientColors, "#f1ecb2,#ac6d41", "#a0eacf,#014971", "#c0ffc8,#859b5b", "#ffc9c9,#fa996c");
        Collections.addAll(gradientColors, "#91dcd8,#55cac4", "#eb9699,#e87b97", "#fbc259,#fbac20", "#00bf8f,#001510");
        Collections.addAll(gradientColors, "#ff0084,#33001b", "#6441A5,#2a0845", "#43cea2,#185a9d", "#FFA17F,#00223E");
        Collections.addAll(gradientColors, "#360033,#0b8793", "#948E99,#2E1437", "#ADD100,#7B920A", "#FBD3E9,#BB377D");
        Collections.addAll(gradientColors, "#614385,#516395", "#348F50,#56B4D3", "#DA22FF,#9733EE", "#603813,#b29f94");
        Collections.addAll(gradientColors, "#ff6e7f,#bfe9ff", "#ec008c,#fc6767", "#ee9ca7,#ffdde1", "#654ea3,#eaafc8");
        Collections.addAll(gradientColors, "#FF416C,#FF4B2B", "#ad5389,#3c1053", "#bc4e9c,#f80759", "#CB356B,#BD3F32");
        gradientColors.add("#D66D75,#E29587");
        gradientColors.add("#4568DC,#B06AB3");
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new CloseOnBackCallback(this, 1));
        // Attach the state helper to the layout and schedule a rebind
        KeyboardPreviewBinding bindingImpl = (KeyboardPreviewBinding) getBinding();
        // Gives the layout the state holder built in the constructor, so its observable flags
        // drive section and mode visibility.
        bindingImpl.stateBinder = observables;
        synchronized (bindingImpl) {
            // The dirty flag is changed while holding the binding's monitor; invalidateAll then
            // asks for a full rebind so the new holder is read.
            bindingImpl.mDirtyFlags |= 0x800L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.invalidateAll();
        // One shared click listener handles the layout's clickable views; the toolbar's navigation
        // icon gets its own listener below.
        getBinding().setClickListener(new ScreenClickListener(this, 11));
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new ClickListener(this, 7));
        // Copy the saved custom theme ("_Custom", else the base value) into the working "_1" preferences
        PreferenceUtils.putInt(getActivity(),
                getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.IMAGE_TYPE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(PrefKeys.IMAGE_TYPE_KEY, PrefKeys.IMAGE_TYPE_SOLID)),
                CommonUtils.concatStrings(PrefKeys.IMAGE_TYPE_KEY, "_1"));
        // String values fall back to "0", which applyPreferences reads as follow-the-theme for
        // colors.
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.IMAGE_VALUE_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.IMAGE_VALUE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.IMAGE_VALUE_KEY, "0")));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.IMAGE_ALPHA_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.IMAGE_ALPHA_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.IMAGE_ALPHA_KEY, "0")));
        PreferenceUtils.putInt(getActivity(),
                getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.BACKGROUND_TYPE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(PrefKeys.BACKGROUND_TYPE_KEY, PrefKeys.BACKGROUND_TYPE_SOLID)),
                CommonUtils.concatStrings(PrefKeys.BACKGROUND_TYPE_KEY, "_1"));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.BACKGROUND_VALUE_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.BACKGROUND_VALUE_KEY, "_Custom"),
                        CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, PrefKeys.BACKGROUND_VALUE_KEY, "0")));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.KEY_COLOR_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.KEY_COLOR_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.KEY_COLOR_KEY, "0")));
        // Background alpha falls back to "255", matching the default applyPreferences uses when
        // reading it.
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.BACKGROUND_ALPHA_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.BACKGROUND_ALPHA_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.BACKGROUND_ALPHA_KEY, "255")));
        PreferenceUtils.putInt(getActivity(),
                getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.BACKGROUND_MODE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(PrefKeys.BACKGROUND_MODE_KEY, 1)),
                CommonUtils.concatStrings(PrefKeys.BACKGROUND_MODE_KEY, "_1"));
        // Key radius falls back to "15" when neither the custom nor the base key holds a value.
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.KEY_RADIUS_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.KEY_RADIUS_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.KEY_RADIUS_KEY, "15")));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.DIVIDER_COLOR_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.DIVIDER_COLOR_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.DIVIDER_COLOR_KEY, "0")));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.DIVIDER_ALPHA_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.DIVIDER_ALPHA_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.DIVIDER_ALPHA_KEY, "255")));
        // Key border is the only boolean copied; it falls back to false.
        PreferenceUtils.putBoolean(getActivity(), CommonUtils.concatStrings(PrefKeys.KEY_BORDER_KEY, "_1"),
                getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean(CommonUtils.concatStrings(PrefKeys.KEY_BORDER_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean(PrefKeys.KEY_BORDER_KEY, false)));
        PreferenceUtils.putInt(getActivity(),
                getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(CommonUtils.concatStrings(PrefKeys.TEXT_TYPE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt(PrefKeys.TEXT_TYPE_KEY, PrefKeys.TEXT_TYPE_SOLID)),
                CommonUtils.concatStrings(PrefKeys.TEXT_TYPE_KEY, "_1"));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.TEXT_VALUE_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.TEXT_VALUE_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.TEXT_VALUE_KEY, "0")));
        PreferenceUtils.putString(getActivity(), CommonUtils.concatStrings(PrefKeys.KEY_BORDER_COLOR_KEY, "_1"),
                CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, CommonUtils.concatStrings(PrefKeys.KEY_BORDER_COLOR_KEY, "_Custom"),
                        getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(PrefKeys.KEY_BORDER_COLOR_KEY, "0")));
        ((ObservableBoolean) observables.customized).set(!CommonUtils.getPreferenceString(getActivity(), "StylishText", Context.MODE_PRIVATE, PrefKeys.SELECTED_THEME_KEY, "0").equals("-1"));
        // The customized flag set just above is true whenever SELECTED_THEME_KEY is anything but
        // "-1". The keyboard language comes from the saved choice only when
        // isKeyboardLanguageChanged is true; otherwise from the app locale's language code.
        if (getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false)) {
            language = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
        } else {
            language = AppUtils.getLocale(getActivity()).getLanguage();
        }
        // Unlisted languages and "en" keep the Latin layout.
        int keyboardTheme = R.xml.keyboard_layout_latin;
        switch (language) {
            case "en":
                break;
            case "ar":
                keyboardTheme = R.xml.keyboard_layout_latin_arabic;
                break;
            case "de":
                keyboardTheme = R.xml.keyboard_layout_latin_german;
                break;
            case "fr":
                keyboardTheme = R.xml.keyboard_layout_latin_french;
                break;
            case "es":
                keyboardTheme = R.xml.keyboard_layout_latin_spanish;
                break;
            case "pt":
                keyboardTheme = R.xml.keyboard_layout_latin_portuguese;
                break;
            case "ru":
                keyboardTheme = R.xml.keyboard_layout_latin_russian;
                break;
            case "tr":
                keyboardTheme = R.xml.keyboard_layout_latin_turkish;
                break;
            case "hi":
                keyboardTheme = R.xml.keyboard_layout_latin_hindi;
                break;
            case "fa":
                keyboardTheme = R.xml.keyboard_layout_latin_persian;
                break;
        }

        // The preview shows this layout, and applyPreferences rewrites its labels.
        keyboard = new StylishKeyboardLayout(getActivity(), keyboardTheme);
        getBinding().keyboardPreview.setKeyboard(keyboard);

        String jString;
        int langFont = 0;
        // Cleared so each run of onCreate builds the style list from scratch.
        fonts.clear();

        // langFont steers the later switches: 0 en or unknown, 1 de, 2 ru, 3 pt, 4 es, 5 tr, 6 hi,
        // 7 ar, 8 fa.
        switch (language) {
            case "ar":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 7;
                break;
            case "de":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 1;
                break;
            case "es":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 4;
                break;
            case "pt":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 3;
                break;
            case "ru":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 2;
                break;
            case "tr":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 5;
                break;
            case "hi":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 6;
                break;
            case "fa":
                jString = "font_list_keyboard_" + language + ".json";
                langFont = 8;
                break;
            // default sits beside "en", so any unlisted language uses the English font file and
            // langFont 0.
            default:
            case "en":
                jString = "font_list_keyboard_en.json";
                langFont = 0;
                break;
        }
        // The asset is read into a buffer sized by available(), decoded as UTF-8, and its "fonts"
        // array is walked in order.
        try {
            InputStream is = getAssets().open(jString);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONObject jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("fonts");


            // Every key read with a get call is required; a missing one throws, the catch below
            // logs it, and fonts added before that entry stay in the list.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                JSONArray array = object.getJSONArray("characters");
                boolean reverse = object.getBoolean("reverse");
                boolean pro = object.getBoolean("pro");
                boolean languageSupport = object.getBoolean("language_support");
                boolean supportsInAllLanguages = false;
                supportsInAllLanguages = object.getBoolean("isEnglishOnly");
                boolean forKeyboard = object.getBoolean("keyboard");
                int supportedVersion = object.getInt("supported_ver");

                String prefix = object.getString("prefix");
                String postfix = object.getString("postfix");
                String name = object.getString("name");
                // text_size is optional and read as an int, e.g. 40 becomes 40.0; without it the
                // 58 default applies.
                float textSize = (object.has("text_size")) ? object.getInt("text_size") : defaultTextSize;

                FontsData fontsData = new FontsData();
                fontsData.charactersArray = array;
                fontsData.selected = false;
                fontsData.keyboard = forKeyboard;
                fontsData.languageSupport = languageSupport;
                fontsData.name = name;
                fontsData.postfix = postfix;
                fontsData.prefix = prefix;
                fontsData.pro = pro;
                fontsData.reverse = reverse;
                fontsData.englishOnly = supportsInAllLanguages;
                fontsData.supportedVersion = supportedVersion;
                fontsData.textSize = textSize;
                // Only keyboard fonts are kept, filtered by supported_ver: up to 28 on API 26 and
                // later, up to 26 below that, e.g. 27 shows only on API 26+.
                if (forKeyboard) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28) {
                            fonts.add(fontsData);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            if (supportedVersion <= 26) {
                                fonts.add(fontsData);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // English, German, Portuguese, Spanish and Turkish get a built default font at index 0;
        // Russian, Hindi, Arabic and Persian start with their file's first font.
        switch (langFont) {
            case 4:
            case 3:
            case 5:
            case 1:
            case 0:
                // The default font is stored in a static field on PrefKeys, so each run replaces
                // the one from the previous run.
                PrefKeys.defaultFont = new FontsData();
                PrefKeys.defaultFont.selected = false;
                PrefKeys.defaultFont.supportedVersion = 20;
                PrefKeys.defaultFont.reverse = false;
                PrefKeys.defaultFont.pro = false;
                PrefKeys.defaultFont.prefix = "";
                PrefKeys.defaultFont.postfix = "";
                PrefKeys.defaultFont.name = "default";
                PrefKeys.defaultFont.languageSupport = false;
                PrefKeys.defaultFont.englishOnly = false;
                PrefKeys.defaultFont.keyboard = true;
                PrefKeys.defaultFont.textSize = defaultTextSize;
                String[] font;


                // German falls to DEFAULT_LETTERS together with English; Turkish, Spanish and
                // Portuguese use their own letter sets.
                switch (langFont) {
                    case 5:
                        font = PrefKeys.TURKISH_LETTERS;
                        break;
                    case 4:
                        font = PrefKeys.SPANISH_LETTERS;
                        break;
                    case 3:
                        font = PrefKeys.PORTUGUESE_LETTERS;
                        break;
                    default:
                        font = PrefKeys.DEFAULT_LETTERS;
                }

                JSONArray array = new JSONArray();
                for (String s : font) {
                    array.put(s);
                }
                PrefKeys.defaultFont.charactersArray = array;
                // Inserted at the front, so the saved index 0 selects the default font for these
                // languages.
                fonts.add(0, PrefKeys.defaultFont);
                break;
        }

        // The language-support file is loaded for every language and appended after the language's
        // own fonts, with the same version filter.
        try {
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONObject jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("fonts");


            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                JSONArray array = object.getJSONArray("characters");
                boolean reverse = object.getBoolean("reverse");
                boolean pro = object.getBoolean("pro");
                boolean languageSupport = object.getBoolean("language_support");
                boolean supportsInAllLanguages = false;
                supportsInAllLanguages = object.getBoolean("isEnglishOnly");
                boolean forKeyboard = object.getBoolean("keyboard");
                int supportedVersion = object.getInt("supported_ver");

                String prefix = object.getString("prefix");
                String postfix = object.getString("postfix");
                String name = object.getString("name");
                float textSize = (object.has("text_size")) ? object.getInt("text_size") : defaultTextSize;

                FontsData fontsData = new FontsData();
                fontsData.charactersArray = array;
                fontsData.selected = false;
                fontsData.keyboard = forKeyboard;
                fontsData.languageSupport = languageSupport;
                fontsData.name = name;
                fontsData.postfix = postfix;
                fontsData.prefix = prefix;
                fontsData.pro = pro;
                fontsData.reverse = reverse;
                fontsData.englishOnly = supportsInAllLanguages;
                fontsData.supportedVersion = supportedVersion;
                fontsData.textSize = textSize;
                // Only this file's entries can carry isDisplayInKey; when it is absent the flag is
                // false.
                fontsData.displayInKey = object.has("isDisplayInKey") ? object.getBoolean("isDisplayInKey") : false;
                if (forKeyboard) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28) {
                            fonts.add(fontsData);
                        }
                    } else {
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                            if (supportedVersion <= 26) {
                                fonts.add(fontsData);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For every language except English, English-file fonts marked isEnglishOnly are appended;
        // the case has no break and runs into the empty case 0.
        switch (langFont) {
            case 8:
            case 7:
            case 6:
            case 5:
            case 4:
            case 3:
            case 2:
            case 1:
                jString = "font_list_keyboard_en.json";
                try {
                    InputStream is = getAssets().open(jString);
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();

                    String json = new String(buffer, StandardCharsets.UTF_8);
                    JSONObject jObject = new JSONObject(json);
                    JSONArray jArray = jObject.getJSONArray("fonts");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        JSONArray array = object.getJSONArray("characters");
                        boolean reverse = object.getBoolean("reverse");
                        boolean pro = object.getBoolean("pro");
                        boolean languageSupport = object.getBoolean("language_support");
                        boolean supportsInAllLanguages = false;
                        supportsInAllLanguages = object.getBoolean("isEnglishOnly");
                        boolean forKeyboard = object.getBoolean("keyboard");
                        int supportedVersion = object.getInt("supported_ver");

                        String prefix = object.getString("prefix");
                        String postfix = object.getString("postfix");
                        String name = object.getString("name");
                        float textSize = (object.has("text_size")) ? object.getInt("text_size") : defaultTextSize;

                        FontsData fontsData = new FontsData();
                        fontsData.charactersArray = array;
                        fontsData.selected = false;
                        fontsData.keyboard = forKeyboard;
                        fontsData.languageSupport = languageSupport;
                        fontsData.name = name;
                        fontsData.postfix = postfix;
                        fontsData.prefix = prefix;
                        fontsData.pro = pro;
                        fontsData.reverse = reverse;
                        fontsData.englishOnly = supportsInAllLanguages;
                        fontsData.supportedVersion = supportedVersion;
                        fontsData.textSize = textSize;
                        // Unlike the loops above, an entry must also be marked isEnglishOnly to be
                        // added here.
                        if (supportsInAllLanguages && forKeyboard) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                if (supportedVersion <= 28) {
                                    fonts.add(fontsData);
                                }
                            } else {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                                    if (supportedVersion <= 26) {
                                        fonts.add(fontsData);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 0:
            default:
        }
        // styles is the list the adapter holds, so it is refilled in place rather than replaced.
        styles.clear();
        styles.addAll(fonts);
        getBinding().keyboardPreview.setOnKeyboardActionListener(this);
        // 59 dp is converted to pixels and handed to the layout listener along with this activity
        // once the preview is laid out.
        int newKbdHeight = AppUtils.dpToPx(59);
        ViewTreeObserver observer = getBinding().keyboardPreview.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new LayoutHeightListener(this, newKbdHeight, 0));
        }

        // Created before applyPreferences runs, so that call can push text colors to the adapter
        // and refresh it.
        styleAdapter = new FontAdapter(getActivity(), styles);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getBinding().recycle1.setItemAnimator(defaultItemAnimator);
        getBinding().recycle1.setAdapter(styleAdapter);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().recycle1.getLayoutManager();
        KeyboardBinding keyboardBinding = getBinding();
        // Scrolls to the same saved index applyPreferences selects; it is not clamped here.
        int i = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyleNew", 0);
        AppUtils.scrollToPosition(layoutManager, keyboardBinding.recycle1, i);
        // Runs after keyboard, styles and adapter exist, since applyPreferences reads all three.
        applyPreferences();
        setupViewPager();
    }

    /**
     * Handles only request code 69 with RESULT_OK; other results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // Reads the output Uri from the result extra named here; any exception in the block
            // below is swallowed.
            final Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            try {
                // Switches the working image type to picture and stores the URI string;
                // applyPreferences then tries it as an asset path first, then through the content
                // resolver.
                PreferenceUtils.putInt(getActivity(), PrefKeys.IMAGE_TYPE_PICTURE, CommonUtils.concatStrings(PrefKeys.IMAGE_TYPE_KEY, "_1"));
                PreferenceUtils.putString(getActivity(),
                        CommonUtils.concatStrings(PrefKeys.IMAGE_VALUE_KEY, "_1"), resultUri.toString());
                applyPreferences();
                ((ObservableBoolean) observables.customized).set(true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The preview only displays keys; presses, releases and text are deliberately ignored.
     */
    @Override
    public final void onKey(int i, int[] keyCodes) {
    }

    @Override
    public final void onText(CharSequence text) {
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    @Override
    public final void onPress(int primaryCode) {
    }

    /**
     * Swipes on the preview are ignored as well.
     */
    @Override
    public final void swipeRight() {
    }

    @Override
    public final void swipeLeft() {
    }

    @Override
    public final void swipeDown() {
    }

    @Override
    public final void swipeUp() {
    }
}
