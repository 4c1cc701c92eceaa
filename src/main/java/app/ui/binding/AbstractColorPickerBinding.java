/*
 * Base binding for a colour picker layout made of a colour wheel, a brightness slider and an alpha
 * slider. The constructor stores the root and the three widgets in final fields for
 * ColorPickerBindingImpl and its callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public abstract class AbstractColorPickerBinding extends ViewDataBinding {

    public static final int includeIndex;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final AlphaSliderView alphaSlider;

    public final BrightnessSliderView brightnessSlider;

    public final ColorWheelView colorWheel;

    static {
        includeIndex = 0;
    }

    public AbstractColorPickerBinding(final Object bindingComponent, final View view,
        final AlphaSliderView alphaSlider, final BrightnessSliderView brightnessSlider,
        final ColorWheelView colorWheel) {
        // Zero is passed as the observable slot count, since nothing in this layout is observed.
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.alphaSlider = alphaSlider;
        this.brightnessSlider = brightnessSlider;
        this.colorWheel = colorWheel;
    }
}
