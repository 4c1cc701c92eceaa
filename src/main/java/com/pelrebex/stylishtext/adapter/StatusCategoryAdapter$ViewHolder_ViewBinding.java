/*
 * Fills a category row's holder with its three text views, the name, keyword and status count, by
 * id and type. It writes the holder's fields directly, and the lookup throws if any of them is
 * absent from the layout.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

import butterknife.internal.Utils;

public class StatusCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public StatusCategoryAdapter$ViewHolder_ViewBinding(StatusCategoryAdapter$ViewHolder holder, View view) {
        holder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtKeyword = Utils.findRequiredViewAsType(view, R.id.txtKeyword, "field 'txtKeyword'", TextView.class);
        holder.txtStatusCount = Utils.findRequiredViewAsType(view, R.id.txtStatusCount, "field 'txtStatusCount'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
