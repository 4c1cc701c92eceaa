/*
 * Inserts a chosen Unicode code point at the caret of the editor's input field.
 */
package com.pelrebex.stylishtext.fragments;

import app.ui2.ItemSelectListener;

import android.widget.TextView;

public final class CodePointInsertHandler implements ItemSelectListener {

    public final StatusFragment editor;

    public CodePointInsertHandler(StatusFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onPositionChanged(int codePoint) {

        TextView field;
        if ((field = this.editor.inputText) == null) {
            return;
        }
        int position = field.getSelectionStart();
        // getSelectionStart gives -1 when there is no caret, so the insert falls back to the
        // start; toChars yields two chars for code points above 0xFFFF.
        position = Math.max(position, 0);
        this.editor.inputText.getText().insert(position, new String(Character.toChars(codePoint)));
    }
}
