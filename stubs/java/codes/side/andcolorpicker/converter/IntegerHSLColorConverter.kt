/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.converter

import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.model.IntegerHSLColor
import kotlin.math.roundToInt

class IntegerHSLColorConverter : ColorConverter {

    override fun convertToColorInt(color: Color): Int {
        color as IntegerHSLColor
        val rgb = ColorUtils.HSLToColor(floatArrayOf(color.floatH, color.floatS, color.floatL))
        return ColorUtils.setAlphaComponent(rgb, color.intValues[IntegerHSLColor.Component.A.ordinal])
    }

    override fun setFromColorInt(color: Color, value: Int) {
        color as IntegerHSLColor
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(value, hsl)
        color.intValues[IntegerHSLColor.Component.H.ordinal] = hsl[0].roundToInt()
        color.intValues[IntegerHSLColor.Component.S.ordinal] = (hsl[1] * 100).roundToInt()
        color.intValues[IntegerHSLColor.Component.L.ordinal] = (hsl[2] * 100).roundToInt()
        color.intValues[IntegerHSLColor.Component.A.ordinal] = android.graphics.Color.alpha(value)
    }
}
