/*
 * Holds a color-picker binding and its Context as a RecyclerView row; PanelAdapter creates it for
 * view type 1, and SelectionListener kind 0 casts to it.
 */
package app.colors.ui;

import app.ui.binding.AbstractColorPickerBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorPickerHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractColorPickerBinding binding;

    public ColorPickerHolder(Context context, AbstractColorPickerBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
