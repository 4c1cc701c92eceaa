/*
 * Row holder whose item view is the root of a SeparatorTextBinding, kept for direct access to its
 * views.
 */
package app.colors.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SeparatorTextBinding;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder
{
   public final SeparatorTextBinding binding;
   
   public ColorItemViewHolder(SeparatorTextBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
