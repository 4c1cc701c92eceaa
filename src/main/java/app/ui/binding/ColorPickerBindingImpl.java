/*
 * Concrete colour picker binding that binds no data. Its only state is a dirty flag: invalidateAll
 * sets it to 1 before requesting a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.pelrebex.stylishtext.R;


import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public final class ColorPickerBindingImpl extends AbstractColorPickerBinding {

    /**
     * Slot numbers by view id are colour wheel 1, brightness slider 2 and alpha slider 3.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.colorWheel, 1);
        ColorPickerBindingImpl.viewIdMap.put(R.id.brightnessSlider, 2);
        ColorPickerBindingImpl.viewIdMap.put(R.id.alphaSlider, 3);
    }

    public ColorPickerBindingImpl(final Object bindingComponent, final View view,
        final AlphaSliderView alphaSliderView, final BrightnessSliderView brightnessSliderView,
        final ColorWheelView colorWheelView) {
        super(bindingComponent, view, alphaSliderView, brightnessSliderView, colorWheelView);
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll and hasPendingBindings take,
        // so a clear and a set cannot interleave.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is rejected with false.
        return false;
    }
}
