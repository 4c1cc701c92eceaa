/*
 * A grid span lookup for the theme screen: items whose adapter view type is 0 take 3 spans and all
 * others take 1. For example, with a span count of 3, a type 0 item fills its row and the others
 * sit three to a row.
 */
package app.keyboard.events;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrebex.stylishtext.keyboard.ThemeActivity;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeActivity activity;

    public ThemeSpanSizeLookup(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        ThemeActivity themeActivity = this.activity;
        return themeActivity.themeAdapter.getItemViewType(position) == 0 ? 3 : 1;
    }
}
