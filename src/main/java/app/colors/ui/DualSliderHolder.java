/*
 * Row holder for a panel with two seek bars; SeekBarListener kind 0 compares the changed bar with
 * firstSeekBar and secondSeekBar here and saves through this Context.
 */
package app.colors.ui;

import app.ui.binding.AbstractSeekBarPanelBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class DualSliderHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractSeekBarPanelBinding binding;

    public DualSliderHolder(Context context, AbstractSeekBarPanelBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }


}
