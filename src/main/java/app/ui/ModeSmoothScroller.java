/*
 * Scrolls a RecyclerView toward a target position, with behaviour picked by mode. Mode 0 takes its
 * direction from the carousel manager and adds no extra distance once the target is on screen.
 * Mode 1 snaps the found target at a slower speed. Mode 2 estimates the vertical distance to a
 * target in the flow layout by laying out rows itself. The mode and manager are fixed at
 * construction; modes 0 and 2 cast the manager to the type they expect, and any other mode value
 * falls through to LinearSmoothScroller.
 */
package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.pelrebex.stylishtext.keyboard.widget.flowlayoutmanager.FlowLayoutManager;

import app.keyboard.events.AppUtils;

/**
 * Smooth scroller whose behaviour depends on {@code mode}: 0 for the carousel, 1 for snapping,
 * 2 for the flow layout.
 */
public final class ModeSmoothScroller extends LinearSmoothScroller {
    public final int mode;
    public final RecyclerView.LayoutManager manager;

    /**
     * The int becomes the mode, and the context goes to LinearSmoothScroller.
     */
    public ModeSmoothScroller(RecyclerView.LayoutManager layoutManager, Context context, int i) {
        super(context);
        this.mode = i;
        this.manager = layoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        switch (this.mode) {
            // Mode 0 reports no horizontal correction, so the default target handling adds no
            // horizontal distance once the target view is laid out.
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        switch (this.mode) {
            // The same holds for the vertical axis in mode 0.
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
                // In mode 0 the carousel manager alone decides the direction.
                return ((CarouselLayoutManager) this.manager).computeScrollVectorForPosition(i);
            case 2: {
                FlowLayoutManager flow = (FlowLayoutManager) this.manager;
                RecyclerView.Recycler recycler = flow.recycler;
                // Position of the first attached child; the branches compare the target with it
                // and with the last child's position.
                int firstPosition = flow.childPosition(0);
                int offset;
                if (firstPosition == i) {
                    // The target is the first child, so the vector is how far that child's top
                    // sits from the top padding.
                    offset = flow.getPaddingTop() - flow.getDecoratedTop(flow.getChildAt(0));
                } else if (i <= firstPosition) {
                    // Target lies above: lay out rows from the start to measure the distance.
                    int left = flow.getLayoutStart().x;
                    // Starts from how far the first child is offset above the top padding.
                    int top = flow.getPaddingTop() - flow.getDecoratedTop(flow.getChildAt(0));
                    Rect outRect = new Rect();
                    com.facebook.imageformat.d_2 layoutContext = com.facebook.imageformat.d_2.n(flow.layoutOptions);
                    int rowHeight = 0;
                    // When computeChildRect returns true, the view is treated as starting a new
                    // row: x restarts from the layout start, the row height takes that view's
                    // height and b resets to 1. Otherwise x advances, the row height keeps the
                    // tallest view and b counts up.
                    for (int position = 0; position <= firstPosition; position++) {
                        View view = recycler.d(position);
                        if (flow.computeChildRect(view, left, top, rowHeight,
                                layoutContext, outRect)) {
                            left = FlowLayoutManager.advanceX(flow.getLayoutStart().x, outRect,
                                    layoutContext);
                            rowHeight = outRect.height();
                            // Only rows that begin at positions from the target through the first
                            // child add their height to top.
                            if (position >= i) {
                                top += rowHeight;
                            }
                            layoutContext.b = 1;
                        } else {
                            left = FlowLayoutManager.advanceX(left, outRect,
                                    layoutContext);
                            rowHeight = Math.max(rowHeight, flow.getDecoratedMeasuredHeight(view));
                            layoutContext.b++;
                        }
                        // Each fetched view is passed to recycler.i before the next position is
                        // measured.
                        recycler.i(view);
                    }
                    // Negated so the vector points up. For example, a first child 40 px above the
                    // padding plus two 100 px rows starting at or after the target give top 240
                    // and offset -240.
                    offset = -top;
                } else {
                    // Position of the last attached child.
                    int lastPosition = flow.childPosition(flow.getChildCount() - 1);
                    if (lastPosition < i) {
                        // Target lies below: lay out the following rows to find its top.
                        offset = flow.getDecoratedBottom(flow.getChildAt(flow.bottomChildIndex(flow.getChildCount() - 1)))
                                - flow.getPaddingTop();
                        // The loop then walks from the position after the last child up to, but
                        // not including, the target.
                        int left = flow.getLayoutStart().x;
                        Rect outRect = new Rect();
                        com.facebook.imageformat.d_2 layoutContext = com.facebook.imageformat.d_2.n(flow.layoutOptions);
                        int rowHeight = 0;
                        for (int position = lastPosition + 1; position != i; position++) {
                            View view = recycler.d(position);
                            if (flow.computeChildRect(view, left, offset, rowHeight, layoutContext, outRect)) {
                                left = FlowLayoutManager.advanceX(flow.getLayoutStart().x, outRect, layoutContext);
                                // On each new row, offset becomes that row's top, so it ends at
                                // the top of the last row begun before the target.
                                offset = outRect.top;
                                rowHeight = outRect.height();
                                layoutContext.b = 1;
                            } else {
                                left = FlowLayoutManager.advanceX(left, outRect, layoutContext);
                                rowHeight = Math.max(rowHeight, flow.getDecoratedMeasuredHeight(view));
                                layoutContext.b++;
                            }
                            recycler.i(view);
                        }
                    } else {
                        // The target is attached: its child index counts back from the last child,
                        // assuming children are in position order. With 10 children, last position
                        // 25 and target 22, the index is 6.
                        offset = flow.getDecoratedTop(flow.getChildAt(flow.getChildCount() - 1 - (lastPosition - i)))
                                - flow.getPaddingTop();
                    }
                }
                // The vector is vertical only; its sign gives the direction, negative for targets
                // above and positive for targets below.
                return new PointF(0.0f, offset);
            }
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics display) {
        switch (this.mode) {
            case 1:
                // Milliseconds per pixel: at 420 dpi this is about 0.167, so 600 px takes about
                // 100 ms before deceleration scaling, slower than the library's default of 25 per
                // dpi.
                return 70.0f / display.densityDpi;
            default:
                return super.calculateSpeedPerPixel(display);
        }
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action result) {
        switch (this.mode) {
            case 1:
                RecyclerView.LayoutManager layoutManager = this.manager;
                int[] distances = new int[2];
                if (layoutManager.canScrollHorizontally()) {
                    // Snap distance is computed for each scrollable axis; an axis that cannot
                    // scroll keeps 0.
                    distances[0] = AppUtils.snapDistance(layoutManager, targetView, new K_2(layoutManager, 0));
                }
                if (layoutManager.canScrollVertically()) {
                    distances[1] = AppUtils.snapDistance(layoutManager, targetView, new K_2(layoutManager, 1));
                }
                int dx = distances[0];
                int dy = distances[1];
                int absDx = Math.abs(dx);
                int absDy = Math.abs(dy);
                // The duration comes from the larger absolute distance: with dx -30 and dy 120,
                // the 120 sets the time.
                int time = calculateTimeForDeceleration(absDx < absDy ? absDy : absDx);
                // A zero time leaves the action as it was, so no correction is applied.
                if (time > 0) {
                    // result.b receives both distances, the time and the decelerate interpolator.
                    result.b(dx, dy, time, this.mDecelerateInterpolator);
                    break;
                }
                break;
            default:
                super.onTargetFound(targetView, state, result);
                break;
        }
    }
}
