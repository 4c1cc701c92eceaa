package app.menu;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTitleBinding;

/**
 * Holder of one font card of the theme screens' font strip (FontAdapter, mode 1).
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardTitleBinding binding;

    public CardViewHolder(CardTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
