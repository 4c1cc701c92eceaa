/*
 * Binds the nested symbol list of a pager page: the RecyclerView with id recSymbols is found in
 * the inflated page and stored in the holder's recyclerView field.
 */
package com.pelrebex.stylishtext.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrebex.stylishtext.R;

public class ArtsEmojiPagerAdapter2$ViewHolder_ViewBinding implements Unbinder {
    public ArtsEmojiPagerAdapter2$ViewHolder_ViewBinding(ArtsEmojiPagerAdapter2.ViewHolder viewHolder, View view) {
        viewHolder.recyclerView = Utils.findRequiredViewAsType(view, R.id.recSymbols, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
