/*
 * Holds process-wide static state. Many fields here are extra names for one array or list object
 * rather than copies, so a change made through one name shows through all of them. Within this
 * class, only loadFonts fills fonts: it clears the list, refills it from the font_list.json asset
 * filtered by platform level and language, then appends the user's saved letter styles from the
 * database. applyLanguage and setLanguageMode just rerun loadFonts.
 */
package com.pelrebex.stylishtext.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.fonts.FontsData;
import app.fonts.TypefaceData;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import db.model.LetterStyle;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared state: the font styles loaded from the bundled font lists, the base character
 * table that the styled tables align with, the decoration pairs and text-art pages, the ad and
 * product ids, and the flags the screens share.
 */
public final class AdFlags {
    /** Base table: slot i of a font's "characters" array is the styled form of entry i. */
    public static final String[] plainCharacters = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Ä", "Ö", "Ü", "ä", "ö", "ü", "ß"};
    /**
     * These eight names all refer to the single plainCharacters array, so writing an element
     * through any of them changes it for all.
     */
    public static final String[] baseCharacters = plainCharacters;
    public static final String[] plainChars = plainCharacters;
    public static final String[] alphabet = plainCharacters;
    public static final String[] characters = plainCharacters;
    public static final String[] specialCharacters = plainCharacters;
    public static final String[] replaceableCharacters = plainCharacters;
    public static final String[] accessModifiersList = plainCharacters;
    /**
     * Unlike the aliases above, these are copies: slots 0 to 25 hold A to Z, and slots 26 to 51
     * hold a to z. They are declared after plainCharacters, which they need in order to read it
     * during initialization.
     */
    public static final String[] defaultCapitals = Arrays.copyOfRange(plainCharacters, 0, 26);
    public static final String[] defaultSmalls = Arrays.copyOfRange(plainCharacters, 26, 52);
    /** Combining marks that stay inside the wrap of the character before them. */
    public static final String[] charactersArray = {
            "\u0901", "\u0902", "\u0903", "\u093c", "\u093e", "\u093f", "\u0940", "\u0941", "\u0942", "\u0943",
            "\u0947", "\u0948", "\u094b", "\u094c", "\u094d", "\u0a81", "\u0a82", "\u0abe", "\u0abf", "\u0ac0",
            "\u0ac1", "\u0ac2", "\u0ac7", "\u0ac8", "\u0acb", "\u0acc", "\u0acd", "\u064b", "\u064c", "\u064d",
            "\u064e", "\u064f", "\u0650", "\u0651", "\u0652"};

    /** The font styles (without the plain one), under the names their callers use. */
    public static final ArrayList<FontsData> fonts = new ArrayList<>();
    /**
     * All five names are the fonts list itself, so when loadFonts clears and refills it, the
     * change shows through each of them.
     */
    public static final ArrayList<FontsData> fontList = fonts;
    public static final ArrayList<FontsData> allFonts = fonts;
    public static final ArrayList<FontsData> extraFonts = fonts;
    public static final ArrayList<FontsData> fontStyles = fonts;
    public static final ArrayList<FontsData> REMAINING_FONT = fonts;
    /** The plain style: the base table itself. */
    public static final FontsData defaultFont = plainFont();
    /**
     * DEFAULT_FONT and headerItem are the same object as defaultFont, built once when the class is
     * initialized.
     */
    public static final FontsData DEFAULT_FONT = defaultFont;
    public static final FontsData headerItem = defaultFont;
    /**
     * This class never assigns currentFont, so it stays null until it is set from outside.
     */
    public static FontsData currentFont;

    /**
     * fontItems is the same list as storyFonts. This class leaves both empty, as it does
     * emojiCategories and emojiList.
     */
    public static final ArrayList<TypefaceData> storyFonts = new ArrayList<>();
    public static final ArrayList<TypefaceData> fontItems = storyFonts;
    public static final ArrayList<String> emojiCategories = new ArrayList<>();
    public static final ArrayList<List<String>> emojiList = new ArrayList<>();

