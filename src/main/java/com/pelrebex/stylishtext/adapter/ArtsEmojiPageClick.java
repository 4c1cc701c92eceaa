package com.pelrebex.stylishtext.adapter;

/**
 * Row clicks of an arts page, kept with the pager adapter that owns the page.
 */
public final class ArtsEmojiPageClick implements ArtsEmojiAdapter.ItemClickListener {
    public final ArtsEmojiPagerAdapter2 pagerAdapter;

    public ArtsEmojiPageClick(ArtsEmojiPagerAdapter2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
