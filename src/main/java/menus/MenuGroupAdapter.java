/*
 * ListAdapter diffs each submitted list with the callback passed to the constructor. Binding sets
 * a row's word and colour and installs a click handler that reads the row's position only when the
 * click happens.
 */
package menus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.IndexCallback;
import app.suggestion.Suggestion;
import app.ui.binding.RowSuggetionItemBinding;

import com.pelrebex.stylishtext.R;

/**
 * The keyboard's suggestion bar: one word per row in textColor. A tapped row's position goes to
 * listener.
 */
public final class MenuGroupAdapter extends ListAdapter<Suggestion, MenuGroupAdapter.Holder> {
    /**
     * Read only at bind time, so a new value shows on rows bound afterwards, not on rows already
     * on screen.
     */
    public int textColor;
    public IndexCallback listener;

    public MenuGroupAdapter(MenuItemCallback callback) {
        super(callback);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final RowSuggetionItemBinding binding;

        public Holder(RowSuggetionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids come from Suggestion.id, the same identity the diff callback compares.
        return getItem(position).id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSuggetionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_suggetion_item, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.suggestionText.setText(getItem(position).word);
        holder.binding.suggestionText.setTextColor(textColor);
        holder.itemView.setOnClickListener(view -> {
            // The position is read when clicked rather than captured at bind, because inserts or
            // removals shift rows without rebinding them. NO_POSITION means the row is being
            // removed, so that click is dropped.
            int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onIndexSelected(index);
            }
        });
    }
}
