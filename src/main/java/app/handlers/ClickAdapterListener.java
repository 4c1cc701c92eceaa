package app.handlers;

import android.view.View;

import app.colors.ui.SymbolGridAdapter;

/**
 * A tap on one symbol of a symbol page: the symbol's code point goes to the page's listener.
 */
public final class ClickAdapterListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final SymbolGridAdapter adapter;

    public ClickAdapterListener(int position, int kind, SymbolGridAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onIndexSelected(adapter.codePoints[position]);
    }
}
