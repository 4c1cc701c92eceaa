package com.pelrebex.stylishtext.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the status categories (MixedStyleAdapter's category rows, row
 * text_status_category_item). Its StatusCategoryAdapter$ViewHolder_ViewBinding fills the fields
 * when ButterKnife binds the row.
 */
public class StatusCategoryAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView txtName;
    public TextView txtKeyword;
    public TextView txtStatusCount;

    public StatusCategoryAdapter$ViewHolder(View view) {
        super(view);
    }
}
