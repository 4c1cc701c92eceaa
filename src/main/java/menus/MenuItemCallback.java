package menus;

import androidx.recyclerview.widget.DiffUtil;

import app.suggestion.Suggestion;

/** Tells the suggestion bar which words stayed when a new list arrives. */
public final class MenuItemCallback extends DiffUtil.ItemCallback<Suggestion> {
    @Override
    public boolean areItemsTheSame(Suggestion oldItem, Suggestion newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(Suggestion oldItem, Suggestion newItem) {
        return oldItem.equals(newItem);
    }
}
