/*
 * Handles a tap inside a color picker dialog. Any tap that passes the debounce check dismisses the
 * dialog. Only a tap on the binding's textSecondary view commits the picked color: it goes into
 * the FontAdapter, into preferences, and through a redraw of the list. A tap on any other view
 * just closes the dialog.
 */
package app.colors.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.PrefKeys;

import app.keyboard.events.AppUtils;
import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;

import app.ui.binding.ColorPickerBinding;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class ApplyFontClickListener implements android.view.View.OnClickListener
{
   public final Dialog dialog;
   public final ColorPickerBinding binding;
   public final Ref.IntRef selection;
   public final RecyclerView.ViewHolder holder;
   public final FontAdapter adapter;
   
   public ApplyFontClickListener(Dialog dialog, ColorPickerBinding binding, FontAdapter adapter, Ref.IntRef selection, RecyclerView.ViewHolder holder)
   {
      this.dialog = dialog;
      this.binding = binding;
      this.adapter = adapter;
      this.selection = selection;
      this.holder = holder;
   }
   
   @Override
   public void onClick(View it)
   {
      boolean firstEvent = AppUtils.isFirstEvent;
      // A debounced tap returns before dismiss, so the dialog stays open and nothing is saved.
      if (AppUtils.isDebounced()) {
         return;
      }
      dialog.dismiss();
      if (Intrinsics.areEqual(it, binding.textSecondary))
      {
         // Writing selectedColor keeps the Custom row's swatch on this color when it is next
         // bound. FontAdapter reloads that field from preferences only while it is 0.
         adapter.selectedColor = selection.element;
         
         // The color is saved as a decimal string, so white, which is -1, becomes "-1". It goes
         // under the same key FontAdapter reads for type 3, where Integer.parseInt compares it
         // with each swatch. Setting the flag to false lets FontAdapter draw selection marks for
         // type 3 again.
         PreferenceUtils.putString(((FontItemViewHolder)holder).context, CommonUtils.concatStrings(PrefKeys.backgroundColorKey, "_1"), String.valueOf(adapter.selectedColor));
         PreferenceUtils.putBoolean(((FontItemViewHolder)holder).context, PrefKeys.backgroundFlagKey + "_1", false);
         // The position is read before notifyDataSetChanged, because RecyclerView may report no
         // position after that call until its next layout pass.
         int position = ((FontItemViewHolder)holder).getBindingAdapterPosition();
         adapter.notifyDataSetChanged();
         // settings must be null or an IndexCallback, or this cast throws ClassCastException; null
         // skips the callback.
         IndexCallback callback = (IndexCallback)adapter.settings;
         if (callback != null) {
            callback.onIndexSelected(position);
         }
      }
   }
}
