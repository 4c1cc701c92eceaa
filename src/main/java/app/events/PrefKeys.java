package app.events;

import android.content.Context;
import android.content.SharedPreferences;

import app.fonts.FontsData;

import java.util.ArrayList;

/**
 * Keys of the keyboard theme settings in the "StylishText" preferences, their type values, the
 * plain character tables of the keyboard's default font and the custom-theme palettes.
 *
 * Each theme setting is stored under one key; the screens know it under several names, which all
 * hold the same string. The theme screens edit a working copy under key + "_1", and the custom
 * theme screen keeps its own copy under key + "_Custom".
 */
public final class PrefKeys {
    // 1. Selected theme: "0" default, "-1" custom, else the theme's image name (string)
    public static final String KEY_SELECTED_THEME = "keyboardTheme";
    public static final String themeKey = KEY_SELECTED_THEME;
    public static final String SELECTED_THEME_KEY = KEY_SELECTED_THEME;
    public static final String SELECTED_THEME = KEY_SELECTED_THEME;

    // 2. Keyboard background type (int, one of the type values below)
    public static final String KEY_BACKGROUND_TYPE = "keyboardBackgroundType";
    public static final String fontKey = KEY_BACKGROUND_TYPE;
    public static final String IMAGE_TYPE_KEY = KEY_BACKGROUND_TYPE;
    public static final String panelColorTypeKey = KEY_BACKGROUND_TYPE;

    // 3. Background: an int colour, "#a,#b", an asset path or a content URI (string)
    public static final String KEY_BACKGROUND = "keyboardBackground";
    public static final String KEY_BACKGROUND_VALUE = KEY_BACKGROUND;
    public static final String fontSizeKey = KEY_BACKGROUND;
    public static final String IMAGE_VALUE_KEY = KEY_BACKGROUND;
    public static final String panelColorKey = KEY_BACKGROUND;
    public static final String fontColorKey = KEY_BACKGROUND;

    // 4. Alpha of the background image's overlay, 0 to 1 (string)
    public static final String KEY_BACKGROUND_ALPHA = "keyboardBackgroundAlpha";
    public static final String fontStyleKey = KEY_BACKGROUND_ALPHA;
    public static final String IMAGE_ALPHA_KEY = KEY_BACKGROUND_ALPHA;
    public static final String panelOpacityKey = KEY_BACKGROUND_ALPHA;

    // 5. Key and panel colour type (int)
    public static final String KEY_KEY_COLOR_TYPE = "keyboardKeyColorType";
    public static final String colorKey = KEY_KEY_COLOR_TYPE;
    public static final String BACKGROUND_TYPE_KEY = KEY_KEY_COLOR_TYPE;
    public static final String KEY_PANEL_TYPE = KEY_KEY_COLOR_TYPE;
    public static final String backgroundTypeKey = KEY_KEY_COLOR_TYPE;
    public static final String keyBackgroundType = KEY_KEY_COLOR_TYPE;
    public static final String keyFillType = KEY_KEY_COLOR_TYPE;
    public static final String settingsColorTypeKey = KEY_KEY_COLOR_TYPE;
    public static final String colorModeKey = KEY_KEY_COLOR_TYPE;

    // 6. Key and panel colour: an int colour or "#a,#b" (string)
    public static final String KEY_KEY_COLOR = "keyboardKeyColor";
    public static final String spacingKey = KEY_KEY_COLOR;
    public static final String BACKGROUND_VALUE_KEY = KEY_KEY_COLOR;
    public static final String KEY_PANEL_VALUE = KEY_KEY_COLOR;
    public static final String gradientColorsKey = KEY_KEY_COLOR;
    public static final String keyBackgroundColor = KEY_KEY_COLOR;
    public static final String keyGradientColors = KEY_KEY_COLOR;
    public static final String settingsColorKey = KEY_KEY_COLOR;
    public static final String secondaryColorKey = KEY_KEY_COLOR;

    // 7. Special-key background colour (string)
    public static final String KEY_ICON_COLOR = "keyboardSpecialKeyColor";
    public static final String outlineKey = KEY_ICON_COLOR;
    public static final String KEY_COLOR_KEY = KEY_ICON_COLOR;
    public static final String specialKeyBackgroundColor = KEY_ICON_COLOR;
    public static final String keySolidColor = KEY_ICON_COLOR;
    public static final String settingsColorAltKey = KEY_ICON_COLOR;

