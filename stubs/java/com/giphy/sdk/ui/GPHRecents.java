/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.giphy.sdk.core.models.Media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recently chosen GIFs, newest first, kept as their ids joined by "|" under
 * "recent_gif_ids" in their own preferences file.
 */
public class GPHRecents {
    private static final String KEY = "recent_gif_ids";

    public final SharedPreferences preferences;

    public GPHRecents(Context context) {
        preferences = context.getSharedPreferences("giphy_recents_file", Context.MODE_PRIVATE);
    }

    public List<String> getIds() {
        String ids = preferences.getString(KEY, "");
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(ids.split("\\|")));
    }

    /** Puts the media first; an id already there moves to the front. */
    public void addMedia(Media media) {
        List<String> ids = getIds();
        ids.remove(media.getId());
        ids.add(0, media.getId());
        preferences.edit().putString(KEY, String.join("|", ids)).apply();
    }
}
