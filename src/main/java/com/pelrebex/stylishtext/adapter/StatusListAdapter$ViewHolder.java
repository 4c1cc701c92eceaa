package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a category's status list (TextListAdapter mode 1, row text_status_item). Its
 * StatusListAdapter$ViewHolder_ViewBinding fills the fields when ButterKnife binds the row.
 */
public class StatusListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtPreview;
    public ImageView imgShare;
    public ImageView imgWhatsApp;
    public ImageView imgCopy;
    public FrameLayout relMain;

    public StatusListAdapter$ViewHolder(View view) {
        super(view);
    }
}
