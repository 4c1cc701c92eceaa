/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.model.factory.HSLColorFactory
import codes.side.andcolorpicker.view.picker.ColorSeekBar

/**
 * Picks the hue, saturation or lightness of a colour, as the layout's app:hslMode says
 * (hue = 0, saturation = 1, lightness = 2; hue when absent). The track shows the colours the bar
 * can reach, the thumb the current colour.
 */
class HSLColorPickerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.seekBarStyle
) : ColorSeekBar(HSLColorFactory(), context, attrs, defStyle) {

    enum class Mode(val component: IntegerHSLColor.Component) {
        MODE_HUE(IntegerHSLColor.Component.H),
        MODE_SATURATION(IntegerHSLColor.Component.S),
        MODE_LIGHTNESS(IntegerHSLColor.Component.L)
    }

    /**
     * The mode is read from the layout once, when the bar is built, and cannot change afterwards;
     * in andcolorpicker, mode can also be set from code after construction.
     */
    val mode: Mode = Mode.values()[readMode(context, attrs)]

    init {
        onRefreshProperties()
        refreshProgressDrawable()
        refreshThumb()
        refreshProgressFromCurrentColor()
    }

    override fun onRefreshProperties() {
        max = mode.component.maxValue
    }

    override fun onRefreshProgressFromColor(color: Color): Int? =
        (color as IntegerHSLColor).intValues[mode.component.ordinal]

    override fun onRefreshColorFromProgress(color: Color, progress: Int): Boolean =
        (color as IntegerHSLColor).setValue(mode.component.ordinal, progress, mode.component.minValue, mode.component.maxValue)

    override fun onUpdateColorFrom(color: Color, value: Color) {
        (color as IntegerHSLColor).setFrom(value as IntegerHSLColor)
    }

    override fun onSetupProgressDrawableLayers(suggestedDrawableList: Array<Drawable>?): Array<Drawable> =
        (suggestedDrawableList ?: emptyArray()) + GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 4 * resources.displayMetrics.density
        }

    override fun onRefreshProgressDrawable(progressDrawable: LayerDrawable) {
        val color = internalPickedColor as IntegerHSLColor
        val h = color.floatH
        val s = color.floatS
        val l = color.floatL
        val stops = when (mode) {
            Mode.MODE_HUE -> Array(7) { floatArrayOf(it * 60f, 1f, 0.5f) }
            Mode.MODE_SATURATION -> arrayOf(floatArrayOf(h, 0f, l), floatArrayOf(h, 1f, l))
            Mode.MODE_LIGHTNESS -> arrayOf(floatArrayOf(h, s, 0f), floatArrayOf(h, s, 0.5f), floatArrayOf(h, s, 1f))
        }
        (progressDrawable.getDrawable(progressDrawable.numberOfLayers - 1) as GradientDrawable).colors =
            IntArray(stops.size) { androidx.core.graphics.ColorUtils.HSLToColor(stops[it]) }
    }

    override fun onRefreshThumb(thumbColoringDrawables: Set<Drawable>) {
        val colorInt = colorConverter.convertToColorInt(internalPickedColor)
        thumbColoringDrawables.forEach { (it as? GradientDrawable)?.setColor(colorInt) }
    }

    private companion object {
        fun readMode(context: Context, attrs: AttributeSet?): Int {
            val attr = context.resources.getIdentifier("hslMode", "attr", context.packageName)
            if (attrs == null || attr == 0) {
                return 0
            }
            val values = context.obtainStyledAttributes(attrs, intArrayOf(attr))
            val mode = values.getInt(0, 0)
            values.recycle()
            return mode
        }
    }
}
