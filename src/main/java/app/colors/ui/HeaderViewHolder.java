/*
 * Holder for a plain row view. textView is left null by the constructor, so any user must assign
 * it first.
 */
package app.colors.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder
{
   public AppCompatTextView textView;
   
   public HeaderViewHolder(View view) {
      super(view);
   }
}
