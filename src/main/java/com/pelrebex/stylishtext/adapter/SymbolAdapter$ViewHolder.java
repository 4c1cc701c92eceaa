package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Cell holder of a symbol page (SymbolAdapter, cells symbol_item / symbol_item_type_2). Its
 * SymbolAdapter$ViewHolder_ViewBinding fills txtSymbol when ButterKnife binds the cell.
 */
public class SymbolAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView txtSymbol;

    public SymbolAdapter$ViewHolder(View view) {
        super(view);
    }
}