    /**
     * Four titles, matching the four pages of styles by index.
     */
    public static final ArrayList<String> tabTitles = new ArrayList<>(Arrays.asList("Smile", "Love", "Animals", "Fun"));
    /** Text-art pages, one list per tab of tabTitles. */
    public static final ArrayList<ArrayList<String>> styles = new ArrayList<>(Arrays.asList(
            new ArrayList<>(Arrays.asList("(◕‿◕)", "(｡◕‿◕｡)", "(ʘ‿ʘ)", "(ᵔᴥᵔ)", "(≧◡≦)", "(^_^)", "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧", "ヽ(•‿•)ノ", "(✿◠‿◠)", "(¬‿¬)")),
            new ArrayList<>(Arrays.asList("(♥‿♥)", "(｡♥‿♥｡)", "♥‿♥", "(づ￣ ³￣)づ", "(っ˘з(˘⌣˘ )", "( ˘ ³˘)♥", "❤(ɔˆз(ˆ⌣ˆc)", "(✿ ♥‿♥)", "♡(ӦｖӦ｡)", "(´• ω •`) ♡")),
            new ArrayList<>(Arrays.asList("ʕ•ᴥ•ʔ", "(=^･ω･^=)", "(ᵔᴥᵔ)", "U・ᴥ・U", "(・⊝・)", "ʕ ·ᴥ·ʔ", "(=ↀωↀ=)", "くコ:彡", "><(((('>", "(\\_/)\n( •_•)\n/ >🍪")),
            new ArrayList<>(Arrays.asList("¯\\_(ツ)_/¯", "(╯°□°）╯︵ ┻━┻", "┬─┬ノ( º _ ºノ)", "( ͡° ͜ʖ ͡°)", "ᕦ(ò_óˇ)ᕤ", "(ง •̀_•́)ง", "ಠ_ಠ", "(⌐■_■)", "(☞ﾟヮﾟ)☞", "٩(̾●̮̮̃̾•̃̾)۶"))));
    /**
     * styleItems is the same nested list as styles. Each page holds ten entries, and the last
     * entry of the Animals page contains two newline escapes, so it renders as three lines.
     */
    public static final ArrayList<ArrayList<String>> styleItems = styles;

