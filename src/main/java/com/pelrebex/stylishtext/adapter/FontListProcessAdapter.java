/*
 * Shows one row per font style, each previewing the same input text as that style would render it,
 * with a premium badge when TextStyler reports the style as premium. onBindViewHolder picks one of
 * three rendering paths from the style's flags, sets the preview text and the badge, then attaches
 * a row click that passes the bound position to the optional listener. The items list and the text
 * are fixed at construction, so getItemCount and every bind read the same data.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

import strings.StringBuilderUtil;
import styles.SymbolTable;
import styles.TextStyler;
import fontmodel.FontStyle;

public final class FontListProcessAdapter extends RecyclerView.Adapter{
    public final Context context;
    public final ArrayList<FontStyle> items;
    public final String text;
    /**
     * Set by the caller after construction; while it is null, row clicks do nothing.
     */
    public OnItemClickListener listener;

    public FontListProcessAdapter(Context context, ArrayList<FontStyle> items, String text){
        this.context = context;
        this.items = items;
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View row = LayoutInflater.from(context).inflate(R.layout.row_fonts_process,parent,false);
        ViewHolder x = new ViewHolder(row);
        return x;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int holderPosition){
        final String previewText;
        final ViewHolder vh = (ViewHolder)holder;

        // isSpecial is checked before isReversed, so a style with both flags goes through
        // TextStyler and never takes the reversed path.
        if(items.get(holderPosition).isSpecial){
            previewText = TextStyler.applyStyle(text,items.get(holderPosition));
        }else if(items.get(holderPosition).isReversed){
            String text2 = "";
            // Positions are visited from the last character to the first, so for "ab" position 1
            // is handled before position 0; an empty text skips the loop and leaves the preview
            // empty.
            for(int i = text.length() - 1; i >= 0; i--){
                boolean skip = false;
                // Symbol indices are tried in table order; the first index whose check returns
                // true decides how text2 is rebuilt, and the break stops the search, so at most
                // one index is used per position.
                for(int j = 0; j < SymbolTable.symbols.length; j++){
                    StringBuilder sb = new StringBuilder();
                    if(androidx.work.a_2.k(text,i,sb,"",SymbolTable.symbols[j])){
                        text2 = android.support.v4.media.session.a_2.d(items.get(holderPosition).symbols, j, StringBuilderUtil.toBuilder(text2));
                        skip = true;
                        break;
                    }
                }
                // Only when no symbol index matched does the fallback call rebuild text2 from the
                // character at position i.
                if(!skip){
                    text2 = androidx.activity.e_2.e(text,i,StringBuilderUtil.toBuilder(text2));
                }
            }
            previewText = text2;
        }else{
            String text2 = "";
            // Same per-position matching as the reversed branch, but positions run from 0 up to
            // length - 1.
            for(int i = 0; i < text.length(); i++){
                boolean skip = false;
                for(int j = 0; j < SymbolTable.symbols.length; j++){
                    StringBuilder sb = new StringBuilder();
                    if(androidx.work.a_2.k(text,i,sb,"",SymbolTable.symbols[j])){
                        text2 = android.support.v4.media.session.a_2.d(items.get(holderPosition).symbols, j, StringBuilderUtil.toBuilder(text2));
                        skip = true;
                        break;
                    }
                }
                if(!skip){
                    text2 = androidx.activity.e_2.e(text,i,StringBuilderUtil.toBuilder(text2));
                }
            }
            previewText = text2;
        }

        FontStyle fontStyle = items.get(holderPosition);
        // Visibility is set in both branches because a recycled row still has the icon state of
        // the item it showed before.
        if(TextStyler.isPremium(context,fontStyle)){
            vh.imgPremium.setVisibility(View.VISIBLE);
        }else{
            vh.imgPremium.setVisibility(View.GONE);
        }

        vh.txtPreview.setText(previewText);

        // A new listener is attached at each bind and reports the position captured when this row
        // was bound.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(holderPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txtPreview)
        TextView txtPreview;
        @BindView(R.id.imgPremium)
        ImageView imgPremium;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int holderPosition);
    }
}
