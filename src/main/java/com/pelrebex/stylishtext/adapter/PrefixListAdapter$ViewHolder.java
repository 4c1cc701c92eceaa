package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the text-art list (PrefixListAdapter, row prefix_item). Its
 * PrefixListAdapter$ViewHolder_ViewBinding fills the fields when ButterKnife binds the row.
 */
public class PrefixListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtPreview;
    public ImageView imgShare;
    public ImageView imgWhatsApp;
    public ImageView imgCopy;

    public PrefixListAdapter$ViewHolder(View view) {
        super(view);
    }
}
