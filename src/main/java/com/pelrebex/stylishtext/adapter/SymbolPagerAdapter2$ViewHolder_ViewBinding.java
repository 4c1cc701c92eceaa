/*
 * Finds the recSymbols list in an inflated page and stores it in the holder's recyclerView field,
 * failing if that view is missing or not a RecyclerView.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class SymbolPagerAdapter2$ViewHolder_ViewBinding implements Unbinder {
    public SymbolPagerAdapter2$ViewHolder_ViewBinding(SymbolPagerAdapter2$ViewHolder holder, View view) {
        holder.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recSymbols, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
