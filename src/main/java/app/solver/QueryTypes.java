package app.solver;

/** Small string and int steps the callers share. */
public final class QueryTypes {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The text followed by the separator, ready for the next part. */
    public static StringBuilder withSeparator(String text, String separator) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(separator);
        return sb;
    }

    public static boolean matches(int value, int expected) {
        return value == expected;
    }

    /** Position of a 1-based constant in its table. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
