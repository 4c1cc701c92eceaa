package strings;

/** A StringBuilder that starts with the text built so far. */
public final class StringBuilderUtil {
    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(text);
    }
}
