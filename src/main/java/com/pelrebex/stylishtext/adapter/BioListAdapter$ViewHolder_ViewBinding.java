/*
 * Wires the six views of a bio list row: the preview text, the share, WhatsApp, copy and edit
 * icons, and the relMain frame are each found by id in the inflated row and stored in the holder's
 * fields. A layout missing any of these ids fails when the holder is bound, and the error names
 * the field.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class BioListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BioListAdapter$ViewHolder_ViewBinding(BioListAdapter$ViewHolder viewHolder, View view) {
        viewHolder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        viewHolder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewHolder.imgWhatsApp = Utils.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        viewHolder.imgCopy = Utils.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        viewHolder.imgEdit = Utils.findRequiredViewAsType(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
        // relMain is cast to FrameLayout, so the view with that id must be a FrameLayout or a
        // subclass of it.
        viewHolder.relMain = Utils.findRequiredViewAsType(view, R.id.relMain, "field 'relMain'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