    // 8. Key and panel alpha, 0 to 255 (string)
    public static final String KEY_KEY_ALPHA = "keyboardKeyAlpha";
    public static final String outlineColorKey = KEY_KEY_ALPHA;
    public static final String BACKGROUND_ALPHA_KEY = KEY_KEY_ALPHA;
    public static final String KEY_PANEL_ALPHA = KEY_KEY_ALPHA;
    public static final String gradientAlphaKey = KEY_KEY_ALPHA;
    public static final String keyOpacity = KEY_KEY_ALPHA;
    public static final String keyAlpha = KEY_KEY_ALPHA;
    public static final String firstSliderKey = KEY_KEY_ALPHA;

    // 9. Key style: rounded, circle or transparent (int)
    public static final String KEY_KEY_STYLE = "keyboardKeyStyle";
    public static final String languageKey = KEY_KEY_STYLE;
    public static final String BACKGROUND_MODE_KEY = KEY_KEY_STYLE;
    public static final String KEY_THEME_TYPE = KEY_KEY_STYLE;
    public static final String keyShape = KEY_KEY_STYLE;
    public static final String panelModeKey = KEY_KEY_STYLE;

    // 10. Key corner radius (string)
    public static final String KEY_KEY_RADIUS = "keyboardKeyRadius";
    public static final String shadowKey = KEY_KEY_RADIUS;
    public static final String KEY_RADIUS_KEY = KEY_KEY_RADIUS;
    public static final String keyCornerRadius = KEY_KEY_RADIUS;
    public static final String secondSliderKey = KEY_KEY_RADIUS;

    // 11. Divider colour, also the key shadow colour (string)
    public static final String KEY_BORDER_COLOR = "keyboardDividerColor";
    public static final String shadowColorKey = KEY_BORDER_COLOR;
    public static final String DIVIDER_COLOR_KEY = KEY_BORDER_COLOR;
    public static final String KEY_DIVIDER_COLOR = KEY_BORDER_COLOR;
    public static final String keyShadowColor = KEY_BORDER_COLOR;
    public static final String backgroundColorKey = KEY_BORDER_COLOR;

    // 12. Divider and shadow alpha, 0 to 255 (string)
    public static final String KEY_BORDER_ALPHA = "keyboardDividerAlpha";
    public static final String shadowOpacityKey = KEY_BORDER_ALPHA;
    public static final String DIVIDER_ALPHA_KEY = KEY_BORDER_ALPHA;
    public static final String KEY_DIVIDER_ALPHA = KEY_BORDER_ALPHA;
    public static final String keyShadowOpacity = KEY_BORDER_ALPHA;
    public static final String keyShadowAlpha = KEY_BORDER_ALPHA;
    public static final String sliderKey = KEY_BORDER_ALPHA;

    // 13. Inner (blurred) key shadow on (boolean)
    public static final String KEY_BOOLEAN_SETTING = "keyboardInnerShadow";
    public static final String showShadowKey = KEY_BOOLEAN_SETTING;
    public static final String KEY_BORDER_KEY = KEY_BOOLEAN_SETTING;
    public static final String keyInnerShadow = KEY_BOOLEAN_SETTING;
    public static final String keyUseBlurShadow = KEY_BOOLEAN_SETTING;
    public static final String backgroundFlagKey = KEY_BOOLEAN_SETTING;

    // 14. Text colour type (int)
    public static final String KEY_TEXT_COLOR_TYPE = "keyboardTextColorType";
    public static final String weightKey = KEY_TEXT_COLOR_TYPE;
    public static final String TEXT_TYPE_KEY = KEY_TEXT_COLOR_TYPE;
    public static final String KEY_TEXT_TYPE = KEY_TEXT_COLOR_TYPE;
    public static final String keyTextColorType = KEY_TEXT_COLOR_TYPE;
    public static final String keyTextType = KEY_TEXT_COLOR_TYPE;
    public static final String pickerColorTypeKey = KEY_TEXT_COLOR_TYPE;
    public static final String secondColorKey = KEY_TEXT_COLOR_TYPE;

