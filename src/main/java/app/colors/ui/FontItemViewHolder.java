/*
 * Color-list row holder that keeps the inflated binding and the parent's Context. FontAdapter and
 * ApplyFontClickListener use that Context for their preference reads and writes.
 */
package app.colors.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowSelectColorListBinding;

public final class FontItemViewHolder extends RecyclerView.ViewHolder
{
   public final RowSelectColorListBinding binding;
   public final Context context;
   
   public FontItemViewHolder(Context context, RowSelectColorListBinding binding) {
      super(binding.getRoot());
      this.context = context;
      this.binding = binding;
   }
}
