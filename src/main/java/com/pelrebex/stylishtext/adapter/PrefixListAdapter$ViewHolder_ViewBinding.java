/*
 * Fills a prefix row's holder with its preview text and its share, WhatsApp and copy icons,
 * looking each up by id and expected type. A missing view, or one of another type, makes the
 * lookup throw while the holder is being built.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class PrefixListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PrefixListAdapter$ViewHolder_ViewBinding(PrefixListAdapter$ViewHolder holder, View view) {
        holder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        holder.imgWhatsApp = Utils.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        holder.imgCopy = Utils.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