    /**
     * Read once when AdFlags is first initialized, so it keeps the same millisecond value for the
     * rest of the process.
     */
    public static final Long TIMESTAMP = System.currentTimeMillis();
    /**
     * Decoration pairs numbered 1 to 75. Every FIRST ends with a space and every non-empty SECOND
     * starts with one, so FIRST + text + SECOND keeps the text apart from the decoration: STYLE_2
     * around Hi gives "꧁ Hi ꧂".
     */
    public static final String STYLE_1_FIRST = "★彡 ";
    public static final String STYLE_1_SECOND = " 彡★";
    public static final String STYLE_2_FIRST = "꧁ ";
    public static final String STYLE_2_SECOND = " ꧂";
    public static final String STYLE_3_FIRST = "•´¯`•. ";
    public static final String STYLE_3_SECOND = " .•´¯`•";
    public static final String STYLE_4_FIRST = "(っ◔◡◔)っ ♥ ";
    public static final String STYLE_4_SECOND = " ♥";
    public static final String STYLE_5_FIRST = "▁ ▂ ▄ ▅ ▆ ▇ █ ";
    public static final String STYLE_5_SECOND = " █ ▇ ▆ ▅ ▄ ▂ ▁";
    public static final String STYLE_6_FIRST = "•._.••´¯``•.¸¸.•` ";
    public static final String STYLE_6_SECOND = " `•.¸¸.•´´¯`••._.•";
    public static final String STYLE_7_FIRST = "¸„.-•~¹°”ˆ˜¨ ";
    public static final String STYLE_7_SECOND = " ¨˜ˆ”°¹~•-.„¸";
    public static final String STYLE_8_FIRST = "(¯`·._.·(¯`·._.· ";
    public static final String STYLE_8_SECOND = " ·._.·´¯)·._.·´¯)";
    public static final String STYLE_9_FIRST = "░▒▓█►─═ ";
    public static final String STYLE_9_SECOND = " ═─◄█▓▒░";
    public static final String STYLE_10_FIRST = "★·.·´¯`·.·★ ";
    public static final String STYLE_10_SECOND = " ★·.·´¯`·.·★";
    public static final String STYLE_11_FIRST = "▀▄▀▄▀▄ ";
    public static final String STYLE_11_SECOND = " ▄▀▄▀▄▀";
    public static final String STYLE_12_FIRST = "•°¯`•• ";
    public static final String STYLE_12_SECOND = " ••´¯°•";
    public static final String STYLE_13_FIRST = "(¯´•._.• ";
    public static final String STYLE_13_SECOND = " •._.•´¯)";
    public static final String STYLE_14_FIRST = "ıllıllı ";
    public static final String STYLE_14_SECOND = " ıllıllı";
    public static final String STYLE_15_FIRST = "¤¸¸.•´¯`•¸¸.•..>> ";
    public static final String STYLE_15_SECOND = " <<..•.¸¸•´¯`•.¸¸¤";
    public static final String STYLE_16_FIRST = "◦•●◉✿ ";
    public static final String STYLE_16_SECOND = " ✿◉●•◦";
    public static final String STYLE_17_FIRST = "╰☆☆ ";
    public static final String STYLE_17_SECOND = " ☆☆╮";
    public static final String STYLE_18_FIRST = "✧･ﾟ: *✧･ﾟ:* ";
    public static final String STYLE_18_SECOND = " *:･ﾟ✧*:･ﾟ✧";
    public static final String STYLE_19_FIRST = "⋆｡°✩ ";
    public static final String STYLE_19_SECOND = " ✩°｡⋆";
    public static final String STYLE_20_FIRST = "♪♫•*¨*•.¸¸♪ ";
    public static final String STYLE_20_SECOND = " ♪¸¸.•*¨*•♫♪";
    public static final String STYLE_21_FIRST = "◤ ";
    public static final String STYLE_21_SECOND = " ◥";
    public static final String STYLE_22_FIRST = "【 ";
    public static final String STYLE_22_SECOND = " 】";
    public static final String STYLE_23_FIRST = "『 ";
    public static final String STYLE_23_SECOND = " 』";
    public static final String STYLE_24_FIRST = "〖 ";
    public static final String STYLE_24_SECOND = " 〗";
    public static final String STYLE_25_FIRST = "〘 ";
    public static final String STYLE_25_SECOND = " 〙";
    public static final String STYLE_26_FIRST = "《 ";
    public static final String STYLE_26_SECOND = " 》";
    public static final String STYLE_27_FIRST = "«-(¯`v´¯)-« ";
    public static final String STYLE_27_SECOND = " »-(¯`v´¯)-»";
    public static final String STYLE_28_FIRST = "➶➶➶➶➶ ";
    public static final String STYLE_28_SECOND = " ➷➷➷➷➷";
    public static final String STYLE_29_FIRST = "✿.｡.:* ☆:**:. ";
    public static final String STYLE_29_SECOND = " .:**:.☆*.:｡.✿";
    public static final String STYLE_30_FIRST = "◥꧁ད ";
    public static final String STYLE_30_SECOND = " ཌ꧂◤";
    public static final String STYLE_31_FIRST = "≋≋≋ ";
    public static final String STYLE_31_SECOND = " ≋≋≋";
    public static final String STYLE_32_FIRST = "⇝ ";
    public static final String STYLE_32_SECOND = " ⇜";
    public static final String STYLE_33_FIRST = "•]••´º´•» ";
    public static final String STYLE_33_SECOND = " «•´º´••[•";
    public static final String STYLE_34_FIRST = "ღ ";
    public static final String STYLE_34_SECOND = " ღ";
    public static final String STYLE_35_FIRST = "♡ ";
    public static final String STYLE_35_SECOND = " ♡";
    public static final String STYLE_36_FIRST = "❤ ";
    public static final String STYLE_36_SECOND = " ❤";
    public static final String STYLE_37_FIRST = "♛ ";
    public static final String STYLE_37_SECOND = " ♛";
    public static final String STYLE_38_FIRST = "☾ ";
    public static final String STYLE_38_SECOND = " ☽";
    public static final String STYLE_39_FIRST = "☠ ";
    public static final String STYLE_39_SECOND = " ☠";
    public static final String STYLE_40_FIRST = "✌ ";
    public static final String STYLE_40_SECOND = " ✌";
    public static final String STYLE_41_FIRST = "☜ ";
    public static final String STYLE_41_SECOND = " ☞";
    public static final String STYLE_42_FIRST = "➳ ";
    public static final String STYLE_42_SECOND = " ➳";
    public static final String STYLE_43_FIRST = "✦ ";
    public static final String STYLE_43_SECOND = " ✦";
    public static final String STYLE_44_FIRST = "❀ ";
    public static final String STYLE_44_SECOND = " ❀";
    public static final String STYLE_45_FIRST = "✪ ";
    public static final String STYLE_45_SECOND = " ✪";
    public static final String STYLE_46_FIRST = "⚡ ";
    public static final String STYLE_46_SECOND = " ⚡";
    public static final String STYLE_47_FIRST = "☯ ";
    public static final String STYLE_47_SECOND = " ☯";
    public static final String STYLE_48_FIRST = "♚ ";
    public static final String STYLE_48_SECOND = " ♚";
    public static final String STYLE_49_FIRST = "☆ ";
    public static final String STYLE_49_SECOND = " ☆";
    public static final String STYLE_50_FIRST = "♨ ";
    public static final String STYLE_50_SECOND = " ♨";
    public static final String STYLE_51_FIRST = "❄ ";
    public static final String STYLE_51_SECOND = " ❄";
    public static final String STYLE_52_FIRST = "⚔ ";
    public static final String STYLE_52_SECOND = " ⚔";
    public static final String STYLE_53_FIRST = "✞ ";
    public static final String STYLE_53_SECOND = " ✞";
    public static final String STYLE_54_FIRST = "☮ ";
    public static final String STYLE_54_SECOND = " ☮";
    public static final String STYLE_55_FIRST = "♔ ";
    public static final String STYLE_55_SECOND = " ♔";
    public static final String STYLE_56_FIRST = "【★】 ";
    public static final String STYLE_56_SECOND = " 【★】";
    public static final String STYLE_57_FIRST = "(*≧ω≦) ";
    public static final String STYLE_57_SECOND = " (≧ω≦*)";
    public static final String STYLE_58_FIRST = "ʕ•ᴥ•ʔ ";
    public static final String STYLE_58_SECOND = " ʕ•ᴥ•ʔ";
    public static final String STYLE_59_FIRST = "(づ｡◕‿‿◕｡)づ ";
    /**
     * Pairs 59 to 65 have an empty SECOND, so they decorate only the front of the text.
     */
    public static final String STYLE_59_SECOND = "";
    public static final String STYLE_60_FIRST = "ᕙ(⇀‸↼‶)ᕗ ";
    public static final String STYLE_60_SECOND = "";
    public static final String STYLE_61_FIRST = "¯\\_(ツ)_/¯ ";
    public static final String STYLE_61_SECOND = "";
    public static final String STYLE_62_FIRST = "(ง'̀-'́)ง ";
    public static final String STYLE_62_SECOND = "";
    public static final String STYLE_63_FIRST = "( ͡° ͜ʖ ͡°) ";
    public static final String STYLE_63_SECOND = "";
    public static final String STYLE_64_FIRST = "(•̀ᴗ•́)و ";
    public static final String STYLE_64_SECOND = "";
    public static final String STYLE_65_FIRST = "٩(◕‿◕｡)۶ ";
    public static final String STYLE_65_SECOND = "";
    public static final String STYLE_66_FIRST = "✯¸.•´*¨`*•✯ ";
    public static final String STYLE_66_SECOND = " ✯•*`¨*`•.¸✯";
    public static final String STYLE_67_FIRST = "╔═══ ";
    public static final String STYLE_67_SECOND = " ═══╗";
    public static final String STYLE_68_FIRST = "┏━━ ";
    public static final String STYLE_68_SECOND = " ━━┓";
    public static final String STYLE_69_FIRST = "⊱ ";
    public static final String STYLE_69_SECOND = " ⊰";
    public static final String STYLE_70_FIRST = "⫷ ";
    public static final String STYLE_70_SECOND = " ⫸";
    public static final String STYLE_71_FIRST = "⸨ ";
    public static final String STYLE_71_SECOND = " ⸩";
    public static final String STYLE_72_FIRST = "᯽ ";
    public static final String STYLE_72_SECOND = " ᯽";
    public static final String STYLE_73_FIRST = "꧁༺ ";
    public static final String STYLE_73_SECOND = " ༻꧂";
    public static final String STYLE_74_FIRST = "༺ ";
    public static final String STYLE_74_SECOND = " ༻";
    public static final String STYLE_75_FIRST = "𓆩 ";
    /**
     * STYLE_75 uses characters outside the Basic Multilingual Plane, so each symbol is a surrogate
     * pair and String.length counts it as 2.
     */
    public static final String STYLE_75_SECOND = " 𓆪";

