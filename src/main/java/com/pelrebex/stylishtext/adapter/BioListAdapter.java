/*
 * Binds StatusItem entries into row_bio rows, restyling each item's text with the current
 * FontsData before showing it, and attaches six click and long-click listeners per row. When
 * languageSupport is set, styling goes through AppUtils.applyStyledCharacters. Otherwise the text
 * is walked position by position, backwards when reverse is set and forwards if not. At each
 * position the walk tries each entry of AdFlags.accessModifiersList and appends the
 * charactersArray element with the same index. The listeners read the handler fields at click
 * time, so those fields, fontsData, context and items must be set before rows are bound.
 */
package com.pelrebex.stylishtext.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.T_2;
import com.pelrebex.stylishtext.fragments.BioResponseCallback;
import com.pelrebex.stylishtext.fragments.CodePointInsertHandler;
import com.pelrebex.stylishtext.fragments.FontClickHandler;
import com.pelrebex.stylishtext.fragments.FragmentHolder;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.fonts.FontsData;
import com.pelrebex.stylishtext.R;
import model.StatusItem;
import strings.StringHelper;
import strings.StringConcat;

import java.util.ArrayList;

public final class BioListAdapter extends RecyclerView.Adapter<BioListAdapter$ViewHolder> {
    /**
     * All three styling flags and charactersArray are read on every bind, so rows rebound after
     * fontsData changes show the new style.
     */
    public FontsData fontsData;
    public Context context;
    /**
     * The untyped list is cast to StatusItem in onBindViewHolder; its size is the row count.
     */
    public ArrayList items;
    public FontClickHandler fontClickHandler;
    public BioResponseCallback bioResponseCallback;
    public CodePointInsertHandler copyHandler;
    public FragmentHolder editHolder;
    public FragmentHolder copyHolder;
    public CodePointInsertHandler previewHandler;

    @Override
    @NonNull
    public BioListAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_bio, viewGroup, false);
        BioListAdapter$ViewHolder viewHolder = new BioListAdapter$ViewHolder(inflate);
        // ButterKnife fills the holder's view fields from the inflated layout. onBindViewHolder
        // dereferences txtPreview and the icon views, so binding must happen here.
        ButterKnife.bind(viewHolder, inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BioListAdapter$ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        String charSequence = ((StatusItem) items.get(i)).getText();

        if (fontsData.languageSupport) {
            charSequence = AppUtils.applyStyledCharacters(charSequence, fontsData);
        } else if (fontsData.reverse) {
            // The reverse walk starts at the last index and counts down to 0, so output order is
            // flipped. For "ab", index 1 ('b') is handled first and its result comes first, then
            // index 0.
            int length = charSequence.length() - 1;
            String styledTxt = "";
            while (length >= 0) {
                boolean found = false;
                int index = 0;
                while (true) {
                    // Entries are tried in array order and the first one for which
                    // StringConcat.matchesAt reports a match wins. The appended element is taken
                    // from fontsData.charactersArray at that same index, so the two arrays are
                    // used in parallel.
                    if (index < AdFlags.accessModifiersList.length) {
                        String s = AdFlags.accessModifiersList[index];
                        if (StringConcat.matchesAt(charSequence, length, new StringBuilder(), "", s)) {
                            StringBuilder sb2 = StringHelper.toBuilder(styledTxt);
                            styledTxt = StringConcat.appendElement(fontsData.charactersArray, index, sb2);
                            found = true;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                // When no entry matched at this position, the text for it comes from T_2.e instead
                // of charactersArray.
                if (!found) {
                    styledTxt = T_2.e(StringHelper.toBuilder(styledTxt), length, charSequence);
                }
                length--;
            }
            charSequence = styledTxt;
        } else {
            String styledTxt = "";
            // The forward walk uses the same lookup with the index rising from 0, so output keeps
            // the source order.
            for (int index = 0; index < charSequence.length(); index++) {
                boolean found = false;
                int i2 = 0;
                while (true) {
                    if (i2 < AdFlags.accessModifiersList.length) {
                        String s = AdFlags.accessModifiersList[i2];
                        if (StringConcat.matchesAt(charSequence, index, new StringBuilder(), "", s)) {
                            StringBuilder sb2 = StringHelper.toBuilder(styledTxt);
                            styledTxt = StringConcat.appendElement(fontsData.charactersArray, i2, sb2);
                            found = true;
                            break;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
                if (!found) {
                    styledTxt = T_2.e(StringHelper.toBuilder(styledTxt), index, charSequence);
                }
            }
            charSequence = styledTxt;
        }
        // Share, copy and preview listeners read this TextView, so they all act on the styled
        // result rather than the raw item text.
        viewHolder.txtPreview.setText(charSequence);

        // New listener objects are made on every bind, each capturing the bind-time position i and
        // this holder. A row that moves without being rebound keeps the old index, which is what
        // the SuppressLint on i covers.
        viewHolder.imgShare.setOnClickListener(new BioActionClickListener(this, i, viewHolder, 0));
        viewHolder.imgWhatsApp.setOnClickListener(new BioActionClickListener(this, i, viewHolder, 1));
        viewHolder.imgCopy.setOnClickListener(new BioActionClickListener(this, i, viewHolder, 2));
        viewHolder.itemView.setOnClickListener(new BioItemClickListener(this, i, viewHolder, 0));
        // kind 0 selects CopyLongClickListener's BioListAdapter branch, which casts the adapter
        // and holder back to these types.
        viewHolder.itemView.setOnLongClickListener(new CopyLongClickListener(this, i, viewHolder, 0));
        viewHolder.imgEdit.setOnClickListener(new BioItemClickListener(this, i, viewHolder, 1));
    }
}
