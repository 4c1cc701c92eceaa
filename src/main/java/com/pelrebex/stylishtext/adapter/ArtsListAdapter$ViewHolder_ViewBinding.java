package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bindutil.BindingUtils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

/**
 * Binds the text and the three buttons by id from row_arts. The whole row is reached through
 * itemView and needs no lookup.
 */
public class ArtsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ArtsListAdapter$ViewHolder_ViewBinding(ArtsListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtPreview = BindingUtils.findViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        viewHolder.imgShare = BindingUtils.findViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewHolder.imgWhatsApp = BindingUtils.findViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        viewHolder.imgCopy = BindingUtils.findViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    }
}
