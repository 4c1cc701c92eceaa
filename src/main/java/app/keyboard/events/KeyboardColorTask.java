/*
 * Palette callback that takes the dominant swatch of a generated palette, stores its RGB value in
 * the shared IntRef and paints colorBarLeft and colorBarRight with it. Both mode values run the
 * same steps.
 */
package app.keyboard.events;

import android.graphics.Color;

import androidx.palette.graphics.Palette;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardColorTask implements Palette.PaletteAsyncListener {
    public final IntRef colorHolder;
    public final StylishKeyboard keyboard;
    public final int mode;

    /**
     * colorHolder is shared with the creator, so the color written in onGenerated can be read
     * through the same IntRef after the callback runs.
     */
    public KeyboardColorTask(IntRef colorHolder, StylishKeyboard keyboard, int mode) {
        this.mode = mode;
        this.colorHolder = colorHolder;
        this.keyboard = keyboard;
    }

    @Override
    public final void onGenerated(Palette value) {
        StylishKeyboard keyboard = this.keyboard;
        IntRef colorHolder = this.colorHolder;
        switch (mode) {
            case 0:
                int i = StylishKeyboard.DEFAULT_MODE;
                // checkNotNull throws on a null palette before any bar is painted.
                Intrinsics.checkNotNull(value);
                Palette.Swatch colorOption = value.getDominantSwatch();
                // Without a dominant swatch the stored color falls back to Color.BLACK, so both
                // bars are painted either way.
                colorHolder.element = colorOption != null ? colorOption.getRgb() : Color.BLACK;
                keyboard.getBinding().colorBarLeft.setBackgroundColor(colorHolder.element);
                keyboard.getBinding().colorBarRight.setBackgroundColor(colorHolder.element);
                break;
            default:
                int i2 = StylishKeyboard.DEFAULT_MODE;
                Intrinsics.checkNotNull(value);
                Palette.Swatch colorOption2 = value.getDominantSwatch();
                colorHolder.element = colorOption2 != null ? colorOption2.getRgb() : Color.BLACK;
                keyboard.getBinding().colorBarLeft.setBackgroundColor(colorHolder.element);
                keyboard.getBinding().colorBarRight.setBackgroundColor(colorHolder.element);
                break;
        }
    }
}
