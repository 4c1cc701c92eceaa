package app.data;

/**
 * One row of the keyboard's Words table: a word, how often it came with the bundled list
 * (frequency), how often the user typed it (newFrequency) and the word typed before it.
 */
public final class SuggestionEntry {
    public int id;
    public String word;
    public int frequency;
    public int newFrequency;
    public String previousWord;

    public SuggestionEntry() {
    }

    // A word the user typed for the first time.
    public SuggestionEntry(String word, String previousWord) {
        this.word = word;
        this.previousWord = previousWord;
        this.newFrequency = 1;
    }

    public final int getId() {
        return id;
    }
}
