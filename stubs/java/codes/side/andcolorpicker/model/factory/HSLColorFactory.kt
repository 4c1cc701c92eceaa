/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.model.factory

import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.model.IntegerHSLColor

class HSLColorFactory : ColorFactory {
    override fun create(): Color = IntegerHSLColor()

    override fun createColorFrom(color: Color): Color = IntegerHSLColor().also { it.setFrom(color as IntegerHSLColor) }
}
