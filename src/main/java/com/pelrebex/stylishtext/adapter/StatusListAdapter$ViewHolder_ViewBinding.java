/*
 * Fills a status row's holder with its preview text, its share, WhatsApp and copy icons, and its
 * FrameLayout container, each looked up by id and expected type. The lookup throws if any of the
 * five views is missing or has a different type.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class StatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public StatusListAdapter$ViewHolder_ViewBinding(StatusListAdapter$ViewHolder holder, View view) {
        holder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        holder.imgWhatsApp = Utils.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        holder.imgCopy = Utils.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        holder.relMain = Utils.findRequiredViewAsType(view, R.id.relMain, "field 'relMain'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
