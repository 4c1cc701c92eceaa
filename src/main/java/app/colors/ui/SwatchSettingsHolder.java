/*
 * Pairs a recycler-list binding with its Context as a RecyclerView row whose item view is the
 * binding's root; both fields are final and set once here.
 */
package app.colors.ui;

import app.ui.binding.AbstractRecyclerListBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class SwatchSettingsHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractRecyclerListBinding binding;

    public SwatchSettingsHolder(Context context, AbstractRecyclerListBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
