/*
 * Pages symbol grids: each item is one page holding a nested RecyclerView, filled by a
 * SymbolGridAdapter built from that page's code-point array. useWideGrid decides both the column
 * count and whether the grid uses the custom color, so set it and color before pages are bound.
 * Holders are inflated from row_view_pager_symbol through data binding. Each bind creates a new
 * layout manager and a new grid adapter.
 */
package app.colors.ui;

import app.ui.binding.AbstractRecyclerGridBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.R;

import app.keyboard.events.DefaultStyleApplier;

import pangle.ads.ListenerDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SymbolPageAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList pages;
    /**
     * Also passed on as useCustomColor, so wide grids get 8 columns and the custom text color,
     * while narrow grids get 6 columns and gray text.
     */
    public boolean useWideGrid;
    /**
     * Copied into each grid only when that page is bound; a later change reaches a page only after
     * it is rebound.
     */
    public int color;

    // The keyboard sets the colour as textColor.
    public final int getTextColor() {
        return color;
    }

    public final void setTextColor(int textColor) {
        color = textColor;
    }
    public DefaultStyleApplier listener;

    /** pages holds one int[] of code points per page. */
    public SymbolPageAdapter(Context context, ArrayList pages) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SymbolPageHolder pageHolder = (SymbolPageHolder) viewHolder;
        Intrinsics.checkNotNullParameter(pageHolder, "holder");
        Context context = this.context;
        boolean useWide = this.useWideGrid;
        // A new layout manager is set on every bind, replacing the one left from the holder's
        // previous page.
        GridLayoutManager layout = useWide ? new GridLayoutManager(context, 8) : new GridLayoutManager(context, 6);
        RecyclerView recyclerView = pageHolder.recyclerView;
        recyclerView.setLayoutManager(layout);
        Object page = this.pages.get(position);
        Intrinsics.checkNotNullExpressionValue(page, "get(...)");
        // pages is an untyped list, so an entry that is not an int[] throws ClassCastException
        // here.
        int[] codePointsArray = (int[]) page;
        Intrinsics.checkNotNullParameter(context, "context");
        SymbolGridAdapter adapter = new SymbolGridAdapter();

        adapter.context = context;
        adapter.codePoints = codePointsArray;
        adapter.useCustomColor = useWide;
        // In narrow mode the grid's color stays at its default of 0, which is never used because
        // useCustomColor is false.
        if (useWide) {
            adapter.color = this.color;
        }
        adapter.listener = new ListenerDispatcher(this, 17);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int includeIndex = AbstractRecyclerGridBinding.includeIndex;
        LayoutInflater inflat = this.inflater;
        AbstractRecyclerGridBinding binding = (AbstractRecyclerGridBinding) DataBindingUtil.inflate(inflat, R.layout.row_view_pager_symbol, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SymbolPageHolder(binding);
    }
}
