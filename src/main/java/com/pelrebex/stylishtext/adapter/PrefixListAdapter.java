/*
 * Binds prefix strings from items to rows. Each row's share, WhatsApp and copy icons and the row
 * itself get PrefixClickListener actions 0 to 3, and a long press gets ItemLongClickListener type
 * 2. PrefixClickListener reads viewModel for sharing, host for WhatsApp, styleHelper for copying
 * and shareHelper for the detail view. Each of these fields must therefore be set before its
 * button is tapped.
 */
package com.pelrebex.stylishtext.adapter;

import app.events.ActivityCallback;
import pangle.ads.ListenerDispatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.MultiCallback;

import java.util.ArrayList;

public final class PrefixListAdapter extends RecyclerView.Adapter {
    public H_2 viewModel;
    public ArrayList items;
    public Context context;

    public ActivityCallback styleHelper;

    public MultiCallback host;

    public ListenerDispatcher shareHelper;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses context, which must be set before the list is attached.
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.prefix_item, parent, false);
        PrefixListAdapter$ViewHolder viewHolder = new PrefixListAdapter$ViewHolder(viewItem);
        ButterKnife.bind(viewHolder, viewItem);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrefixListAdapter$ViewHolder viewHolder = (PrefixListAdapter$ViewHolder) holder;

        // Each element of items must be a CharSequence, or this cast throws.
        viewHolder.txtPreview.setText((CharSequence) items.get(position));
        viewHolder.imgShare.setOnClickListener(new PrefixClickListener(this, position, viewHolder, 0));
        viewHolder.imgWhatsApp.setOnClickListener(new PrefixClickListener(this, position, viewHolder, 1));
        viewHolder.imgCopy.setOnClickListener(new PrefixClickListener(this, position, viewHolder, 2));
        viewHolder.itemView.setOnClickListener(new PrefixClickListener(this, position, viewHolder, 3));
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder, 2));
    }

    @Override
    public final int getItemCount() {
        // A null items list throws here.
        return items.size();
    }
}
