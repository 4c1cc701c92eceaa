/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.converter

import codes.side.andcolorpicker.model.Color

/**
 * Turns a picker colour into an Android colour int and back.
 */
interface ColorConverter {
    fun convertToColorInt(color: Color): Int

    fun setFromColorInt(color: Color, value: Int)
}
