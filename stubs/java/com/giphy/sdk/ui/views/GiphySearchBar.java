/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search field with a clear button, which empties it, and a search button.
 */
public class GiphySearchBar extends LinearLayout {
    private final EditText searchInput;
    private final ImageView clearSearchBtn;
    private final ImageView performSearchBtn;

    public GiphySearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchInput = new EditText(context);
        clearSearchBtn = new ImageView(context);
        performSearchBtn = new ImageView(context);
        clearSearchBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        performSearchBtn.setImageResource(android.R.drawable.ic_menu_search);
        clearSearchBtn.setOnClickListener(v -> searchInput.setText(""));
        addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(clearSearchBtn);
        addView(performSearchBtn);
    }

    public EditText getSearchInput() {
        return searchInput;
    }

    public ImageView getClearSearchBtn() {
        return clearSearchBtn;
    }

    public ImageView getPerformSearchBtn() {
        return performSearchBtn;
    }
}
