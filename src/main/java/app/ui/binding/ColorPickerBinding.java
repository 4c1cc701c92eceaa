/*
 * Abstract binding for a colour picker screen. It holds the colour wheel, the brightness and alpha
 * sliders and two text views, plus a click listener that a subclass attaches to both texts during
 * a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public abstract class ColorPickerBinding extends ViewDataBinding {
  public ColorPickerBinding(Object _bindingComponent, View _root,
      AlphaSliderView alphaSlider, BrightnessSliderView brightnessSlider,
      ColorWheelView colorWheel, AppCompatTextView textPrimary, AppCompatTextView textSecondary) {
      // Local field count 0: no observables are registered.
      super(_bindingComponent, _root, 0);
      this.alphaSlider = alphaSlider;
      this.brightnessSlider = brightnessSlider;
      this.colorWheel = colorWheel;
      this.textPrimary = textPrimary;
      this.textSecondary = textSecondary;
      // textView1 and textView2 are the same objects as textPrimary and textSecondary, so a
      // listener set through either name lands on the same view.
      this.textView1 = textPrimary;
      this.textView2 = textSecondary;
  }

  public final AlphaSliderView alphaSlider;

  public final BrightnessSliderView brightnessSlider;

  public final ColorWheelView colorWheel;

  public final AppCompatTextView textPrimary;

  public final AppCompatTextView textSecondary;

  /** The texts under the names the binder mapper uses for them. */
  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  /**
   * Assigned directly; it reaches the texts only on the next executeBindings that finds a dirty
   * bit set.
   */
  public View.OnClickListener clickListener;

    public static final int DEFAULT_INDEX = 0;
}
