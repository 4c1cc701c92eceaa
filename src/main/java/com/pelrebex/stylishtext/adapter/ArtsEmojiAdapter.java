/*
 * Shows a list of strings as RecyclerView rows: each row is inflated from row_arts_emoji, its text
 * view is bound through ButterKnife, and the view shows the string at the row's position. The
 * constructor keeps the caller's list itself rather than a copy, so getItemCount and each bind
 * read that same list directly.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class ArtsEmojiAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ItemClickListener itemClickListener;
    /**
     * Starts empty but is replaced by the constructor's list, so after construction it is whatever
     * the caller passed; a null list there would make getItemCount throw.
     */
    public ArrayList<String> items = new ArrayList<>();

    public interface ItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtPreview)
        AppCompatTextView txtPreview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ArtsEmojiAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while passing the
        // parent still gives the row layout params that suit it.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_arts_emoji, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).txtPreview.setText(this.items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ArtsEmojiAdapter.this.itemClickListener != null) {
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
