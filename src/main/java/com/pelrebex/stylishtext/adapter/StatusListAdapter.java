/*
 * Lists status texts, rendering every one through the single style held in fontStyle, and gives
 * each row share, WhatsApp and copy icons plus click and long-click handlers. fontStyle must be
 * assigned before the first bind, because onBindViewHolder reads its flags and symbols. The
 * rendering follows the font list adapter's. A special style goes to TextStyler. Otherwise each
 * position of the text is matched against the symbol table, walking backward for reversed styles
 * and forward for the rest.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;

import java.util.ArrayList;

import strings.StringBuilderUtil;
import styles.SymbolTable;
import styles.TextStyler;
import fonts.FontStyle;
import bio.BioItem;

public final class StatusListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<BioItem> items;
    /**
     * One style is shared by all rows, so changing it affects every row bound afterwards.
     */
    public FontStyle fontStyle;

    public OnStatusClickListener clickListener;
    public OnStatusLongClickListener longClickListener;
    public OnStatusShareListener shareListener;
    public OnStatusWhatsAppListener whatsAppListener;
    public OnStatusCopyListener copyListener;

    public StatusListAdapter(HomeActivity context, ArrayList items) {
        this.context = context;
        this.items = items;

        context.getResources().getString(R.string.app_name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_status,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int holderPosition) {
        ViewHolder holder2 = (StatusListAdapter.ViewHolder) holder;

        // The text varies per row, taken from the BioItem at this position, while the style stays
        // the same for every row.
        String text = items.get(holderPosition).getText();
        String previewText;

        // isSpecial is tested first, so a style with both flags set is never reversed.
        if(fontStyle.isSpecial){
            previewText = TextStyler.applyStyle(text,fontStyle);
        }else if(fontStyle.isReversed){
            String text2 = "";
            // Reversed styles visit positions from text.length() - 1 down to 0, so a
            // three-character text is handled at 2, then 1, then 0. An empty text leaves the
            // preview empty.
            for(int i = text.length() - 1; i >= 0; i--){
                boolean skip = false;
                // The first symbol index whose check succeeds is used and the search stops.
                // Without the break, a later index could rebuild text2 a second time for the same
                // position.
                for(int j = 0; j < SymbolTable.symbols.length; j++){
                    StringBuilder sb = new StringBuilder();
                    if(androidx.work.a_2.k(text,i,sb,"",SymbolTable.symbols[j])){
                        text2 = android.support.v4.media.session.a_2.d(fontStyle.symbols, j, StringBuilderUtil.toBuilder(text2));
                        skip = true;
                        break;
                    }
                }
                // The fallback rebuilds text2 from position i only when no symbol index matched.
                if(!skip){
                    text2 = androidx.activity.e_2.e(text,i,StringBuilderUtil.toBuilder(text2));
                }
            }
            previewText = text2;
        }else{
            String text2 = "";
            // This is the forward walk from 0 up to length - 1; otherwise it works the same as the
            // reversed loop.
            for(int i = 0; i < text.length(); i++){
                boolean skip = false;
                for(int j = 0; j < SymbolTable.symbols.length; j++){
                    StringBuilder sb = new StringBuilder();
                    if(androidx.work.a_2.k(text,i,sb,"",SymbolTable.symbols[j])){
                        text2 = android.support.v4.media.session.a_2.d(fontStyle.symbols, j, StringBuilderUtil.toBuilder(text2));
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

        holder2.txtPreview.setText(previewText);

        holder2.imgShare.setOnClickListener(view1 -> {

        });

        holder2.imgWhatsApp.setOnClickListener(view1 -> {

        });

        holder2.imgCopy.setOnClickListener(view1 -> {

        });

        holder2.itemView.setOnClickListener(view -> {

        });

        // Returning true marks the long press as consumed, so the row's click listener is not also
        // fired for it.
        holder2.itemView.setOnLongClickListener(view -> {
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This inner holder carries the five views the binding class fills, and its constructor hands
     * the view and the holder to ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView txtPreview;
        @BindView
        ImageView imgShare;
        @BindView
        ImageView imgWhatsApp;
        @BindView
        ImageView imgCopy;
        @BindView
        FrameLayout relMain;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

    public interface OnStatusClickListener {
    }

    public interface OnStatusLongClickListener {
    }

    public interface OnStatusShareListener {
    }

    public interface OnStatusWhatsAppListener {
    }

    public interface OnStatusCopyListener{
    }
}
