package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the font-style list (FontListAdapter, row external_font_item). Its
 * FontListAdapterNew$ViewHolder_ViewBinding fills the fields when ButterKnife binds the row.
 */
public class FontListAdapterNew$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtPreview;
    public TextView txtFontName;
    public ImageView imgShare;
    public ImageView imgWhatsApp;
    public ImageView imgCopy;
    public ImageView imgDefault;
    public ImageView imgPremium;

    public FontListAdapterNew$ViewHolder(View view) {
        super(view);
    }
}
