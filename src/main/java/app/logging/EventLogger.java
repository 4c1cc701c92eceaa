/*
 * Checks the tag's DEBUG level before formatting, so a disabled tag costs no String.format call.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

/** Writes formatted debug lines under one tag. */
public final class EventLogger {
    public final String tag;

    public EventLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // Locale.US fixes number formatting across device locales.
            Log.d(tag, String.format(Locale.US, format, args));
        }
    }
}
