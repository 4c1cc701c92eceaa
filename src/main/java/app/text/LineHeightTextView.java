/*
 * A text view that applies a text appearance, then reads a line height from that appearance style
 * and sets it when a theme flag allows. resolveDimensionPixelSize supplies the value by trying
 * attribute indices in order and resolving theme references.
 */
package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.imagepipeline.nativecode.b_2;

import res.Styleables;

public final class LineHeightTextView extends AppCompatTextView {
    // Returns the first non-negative pixel size found at the given indices, following theme attribute references.
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... indices) {
        int size = -1;
        // The size < 0 test ends the loop at the first index that yields a size; with no indices
        // or no usable value, -1 comes back.
        for (int index = 0; index < indices.length && size < 0; index++) {
            int attrIndex = indices[index];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a ?attr reference whose data is an attribute
            // id, so the pixel size is read from the current theme instead.
            if (typedArray.getValue(attrIndex, typedValue) && typedValue.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                size = typedArray.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // Only applies the appearance's line height when the boolean theme attribute allows it.
        if (b_2.k0(context, 2130969979, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(i, Styleables.textAppearance);
            int lineHeight = resolveDimensionPixelSize(getContext(), appearance, 1, 2);
            appearance.recycle();
            // Example: if index 1 is unset and index 2 gives 24px, the line height becomes 24px;
            // -1 from both leaves the line height unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
