/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.model.factory

import codes.side.andcolorpicker.model.Color

/**
 * Makes the colours a picker holds.
 */
interface ColorFactory {
    fun create(): Color

    fun createColorFrom(color: Color): Color
}