    public static final String requestKey = "0";
    /**
     * apiKey is the same String constant as requestKey.
     */
    public static final String apiKey = requestKey;
    public static final String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static final String appOpenAdUnitId = "ca-app-pub-3940256099942544/9257395921";
    public static final String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static final String premiumSku = "premiummembership";
    /**
     * premiumProductId is the same string as premiumSku; subscriptionSku is a separate id.
     */
    public static final String premiumProductId = premiumSku;
    public static final String subscriptionSku = "monthlymembership";

    /**
     * The fields from here down are mutable statics shared by the whole process, and no method of
     * this class writes any of them.
     */
    public static long lastClickTime;
    public static int screenSizeType;
    public static int itemSpanCount = 4;
    public static int patternSpanCount = 4;
    public static int topInset;
    public static int bottomInset;
    public static Bitmap storyBitmap;
    public static Bitmap stickerBitmap;
    /**
     * Only these three booleans start true. Every other boolean here starts false, the ints
     * without an initializer start at 0, and the bitmaps start null, by Java default.
     */
    public static boolean showAds = true;
    public static boolean adsEnabled = true;
    public static boolean showAppOpenAd = true;
    public static boolean adFinished, videoAdClosed, videoAdActive, rewardedAdFlag, rewardPending, fontUnlocked, premiumUser,
            interstitialShown, interstitialPending, interstitialAdFlag, reviewInProgress, speechActivityClosed;

