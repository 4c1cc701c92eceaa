package app.colors.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FontItemBinding;

public final class FontItemViewHolder extends RecyclerView.ViewHolder
{
   public final FontItemBinding binding;
   /**
    * The context is kept so bind and click code can read and write this row's preferences.
    */
   public final Context context;
   
   public FontItemViewHolder(Context context, FontItemBinding binding) {
      super(binding.e);
      this.context = context;
      this.binding = binding;
   }
}