    // 15. Text colour: an int colour or "#a,#b" (string)
    public static final String KEY_TEXT_COLOR = "keyboardTextColor";
    public static final String alignKey = KEY_TEXT_COLOR;
    public static final String TEXT_VALUE_KEY = KEY_TEXT_COLOR;
    public static final String KEY_TEXT_VALUE = KEY_TEXT_COLOR;
    public static final String keyTextColor = KEY_TEXT_COLOR;
    public static final String keyTextColors = KEY_TEXT_COLOR;
    public static final String pickerColorKey = KEY_TEXT_COLOR;
    public static final String tertiaryColorKey = KEY_TEXT_COLOR;

    // 16. Special-key text colour (string)
    public static final String KEY_THEME_FILE = "keyboardSpecialTextColor";
    public static final String alignmentKey = KEY_THEME_FILE;
    public static final String KEY_BORDER_COLOR_KEY = KEY_THEME_FILE;
    public static final String specialKeyTextColor = KEY_THEME_FILE;
    public static final String keySpecialTextColor = KEY_THEME_FILE;
    public static final String pickerColorAltKey = KEY_THEME_FILE;

    // Values of the background, key and text colour types
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_GRADIENT = 2;
    public static final int TYPE_PICTURE = 3;
    public static final int BACKGROUND_TYPE_COLOR = TYPE_COLOR;
    public static final int BACKGROUND_TYPE_GRADIENT = TYPE_GRADIENT;
    public static final int fontKeyDefault = TYPE_COLOR;
    public static final int IMAGE_TYPE_SOLID = TYPE_COLOR;
    public static final int IMAGE_TYPE_GRADIENT = TYPE_GRADIENT;
    public static final int IMAGE_TYPE_PICTURE = TYPE_PICTURE;
    public static final int BG_TYPE_COLOR = TYPE_COLOR;
    public static final int BG_TYPE_GRADIENT = TYPE_GRADIENT;
    public static final int panelPickedType = TYPE_COLOR;
    public static final int noSelectionMode = TYPE_PICTURE;
    public static final int KEY_COLOR_TYPE_SOLID = TYPE_COLOR;
    public static final int colorKeyDefault = TYPE_COLOR;
    public static final int BACKGROUND_TYPE_SOLID = TYPE_COLOR;
    public static final int PANEL_TYPE_COLOR = TYPE_COLOR;
    public static final int plainBackgroundType = TYPE_COLOR;
    public static final int backgroundSolid = TYPE_COLOR;
    public static final int fillTypeSolid = TYPE_COLOR;
    public static final int settingsPickedType = TYPE_COLOR;
    public static final int colorWheelMode = TYPE_COLOR;
    public static final int TEXT_COLOR_TYPE_SOLID = TYPE_COLOR;
    public static final int TEXT_COLOR_TYPE_GRADIENT = TYPE_GRADIENT;
    public static final int weightKeyDefault = TYPE_COLOR;
    public static final int TEXT_TYPE_SOLID = TYPE_COLOR;
    public static final int TEXT_TYPE_GRADIENT = TYPE_GRADIENT;
    public static final int TEXT_TYPE_COLOR = TYPE_COLOR;
    public static final int textColorSolid = TYPE_COLOR;
    public static final int textColorGradient = TYPE_GRADIENT;
    public static final int textTypeSolid = TYPE_COLOR;
    public static final int textTypeGradient = TYPE_GRADIENT;
    public static final int pickerPickedType = TYPE_COLOR;
    public static final int secondColorWheelMode = TYPE_COLOR;

    // Values of the key style
    public static final int shapeRoundedRect = 1;
    public static final int shapeRounded = shapeRoundedRect;
    public static final int shapeCircle = 2;
    public static final int KEY_STYLE_TRANSPARENT = 3;
    public static final int BACKGROUND_MODE_TRANSPARENT = KEY_STYLE_TRANSPARENT;
    public static final int THEME_TYPE_TRANSPARENT = KEY_STYLE_TRANSPARENT;

