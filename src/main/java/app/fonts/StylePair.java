package app.fonts;

/** A decoration frame: the text goes between first and second. */
public final class StylePair {
    public String first;
    public String second;
}
