/*
 * Row holder for the color-wheel page that ColorSettingsAdapter builds when layoutKind is not 0.
 * The binding's root becomes the row view, and the Context is used for the preference reads.
 */
package app.colors.ui;

import app.ui.binding.AbstractColorPickerBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorPickerHolder2 extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractColorPickerBinding binding;

    public ColorPickerHolder2(Context context, AbstractColorPickerBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }
}
