/*
 * A RecyclerView scroll listener whose scroll-state callback is empty, so adding it changes
 * nothing.
 */
package com.pelrebex.stylishtext.fragments;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyScrollListener extends RecyclerView.OnScrollListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
