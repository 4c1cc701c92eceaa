/*
 * Runnable with two jobs, picked by which constructor was used. Mode 0 records a finished word in
 * the suggestion database and then asks the keyboard for predictions, and mode 1 passes the word
 * to runSuggestionQuery. The flag value is forwarded unchanged in both modes.
 */
package app.keyboard.events;

import app.data.SuggestionEntry;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionTask implements Runnable {

    public final boolean flag;

    public final String word;

    public final StylishKeyboard keyboard;

    public final int mode;


    /**
     * Argument order selects the mode: keyboard first gives mode 0, word first gives mode 1.
     */
    public SuggestionTask(StylishKeyboard keyboard, String word, boolean flag) {
        mode = 0;
        this.keyboard = keyboard;
        this.word = word;
        this.flag = flag;
    }

    public SuggestionTask(String word, StylishKeyboard keyboard, boolean flag) {
        mode = 1;
        this.word = word;
        this.keyboard = keyboard;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        StylishKeyboard keyboard = this.keyboard;
        String word = this.word;
        switch (mode) {
            case 0:
                // A word repeated right after itself is not stored as its own previous word.
                if (Intrinsics.areEqual(keyboard.getSuggestionPreviousWord(), word)) {
                    keyboard.setSuggestionPreviousWord("");
                }
                ArrayList existing = keyboard.getDatabase().wordDao().findByWord(word);
                // Unknown words are inserted together with the current previous word, but
                // single-character words are never stored. For a known word, only the first match
                // is changed: its count is incremented when there is no previous word, and
                // otherwise its previous word is updated.
                if (existing.isEmpty()) {
                    if (word.length() > 1) {
                        SuggestionEntry entity = new SuggestionEntry(word, keyboard.getSuggestionPreviousWord());
                        keyboard.getDatabase().wordDao().insert(entity);
                    }
                } else if (keyboard.getSuggestionPreviousWord().length() == 0) {
                    SuggestionEntry first = (SuggestionEntry) existing.get(0);
                    keyboard.getDatabase().wordDao().incrementCount(first.getId());
                } else {
                    SuggestionEntry first = (SuggestionEntry) existing.get(0);
                    keyboard.getDatabase().wordDao().updatePreviousWord(first.getId(), keyboard.getSuggestionPreviousWord());
                }

                boolean isFirstEvent = AppUtils.isFirstEvent;
                String msg2 = "mWord = " + word + "\nsuggestionPreviousWord = " + keyboard.getSuggestionPreviousWord();
                Intrinsics.checkNotNullParameter(msg2, "msg");

                // The recorded word becomes the previous word for the next one, and the
                // in-progress suggestion word is cleared before predictions are requested.
                keyboard.setSuggestionPreviousWord(word);
                keyboard.setSuggestionWord("");
                keyboard.requestPredictions(flag);
                return;
            default:
                keyboard.runSuggestionQuery(word, flag);
                return;
        }
    }
}
