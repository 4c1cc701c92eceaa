/*
 * Shows symbols as pages, where each item in the list is an int[] of one page's symbols. Each page
 * holder hosts a nested RecyclerView, and onBindViewHolder gives it a fresh grid layout and a
 * fresh SymbolAdapter for that page. The constructor always sets wideLayout to false, so every
 * page uses the six-column, default-colour branch. Taps in the inner grids are passed to a
 * JsonMapper built around this adapter.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.ui2.ItemSelectListener;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

import app.support.JsonMapper;

public final class SymbolPagerAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Each element must be an int[]; onBindViewHolder casts it, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final int highlightColor;
    public ItemSelectListener listener;
    /**
     * Fixed at false here, so the eight-column grid and highlightColor branches are never taken by
     * this constructor.
     */
    public final boolean wideLayout;

    public SymbolPagerAdapter(Context context, ArrayList list) {
        new ArrayList();
        this.context = context;
        this.items = list;
        this.wideLayout = false;
        this.inflater = LayoutInflater.from(context);
        this.highlightColor = Color.parseColor("#ffffff");
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymbolPagerAdapter2$ViewHolder holder2 = (SymbolPagerAdapter2$ViewHolder) holder;
        GridLayoutManager layoutManager;
        Context context = this.context;
        boolean wide = this.wideLayout;
        if (wide) {
            // A new layout manager and adapter are made on every bind, so a recycled holder drops
            // the previous page's grid entirely.
            layoutManager = new GridLayoutManager(context, 8);
        } else {
            layoutManager = new GridLayoutManager(context, 6);
        }
        holder2.recyclerView.setLayoutManager(layoutManager);
        int[] ints = (int[]) this.items.get(position);
        SymbolAdapter symbolAdapter = new SymbolAdapter();
        symbolAdapter.context = context;
        symbolAdapter.symbols = ints;
        symbolAdapter.useCustomColor = wide;
        // White is the default; only in wide mode is it replaced by highlightColor, which the
        // constructor also sets to white.
        symbolAdapter.customColor = Color.parseColor("#ffffff");
        if (wide) {
            symbolAdapter.customColor = this.highlightColor;
        }
        symbolAdapter.listener = new JsonMapper(this, 26);
        holder2.recyclerView.setAdapter(symbolAdapter);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.symbol_pager_item, parent, false);
        SymbolPagerAdapter2$ViewHolder viewHolder = new SymbolPagerAdapter2$ViewHolder(v);
        // Binds the holder's view fields, including the recyclerView that onBindViewHolder relies
        // on.
        ButterKnife.bind(viewHolder, v);
        return viewHolder;
    }
}
