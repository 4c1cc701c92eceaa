package androidx.activity;

/**
 * The app's own string steps that the build placed in this package (not part of AndroidX):
 * append one character of the text, and join the parts of a preview line.
 */
public final class e_2 {
    public static String e(String text, int index, StringBuilder sb) {
        sb.append(text.charAt(index));
        return sb.toString();
    }

    public static void m(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
