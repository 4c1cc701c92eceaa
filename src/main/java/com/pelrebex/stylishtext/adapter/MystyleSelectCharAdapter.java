/*
 * Shows each string of a character list in its own row inflated from row_my_style_select_char. The
 * list and the AddMyStyleActivity passed in are stored at construction, and the activity serves as
 * the inflation context. getItemCount returns the list size, and each bind sets the row text from
 * the string at that position.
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

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class MystyleSelectCharAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> chars;

    public OnCharSelectListener listener;

    /**
     * The activity is kept as a Context and is used only to get the LayoutInflater in
     * onCreateViewHolder.
     */
    public MystyleSelectCharAdapter(AddMyStyleActivity context, ArrayList chars) {
        this.context = context;
        this.chars = chars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_style_select_char,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int holderPosition) {
        final ViewHolder holder2 = (ViewHolder) holder;

        // Setting the text on every bind matters because a reused holder still shows the string
        // from its earlier position.
        holder2.txtPreview.setText(chars.get(holderPosition));

        holder2.itemView.setOnClickListener(view -> {

        });
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

    /**
     * The static holder keeps no reference to the adapter; ButterKnife fills txtPreview in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtPreview)
        TextView txtPreview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCharSelectListener {
        
    }
}
