/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui;

import android.content.Context;

import java.util.HashMap;

/**
 * Set-up of the SDK. The stand-in answers from GIFs of its own and calls no server, so the API key
 * goes unused; configure opens the recents.
 */
public final class Giphy {
    public static GPHRecents recents;

    private Giphy() {
    }

    public static void configure(Context context, String apiKey) {
        configure(context, apiKey, false, new HashMap<>());
    }

    public static void configure(Context context, String apiKey, boolean verificationMode,
            HashMap<String, String> metadata) {
        recents = new GPHRecents(context.getApplicationContext());
    }
}