    /**
     * Runs from the defaultFont initializer, which comes after plainCharacters; if defaultFont
     * were moved above it, this method would run with plainCharacters still null. Only name,
     * prefix, postfix and the character table are set here.
     */
    private static FontsData plainFont() {
        FontsData font = new FontsData();
        font.name = "Default";
        font.prefix = "";
        font.postfix = "";
        font.charactersArray = new JSONArray(Arrays.asList(plainCharacters));
        return font;
    }

    /**
     * Fills fonts from the bundled font list: the letter styles, plus the prefix/postfix styles
     * that work with any script when the app's language is not English. Only styles this Android
     * version can draw (supported_ver) are kept.
     */
    public static void loadFonts(Context context, boolean isLanguageNotEnglish) {
        // Clearing first makes repeated calls replace the list rather than append to it. Between
        // this line and the adds below, the list and every alias of it are empty.
        fonts.clear();
        // Any failure in this block (a missing asset, invalid JSON, or a missing key in one entry)
        // is caught below. Entries added before the failure stay, later ones are skipped, and the
        // user styles are still loaded afterwards.
        try (InputStream in = context.getAssets().open("font_list.json")) {
            // Expects a top-level object holding a "fonts" array. The whole asset is read into
            // memory and decoded as UTF-8.
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("fonts");
            for (int i = 0; i < list.length(); i++) {
                FontsData font = readFont(list.getJSONObject(i));
                // The version ceiling is 28 on SDK 26 and up, and 26 below that: supported_ver 27
                // is kept on SDK 30 but dropped on SDK 24. Entries with language_support true are
                // kept only when isLanguageNotEnglish is true; other entries are kept either way.
                if (font.supportedVersion <= (Build.VERSION.SDK_INT >= 26 ? 28 : 26) && (!font.languageSupport || isLanguageNotEnglish)) {
                    fonts.add(font);
                }
            }
        } catch (Exception e) {
            AppUtils.logError(AdFlags.class, "font list: " + e);
        }
        // The user's own "My Style" letter styles follow the shipped ones.
        try {
            // A select with no properties reads every column of every LetterStyle row. Each row
            // becomes a font after the shipped ones, and a failure here is logged on its own, so
            // fonts added from the asset stay.
            for (Object row : new From(new Select(new IProperty[0]), LetterStyle.class).queryList()) {
                // A row whose letter strings are null throws in letterStyleFont; the catch below
                // logs it, and the remaining rows are not loaded.
                fonts.add(letterStyleFont((LetterStyle) row));
            }
        } catch (Exception e) {
            AppUtils.logError(AdFlags.class, "my styles: " + e);
        }
    }

