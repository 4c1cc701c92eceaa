/*
 * Click handler for one font grid cell. It always reports the position to the adapter's listener
 * first. Only when the font there is not locked for the user does it store that position as
 * selected and redraw every cell, which clears the old highlight.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.fonts.FontsData;

import com.pelrebex.stylishtext.utility.AppUtils;

public final class FontClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final TextViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        StyleAdapter styleAdapter = this.adapter;
        // The adapter's listener must implement ItemClickCallback, or this cast throws.
        ItemClickCallback callback = (ItemClickCallback) styleAdapter.listener;
        TextView textView = this.holder.textView;
        callback.onItemSelected(this.position);
        if (!AppUtils.isLockedForUser(styleAdapter.context, (FontsData) styleAdapter.items.get(this.position))) {
            styleAdapter.selectedPosition = this.position;
            styleAdapter.notifyDataSetChanged();
        }
    }

    public FontClickListener(StyleAdapter styleAdapter, int position, TextViewHolder textViewHolder) {
        this.adapter = styleAdapter;
        this.position = position;
        this.holder = textViewHolder;
    }
}
