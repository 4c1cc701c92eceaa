package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import binding.ViewBinder;

public class PrefixListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Fills the preview and the three action icons from row views whose ids match the field names.
     * Each string labels its field.
     */
    public PrefixListAdapter$ViewHolder_ViewBinding(PrefixListAdapter.ViewHolder holder, View view) {
        holder.txtPreview = ViewBinder.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.imgShare = ViewBinder.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        holder.imgWhatsApp = ViewBinder.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        holder.imgCopy = ViewBinder.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    }
}
