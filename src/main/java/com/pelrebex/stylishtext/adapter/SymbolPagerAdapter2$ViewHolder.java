package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Page holder of the symbol pager (SymbolPagerAdapter, page symbol_pager_item). Its
 * SymbolPagerAdapter2$ViewHolder_ViewBinding fills recyclerView when ButterKnife binds the page.
 */
public class SymbolPagerAdapter2$ViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public SymbolPagerAdapter2$ViewHolder(View view) {
        super(view);
    }
}
