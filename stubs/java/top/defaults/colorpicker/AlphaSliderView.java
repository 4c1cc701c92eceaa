/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Sets the alpha of the base colour, from transparent at the left.
 */
public class AlphaSliderView extends ColorSliderView {

    public AlphaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float resolveValue(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void configurePaint(Paint paint, float left, float right) {
        int rgb = baseColor & 0x00FFFFFF;
        paint.setShader(new LinearGradient(left, 0f, right, 0f, rgb, 0xFF000000 | rgb, Shader.TileMode.CLAMP));
    }

    @Override
    protected int assembleColor() {
        return (Math.round(currentValue * 255) << 24) | (baseColor & 0x00FFFFFF);
    }
}
