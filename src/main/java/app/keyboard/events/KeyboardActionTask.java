/*
 * Runs one keyboard action on the shared StylishKeyboard, chosen by taskType when the task is
 * posted to a Handler or a view. The actions are: switching to the shift layout, resetting or
 * scheduling suggestion flags, moving the font pager and the emoji list, shift lock, the input
 * method picker, scrolling the suggestion strip, and tracking the word before the cursor. Several
 * cases read the field through getExtractedText and act only when it is empty. Two cases queue a
 * second instance: type 2 posts type 0 on the main looper and type 3 posts type 4 on
 * emojiRecycler, so the second step runs in a later message. Any taskType outside 0 to 9 only
 * clears the pending-selection flag.
 */
package app.keyboard.events;

import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.KeyboardMainBinding;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KeyboardActionTask implements Runnable {

    public final StylishKeyboard keyboard;
    public final int taskType;

    /**
     * Both fields are final, so one instance can be posted repeatedly and performs the same kind
     * of action against whatever state the keyboard has at that moment.
     */
    public KeyboardActionTask(StylishKeyboard keyboard, int taskType) {
        this.taskType = taskType;
        this.keyboard = keyboard;
    }

    @Override
    public final void run() {
        boolean flag = true;
        StylishKeyboard stylishKeyboard = keyboard;
        switch (taskType) {
            case 0: {
                // Type 0 shows the shift keyboard unconditionally; type 2 posts it when the field
                // is empty.
                stylishKeyboard.setKeyboard(stylishKeyboard.getShiftKeyboard());
                return;
            }
            case 1: {
                // Auto-capitalization counts as on when the preference is unset, and the layout is
                // swapped only while the alpha keyboard is showing; any other layout is left
                // alone.
                if (PreferenceUtils.getBoolean(stylishKeyboard.getContext(),"isAutoCapitalization", true) && Intrinsics.areEqual(stylishKeyboard.getBinding().keyboardView.getKeyboard(), stylishKeyboard.getAlphaKeyboard())) {
                    // Any failure in this block, such as checkNotNull throwing on a null shift
                    // keyboard, is swallowed so the flag reset below still runs.
                    try {
                        Keyboard shiftKeyboard = stylishKeyboard.getShiftKeyboard();
                        Intrinsics.checkNotNull(shiftKeyboard);
                        shiftKeyboard.setShifted(false);
                        stylishKeyboard.setKeyboard(stylishKeyboard.getShiftKeyboard());
                        Keyboard shiftKeyboard2 = stylishKeyboard.getShiftKeyboard();
                        Intrinsics.checkNotNull(shiftKeyboard2);
                        Keyboard shiftKeyboard3 = stylishKeyboard.getShiftKeyboard();
                        Intrinsics.checkNotNull(shiftKeyboard3);
                        // The shift keyboard was unshifted before being shown, and its shift key
                        // icon now shows lock-on or lock-off to match shiftLocked.
                        shiftKeyboard2.getKeys().get(shiftKeyboard3.getShiftKeyIndex()).icon = ContextCompat.getDrawable(stylishKeyboard.getContext(), stylishKeyboard.getShiftLocked() ? R.drawable.shiftlock_on_24px : R.drawable.shiftlock_off_24px);
                    } catch (Exception ignored) {
                    } catch (Error ignored) {
                    }
                }

                // All three suggestion flags are cleared whether or not the layout changed.
                stylishKeyboard.setSuggestionRequested(false);
                stylishKeyboard.setSuggestionResultReady(false);
                stylishKeyboard.setSuggestionScheduled(false);
                return;
            }
            case 2: {
                int i = StylishKeyboard.DEFAULT_MODE;
                try {
                    // With no bound input connection this call throws and the catch makes the case
                    // a no-op; a null ExtractedText also does nothing.
                    ExtractedText extractedText = stylishKeyboard.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
                    if (extractedText != null && extractedText.text.toString().length() == 0) {
                        // An empty field gets the shift layout, posted to the main looper so the
                        // switch runs on the UI thread in a later message.
                        new Handler(Looper.getMainLooper()).post(new KeyboardActionTask(stylishKeyboard, 0));
                    }
                } catch (Exception ignored) {
                } catch (Error ignored) {
                }
                return;
            }
            case 3: {
                int i = StylishKeyboard.DEFAULT_MODE;
                // The pager jumps to item 8 without animation, and the emoji list scroll is posted
                // 5 ms later on emojiRecycler so it runs in a separate message after the page
                // change.
                stylishKeyboard.getBinding().fontPager.setCurrentItem(8, false);
                KeyboardMainBinding keyboardMainBinding = stylishKeyboard.getBinding();
                KeyboardActionTask keyboardActionRunnable = new KeyboardActionTask(stylishKeyboard, 4);
                keyboardMainBinding.emojiRecycler.postDelayed(keyboardActionRunnable, 5L);
                return;
            }
            case 4: {
                int i = StylishKeyboard.DEFAULT_MODE;
                boolean isFirstEvent = AppUtils.isFirstEvent;
                RecyclerView.LayoutManager layoutManager = stylishKeyboard.getBinding().emojiRecycler.getLayoutManager();
                // The layout manager is cast to LinearLayoutManager and handed to
                // AppUtils.smoothScrollTo together with the value 8.
                AppUtils.smoothScrollTo((LinearLayoutManager) layoutManager, stylishKeyboard.getBinding().emojiRecycler, 8);
                return;
            }
            case 5: {
                int i = StylishKeyboard.DEFAULT_MODE;
                try {
                    ExtractedText extractedText2 = stylishKeyboard.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
                    // Same empty-field test as type 2, but here it marks a suggestion as requested
                    // and ready and schedules it, as the touch listener does for an empty
                    // inputField.
                    if (extractedText2 != null && extractedText2.text.toString().length() == 0) {
                        stylishKeyboard.setSuggestionRequested(true);
                        stylishKeyboard.setSuggestionResultReady(true);
                        stylishKeyboard.scheduleSuggestion();
                    }
                } catch (Exception ignored) {
                } catch (Error ignored) {
                }
                return;
            }
            case 6: {
                // On a long press of shift, longPressed and shiftLocked are both set before
                // toggleShift is called, so toggleShift runs with both already true.
                stylishKeyboard.setLongPressed(true);
                stylishKeyboard.setShiftLocked(true);
                stylishKeyboard.toggleShift();
                return;
            }
            case 7: {
                // A long press opens the system input method picker unless speech input has been
                // launched; a null InputMethodManager skips it.
                if (!stylishKeyboard.getSpeechLaunched()) {
                    stylishKeyboard.setLongPressed(true);
                    InputMethodManager inputMethodManager = stylishKeyboard.getInputMethodManager();
                    if (inputMethodManager != null) {
                        inputMethodManager.showInputMethodPicker();
                    }
                }
                return;
            }
            case 8: {
                // Finds the word before the cursor and refreshes the suggestion state for it.
                int i = StylishKeyboard.DEFAULT_MODE;
                try {
                    ExtractedText extractedText3 = stylishKeyboard.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
                    if (extractedText3 != null) {
                        String obj = extractedText3.text.toString();
                        // lastComposingStart holds the cursor offset reported by the editor, and
                        // every scan below uses it as an index into obj.
                        stylishKeyboard.setLastComposingStart(extractedText3.selectionStart);
                        CharSequence charSequence = extractedText3.text;
                        Intrinsics.checkNotNullExpressionValue(charSequence, "text");
                        // For an empty field, a space is recorded as the last committed character
                        // and suggestions are refreshed with an empty word and true.
                        if (charSequence.length() == 0) {
                            stylishKeyboard.setLastCommittedChar(" ");
                            stylishKeyboard.updateSuggestions("", true);
                            boolean isFirstEvent = AppUtils.isFirstEvent;
                        }
                        // A cursor past the start takes the word-tracking path, which ends by
                        // clearing hasTypedText and returning.
                        if (stylishKeyboard.getLastComposingStart() > 0) {
                            char[] charArray = obj.toCharArray();
                            Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                            // flag3 becomes true only when the character two before the cursor is
                            // a period and the last committed character is a space or newline.
                            // Example: "Hi. " with cursor 4 checks charArray[2], which is '.', so
                            // with a committed space flag3 is true. With the cursor at 1 the index
                            // is -1, and the exception is caught with flag3 left false.
                            boolean flag3 = false;

                            try {
                                if (charArray.length > 1 && charArray[stylishKeyboard.getLastComposingStart() - 2] == '.' && (Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), " ") || Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), "\n"))) {
                                    flag3 = true;
                                }
                            } catch (Exception ignored) {
                            } catch (Error ignored) {
                                flag3 = false;
                            }

                            boolean logFlag = AppUtils.isFirstEvent;
                            String msg = "isCaps = " + flag3;
                            Intrinsics.checkNotNullParameter(msg, "msg");

                            // Scans back from the character before the cursor and stops at the
                            // first space or newline, leaving lastSelectionStart on that separator
                            // or at 0. Example: "Hi wor" with cursor 6 visits 5, 4 and 3 and stops
                            // at 2, so the substring is " wor" and trimming gives "wor".
                            stylishKeyboard.setLastSelectionStart(0);
                            for (int composingPosition = stylishKeyboard.getLastComposingStart() - 1; -1 < composingPosition; composingPosition--) {
                                stylishKeyboard.setLastSelectionStart(composingPosition);
                                char currentChar = charArray[composingPosition];
                                if (currentChar == ' ' || currentChar == '\n') {
                                    break;
                                }
                            }
                            String substring2 = obj.substring(stylishKeyboard.getLastSelectionStart(), stylishKeyboard.getLastComposingStart());
                            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                            String obj2 = StringsKt.trim(substring2).toString();
                            // The word is tracked only when a character has been committed or
                            // hasTypedText is set; otherwise the else branch resets the suggestion
                            // words.
                            if (stylishKeyboard.getLastCommittedChar().length() > 0 || stylishKeyboard.getHasTypedText()) {
                                boolean isFirstEvent = AppUtils.isFirstEvent;
                                String msg2 = "suggestionStartPos = " + stylishKeyboard.getLastSelectionStart() + "\n" + "suggestionSelectionStart = " + stylishKeyboard.getLastComposingStart() + "\n" + "finalTxt = " + obj2 + "\nisAllowSuggestion = " + stylishKeyboard.getSuggestionEnabled();
                                Intrinsics.checkNotNullParameter(msg2, "msg");
                                // A committed character other than space, newline or period, with
                                // a non-empty word before the cursor, continues the current word.
                                if (!(Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), " ") ||
                                        Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), "\n") || Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), ".")) && obj2.length() != 0) {
                                    // The word is extended only while suggestions are enabled and
                                    // either no word is tracked yet, or the word start is
                                    // unchanged since the last call and either the cursor moved
                                    // forward or hasTypedText is set. Any other cursor move
                                    // disables suggestions and drops the word.
                                    if (stylishKeyboard.getSuggestionEnabled() && (stylishKeyboard.getSuggestionWord().length() == 0 || (stylishKeyboard.getLastSelectionEnd() == stylishKeyboard.getLastSelectionStart() && (stylishKeyboard.getLastComposingEnd() < stylishKeyboard.getLastComposingStart() || stylishKeyboard.getHasTypedText())))) {
                                        stylishKeyboard.setSuggestionEnabled(true);
                                        // With hasTypedText set, the last character of
                                        // suggestionWord is dropped instead of a character being
                                        // appended, and a blank suggestionWord clears the query
                                        // word and disables suggestions. Example: "wo" plus a
                                        // committed 'r' becomes "wor", while with hasTypedText
                                        // "wo" becomes "w".
                                        if (stylishKeyboard.getHasTypedText()) {
                                            if (StringsKt.trim(stylishKeyboard.getSuggestionWord()).toString().length() == 0) {
                                                stylishKeyboard.setSuggestionQueryWord("");
                                                stylishKeyboard.setSuggestionEnabled(false);
                                            } else {
                                                String suggestionWord = stylishKeyboard.getSuggestionWord();
                                                String substring4 = suggestionWord.substring(0, suggestionWord.length() - 1);
                                                Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                                                stylishKeyboard.setSuggestionWord(substring4);
                                            }
                                        } else {
                                            stylishKeyboard.setSuggestionWord(stylishKeyboard.getSuggestionWord() + stylishKeyboard.getLastCommittedChar());
                                        }
                                        // The current positions are stored as the end values so
                                        // the next call can compare against them in the test
                                        // above.
                                        stylishKeyboard.setLastComposingEnd(stylishKeyboard.getLastComposingStart());
                                        stylishKeyboard.setLastSelectionEnd(stylishKeyboard.getLastSelectionStart());
                                    } else {
                                        stylishKeyboard.setSuggestionEnabled(false);
                                        stylishKeyboard.setSuggestionWord("");
                                    }
                                } else {
                                    // A space, newline or period, or an empty word, re-enables
                                    // suggestions. The tracked word survives a space or newline,
                                    // but any other character clears it.
                                    stylishKeyboard.setSuggestionEnabled(true);
                                    if (!Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), " ") && !Intrinsics.areEqual(stylishKeyboard.getLastCommittedChar(), "\n")) {
                                        stylishKeyboard.setSuggestionWord("");
                                    }
                                    stylishKeyboard.setLastComposingEnd(stylishKeyboard.getLastComposingStart());
                                    stylishKeyboard.setLastSelectionEnd(stylishKeyboard.getLastSelectionStart());
                                }
                                if (stylishKeyboard.getHasTypedText() && StringsKt.trim(stylishKeyboard.getSuggestionWord()).toString().length() == 0) {
                                    stylishKeyboard.setSuggestionQueryWord("");
                                }
                                String msg3 = "suggestionInputChar = " + stylishKeyboard.getLastCommittedChar() + "\nsuggestionQueryWord2 = " + stylishKeyboard.getSuggestionWord() + "\nsuggestionQueryWord = " + stylishKeyboard.getSuggestionQueryWord() + "\nisAllowSuggestion = " + stylishKeyboard.getSuggestionEnabled();
                                Intrinsics.checkNotNullParameter(msg3, "msg");
                                stylishKeyboard.updateSuggestions(obj2, flag3);
                            } else {
                                if (obj2.length() != 0) {
                                    // flag starts true, so here suggestions stay enabled only when
                                    // the word before the cursor is empty.
                                    flag = false;
                                }
                                stylishKeyboard.setSuggestionEnabled(flag);
                                stylishKeyboard.setSuggestionWord("");
                                stylishKeyboard.setSuggestionPreviousWord("");
                                boolean isFirstEvent = AppUtils.isFirstEvent;
                                String msg4 = "finalTxt = _" + obj2 + "_\nisAllowSuggestion = " + flag;
                                Intrinsics.checkNotNullParameter(msg4, "msg");
                                stylishKeyboard.updateSuggestions("", flag3);
                            }
                            // hasTypedText is cleared after each pass, so it affects only one
                            // call.
                            stylishKeyboard.setHasTypedText(false);
                            return;
                        }
                        // With the cursor at offset 0 or below, a pending hasTypedText enables
                        // suggestions only for an empty field and clears the tracked words.
                        if (stylishKeyboard.getHasTypedText()) {
                            stylishKeyboard.setSuggestionEnabled(obj.length() == 0);
                            stylishKeyboard.setSuggestionWord("");
                            stylishKeyboard.setSuggestionQueryWord("");
                            stylishKeyboard.setHasTypedText(false);
                        }
                        stylishKeyboard.updateSuggestions("", false);
                        if (!stylishKeyboard.getHasTypedText()) {
                            stylishKeyboard.setSuggestionWord("");
                            stylishKeyboard.setSuggestionEnabled(true);
                        }
                        boolean isFirstEvent = AppUtils.isFirstEvent;
                    } else {
                        // With no extracted text, suggestions are refreshed with an empty word.
                        stylishKeyboard.updateSuggestions("", false);
                        boolean isFirstEvent = AppUtils.isFirstEvent;
                    }
                } catch (Exception ignored) {
                    // On any Exception all three tracked words are cleared before the empty
                    // refresh; an Error is not caught here.
                    stylishKeyboard.setSuggestionPreviousWord("");
                    stylishKeyboard.setSuggestionWord("");
                    stylishKeyboard.setSuggestionQueryWord("");
                    stylishKeyboard.updateSuggestions("", false);
                }
                return;
            }
            case 9: {
                // Layout direction 0 is left-to-right, so the strip scrolls fully right in that
                // case and fully left in right-to-left layouts.
                int i2 = stylishKeyboard.getContext().getResources().getConfiguration().getLayoutDirection() == 0 ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
                stylishKeyboard.getBinding().suggestionScroll.fullScroll(i2);
                return;
            }
            default: {
                // Any other type only clears selectionPending.
                stylishKeyboard.setSelectionPending(false);
                return;
            }
        }
    }
}