    /**
     * Plain characters of the keyboard's default font, by slot: 0-25 A-Z, 26-51 a-z, 52-61 0-9,
     * then the layout's extra letters, upper case before lower case (German Ä Ö Ü ä ö ü ß at
     * 62-68, Spanish Ñ ñ and Portuguese Ç ç at 62-63, Turkish Ç Ğ I Ö Ş Ü at 62-67 and
     * ç ğ ı ö ş ü at 68-73, where slot 8 is the dotted İ).
     */
    public static final String[] ENGLISH_CHARS = letters("ÄÖÜäöüß");
    public static final String[] DEFAULT_CHARACTERS = ENGLISH_CHARS;
    public static final String[] DEFAULT_LETTERS = ENGLISH_CHARS;
    public static final String[] alphabet = ENGLISH_CHARS;
    public static final String[] PORTUGUESE_CHARS = letters("Çç");
    public static final String[] PORTUGUESE_CHARACTERS = PORTUGUESE_CHARS;
    public static final String[] PORTUGUESE_LETTERS = PORTUGUESE_CHARS;
    public static final String[] SPANISH_CHARS = letters("Ññ");
    public static final String[] SPANISH_CHARACTERS = SPANISH_CHARS;
    public static final String[] SPANISH_LETTERS = SPANISH_CHARS;
    public static final String[] TURKISH_CHARS = letters("ÇĞIÖŞÜçğıöşü");
    public static final String[] TURKISH_CHARACTERS = TURKISH_CHARS;
    public static final String[] TURKISH_LETTERS = TURKISH_CHARS;

    static {
        TURKISH_CHARS[8] = "İ";
    }

    /** Devanagari signs that stay inside the prefix/postfix wrap of the letter before them. */
    public static final String[] COMBINING_MARKS = {
            "\u0901", "\u0902", "\u0903", "\u093c", "\u093e", "\u093f", "\u0940", "\u0941", "\u0942",
            "\u0943", "\u0944", "\u0945", "\u0946", "\u0947", "\u0948", "\u0949", "\u094a", "\u094b",
            "\u094c", "\u094d", "\u0962", "\u0963"};

    /** Swatches of the custom theme screen; CustomThemeActivity fills them. */
    public static final ArrayList<String> SOLID_COLORS = new ArrayList<>();
    public static final ArrayList<String> solidColors = SOLID_COLORS;
    public static final ArrayList<String> GRADIENT_COLORS = new ArrayList<>();
    public static final ArrayList<String> gradientColors = GRADIENT_COLORS;

    /** The plain font put first in the keyboard's font list (keyboard and custom theme screen). */
    public static FontsData defaultFont;
    /** The plain font put first in the theme screen's font list. */
    public static FontsData defaultStyle;

    private PrefKeys() {
    }

    private static String[] letters(String extra) {
        String[] table = new String[62 + extra.length()];
        for (int i = 0; i < 26; i++) {
            table[i] = String.valueOf((char) ('A' + i));
            table[26 + i] = String.valueOf((char) ('a' + i));
        }
        for (int i = 0; i < 10; i++) {
            table[52 + i] = String.valueOf((char) ('0' + i));
        }
        for (int i = 0; i < extra.length(); i++) {
            table[62 + i] = String.valueOf(extra.charAt(i));
        }
        return table;
    }

    /**
     * Stores the default of every keyboard theme setting that has no value yet, so the keyboard
     * and the theme screens start from the same theme.
     */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE);
        if (prefs.contains(KEY_SELECTED_THEME)) {
            return;
        }
        prefs.edit()
                .putString(KEY_SELECTED_THEME, "0")
                .putInt(KEY_BACKGROUND_TYPE, BACKGROUND_TYPE_COLOR)
                .putString(KEY_BACKGROUND, "0")
                .putString(KEY_BACKGROUND_ALPHA, "0")
                .putInt(KEY_KEY_COLOR_TYPE, KEY_COLOR_TYPE_SOLID)
                .putString(KEY_KEY_COLOR, "0")
                .putString(KEY_ICON_COLOR, "0")
                .putString(KEY_KEY_ALPHA, "255")
                .putInt(KEY_KEY_STYLE, shapeRoundedRect)
                .putString(KEY_KEY_RADIUS, "15")
                .putString(KEY_BORDER_COLOR, "0")
                .putString(KEY_BORDER_ALPHA, "255")
                .putBoolean(KEY_BOOLEAN_SETTING, false)
                .putInt(KEY_TEXT_COLOR_TYPE, TEXT_COLOR_TYPE_SOLID)
                .putString(KEY_TEXT_COLOR, "0")
                .putString(KEY_THEME_FILE, "0")
                .apply();
    }
}
