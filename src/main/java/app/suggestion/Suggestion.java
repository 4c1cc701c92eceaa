/*
 * Pairs a suggested word with an id; equality and hash use both.
 */
package app.suggestion;

/**
 * A word offered in the suggestion bar.
 */
public final class Suggestion {
    public final int id;
    public final String word;

    public Suggestion(int id, String word) {
        this.id = id;
        this.word = word;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Suggestion && ((Suggestion) other).id == id && ((Suggestion) other).word.equals(word);
    }

    @Override
    public int hashCode() {
        // A null word throws here and in equals; id 2 with word "a" gives 2*31+97=159.
        return id * 31 + word.hashCode();
    }
}
