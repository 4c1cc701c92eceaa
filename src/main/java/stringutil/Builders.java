package stringutil;

/** A StringBuilder that starts with the text built so far. */
public final class Builders {
    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}
