/*
 * Wires the four views of an arts list row: the preview text and the share, WhatsApp and copy
 * icons are looked up by id and stored in the holder's fields.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class ArtsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ArtsListAdapter$ViewHolder_ViewBinding(ArtsListAdapter$ViewHolder viewHolder, View view) {
        // Each lookup throws if its id is missing from the inflated row and names the field in the
        // message, so a layout missing any of these ids fails as soon as the row is created.
        viewHolder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        viewHolder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewHolder.imgWhatsApp = Utils.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        viewHolder.imgCopy = Utils.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
