/*
 * Pages through symbol sets, one page per int array in symbolRows, where each page is a grid
 * RecyclerView driven by its own SymbolAdapter. Every bind builds a new grid manager and
 * SymbolAdapter for that page, so nothing carries over when a page holder is recycled. A tap in
 * the inner adapter is forwarded to this adapter's listener, and keyboardLayout switches the grid
 * width and whether a color is passed down.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class SymbolPagerAdapter2 extends RecyclerView.Adapter<SymbolPagerAdapter2.ViewHolder> {
    public final Context context;
    public ArrayList<int[]> symbolRows = new ArrayList<>();
    /**
     * Read on each bind, so changing it affects only pages bound afterwards.
     */
    public boolean keyboardLayout = false;
    public final int color;
    public final LayoutInflater inflater;
    public OnSymbolSelectedListener listener;

    public SymbolPagerAdapter2(Context context, ArrayList<int[]> symbolRows) {
        this.context = context;
        this.symbolRows = symbolRows;
        this.keyboardLayout = false;
        this.inflater = LayoutInflater.from(context);
        // Handed to the inner adapter only in keyboard layout.
        this.color = Color.parseColor("#ffffff");
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_pager_symbol_odl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        GridLayoutManager layoutManager = keyboardLayout ? new GridLayoutManager(context, 8) : new GridLayoutManager(context, 6);
        holder.recyclerView.setLayoutManager(layoutManager);
        SymbolAdapter adapter = new SymbolAdapter(context, symbolRows.get(position), keyboardLayout);
        // Outside keyboard layout the inner adapter keeps whatever color it already has.
        if (keyboardLayout) {
            adapter.color = color;
        }
        // Reads listener at tap time rather than bind time, so a listener assigned after binding
        // still receives taps; with none set, taps are ignored.
        adapter.listener = codePoint -> {
            if (listener != null) {
                listener.onSymbolSelected(codePoint);
            }
        };
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getItemCount() {
        return symbolRows.size();
    }

    public interface OnSymbolSelectedListener {
        void onSymbolSelected(int codePoint);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recSymbols)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }
}
