package app.menu;

import android.view.View;

import app.colors.ui.FontAdapter;

/**
 * A tap on a font card of a font strip (FontAdapter, mode 1): the adapter's listener, when one is
 * set, is told the card's position.
 */
public final class CardClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;
    public final CardViewHolder holder;

    public CardClickListener(FontAdapter adapter, int position, CardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onIndexSelected(position);
        }
    }
}
