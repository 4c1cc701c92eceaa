/*
 * Looks up the single preview text view of an arts-emoji row by its id and stores it in the
 * holder's txtPreview field, failing at creation if the inflated row lacks that view.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class ArtsEmojiAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ArtsEmojiAdapter$ViewHolder_ViewBinding(ArtsEmojiAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
