/*
 * Adapter with two modes chosen by constructor. The two-argument constructor builds mode 0, whose
 * items are lists; each row hosts a nested RecyclerView bound to a fresh MixedStyleAdapter in mode
 * 0 over that row's list. The three-argument constructor builds mode 1, whose items are FontsData
 * styles and whose extra field holds the input text. Each mode-1 row shows that text rendered in
 * one style, shows a premium marker when AppUtils.isLockedForUser reports the style locked, and
 * gets a CharPickClickListener.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontsData;
import app.solver.QueryTypes;

import butterknife.ButterKnife;

import com.applovin.impl.T_2;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import strings.StringConcat;

import callbacks.RewardEarnedListener;

import java.util.ArrayList;

public final class StyleListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;

    /**
     * Set to 0 by the two-argument constructor and to 1 by the three-argument one. Both
     * onCreateViewHolder and onBindViewHolder switch on it, so a row's holder type always matches
     * its binding.
     */
    public final int viewType;
    public Object cache;
    /** Mode 0: told the text art picked on a page (StyleSelectListener). */
    public Object listener;
    /**
     * Its type depends on the mode: mode 0 stores a LayoutInflater for onCreateViewHolder, and
     * mode 1 stores the input String used by onBindViewHolder.
     */
    public final Object extra;

    public StyleListAdapter(Context context, ArrayList arrayList) {
        this.viewType = 0;
        new ArrayList();
        this.context = context;
        this.items = arrayList;
        this.extra = LayoutInflater.from(context);
    }

    public StyleListAdapter(Context context, ArrayList arrayList, String str) {
        this.viewType = 1;
        this.context = context;
        this.items = arrayList;
        this.extra = str;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ArtsEmojiPagerAdapter2.ViewHolder artsEmojiPagerAdapter2$ViewHolder = (ArtsEmojiPagerAdapter2.ViewHolder) viewHolder;
                Context context = this.context;
                // Each bind installs a new LinearLayoutManager and a new MixedStyleAdapter, so a
                // recycled page replaces the previous page's nested adapter instead of reusing it.
                artsEmojiPagerAdapter2$ViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ArrayList arrayList = (ArrayList) this.items.get(i);
                MixedStyleAdapter mixedStyleAdapter = new MixedStyleAdapter(0);
                new ArrayList();
                mixedStyleAdapter.context = context;
                mixedStyleAdapter.items = arrayList;
                // The nested adapter's listener is a RewardEarnedListener built with this adapter
                // and the value 22, which links the inner list back to this one.
                mixedStyleAdapter.listener = new RewardEarnedListener(this, 22);
                artsEmojiPagerAdapter2$ViewHolder.recyclerView.setAdapter(mixedStyleAdapter);
                return;
            default:
                FontListProcessAdapter.ViewHolder fontListProcessAdapter$ViewHolder = (FontListProcessAdapter.ViewHolder) viewHolder;
                // Starts empty, so in the loop branches an empty input text gives an empty preview
                // because neither loop runs.
                String str = "";
                // Replace each known character by its styled form; other characters are kept as they are.
                if (((FontsData) this.items.get(i)).languageSupport) {
                    // languageSupport is checked first, so a style that has it set ignores its
                    // reverse flag and is styled by AppUtils.applyStyledCharacters.
                    str = AppUtils.applyStyledCharacters((String) this.extra, (FontsData) this.items.get(i));
                } else if (((FontsData) this.items.get(i)).reverse) {
                    // Walks the text from its last index down to 0, so the output comes out
                    // mirrored. For "ab", with 'a' at plainCharacters index 0 and 'b' at index 1,
                    // the style's entries for index 1 and then index 0 are appended.
                    for (int length = ((String) this.extra).length() - 1; length >= 0; length--) {
                        boolean unmatched;
                        int i2 = 0;
                        while (true) {
                            // Linear search through AdFlags.plainCharacters. The first index whose
                            // entry matchesAt this position wins, and that same index picks the
                            // replacement from the style's charactersArray, so the two arrays must
                            // line up. Each bind costs text length times table length.
                            if (i2 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt((String) this.extra, length, new StringBuilder(), "", AdFlags.plainCharacters[i2])) {
                                    str = StringConcat.appendElement(((FontsData) this.items.get(i)).charactersArray, i2, QueryTypes.newBuilder(str));
                                    unmatched = false;
                                    break;
                                }
                                i2++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        // unmatched is true only when the search ran past the end of the table;
                        // that character is then passed with its index to T_2.e.
                        if (unmatched) {
                            str = T_2.e(QueryTypes.newBuilder(str), length, (String) this.extra);
                        }
                    }
                } else {
                    // Same lookup in reading order, used for styles that have neither
                    // languageSupport nor reverse set.
                    for (int i3 = 0; i3 < ((String) this.extra).length(); i3++) {
                        boolean unmatched;
                        int i4 = 0;
                        while (true) {
                            if (i4 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt((String) this.extra, i3, new StringBuilder(), "", AdFlags.plainCharacters[i4])) {
                                    str = StringConcat.appendElement(((FontsData) this.items.get(i)).charactersArray, i4, QueryTypes.newBuilder(str));
                                    unmatched = false;
                                    break;
                                }
                                i4++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        if (unmatched) {
                            str = T_2.e(QueryTypes.newBuilder(str), i3, (String) this.extra);
                        }
                    }
                }
                // Only the premium icon depends on the lock state; the styled preview is shown
                // either way.
                if (AppUtils.isLockedForUser(this.context, (FontsData) this.items.get(i))) {
                    fontListProcessAdapter$ViewHolder.imgPremium.setVisibility(View.VISIBLE);
                } else {
                    fontListProcessAdapter$ViewHolder.imgPremium.setVisibility(View.GONE);
                }
                fontListProcessAdapter$ViewHolder.txtPreview.setText(str);
                // Passes code 0 to CharPickClickListener, whereas MixedStyleAdapter passes 1 for
                // its own rows.
                fontListProcessAdapter$ViewHolder.itemView.setOnClickListener(new CharPickClickListener(this, i, fontListProcessAdapter$ViewHolder, 0));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        switch (this.viewType) {
            case 0:
                // Uses the inflater cached by the two-argument constructor instead of calling
                // LayoutInflater.from for each row.
                inflate = ((LayoutInflater) this.extra).inflate(R.layout.arts_emoji_pager_item, viewGroup, false);
                ArtsEmojiPagerAdapter2.ViewHolder viewHolder = new ArtsEmojiPagerAdapter2.ViewHolder(inflate);
                ButterKnife.bind(viewHolder, inflate);
                return viewHolder;
            default:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.fxt_process_item, viewGroup, false);
                FontListProcessAdapter.ViewHolder viewHolder2 = new FontListProcessAdapter.ViewHolder(inflate);
                ButterKnife.bind(viewHolder2, inflate);
                return viewHolder2;
        }
    }
}
