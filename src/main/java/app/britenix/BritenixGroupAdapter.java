/*
 * Backs an outer RecyclerView with one row per BritenixItem, each a FlowHolder whose inner
 * RecyclerView gets a fresh ColorAdapter over that item's strings on every bind. The style fields
 * textColor, bgColor and alpha live here and are copied into each inner adapter when its row
 * binds, together with the colorSettings callback. updateColors stores new values and calls
 * notifyDataSetChanged, so restyling works by rebinding every row and thereby replacing every
 * inner adapter.
 */
package app.britenix;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.AbstractRecyclerViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.IndexCallback;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer list has one row per BritenixItem. Each bind builds a ColorAdapter over that item's
 * strings and copies textColor, bgColor and alpha into it.
 */
public final class BritenixGroupAdapter extends RecyclerView.Adapter {

    /**
     * Points only at the inner adapter built by the most recent bind; other visible rows hold
     * their own instances, so styling through this field reaches one row at most.
     */
    public ColorAdapter adapter;

    public final Context context;

    public final ArrayList britenixItems;

    public IndexCallback colorSettings;

    // The keyboard sets the tap callback as listener.
    public final IndexCallback getListener() {
        return colorSettings;
    }

    public final void setListener(IndexCallback listener) {
        colorSettings = listener;
    }

    /**
     * Either one decimal color int or two comma-separated colors; "-1" parses in ColorAdapter to
     * 0xFFFFFFFF, opaque white.
     */
    public String bgColor = "-1";

    /**
     * ColorAdapter casts this to int as the background's alpha, so 255 means fully opaque.
     */
    public float alpha = 255.0f;

    /**
     * Opaque black as an ARGB int: -16777216 is 0xFF000000.
     */
    public int textColor = -16777216;

    public BritenixGroupAdapter(Context context, ArrayList arrayList) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");

        this.context = context;
        this.britenixItems = arrayList;

        this.bgColor = "-1";
        this.alpha = 255.0f;

        this.textColor = -16777216;

        this.bgColor = "-1";
        this.alpha = 255.0f;
        ColorAdapter current = this.adapter;
        if (current != null) {
            current.textColor = -16777216;
            current.bgColor = "-1";
            current.alpha = 255.0f;
            current.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.britenixItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FlowHolder flowHolder = (FlowHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flowHolder, "holder");
        List items = ((BritenixItem) this.britenixItems.get(i)).getItems();
        // Throws NullPointerException when the item was parsed without an items key.
        Intrinsics.checkNotNull(items);
        this.adapter = new ColorAdapter((List) items);
        ColorAdapter adapter2 = this.adapter;
        int color = this.textColor;
        String str = this.bgColor;
        float alphaValue = this.alpha;
        // A null bgColor passed to updateColors fails here, at bind time, not when it was set.
        Intrinsics.checkNotNullParameter(str, "bgColor");
        adapter2.textColor = color;
        adapter2.bgColor = str;
        adapter2.alpha = alphaValue;
        adapter2.notifyDataSetChanged();
        flowHolder.binding.recyclerView.setAdapter(this.adapter);
        ColorAdapter adapter3 = this.adapter;
        Intrinsics.checkNotNull(adapter3);
        // Copied only at bind time, so a listener set later through setListener reaches only rows
        // bound afterwards.
        adapter3.colorSettings = this.colorSettings;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        int staticFlag = AbstractRecyclerViewBinding.staticFlag;
        AbstractRecyclerViewBinding abstractRecyclerViewBinding = (AbstractRecyclerViewBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.row_view_pager_britenix, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(abstractRecyclerViewBinding, "inflate(...)");
        return new FlowHolder(abstractRecyclerViewBinding);
    }

    /**
     * Restyles the pages: text colour, panel colour (an int or "#a,#b") and panel alpha (0 to
     * 255).
     */
    public final void updateColors(int textColor, String bgColor, float alpha) {
        // Nothing changes on screen until rows rebind; e.g. updateColors(-1, "#FF0000,#0000FF",
        // 128f) gives white text over a roughly half-transparent red-to-blue panel.
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.alpha = alpha;
        notifyDataSetChanged();
    }
}
