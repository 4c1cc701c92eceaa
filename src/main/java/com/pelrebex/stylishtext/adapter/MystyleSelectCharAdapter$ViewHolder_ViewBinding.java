/*
 * Binds the preview text view of a selectable-character row into the holder by id and type; the
 * lookup throws if the view is missing or is not a TextView.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class MystyleSelectCharAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MystyleSelectCharAdapter$ViewHolder_ViewBinding(MystyleSelectCharAdapter.ViewHolder holder, View view) {
        holder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
