/*
 * Lists status categories, each row showing its name, a count line and, for categories of type 1,
 * a keyword. onBindViewHolder reads every value from the StatusCategoryItem at the bound position.
 * A count of -1 shows the count text alone, while any other count gets " Status" appended. The
 * items list passed with the HomeActivity is kept as is and sets the row count.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

import category.StatusCategoryItem;

public final class StatusCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<StatusCategoryItem> items;

    public OnCategoryClickListener listener;

    public StatusCategoryAdapter(HomeActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_status_category,parent,false);
        ViewHolder x = new ViewHolder(row);
        return x;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int holderPosition) {
        ViewHolder holder2 = (ViewHolder)holder;

        holder2.txtName.setText(items.get(holderPosition).getName());
        // The count is compared as a long, so -1L selects the plain text. For example, count 12
        // with count text "12" shows "12 Status", while count -1 shows its count text unchanged.
        if(items.get(holderPosition).getCount() == -1L){
            holder2.txtStatusCount.setText(items.get(holderPosition).getCountText());
        }else{
            holder2.txtStatusCount.setText(items.get(holderPosition).getCountText() + " Status");
        }

        // The keyword appears only for type 1. Otherwise it is set to GONE, so it takes no space,
        // and setting visibility in both branches clears the state left by a recycled row.
        if(items.get(holderPosition).getType() == 1){
            holder2.txtKeyword.setVisibility(View.VISIBLE);
            holder2.txtKeyword.setText(items.get(holderPosition).getKeyword());
        }else{
            holder2.txtKeyword.setVisibility(View.GONE);
        }

        holder2.itemView.setOnClickListener(view1 -> {

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * As a non-static inner class, each holder keeps an implicit reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView txtName;
        @BindView
        TextView txtKeyword;
        @BindView
        TextView txtStatusCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

    public interface OnCategoryClickListener{

    }
}
