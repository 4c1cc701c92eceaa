package strings;

import org.json.JSONArray;

/**
 * The string steps of the styling loops: compare one character of the text with a base-table
 * entry, and append a font's styled entry. The callers use several names for each step.
 */
public final class StringConcat {

    /** Whether prefix plus the character at index equals entry. */
    public static boolean matchesAt(String text, int index, StringBuilder sb, String prefix, String entry) {
        sb.append(prefix);
        sb.append(text.charAt(index));
        return sb.toString().equals(entry);
    }

    public static boolean matchesCharAt(String text, int index, StringBuilder sb, String prefix, String entry) {
        return matchesAt(text, index, sb, prefix, entry);
    }

    public static boolean charMatches(String text, int index, StringBuilder sb, String prefix, String entry) {
        return matchesAt(text, index, sb, prefix, entry);
    }

    public static boolean charEquals(String text, int index, StringBuilder sb, String prefix, String entry) {
        return matchesAt(text, index, sb, prefix, entry);
    }

    /** Appends the styled entry at index ("" when the font has none) and returns the text. */
    public static String appendElement(JSONArray styled, int index, StringBuilder sb) {
        sb.append(styled.optString(index));
        return sb.toString();
    }

    public static String appendAt(JSONArray styled, int index, StringBuilder sb) {
        return appendElement(styled, index, sb);
    }

    public static String appendItem(JSONArray styled, int index, StringBuilder sb) {
        return appendElement(styled, index, sb);
    }

    public static String appendStyledChar(JSONArray styled, int index, StringBuilder sb) {
        return appendElement(styled, index, sb);
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** The message followed by the value it is about. */
    public static String concat(Object value, String message) {
        return message + value;
    }

    public static String join(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLong(StringBuilder sb, long value, String suffix) {
        return join(sb, value, suffix);
    }

    public static String buildWith(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
