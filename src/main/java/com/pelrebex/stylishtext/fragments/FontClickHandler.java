/*
 * Handles two selections from the editor. A style string is inserted at the input field's caret. A
 * font tap either asks the activity for an unlock dialog, or makes that font the default and
 * records its index.
 */
package com.pelrebex.stylishtext.fragments;

import app.ui2.ItemClickCallback;
import app.ui2.StyleSelectListener;

import com.pelrebex.stylishtext.utility.AppUtils;

import android.widget.TextView;

public final class FontClickHandler implements StyleSelectListener, ItemClickCallback {

    public final StatusFragment editor;

    public FontClickHandler(StatusFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onStyleSelected(String fontText) {

        TextView field;
        if ((field = this.editor.inputText) == null) return;
        int position = field.getSelectionStart();
        // As with code points, a missing caret (-1) is clamped to 0, so the text goes to the
        // start.
        position = Math.max(position, 0);
        this.editor.inputText.getText().insert(position, fontText);
    }

    @Override
    public void onItemSelected(int position) {

        // When the font is locked, defaultFont and selectedIndex stay as they were; only the
        // dialog is shown, named after the tapped font.
        if (AppUtils.isLockedForUser(this.editor.activity, this.editor.fontItems.get(position))) {
            this.editor.activity.showUnlockDialog(this.editor.fontItems.get(position).name);
        } else {
            this.editor.defaultFont = this.editor.fontItems.get(position);
            this.editor.selectedIndex = position;
        }
    }
}
