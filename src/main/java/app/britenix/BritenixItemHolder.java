/*
 * Row holder for one label in ColorAdapter, keeping the FrameLabelBinding so each bind can reach
 * labelView and frame directly.
 */
package app.britenix;

import app.ui.binding.FrameLabelBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BritenixItemHolder extends RecyclerView.ViewHolder {

    public final FrameLabelBinding binding;

    public BritenixItemHolder(FrameLabelBinding frameLabelBinding) {
        super(frameLabelBinding.getRoot());
        this.binding = frameLabelBinding;
    }
}
