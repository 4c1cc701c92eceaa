package app.theme;

/**
 * One ready-made keyboard theme of assets/theme/keypad_theme.json (read with Gson). themeImageUrl
 * names the theme's picture under assets/theme/ and is also the theme's id (the stored selected
 * theme); fontName is the preference key a rewarded video sets to unlock a pro theme. The other
 * values are the theme's keyboard settings, stored as the screens store them: colours as decimal
 * ints or "#a,#b" gradients, alphas and radius as text, types and the key style as ints.
 */
public final class ThemeItem {
    private String themeImageUrl;
    private String thumbnailImageUrl;
    private String backgroundColor;
    private String fontName;
    private boolean pro;

    private int backgroundType;
    private String background;
    private String backgroundAlpha;
    private int keyColorType;
    private String keyColor;
    private String iconColor;
    private String keyAlpha;
    private int keyStyle;
    private String keyRadius;
    private String borderColor;
    private String borderAlpha;
    private boolean booleanSetting;
    private int textColorType;
    private String textColor;
    private String themeFile;

    public String getThemeImageUrl() {
        return themeImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontName() {
        return fontName;
    }

    public boolean isPro() {
        return pro;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public int getKeyColorType() {
        return keyColorType;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getKeyAlpha() {
        return keyAlpha;
    }

    public int getKeyStyle() {
        return keyStyle;
    }

    public String getKeyRadius() {
        return keyRadius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderAlpha() {
        return borderAlpha;
    }

    public boolean getBooleanSetting() {
        return booleanSetting;
    }

    public int getTextColorType() {
        return textColorType;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getThemeFile() {
        return themeFile;
    }
}
