/*
 * Row holder for a nested list page; PanelAdapter builds it for view type 0 and gives its
 * recyclerView a FontAdapter wired to colorListener.
 */
package app.colors.ui;

import app.ui.binding.AbstractRecyclerListBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class SwatchListHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractRecyclerListBinding binding;

    public SwatchListHolder(Context context, AbstractRecyclerListBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
