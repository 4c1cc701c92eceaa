/*
 * Routes font-loading callbacks to one of two owners chosen by kind. Kind 0 treats owner as a
 * Chip: when a typeface arrives it resets the chip's text, then requests a new layout and a
 * redraw. Any other kind treats owner as a TextMeasurer, marks its width dirty and notifies the
 * listener if its reference still yields one.
 */
package ui.widget;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import textmeasure.TextMeasureListener;
import textmeasure.TextMeasurer;

public final class TypefaceCallback extends com.facebook.imageutils.c_2 {
    public final int kind;
    public final Object owner;

    public TypefaceCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    private final void skip(int i) {}

    @Override // com.facebook.imageutils.c_2
    public final void q(int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores this callback; only the measurer reacts.
                break;
            default:
                TextMeasurer textMeasurer = (TextMeasurer) this.owner;
                // The flag is set before notifying, so a listener that reads the measurer already
                // sees it dirty.
                textMeasurer.widthDirty = true;
                TextMeasureListener listener = (TextMeasureListener) textMeasurer.listenerRef.get();
                if (listener != null) {
                    listener.onTextSizeChanged();
                }
                break;
        }
    }

    @Override // com.facebook.imageutils.c_2
    public final void r(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.owner;
                ChipStateDrawable drawable = chip.e;
                // When useDrawableText is set the drawable's text replaces the chip's current
                // text; otherwise the current text is set again.
                chip.setText(drawable.useDrawableText ? drawable.drawableText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A true flag skips the update entirely.
                if (!z) {
                    TextMeasurer textMeasurer = (TextMeasurer) this.owner;
                    textMeasurer.widthDirty = true;
                    TextMeasureListener listener = (TextMeasureListener) textMeasurer.listenerRef.get();
                    if (listener != null) {
                        listener.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
