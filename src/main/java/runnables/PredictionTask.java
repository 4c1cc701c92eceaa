/*
 * Looks up the words that followed the previous word in the keyboard's word store and posts the
 * list to the main thread through DispatchRunnable kind 25. It then sets whether the suggestion
 * bar shows. When the text changed, it then asks for a fresh suggestion pass.
 */
package runnables;

import android.os.Handler;
import android.os.Looper;

import async.dispatch.DispatchRunnable;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Ref;

import java.util.List;

/**
 * Next-word predictions (kind 3): after a finished word, the suggestion bar offers the words the
 * user most often typed after it.
 */
public final class PredictionTask implements Runnable {
    public final StylishKeyboard keyboard;
    public final boolean textChanged;
    public final int kind;

    public PredictionTask(StylishKeyboard keyboard, boolean textChanged, int kind) {
        this.keyboard = keyboard;
        this.textChanged = textChanged;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Ref.ObjectRef<List<?>> result = new Ref.ObjectRef<>();
            result.element = keyboard.getDb().getWordDao().getNextWords(keyboard.getSuggestionPreviousWord());
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(25, keyboard, result));
            // Shown only when the isSuggestionOn preference (default true) holds and the query
            // returned at least one word.
            keyboard.getViewModel().suggestionShown.set(PreferenceUtils.getBoolean(keyboard, "isSuggestionOn", true) && !result.element.isEmpty());
        } catch (Exception ignored) {
        } finally {
            // Being in finally, the follow-up request is scheduled even if the lookup threw, so a
            // failed query does not stop later suggestions.
            if (textChanged) {
                keyboard.setSuggestionRequested(true);
                keyboard.scheduleSuggestion();
            }
        }
    }
}
