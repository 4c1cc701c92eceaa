/*
 * Places RecyclerView items in wrapping rows. onLayoutChildren measures every adapter item, fills
 * a row until the next item would overflow the padded width, hands the row to placeLine, and moves
 * down by that row's tallest item. The resulting total height bounds scrollVerticallyBy, and
 * scrollOffset carries the scroll position across relayouts by shifting all children after each
 * layout.
 */
package com.pelrebex.stylishtext.keyboard.widget.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.flow.Alignment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right until a line is full, then on the next
 * line, each line aligned as layoutOptions says. The lines scroll vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /** How the lines are aligned. */
    public static class LayoutOptions {
        public Alignment alignment = Alignment.LEFT;
    }

    public final LayoutOptions layoutOptions = new LayoutOptions();
    private int scrollOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        // Every item is added and laid out, including items outside the viewport, so layout cost
        // grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // A row breaks only when it already holds an item, so an item wider than the row still
            // gets a row of its own. Example: with width 300 and items 120, 120 and 100 wide, 240
            // + 100 > 300, so the third item starts row two.
            if (!line.isEmpty() && lineWidth + w > width) {
                placeLine(line, left, width, lineWidth, top);
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(view);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        placeLine(line, left, width, lineWidth, top);
        // With no items, nothing is placed and the height is just the vertical padding.
        contentHeight = top + lineHeight + getPaddingBottom();
        // Clamps the kept offset to the new maximum. When the content is shorter than the view,
        // the min term is negative and the max brings the offset back to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void placeLine(List<View> line, int left, int width, int lineWidth, int top) {
        int x = left;
        if (layoutOptions.alignment == Alignment.CENTER) {
            // Centre example: width 300 and row width 240 give x = left + 30. The max with 0 keeps
            // an overfull one-item row from being shifted left.
            x += Math.max(0, (width - lineWidth) / 2);
        } else if (layoutOptions.alignment == Alignment.RIGHT) {
            x += Math.max(0, width - lineWidth);
        }
        for (View view : line) {
            int w = getDecoratedMeasuredWidth(view);
            layoutDecoratedWithMargins(view, x, top, x + w, top + getDecoratedMeasuredHeight(view));
            x += w;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Example: content 1000 and view 400 give max 600. An offset of 550 with dy 100 gives
        // target 600 and returns 50, the distance actually scrolled, which lets RecyclerView see
        // the edge.
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
