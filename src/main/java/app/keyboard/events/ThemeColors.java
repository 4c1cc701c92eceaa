/*
 * Fixed light and dark theme colours, parsed once when the class loads. They are then exposed
 * again under the names each screen uses, so several names share one value. For example,
 * keyTextDark, textDark and darkTextColor all equal darkBackgroundAlt.
 */
package app.keyboard.events;

import android.graphics.Color;

public abstract class ThemeColors {
    /**
     * parseColor turns each #RRGGBB string into an ARGB int with full alpha.
     */
    public static final int lightBorder = Color.parseColor("#DFE2E8");
    public static final int lightBackground = Color.parseColor("#FDFDFD");
    public static final int lightText = Color.parseColor("#272727");
    public static final int lightSurface = Color.parseColor("#FDFDFD");
    public static final int lightTextAlt = Color.parseColor("#272727");
    public static final int darkBackground = Color.parseColor("#090909");
    public static final int darkSurface = Color.parseColor("#2D2D2D");
    /**
     * Despite its dark prefix, this holds a near-white value, and the aliases below use it as the
     * dark-mode text colour.
     */
    public static final int darkBackgroundAlt = Color.parseColor("#FBFBFB");
    public static final int darkSurfaceAlt = Color.parseColor("#2D2D2D");
    public static final int darkBackgroundBright = Color.parseColor("#FBFBFB");

    // The same colours under the names the keyboard, its preview and the theme screens use.
    public static final int backgroundLight = lightBorder;
    /**
     * The aliases are declared after their sources because static fields initialise in textual
     * order. This guarantees each source is already set when it is copied.
     */
    public static final int backgroundDark = darkBackground;
    public static final int imageBackgroundLight = lightBorder;
    public static final int imageBackgroundDark = darkBackground;
    public static final int lightBackgroundColor = lightBorder;
    public static final int darkBackgroundColor = darkBackground;
    public static final int keyBackgroundLight = lightBackground;
    public static final int keyBackgroundDark = darkSurface;
    public static final int panelLight = lightBackground;
    public static final int panelDark = darkSurface;
    public static final int lightKeyColor = lightBackground;
    public static final int darkKeyColor = darkSurface;
    public static final int specialKeyBackgroundLight = lightSurface;
    public static final int specialKeyBackgroundDark = darkSurfaceAlt;
    public static final int keyTextLight = lightText;
    public static final int keyTextDark = darkBackgroundAlt;
    public static final int textLight = lightText;
    public static final int textDark = darkBackgroundAlt;
    public static final int lightTextColor = lightText;
    public static final int darkTextColor = darkBackgroundAlt;
    public static final int specialKeyTextLight = lightTextAlt;
    public static final int specialKeyTextDark = darkBackgroundBright;
}
