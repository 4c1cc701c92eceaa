package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the bio list (BioListAdapter, row row_bio). Its BioListAdapter$ViewHolder_ViewBinding
 * fills the fields when ButterKnife binds the row.
 */
public class BioListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtPreview;
    public ImageView imgShare;
    public ImageView imgWhatsApp;
    public ImageView imgCopy;
    public ImageView imgEdit;
    public FrameLayout relMain;

    public BioListAdapter$ViewHolder(View view) {
        super(view);
    }
}
