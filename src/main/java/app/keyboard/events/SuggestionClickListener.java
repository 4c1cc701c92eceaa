/*
 * An index callback for two keyboard lists. Mode 0 moves the view pager to the chosen page; other
 * modes apply the chosen suggestion. Applying it rebuilds the word with the letter case the user
 * typed and deletes the last suggestion input before the cursor. It then commits the word, plus a
 * space, in the current font, starts a SuggestionTask thread for the word, and clears currentWord.
 */
package app.keyboard.events;

import androidx.recyclerview.widget.ListAdapter;

import app.fonts.FontsData;
import app.suggestion.Suggestion;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class SuggestionClickListener implements IndexCallback {
    public final int mode;
    public final StylishKeyboard keyboard;

    public SuggestionClickListener(StylishKeyboard keyboard, int mode) {
        this.mode = mode;
        this.keyboard = keyboard;
    }

    @Override
    public final void onIndexSelected(int index) {
        switch (mode) {
            case 0:
                this.keyboard.getBinding().viewPager.setCurrentItem(index);
                return;
            default: {
                StylishKeyboard keyboard = this.keyboard;
                ListAdapter adapter = keyboard.getColorAdapter();
                Suggestion suggestion = null;
                try {
                    // Any failure here, such as an index out of range or an item of another type,
                    // is caught, even an Error. suggestion then stays null and the click does
                    // nothing.
                    suggestion = (Suggestion) adapter.getCurrentList().get(index);
                } catch (Exception | Error e) {
                }
                if (suggestion != null) {
                    keyboard.suggestionPicked = true;
                    String word = String.valueOf(suggestion.word);
                    char[] typedChars = keyboard.getSuggestionWord().toCharArray();
                    char[] wordChars = word.toCharArray();
                    String result;
                    // Keep the letter case the user typed wherever the suggestion matches it
                    try {
                        // Example: typed "HeL" and suggestion "hello". h matches H at 0, e matches
                        // e at 1 and l matches L at 2, and then no typed letters are left, giving
                        // "HeLlo". The scan only moves forward, and start still advances when a
                        // letter finds no match.
                        int length = wordChars.length;
                        result = "";
                        int start = 0;
                        for (int i = 0; i < length; i++) {
                            char c = wordChars[i];
                            int typedLength = typedChars.length;
                            for (int j = start; j < typedLength; j++) {
                                if (CharsKt.equals(typedChars[j], wordChars[i], true)) {
                                    c = typedChars[j];
                                    start = j;
                                    break;
                                }
                            }
                            result = result + c;
                            start++;
                        }
                    } catch (Exception | Error e) {
                        result = word;
                    }
                    // If the previous word equals the picked word, it is reset to "" before being
                    // read below.
                    if (Intrinsics.areEqual(keyboard.getSuggestionPreviousWord(), word)) {
                        keyboard.setSuggestionPreviousWord("");
                    }
                    String lastWord = keyboard.getSuggestionPreviousWord();
                    // Deletes the partly typed word before the cursor, as it stands in the field,
                    // so the suggestion replaces it instead of being appended.
                    keyboard.getCurrentInputConnection().deleteSurroundingText(keyboard.getLastSuggestionInput().length(), 0);
                    // A trailing space is added, so the cursor ends after a finished word.
                    String withSpace = result + " ";
                    FontsData style = keyboard.currentFonts;
                    // Throws if no font style is current.
                    Intrinsics.checkNotNull(style);
                    String styled = StylishKeyboard.applyStyle(withSpace, style);
                    // The text is styled first and then committed. A newCursorPosition of 1 puts
                    // the cursor just after the committed text.
                    keyboard.getCurrentInputConnection().commitText(styled, 1);
                    // SuggestionTask runs on a new thread, off the calling thread.
                    new Thread(new SuggestionTask(keyboard, word, false)).start();
                    keyboard.currentWord = "";
                }
                return;
            }
        }
    }
}
