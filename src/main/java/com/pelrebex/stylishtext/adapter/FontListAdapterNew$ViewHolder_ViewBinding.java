/*
 * Wires the seven views of a font list row: the preview and font-name texts plus the share,
 * WhatsApp, copy, default and premium icons are found by id and stored in the holder.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class FontListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    public FontListAdapterNew$ViewHolder_ViewBinding(FontListAdapterNew$ViewHolder viewHolder, View view) {
        viewHolder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        viewHolder.txtFontName = Utils.findRequiredViewAsType(view, R.id.txtFontName, "field 'txtFontName'", TextView.class);
        viewHolder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewHolder.imgWhatsApp = Utils.findRequiredViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        viewHolder.imgCopy = Utils.findRequiredViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        // FontListAdapterNew swaps the default icon's image and flips the premium icon's
        // visibility on every bind, so both ids must exist in the row layout, or creation throws
        // here.
        viewHolder.imgDefault = Utils.findRequiredViewAsType(view, R.id.imgDefault, "field 'imgDefault'", ImageView.class);
        viewHolder.imgPremium = Utils.findRequiredViewAsType(view, R.id.imgPremium, "field 'imgPremium'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
