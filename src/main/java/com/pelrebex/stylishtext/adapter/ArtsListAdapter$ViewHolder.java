package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the decorated-text list (TextListAdapter mode 0, row arts_list_item). Its
 * ArtsListAdapter$ViewHolder_ViewBinding fills the fields when ButterKnife binds the row.
 */
public class ArtsListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtPreview;
    public ImageView imgShare;
    public ImageView imgWhatsApp;
    public ImageView imgCopy;

    public ArtsListAdapter$ViewHolder(View view) {
        super(view);
    }
}
