/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Sets the brightness (HSV value) of the base colour, from black at the left.
 */
public class BrightnessSliderView extends ColorSliderView {

    public BrightnessSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float resolveValue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void configurePaint(Paint paint, float left, float right) {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = 1f;
        paint.setShader(new LinearGradient(left, 0f, right, 0f, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
    }

    @Override
    protected int assembleColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = currentValue;
        return Color.HSVToColor(Color.alpha(baseColor), hsv);
    }
}
