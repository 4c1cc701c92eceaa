/*
 * Lists font styles, each row showing the style's name and a preview of a sample text rendered in
 * that style. The sample is read through PrefsHelper under stylishText, with the app name also
 * passed, and it is read again on every bind. Styling follows the same choice as ArtsListAdapter:
 * TextStyler.convert when useConverter is set, otherwise a per-character pass over
 * SymbolTable.symbols in forward or reversed order. Each bind also sets the default marker, hides
 * share and WhatsApp behind a premium marker for locked styles, and attaches the row's click
 * handlers.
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

import fontmodel.FontStyle;

import stringutil.Builders;

import textstyle.PrefsHelper;
import textstyle.SymbolTable;
import textstyle.TextStyler;

import java.util.ArrayList;

public final class FontListAdapterNew extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The backing list of styles, stored as passed; it holds one row per element.
     */
    public final ArrayList<FontStyle> fonts;
    public FontItemClickListener itemClickListener;
    public FontCopyListener copyListener;
    public FontDefaultListener defaultListener;
    public FontShareListener shareListener;
    public FontWhatsAppListener whatsAppListener;

    public interface FontCopyListener {
    }

    public interface FontDefaultListener {
    }

    public interface FontItemClickListener {
    }

    public interface FontShareListener {
    }

    public interface FontWhatsAppListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView imgCopy;
        @BindView
        ImageView imgDefault;
        @BindView
        ImageView imgPremium;
        @BindView
        ImageView imgShare;
        @BindView
        ImageView imgWhatsApp;
        @BindView
        TextView txtFontName;
        @BindView
        TextView txtPreview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }

    /**
     * The untyped list is stored directly, so each element must be a FontStyle, or reading its
     * fields during bind throws a ClassCastException.
     */
    public FontListAdapterNew(HomeActivity homeActivity, ArrayList arrayList) {
        this.context = homeActivity;
        this.fonts = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_fonts, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Fetched on every bind rather than cached in a field, so each rebind uses the value
        // current at that moment.
        String text = PrefsHelper.getString(this.context, "stylishText", this.context.getResources().getString(R.string.app_name));
        viewHolder.txtFontName.setText(this.fonts.get(position).name);
        String styledText;
        // useConverter is checked before reversed, so a style with both set goes through
        // TextStyler.convert only; fonts.get(position) is looked up again at each use rather than
        // held in a local.
        if (this.fonts.get(position).useConverter) {
            styledText = TextStyler.convert(text, this.fonts.get(position));
        } else if (this.fonts.get(position).reversed) {
            // The character at index length-1 is handled first: for a sample of length 4, index
            // takes 3, 2, 1, 0, and an empty sample leaves styledText empty.
            styledText = "";
            // Walks the text from its last character to its first
            for (int index = text.length() - 1; index >= 0; index--) {
                boolean matched = false;
                // The first SymbolTable entry that passes the test for this index wins; its
                // symbolIndex is passed with the style's characters to the call that rebuilds
                // styledText, so the style's data is looked up by table position.
                for (int symbolIndex = 0; symbolIndex < SymbolTable.symbols.length; symbolIndex++) {
                    String symbol = SymbolTable.symbols[symbolIndex];
                    if (androidx.work.a_2.k(text, index, new StringBuilder(), "", symbol)) {
                        StringBuilder builder = Builders.startingWith(styledText);
                        styledText = android.support.v4.media.session.a_2.d(this.fonts.get(position).characters, symbolIndex, builder);
                        matched = true;
                        break;
                    }
                }
                // Only characters that no table entry claimed take this fallback path.
                if (!matched) {
                    styledText = androidx.activity.e_2.e(text, index, Builders.startingWith(styledText));
                }
            }
        } else {
            styledText = "";
            // Forward branch: the same matching, with index rising from 0, so for "abc" the
            // characters are handled as a, b, c.
            for (int index = 0; index < text.length(); index++) {
                boolean matched = false;
                for (int symbolIndex = 0; symbolIndex < SymbolTable.symbols.length; symbolIndex++) {
                    String symbol = SymbolTable.symbols[symbolIndex];
                    if (androidx.work.a_2.k(text, index, new StringBuilder(), "", symbol)) {
                        StringBuilder builder = Builders.startingWith(styledText);
                        styledText = android.support.v4.media.session.a_2.d(this.fonts.get(position).characters, symbolIndex, builder);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    styledText = androidx.activity.e_2.e(text, index, Builders.startingWith(styledText));
                }
            }
        }
        // Both branches set the image, so a recycled row never keeps the previous style's default
        // marker.
        if (this.fonts.get(position).isDefault) {
            viewHolder.imgDefault.setImageResource(R.drawable.ic_default_true);
        } else {
            viewHolder.imgDefault.setImageResource(R.drawable.ic_default_false);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so hidden icons take up no space; both branches
        // set all three views, so a recycled row is fully reset, and the copy icon is left visible
        // either way.
        if (TextStyler.isPremiumLocked(this.context, this.fonts.get(position))) {
            viewHolder.imgPremium.setVisibility(0);
            viewHolder.imgShare.setVisibility(8);
            viewHolder.imgWhatsApp.setVisibility(8);
        } else {
            viewHolder.imgPremium.setVisibility(8);
            viewHolder.imgShare.setVisibility(0);
            viewHolder.imgWhatsApp.setVisibility(0);
        }
        viewHolder.txtPreview.setText(styledText);
        // Handlers receive the position as it was at this bind; the long-click handler gets only
        // the adapter and holder.
        viewHolder.imgShare.setOnClickListener(new FontShareClick(this, position, viewHolder));
        viewHolder.imgWhatsApp.setOnClickListener(new FontWhatsAppClick(this, position, viewHolder));
        viewHolder.imgCopy.setOnClickListener(new FontCopyClick(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new FontItemClick(this, position, viewHolder));
        viewHolder.itemView.setOnLongClickListener(new FontItemLongClick(this, viewHolder));
        // The default icon gets its own handler, which carries the position and is separate from
        // the row tap.
        viewHolder.imgDefault.setOnClickListener(new FontDefaultClick(this, position, viewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }
}
