/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.group

import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.view.picker.ColorSeekBar

/**
 * Seek bars that edit one colour together: a change on one is set on the others, then passed to
 * the group's listeners.
 */
class PickerGroup : ColorSeekBar.OnColorPickListener, Iterable<ColorSeekBar> {
    private val pickers = LinkedHashSet<ColorSeekBar>()
    private val listeners = LinkedHashSet<ColorSeekBar.OnColorPickListener>()
    private var propagating = false

    fun registerPicker(picker: ColorSeekBar) {
        pickers.add(picker)
        picker.addListener(this)
    }

    fun addListener(listener: ColorSeekBar.OnColorPickListener) {
        listeners.add(listener)
    }

    override fun iterator(): Iterator<ColorSeekBar> = pickers.iterator()

    override fun onColorPicking(picker: ColorSeekBar, color: Color, value: Int, fromUser: Boolean) {
        if (!propagating) {
            listeners.forEach { it.onColorPicking(picker, color, value, fromUser) }
        }
    }

    override fun onColorPicked(picker: ColorSeekBar, color: Color, value: Int, fromUser: Boolean) {
        if (!propagating) {
            listeners.forEach { it.onColorPicked(picker, color, value, fromUser) }
        }
    }

    override fun onColorChanged(picker: ColorSeekBar, color: Color, value: Int) {
        if (propagating) {
            return
        }
        propagating = true
        try {
            pickers.filter { it !== picker }.forEach { it.pickedColor = color }
        } finally {
            propagating = false
        }
        listeners.forEach { it.onColorChanged(picker, color, value) }
    }
}

fun PickerGroup.registerPickers(vararg pickers: ColorSeekBar) {
    pickers.forEach { registerPicker(it) }
}
