package app.keyboard.events;

import android.graphics.Color;

/**
 * Colors are parsed once at class load, and six-digit strings give fully opaque colors. A
 * malformed string would make class initialisation fail.
 */
public abstract class ThemeColors {
    public static final int lightBorder = Color.parseColor("#DFE2E8");
    public static final int lightBackground = Color.parseColor("#FDFDFD");
    public static final int lightText = Color.parseColor("#272727");
    public static final int lightSurface = Color.parseColor("#FDFDFD");
    public static final int lightTextAlt = Color.parseColor("#272727");
    public static final int darkBackground = Color.parseColor("#090909");
    public static final int darkSurface = Color.parseColor("#2D2D2D");
    public static final int darkBackgroundAlt = Color.parseColor("#FBFBFB");
    public static final int darkSurfaceAlt = Color.parseColor("#2D2D2D");
    public static final int darkBackgroundBright = Color.parseColor("#FBFBFB");
}