    /** A saved letter style as a font: its 26 capitals and 26 smalls, the rest of the table plain. */
    private static FontsData letterStyleFont(LetterStyle style) {
        FontsData font = new FontsData();
        font.name = style.styleName;
        font.prefix = "";
        font.postfix = "";
        // Slot alignment holds only when capitalLetters and smallLetters each split into exactly
        // 26 parts. The -1 limit keeps trailing empty parts, so "a,b," gives three. With 25
        // capitals, every later slot shifts by one, and small a lands on the Z slot.
        font.charactersArray = new JSONArray(Arrays.asList(style.capitalLetters.split(",", -1)));
        for (String small : style.smallLetters.split(",", -1)) {
            font.charactersArray.put(small);
        }
        // Copies the base table from slot 52 on (the digits and the remaining letters) unchanged,
        // giving 69 entries when both letter counts are 26.
        for (int i = 52; i < plainCharacters.length; i++) {
            font.charactersArray.put(plainCharacters[i]);
        }
        return font;
    }

    /**
     * Has the same effect as setLanguageMode or a direct loadFonts call: a full reload of fonts.
     */
    public static void applyLanguage(Context context, boolean isLanguageNotEnglish) {
        loadFonts(context, isLanguageNotEnglish);
    }

    public static void setLanguageMode(Context context, boolean isLanguageNotEnglish) {
        loadFonts(context, isLanguageNotEnglish);
    }

    /**
     * Every key read here is required: the org.json getters throw when a key is missing or has the
     * wrong type, and that exception ends the asset loop in loadFonts.
     */
    private static FontsData readFont(JSONObject item) throws Exception {
        FontsData font = new FontsData();
        font.name = item.getString("name");
        font.charactersArray = item.getJSONArray("characters");
        font.reverse = item.getBoolean("reverse");
        font.pro = item.getBoolean("pro");
        font.languageSupport = item.getBoolean("language_support");
        font.englishOnly = item.getBoolean("isEnglishOnly");
        font.keyboard = item.getBoolean("keyboard");
        font.supportedVersion = item.getInt("supported_ver");
        font.prefix = item.getString("prefix");
        font.postfix = item.getString("postfix");
        return font;
    }
}
