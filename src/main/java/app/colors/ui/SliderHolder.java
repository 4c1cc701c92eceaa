/*
 * Row holder for a single seek bar; SeekBarListener kind 1 saves that bar's progress through the
 * Context kept here.
 */
package app.colors.ui;

import app.ui.binding.AbstractSeekBarRecyclerBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class SliderHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AbstractSeekBarRecyclerBinding binding;

    public SliderHolder(Context context, AbstractSeekBarRecyclerBinding binding) {
        super(binding.mRoot);
        this.context = context;
        this.binding = binding;
    }
}
