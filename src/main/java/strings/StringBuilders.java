package strings;

/** A StringBuilder that starts with the text built so far. */
public final class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
