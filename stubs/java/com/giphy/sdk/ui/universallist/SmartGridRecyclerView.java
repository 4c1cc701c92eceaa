/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.universallist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The list inside a GiphyGridView: a vertical staggered grid of GifViews, one per Media.
 */
public class SmartGridRecyclerView extends RecyclerView {
    private final int spanCount = 2;
    private final int cellPadding = 0;
    private final List<Media> items = new ArrayList<>();
    /** Stand-in only: told which Media a tap picked. */
    public Consumer<Media> onItemSelectedListener;

    public SmartGridRecyclerView(Context context) {
        this(context, null);
    }

    public SmartGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                GifView gifView = new GifView(parent.getContext());
                gifView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gifView.setAdjustViewBounds(true);
                gifView.setScaleType(ImageView.ScaleType.FIT_XY);
                return new ViewHolder(gifView) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                Media media = items.get(position);
                GifView gifView = (GifView) holder.itemView;
                gifView.setMedia(media);
                gifView.setContentDescription(media.getTitle());
                gifView.setOnClickListener(v -> {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.accept(media);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getCellPadding() {
        return cellPadding;
    }

    /** Stand-in only: shows these media in place of the old ones. */
    public void updateItems(List<Media> media) {
        items.clear();
        items.addAll(media);
        getAdapter().notifyDataSetChanged();
    }
}
