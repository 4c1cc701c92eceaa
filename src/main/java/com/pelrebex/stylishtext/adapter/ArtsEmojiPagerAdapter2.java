/*
 * Feeds a paged view in which each page is itself a vertical list. pages holds one list of strings
 * per page, and binding a page builds a fresh ArtsEmojiAdapter over that page's strings and
 * installs it in the page's nested RecyclerView. Each inner adapter gets an ArtsEmojiPageClick
 * built with a reference to this pager adapter. The page count is the size of pages.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class ArtsEmojiPagerAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<ArrayList<String>> pages = new ArrayList<>();
    /**
     * Takes one selected symbol string; it is public and is never assigned in this class, so the
     * owner sets it.
     */
    public SymbolSelectListener symbolSelectListener;

    public interface SymbolSelectListener {
        void onSymbolSelected(String str);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recSymbols)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ArtsEmojiPagerAdapter2(Context context, ArrayList<ArrayList<String>> arrayList) {
        this.context = context;
        this.pages = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every page uses the same layout, and viewType is ignored.
        return new ViewHolder(this.inflater.inflate(R.layout.row_view_pager_symbol_odl, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new layout manager and adapter are created on every bind because a recycled page view
        // may have been showing another page; keeping its old adapter would show that page's
        // strings.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        ArtsEmojiAdapter artsEmojiAdapter = new ArtsEmojiAdapter(this.context, this.pages.get(position));
        artsEmojiAdapter.itemClickListener = new ArtsEmojiPageClick(this);
        viewHolder.recyclerView.setAdapter(artsEmojiAdapter);
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }
}
