package compat;

import android.content.Context;
import android.util.TypedValue;

/**
 * Picks the theme a dialog of the app is built with.
 */
public final class ActivityHolder {
    private ActivityHolder() {
    }

    /**
     * resid itself when it names a style; otherwise (0) the alertDialogTheme of the context's
     * theme, as AlertDialog resolves it.
     */
    public static int getThemeRes(int resid, Context context) {
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }
}
