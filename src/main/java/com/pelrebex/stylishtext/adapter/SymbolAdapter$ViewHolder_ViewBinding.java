/*
 * Finds the symbol text view in an inflated row and stores it in the holder's txtSymbol field,
 * failing if that view is missing or not an AppCompatTextView.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class SymbolAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SymbolAdapter$ViewHolder_ViewBinding(SymbolAdapter$ViewHolder holder, View view) {
        holder.txtSymbol = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txtSymbol, "field 'txtSymbol'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
