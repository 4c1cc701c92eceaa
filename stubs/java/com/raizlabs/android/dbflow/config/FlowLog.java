/* Stand-in for DBFlow (not served here): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * Writes DBFlow's messages to the Android log under the tag "FlowLog".
 */
public final class FlowLog {

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    public static void log(Level level, String message, Throwable throwable) {
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level.priority, "FlowLog", text);
    }
}
