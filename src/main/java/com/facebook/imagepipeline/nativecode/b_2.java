package com.facebook.imagepipeline.nativecode;

import android.util.Log;

/**
 * A static helper the build merged into this class: the database log line.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Writes a database message to the log under "FlowLog"; level 1 to 5 is verbose, debug, info,
     * warn, error.
     */
    public static void g0(int level, String message, Throwable throwable) {
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level + 1, "FlowLog", text);
    }
}
