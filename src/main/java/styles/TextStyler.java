package styles;

import android.content.Context;

import com.pelrebex.stylishtext.utility.AppUtils;

import fontmodel.FontStyle;

/**
 * The two font steps the preview adapters need, applied to the FontsData behind a FontStyle.
 */
public final class TextStyler {
    private TextStyler() {
    }

    /** Text in a language-support font (prefix and postfix around each letter group). */
    public static String applyStyle(String text, FontStyle style) {
        return AppUtils.applyStyledCharacters(text, style.font);
    }

    /** Whether the font is locked for this user (pro, not unlocked or unlock expired, no membership). */
    public static boolean isPremium(Context context, FontStyle style) {
        return AppUtils.isLockedForUser(context, style.font);
    }
}
