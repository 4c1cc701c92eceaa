package androidx.work;

/** The app's own character test that the build placed in this package (not part of WorkManager). */
public final class a_2 {
    /** Whether prefix plus the character at index equals entry. */
    public static boolean k(String text, int index, StringBuilder sb, String prefix, String entry) {
        sb.append(prefix);
        sb.append(text.charAt(index));
        return sb.toString().equals(entry);
    }
}
