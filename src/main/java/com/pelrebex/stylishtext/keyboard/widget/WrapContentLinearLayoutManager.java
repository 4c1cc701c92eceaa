/*
 * LinearLayoutManager that lays out RecyclerView children as usual but absorbs any exception or
 * error thrown during a layout pass instead of letting it propagate.
 */
package com.pelrebex.stylishtext.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failing pass just ends early, leaving the children as far as it got.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception | Error unused) {
            // Any failure during layout is ignored.
        }
    }
}
