/*
 * Lists saved styles from two index-aligned lists: previews supplies each row's preview text and
 * names supplies its label. The row count comes from names, so previews must hold at least as many
 * entries. Each row's delete and edit icons get MyStyleClickListener actions 0 and 1, and the row
 * itself gets an EmptyClickListener.
 */
package com.pelrebex.stylishtext.adapter;

import data.SqlStatementWrapper;
import app.events.EmptyClickListener;
import app.holder.MultiTypeHolder;
import app.ui2.MyStyleClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class MyStyleAdapter extends RecyclerView.Adapter {
    public MultiTypeHolder adapterHelper;

    public ArrayList previews;
    public ArrayList names;
    public Context context;


    /**
     * context must be set before inflation; the lists must be set before binding.
     */
    public SqlStatementWrapper styleEditor;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.mystyle_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewItem);
        ButterKnife.bind(viewHolder, viewItem);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.txtPreview.setText((CharSequence) this.previews.get(position));
        // The label is one-based. For example, position 0 named "Bold" shows "1 Bold".
        viewHolder.txtName.setText((position + 1) + " " + ((String) this.names.get(position)));

        viewHolder.itemView.setOnClickListener(new EmptyClickListener(1));

        viewHolder.imgDelete.setOnClickListener(new MyStyleClickListener(this, position, 0));

        viewHolder.imgEdit.setOnClickListener(new MyStyleClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        // If previews is shorter than names, binding the extra rows throws
        // IndexOutOfBoundsException.
        return this.names.size();
    }

    /**
     * One saved style: its number and name, its preview and the edit and delete buttons
     * (bound by MyStyleAdapter$ViewHolder_ViewBinding).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPreview;
        TextView txtName;
        ImageView imgDelete;
        ImageView imgEdit;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
