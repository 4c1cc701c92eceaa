/*
 * Pairs a color-picker binding with a Context as a RecyclerView row; SelectionListener kind 1
 * casts its holder to this type and uses the Context to save preferences.
 */
package app.colors.ui;

import app.ui.binding.AbstractColorPickerBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorSettingsHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractColorPickerBinding binding;

    public ColorSettingsHolder(Context context, AbstractColorPickerBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
