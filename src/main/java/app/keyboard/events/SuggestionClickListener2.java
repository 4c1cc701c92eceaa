package app.keyboard.events;

import android.view.inputmethod.InputConnection;

import app.britenix.BritenixItem;
import app.ui3.StyleListAdapter;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The index refers to items of the britenix category currently selected in the adapter.
 */
public final class SuggestionClickListener2 implements U3.j_2, IndexCallback {
    public final StylishKeyboard keyboard;

    public SuggestionClickListener2(StylishKeyboard stylishKeyboard) {
        this.keyboard = stylishKeyboard;
    }

    @Override
    public void onIndexSelected(int i) {
        StylishKeyboard stylishKeyboard = this.keyboard;
        // Any exception, such as a null adapter or an index out of range, is swallowed, so the
        // click then commits nothing.
        try {
            ArrayList britenixList = stylishKeyboard.britenixList;
            StyleListAdapter britenixAdapter = stylishKeyboard.britenixAdapter;
            Intrinsics.checkNotNull(britenixAdapter);
            List<String> items = ((BritenixItem) britenixList.get(britenixAdapter.getSelectedPosition())).getItems();
            Intrinsics.checkNotNull(items);
            String commitText = (String) items.get(i);
            InputConnection currentInputConnection = stylishKeyboard.getCurrentInputConnection();
            if (currentInputConnection != null) {
                // Cursor position 1 places the cursor after the committed text. A null connection
                // commits nothing.
                currentInputConnection.commitText(commitText, 1);
            }
        } catch (Exception ignored) {
        }
    }

}
