/*
 * Binds FontsData entries to rows that show the font's name and a preview of the saved
 * "stylishText" preference, which falls back to the app name. A font with languageSupport builds
 * its preview through AppUtils.applyStyledCharacters. Other fonts are built one character at a
 * time: each character that matches AdFlags.alphabet[i] becomes glyph i of the font's
 * charactersArray, and a reverse font walks the text from its end. Each row's icons and the row
 * itself get ItemClickListener actions 0–4 and an ItemLongClickListener of type 1.
 */
package com.pelrebex.stylishtext.adapter;

import app.events.ActivityCallback;
import app.fonts.FontsData;
import pangle.ads.ListenerDispatcher;
import strings.StringBuilders;
import strings.StringConcat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.T_2;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.FragmentRef;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;

/**
 * context and items must be set before the list is attached, because getItemCount calls
 * items.size() and inflation uses context.
 */
public final class FontListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList items;


    public ActivityCallback styleHelper;

    public ListenerDispatcher shareHelper;

    public MultiCallback host;
    public FragmentRef fragment;
    public FragmentRef statusFragment;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.external_font_item, parent, false);
        FontListAdapterNew$ViewHolder viewHolder = new FontListAdapterNew$ViewHolder(viewItem);
        // ButterKnife fills the holder's view fields. Without this call they stay null and
        // onBindViewHolder fails.
        ButterKnife.bind(viewHolder, viewItem);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FontListAdapterNew$ViewHolder viewHolder = (FontListAdapterNew$ViewHolder) holder;
        // The preference is read again on every bind, so a rebind picks up newly saved text.
        String text = PreferenceUtils.getString(context, "stylishText",
                context.getResources().getString(R.string.app_name));
        viewHolder.txtFontName.setText(((FontsData) items.get(position)).name);
        // Starts empty, and every path below builds the preview onto it.
        String messageChar = "";
        if (((FontsData) items.get(position)).languageSupport) {
            messageChar = AppUtils.applyStyledCharacters(text, (FontsData) items.get(position));
        } else if (((FontsData) items.get(position)).reverse) {
            // Reversed styles build the preview from the last character backwards.
            for (int k = text.length() - 1; k >= 0; k--) {
                boolean contain = false;
                // The first alphabet entry that matches character k wins because of the break. Its
                // index i picks glyph i of the font.
                for (int i = 0; i < AdFlags.alphabet.length; i++) {
                    if (StringConcat.charMatches(text, k, new StringBuilder(), "", AdFlags.alphabet[i])) {
                        contain = true;
                        messageChar = StringConcat.appendStyledChar((((FontsData) items.get(position)).charactersArray), i, StringBuilders.of(messageChar));
                        break;
                    }
                }
                // When no alphabet entry matches, messageChar is rebuilt instead by the call
                // below, using index k and the source text.
                if (!contain) {
                    messageChar = T_2.e(StringBuilders.of(messageChar), k, text);
                }
            }
        } else {
            // For example, if both "a" and "b" are in AdFlags.alphabet, the text "ab" gives
            // glyph(a) then glyph(b) here, and glyph(b) then glyph(a) on the reverse path.
            for (int k = 0; k < text.length(); k++) {
                boolean contain = false;
                for (int i = 0; i < AdFlags.alphabet.length; i++) {
                    if (StringConcat.charMatches(text, k, new StringBuilder(), "", AdFlags.alphabet[i])) {
                        contain = true;
                        messageChar = StringConcat.appendStyledChar((((FontsData) items.get(position)).charactersArray), i, StringBuilders.of(messageChar));
                        break;
                    }
                }
                if (!contain) {
                    messageChar = T_2.e(StringBuilders.of(messageChar), k, text);
                }
            }
        }
        if (((FontsData) items.get(position)).isDefault) {
            viewHolder.imgDefault.setImageResource(R.drawable.default_selected_icon);
        } else {
            viewHolder.imgDefault.setImageResource(R.drawable.default_unselected_icon);
        }

        // A locked font shows the premium badge and hides its share and WhatsApp buttons. An
        // unlocked font shows the reverse.
        if (AppUtils.isLockedForUser(context, ((FontsData) items.get(position)))) {
            viewHolder.imgPremium.setVisibility(View.VISIBLE);
            viewHolder.imgShare.setVisibility(View.GONE);
            viewHolder.imgWhatsApp.setVisibility(View.GONE);

        } else {
            viewHolder.imgPremium.setVisibility(View.GONE);
            viewHolder.imgShare.setVisibility(View.VISIBLE);
            viewHolder.imgWhatsApp.setVisibility(View.VISIBLE);

        }

        viewHolder.txtPreview.setText(messageChar);
        // New listeners are created on every bind, each carrying the position at bind time and its
        // action code.
        viewHolder.imgShare.setOnClickListener(new ItemClickListener(this, position, viewHolder, 0));
        viewHolder.imgWhatsApp.setOnClickListener(new ItemClickListener(this, position, viewHolder, 1));
        viewHolder.imgCopy.setOnClickListener(new ItemClickListener(this, position, viewHolder, 2));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, viewHolder, 3));
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder, 1));
        viewHolder.imgDefault.setOnClickListener(new ItemClickListener(this, position, viewHolder, 4));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
