/*
 * Decorates a RecyclerView in one of two modes, fixed by which constructor is used. Mode 0 comes
 * from the no-argument constructor and paints one full-span line over the carousel for each entry
 * of its list, running across or along depending on the carousel's orientation. Mode 1 comes from
 * the template activity and its grid manager: it gives the first grid row start-side spacing and
 * the final row end-side spacing, mirrored for right-to-left layouts. The two Object fields change
 * type with the mode, so each cast in a method holds only for the mode its switch branch checks.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Item decoration that either draws carousel debug lines (mode 0) or adds edge spacing to a grid of
 * story templates (mode 1).
 */
public final class LineItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Selects the behaviour; the constructors set only 0 or 1, and each method hands the other
     * mode to the superclass.
     */
    public final int mode;
    /**
     * Holds a Paint in mode 0 and a GridLayoutManager in mode 1.
     */
    public final Object paintOrLayout;
    /**
     * Holds a List in mode 0 and the StoryEditTemplateActivity in mode 1.
     */
    public final Object linesOrActivity;

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                super.onDrawOver(c, parent, state);
                Paint paint = (Paint) this.paintOrLayout;
                // The stroke width is reread from resources on every draw, replacing the 5-pixel
                // width the constructor set.
                paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.spacing_1dp_3));
                Iterator it = ((List) this.linesOrActivity).iterator();
                while (it.hasNext()) {
                    it.next();
                    // The blend weight is 0 for the first color and 1 for the second, so each
                    // channel below reduces to the second color's value and every line gets that
                    // color.
                    float f = 1.0f - 0.0f;
                    paint.setColor(Color.argb(
                            (int) ((Color.alpha(-16776961) * 0.0f) + (Color.alpha(-65281) * f)),
                            (int) ((Color.red(-16776961) * 0.0f) + (Color.red(-65281) * f)),
                            (int) ((Color.green(-16776961) * 0.0f) + (Color.green(-65281) * f)),
                            (int) ((Color.blue(-16776961) * 0.0f) + (Color.blue(-65281) * f))));
                    // Assumes a CarouselLayoutManager: a horizontal carousel gets a vertical line
                    // at x 0 between the paddings, and a vertical one gets a horizontal line at y
                    // 0.
                    if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                        float startY = parent.getPaddingTop();
                        float endY = parent.getHeight() - parent.getPaddingBottom();
                        c.drawLine(0.0f, startY, 0.0f, endY, paint);
                    } else {
                        float startX = parent.getPaddingLeft();
                        float endX = parent.getWidth() - parent.getPaddingRight();
                        c.drawLine(startX, 0.0f, endX, 0.0f, paint);
                    }
                }
                break;
            default:
                super.onDrawOver(c, parent, state);
                return;
        }
    }

    /**
     * Mode 1 setup; the grid manager supplies the span count for the offset arithmetic.
     */
    public LineItemDecoration(StoryEditTemplateActivity activity, GridLayoutManager layoutManager) {
        this.mode = 1;
        this.linesOrActivity = activity;
        this.paintOrLayout = layoutManager;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 1:
                super.getItemOffsets(outRect, view, parent, state);
                // The row tests use the layout position, not the adapter position.
                int layoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) this.paintOrLayout;
                // With a span count of 3, positions 0 to 2 count as the first row.
                boolean firstRow = layoutPosition < gridLayoutManager.getSpanCount();
                int column = (layoutPosition + 1) % gridLayoutManager.getSpanCount();
                // True for the last span-count positions: with 7 items and span 3, positions 4, 5
                // and 6.
                boolean lastRow = (state.getItemCount() - 1) - layoutPosition < gridLayoutManager.getSpanCount();
                // Both divisions run in integers before widening, so these are whole row numbers:
                // 7 items with span 3 give last row 2, and position 4 gives row 1.
                float lastRowIndex = (state.getItemCount() - 1) / gridLayoutManager.getSpanCount();
                float rowIndex = layoutPosition / gridLayoutManager.getSpanCount();
                StoryEditTemplateActivity storyEditTemplateActivity = (StoryEditTemplateActivity) this.linesOrActivity;
                // The first-row check is tested first, so when every item fits in one row those
                // items get only start spacing.
                if (firstRow) {
                    // Layout direction 1 is right-to-left.
                    if (storyEditTemplateActivity.getResources().getConfiguration().getLayoutDirection() == 1) {
                        outRect.right = (int) storyEditTemplateActivity.getResources().getDimension(R.dimen.spacing_6dp_2_8);
                    } else {
                        outRect.left = (int) storyEditTemplateActivity.getResources().getDimension(R.dimen.spacing_6dp_2_8);
                    }
                    return;
                }
                // The row comparison narrows the last-positions test to the true final row: in the
                // example above, position 4 is in range but sits in row 1, so it gets no offset,
                // and only position 6 gets end spacing.
                if (lastRow && rowIndex == lastRowIndex) {
                    if (storyEditTemplateActivity.getResources().getConfiguration().getLayoutDirection() == 1) {
                        outRect.left = (int) storyEditTemplateActivity.getResources().getDimension(R.dimen.spacing_4dp_2_4);
                    } else {
                        outRect.right = (int) storyEditTemplateActivity.getResources().getDimension(R.dimen.spacing_4dp_2_4);
                    }
                    return;
                }
                return;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                return;
        }
    }

    /**
     * Mode 0 setup: the paint gets a 5-pixel stroke and a color, and onDrawOver overwrites both
     * for each line.
     */
    public LineItemDecoration() {
        this.mode = 0;
        this.paintOrLayout = new Paint();
        this.linesOrActivity = Collections.unmodifiableList(new ArrayList());
        ((Paint) this.paintOrLayout).setStrokeWidth(5.0f);
        ((Paint) this.paintOrLayout).setColor(-65281);
    }
}
