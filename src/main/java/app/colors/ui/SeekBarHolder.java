/*
 * Row holder for the card with a seek bar; PanelAdapter builds it for view type 2, and
 * SeekBarListener's default kind uses this Context to save the opacity.
 */
package app.colors.ui;

import app.ui.binding.AbstractCardSeekBarBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class SeekBarHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractCardSeekBarBinding binding;

    public SeekBarHolder(Context context, AbstractCardSeekBarBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
