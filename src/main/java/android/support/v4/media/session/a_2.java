package android.support.v4.media.session;

import org.json.JSONArray;

/** The app's own styling step that the build placed in this package (not part of a library). */
public final class a_2 {
    /** Appends the styled entry at index ("" when there is none) and returns the text. */
    public static String d(JSONArray styled, int index, StringBuilder sb) {
        sb.append(styled.optString(index));
        return sb.toString();
    }
}
