/*
 * Serves four kinds of single-column rows from one adapter class. The constructor's mode fixes,
 * for the whole instance, which layout is inflated, which view holder is built and how a row is
 * bound. Modes 0 to 2 show a CharSequence item as preview text and attach a click listener built
 * with this adapter and the position. Any other mode shows StatusCategory items with a name, a
 * count and an optional keyword. Callers set context and items directly after construction, as
 * StyleListAdapter does for mode 0.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StyleClickListener;

import butterknife.ButterKnife;

import data.StatusCategory;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

public final class MixedStyleAdapter extends RecyclerView.Adapter {

    /**
     * The view type that RecyclerView passes to onCreateViewHolder is ignored, so every row of one
     * instance shares this mode.
     */
    public final int viewType;
    public Context context;
    /**
     * Must be set before the adapter is attached, because getItemCount reads items.size() in every
     * mode and a null list throws NullPointerException. Elements must suit the mode: CharSequence
     * for modes 0 to 2, StatusCategory otherwise.
     */
    public ArrayList items;
    public Object listener;

    public MixedStyleAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each case casts to the holder type that onCreateViewHolder built for the same mode, so
        // the two switches must stay in step.
        switch (this.viewType) {
            case 0:
                ArtsEmojiAdapter.ViewHolder viewHolder2 = (ArtsEmojiAdapter.ViewHolder) viewHolder;
                viewHolder2.txtPreview.setText((CharSequence) this.items.get(i));
                viewHolder2.itemView.setOnClickListener(new StyleClickListener(this, i, 0));
                return;
            case 1:
                MystyleCharAdapter.ViewHolder viewHolder3 = (MystyleCharAdapter.ViewHolder) viewHolder;
                viewHolder3.txtPreview.setText((CharSequence) this.items.get(i));
                viewHolder3.itemView.setOnClickListener(new CharPickClickListener(this, i, viewHolder3, 1));
                return;
            case 2:
                MystyleSelectCharAdapter.ViewHolder viewHolder4 = (MystyleSelectCharAdapter.ViewHolder) viewHolder;
                viewHolder4.txtPreview.setText((CharSequence) this.items.get(i));
                viewHolder4.itemView.setOnClickListener(new SelectCharClickListener(this, i, viewHolder4, 0));
                return;
            // For StatusCategory rows, a count of -1 shows getCountText() alone and any other
            // count appends " Status", so a count text of "12" reads "12 Status".
            default:
                StatusCategoryAdapter$ViewHolder viewHolder5 = (StatusCategoryAdapter$ViewHolder) viewHolder;
                viewHolder5.txtName.setText(((StatusCategory) this.items.get(i)).getName());
                if (((StatusCategory) this.items.get(i)).getCount() == -1) {
                    viewHolder5.txtStatusCount.setText(((StatusCategory) this.items.get(i)).getCountText());
                } else {
                    viewHolder5.txtStatusCount.setText(((StatusCategory) this.items.get(i)).getCountText() + " Status");
                }
                // Only a showKeyword value of 1 makes the keyword visible (0). Any other value
                // hides it with GONE (8), which also frees its space in the row.
                if (((StatusCategory) this.items.get(i)).getShowKeyword() == 1) {
                    viewHolder5.txtKeyword.setVisibility(0);
                    viewHolder5.txtKeyword.setText(((StatusCategory) this.items.get(i)).getKeyword());
                } else {
                    viewHolder5.txtKeyword.setVisibility(8);
                }
                viewHolder5.itemView.setOnClickListener(new StyleClickListener(this, i, 1));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        switch (this.viewType) {
            case 0:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.arts_emoji_item, viewGroup, false);
                ArtsEmojiAdapter.ViewHolder viewHolder = new ArtsEmojiAdapter.ViewHolder(inflate);
                // ButterKnife.bind fills the holder's annotated view fields from the freshly
                // inflated row.
                ButterKnife.bind(viewHolder, inflate);
                return viewHolder;
            case 1:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.mc_item, viewGroup, false);
                MystyleCharAdapter.ViewHolder viewHolder2 = new MystyleCharAdapter.ViewHolder(inflate);
                ButterKnife.bind(viewHolder2, inflate);
                return viewHolder2;
            case 2:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.mc_item_selected, viewGroup, false);
                MystyleSelectCharAdapter.ViewHolder viewHolder3 = new MystyleSelectCharAdapter.ViewHolder(inflate);
                ButterKnife.bind(viewHolder3, inflate);
                return viewHolder3;
            default:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.text_status_category_item, viewGroup, false);
                StatusCategoryAdapter$ViewHolder viewHolder4 = new StatusCategoryAdapter$ViewHolder(inflate);
                ButterKnife.bind(viewHolder4, inflate);
                return viewHolder4;
        }
    }
}
