/*
 * Fills the four views of a saved-style row, the preview, the name, and the delete and edit icons,
 * into the holder's package-private fields by id and type. It can write those fields directly
 * because it is in the same package, and any missing view makes the lookup throw.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class MyStyleAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyStyleAdapter$ViewHolder_ViewBinding(MyStyleAdapter.ViewHolder holder, View view) {
        holder.txtPreview = Utils.findRequiredViewAsType(view, R.id.txtPreview, "field 'txtPreview'", TextView.class);
        holder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.imgDelete = Utils.findRequiredViewAsType(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        holder.imgEdit = Utils.findRequiredViewAsType(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
