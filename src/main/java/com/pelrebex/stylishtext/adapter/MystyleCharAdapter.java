/*
 * Shows each string of a list in its own row inflated from row_my_style_char, with the string set
 * unchanged as the preview text. The list is given at construction and read directly by
 * getItemCount and by every bind, so the row count always equals chars.size().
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

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class MystyleCharAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> chars;

    public OnCharClickListener listener;

    public MystyleCharAdapter(Context context, ArrayList<String> chars) {
        this.context = context;
        this.chars = chars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_style_char,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int holderPosition) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        final ViewHolder holder2 = (ViewHolder) holder;

        // The text is set on every bind because holders are reused for other positions.
        holder2.txtPreview.setText(chars.get(holderPosition));

        holder2.itemView.setOnClickListener(view -> {

        });
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

    /**
     * The constructor binds txtPreview through ButterKnife, so the field is set before the holder
     * reaches onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtPreview)
        TextView txtPreview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCharClickListener {

    }
}
