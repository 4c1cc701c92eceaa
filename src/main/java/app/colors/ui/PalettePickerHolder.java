/*
 * Row holder for the palette list that ColorSettingsAdapter builds at position 0 when layoutKind
 * is not 0. It keeps the binding, whose root is the row view, and the parent's Context.
 */
package app.colors.ui;

import app.ui.binding.AbstractRecyclerListBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class PalettePickerHolder extends RecyclerView.ViewHolder {
    public final AbstractRecyclerListBinding binding;
    public final Context context;

    public PalettePickerHolder(Context context, AbstractRecyclerListBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }
}
