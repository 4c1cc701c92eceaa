package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bindutil.BindingUtils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class FontListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds seven views from row_fonts by id. imgPremium and imgDefault are changed on every bind,
     * so the layout must provide them with the field types declared in the holder.
     */
    public FontListAdapterNew$ViewHolder_ViewBinding(FontListAdapterNew.ViewHolder viewHolder, View view) {
        viewHolder.txtPreview = BindingUtils.findViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        viewHolder.txtFontName = BindingUtils.findViewAsType(view, R.id.txtFontName, "field 'txtFontName'", TextView.class);
        viewHolder.imgShare = BindingUtils.findViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewHolder.imgWhatsApp = BindingUtils.findViewAsType(view, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        viewHolder.imgCopy = BindingUtils.findViewAsType(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        viewHolder.imgDefault = BindingUtils.findViewAsType(view, R.id.imgDefault, "field 'imgDefault'", ImageView.class);
        viewHolder.imgPremium = BindingUtils.findViewAsType(view, R.id.imgPremium, "field 'imgPremium'", ImageView.class);
    }
}
