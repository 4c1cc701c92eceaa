/*
 * Shows an int array of Unicode code points as a grid of single symbols. A click on any cell goes
 * to StyleClickListener with action 2. useCustomColor picks both the row layout and the text
 * color: true uses symbol_item and customColor, and false uses symbol_item_type_2 and the theme's
 * colorOnSurface.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StyleClickListener;
import app.support.JsonMapper;

import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

public final class SymbolAdapter extends RecyclerView.Adapter {
    public boolean useCustomColor;
    public int[] symbols;


    public JsonMapper listener;
    public int customColor;
    public Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The condition is negated, so useCustomColor false inflates symbol_item_type_2 and true
        // inflates symbol_item.
        View viewItem = !this.useCustomColor

                ? LayoutInflater.from(context)
                .inflate(R.layout.symbol_item_type_2, parent, false)
                : LayoutInflater.from(context)
                .inflate(R.layout.symbol_item, parent, false);
        SymbolAdapter$ViewHolder viewHolder = new SymbolAdapter$ViewHolder(viewItem);
        ButterKnife.bind(viewHolder, viewItem);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymbolAdapter$ViewHolder viewHolder = (SymbolAdapter$ViewHolder) holder;
        if (this.useCustomColor) {
            viewHolder.txtSymbol.setTextColor(this.customColor);
        } else {
            TypedValue typedValue = new TypedValue();
            // The theme attribute is resolved on every bind; resolve=true follows references to
            // reach the final color value.
            this.context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnSurface, typedValue, true);
            int color = typedValue.data;
            viewHolder.txtSymbol.setTextColor(color);
        }
        // Character.toChars turns a code point into one char, or two for code points above 0xFFFF
        // such as 0x10000. An invalid code point throws IllegalArgumentException.
        String sym = new String(Character.toChars(this.symbols[position])) + "";
        viewHolder.txtSymbol.setText(sym);
        viewHolder.itemView.setOnClickListener(new StyleClickListener(this, position, 2));
    }

    @Override
    public final int getItemCount() {
        // symbols must be set before the list is attached, or this length read throws.
        return this.symbols.length;
    }
}
