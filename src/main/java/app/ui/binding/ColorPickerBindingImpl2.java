/*
 * Applies one click listener to the two picker texts. executeBindings snapshots and clears the
 * dirty bits, and if bit 0 or bit 1 is set, it sets clickListener on textPrimary and
 * textSecondary.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import com.pelrebex.stylishtext.R;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public final class ColorPickerBindingImpl2 extends ColorPickerBinding {
  /**
   * Starts at 0, so nothing is pending until invalidateAll sets bit 1 (value 2).
   */
  public long mDirtyFlags;

  public ColorPickerBindingImpl2(Object _bindingComponent, View _root, AlphaSliderView alphaSlider,
      BrightnessSliderView brightnessSlider, ColorWheelView colorWheel,
      AppCompatTextView textPrimary, AppCompatTextView textSecondary) {
    super(_bindingComponent, _root, alphaSlider, brightnessSlider, colorWheel, textPrimary, textSecondary);
  }

  /**
   * Maps the wheel and slider view ids to binding-array slots 3, 4 and 5.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.colorWheel, 3);
    sViewsWithIds.put(R.id.brightnessSlider, 4);
    sViewsWithIds.put(R.id.alphaSlider, 5);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the flags are cleared, so a listener assigned later waits for the next
    // rebind.
    View.OnClickListener clickListener = this.clickListener;

    // Example: after invalidateAll the flags are 2, and 2 & 0x3 = 2, so both texts get the current
    // listener, null included.
    long dirtyFlagsAnd0 = dirtyFlags & 0x3;
    if (dirtyFlagsAnd0 != 0) {

      this.textPrimary.setOnClickListener(clickListener);
      this.textSecondary.setOnClickListener(clickListener);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
