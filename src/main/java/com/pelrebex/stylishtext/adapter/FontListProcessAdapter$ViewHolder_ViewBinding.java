/*
 * Connects the two views of a font-preview row, the preview text and the premium icon, to the
 * holder's fields by id and expected type; the required-view lookup throws if the layout lacks
 * either one or holds another type.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class FontListProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FontListProcessAdapter$ViewHolder_ViewBinding(FontListProcessAdapter.ViewHolder holder, View view) {
        holder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.imgPremium = Utils.findRequiredViewAsType(view, R.id.imgPremium, "field 'imgPremium'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
