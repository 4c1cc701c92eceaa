package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import binding.ViewBinder;

public class StatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Fills the preview, the three action icons and the relMain FrameLayout from row views whose
     * ids match the field names. Each string labels its field.
     */
    public StatusListAdapter$ViewHolder_ViewBinding(StatusListAdapter.ViewHolder holder, View view) {
        holder.txtPreview = ViewBinder.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.imgShare = ViewBinder.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        holder.imgWhatsApp = ViewBinder.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        holder.imgCopy = ViewBinder.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        holder.relMain = ViewBinder.findRequiredViewAsType(view, R.id.relMain, "field 'relMain'", FrameLayout.class);
    }
}
