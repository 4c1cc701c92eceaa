package app.keyboard.events;

import android.view.inputmethod.InputConnection;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

/**
 * Kind 0 learns a finished word in the word database (run on a worker thread); kind 1 commits
 * text at the cursor (run on the main thread).
 */
public final class WordCommitRunnable implements Runnable {
    public final StylishKeyboard keyboard;
    public final String text;
    public final int kind;

    public WordCommitRunnable(StylishKeyboard keyboard, String text, int kind) {
        this.keyboard = keyboard;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new SuggestionTask(keyboard, text, false).run();
            return;
        }
        InputConnection connection = keyboard.getCurrentInputConnection();
        if (connection != null) {
            connection.commitText(text, 1);
        }
    }
}
