/*
 * Pairs an image-group binding with the Context it was inflated in, as a RecyclerView row whose
 * item view is the binding's root view.
 */
package app.colors.ui;

import app.ui.binding.AbstractImageGroupBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class ContextBindingHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractImageGroupBinding binding;

    public ContextBindingHolder(Context context, AbstractImageGroupBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
