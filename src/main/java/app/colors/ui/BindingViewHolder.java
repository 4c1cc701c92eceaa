/*
 * Wraps an inflated text-view binding as a RecyclerView row, using the binding's root view as the
 * item view.
 */
package app.colors.ui;

import app.ui.binding.AbstractTextViewBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final AbstractTextViewBinding binding;

    public BindingViewHolder(AbstractTextViewBinding binding) {
        super(binding.mRoot);
        this.binding = binding;
    }
}
