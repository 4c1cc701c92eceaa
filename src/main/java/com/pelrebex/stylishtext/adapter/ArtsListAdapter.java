/*
 * Lists art items, each row showing the item's prefix and suffix around the app name rendered in
 * the current FontStyle. Binding a row first builds the styled app name, either through
 * TextStyler.convert or by a per-character pass over SymbolTable.symbols in forward or reversed
 * order. It then composes the preview and attaches handlers for share, WhatsApp, copy, row tap and
 * long press. The style field must be set before any row is bound, because onBindViewHolder reads
 * it without a null check.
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

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;

import fontmodel.ArtItem;
import fontmodel.FontStyle;

import stringutil.Builders;

import textstyle.SymbolTable;
import textstyle.TextStyler;

import java.util.ArrayList;

public final class ArtsListAdapter extends RecyclerView.Adapter {
    /**
     * Read once from the app_name string resource in the constructor; it is the text that is
     * styled in every row.
     */
    public String appName;
    public final Context context;
    public final ArrayList<ArtItem> items;
    public ArtItemClickListener itemClickListener;
    public ArtShareListener longClickListener;
    public ArtCopyListener shareListener;
    /**
     * The style applied to every row; it is never assigned in this class and is dereferenced on
     * each bind.
     */
    public FontStyle style;
    public ArtWhatsAppListener whatsAppListener;

    public interface ArtCopyListener {
    }

    public interface ArtItemClickListener {
    }

    public interface ArtShareListener {
    }

    public interface ArtWhatsAppListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView imgCopy;
        @BindView
        ImageView imgShare;
        @BindView
        ImageView imgWhatsApp;
        @BindView
        TextView txtPreview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

    /**
     * The untyped list is stored directly as items, so each element must be an ArtItem, or reading
     * prefix and suffix during bind throws a ClassCastException.
     */
    public ArtsListAdapter(HomeActivity homeActivity, ArrayList arrayList) {
        this.context = homeActivity;
        this.items = arrayList;
        this.appName = homeActivity.getResources().getString(R.string.app_name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_arts, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        String fontStyle;
        // useConverter is checked before reversed, so a style with both flags set goes through
        // TextStyler.convert only.
        if (this.style.useConverter) {
            fontStyle = TextStyler.convert(this.appName, this.style);
        } else if (this.style.reversed) {
            // Each step rebuilds fontStyle from its previous value, so the character at index
            // length-1 is handled first; for a 5-character name index takes 4, 3, 2, 1, 0.
            fontStyle = "";
            // Walks the text from its last character to its first
            for (int index = this.appName.length() - 1; index >= 0; index--) {
                // Reset for each character, so the fallback runs only for characters that no table
                // entry claims.
                boolean matched = false;
                // Entries are tried in table order and the first one that passes wins through
                // break, so if two entries would pass, the lower symbolIndex is used; that index
                // is then passed with style.characters, pairing table position with the style's
                // character data.
                for (int symbolIndex = 0; symbolIndex < SymbolTable.symbols.length; symbolIndex++) {
                    String symbol = SymbolTable.symbols[symbolIndex];
                    // A new StringBuilder is allocated for every entry tested, so the work grows
                    // with name length times table size.
                    if (androidx.work.a_2.k(this.appName, index, new StringBuilder(), "", symbol)) {
                        StringBuilder builder = Builders.startingWith(fontStyle);
                        fontStyle = android.support.v4.media.session.a_2.d(this.style.characters, symbolIndex, builder);
                        matched = true;
                        break;
                    }
                }
                // No entry matched, so the character at index goes to the fallback call along with
                // the running text.
                if (!matched) {
                    StringBuilder builder = Builders.startingWith(fontStyle);
                    fontStyle = androidx.activity.e_2.e(this.appName, index, builder);
                }
            }
        } else {
            // Forward branch: the same matching as above, but index rises from 0, so a 3-character
            // name is processed as 0, 1, 2; an empty app name leaves fontStyle empty.
            fontStyle = "";
            for (int index = 0; index < this.appName.length(); index++) {
                boolean matched = false;
                for (int symbolIndex = 0; symbolIndex < SymbolTable.symbols.length; symbolIndex++) {
                    String symbol = SymbolTable.symbols[symbolIndex];
                    if (androidx.work.a_2.k(this.appName, index, new StringBuilder(), "", symbol)) {
                        StringBuilder builder = Builders.startingWith(fontStyle);
                        fontStyle = android.support.v4.media.session.a_2.d(this.style.characters, symbolIndex, builder);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    StringBuilder builder = Builders.startingWith(fontStyle);
                    fontStyle = androidx.activity.e_2.e(this.appName, index, builder);
                }
            }
        }
        // The item's prefix, a space, the styled name and another space go to a helper along with
        // previewBuilder, and the suffix is then appended to that builder.
        StringBuilder previewBuilder = new StringBuilder();
        androidx.activity.e_2.m(previewBuilder, this.items.get(position).prefix, " ", fontStyle, " ");
        viewHolder.txtPreview.setText(previewBuilder.append(this.items.get(position).suffix).toString());
        // Handlers receive the position as it was at this bind, so if rows move without a rebind
        // they still refer to the old index; the long-click handler receives only the adapter and
        // holder.
        viewHolder.imgShare.setOnClickListener(new ArtsShareClick(this, position, viewHolder));
        viewHolder.imgWhatsApp.setOnClickListener(new ArtsWhatsAppClick(this, position, viewHolder));
        viewHolder.imgCopy.setOnClickListener(new ArtsCopyClick(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new ArtsItemClick(this, position, viewHolder));
        viewHolder.itemView.setOnLongClickListener(new ArtsItemLongClick(this, viewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
