/*
 * Spaces staggered grid cells. Each item gets half the cell padding on the left and right and the
 * full padding at the bottom. Outer edges of grids with fewer than 3 spans, and user-profile rows,
 * get no side padding.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class SmartGridItemDecoration(val grid: SmartGridRecyclerView) : RecyclerView.ItemDecoration() {
    val cellPadding = grid.getCellPadding()

    public override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.getAdapter()
        // If the view has no holder, position -1 is passed, so the type lookup depends on the
        // adapter accepting it.
        val isHeader =
            if (adapter != null) {
                (adapter.getItemViewType(RecyclerView.N(view)?.getAbsoluteAdapterPosition() ?: -1)
                    == ItemType.UserProfile.ordinal)
            } else {
                false
            }
        val lp = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        // Without span info spanIndex is -1, so neither edge rule applies. Example with 2 spans
        // and padding 10: span 0 gets left 0, right 5, bottom 10; span 1 gets left 5, right 0.
        val spanIndex = lp.e?.e ?: -1
        outRect.set(
            if ((spanIndex == 0 && grid.getSpanCount() < 3) || isHeader) 0 else cellPadding / 2,
            0,
            if ((spanIndex == grid.getSpanCount() - 1 && grid.getSpanCount() < 3) || isHeader) {
                0
            } else {
                cellPadding / 2
            },
            cellPadding,
        )
    }
}
