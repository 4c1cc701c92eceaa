/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.alpha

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
 * Picks the alpha (0..255) of a colour; the track runs from transparent to opaque.
 */
class HSLAlphaColorPickerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.seekBarStyle
) : ColorSeekBar(HSLColorFactory(), context, attrs, defStyle) {

    init {
        onRefreshProperties()
        refreshProgressDrawable()
        refreshThumb()
        refreshProgressFromCurrentColor()
    }

    override fun onRefreshProperties() {
        max = IntegerHSLColor.Component.A.maxValue
    }

    override fun onRefreshProgressFromColor(color: Color): Int? =
        (color as IntegerHSLColor).intValues[IntegerHSLColor.Component.A.ordinal]

    override fun onRefreshColorFromProgress(color: Color, progress: Int): Boolean =
        (color as IntegerHSLColor).setValue(IntegerHSLColor.Component.A.ordinal, progress, 0, IntegerHSLColor.Component.A.maxValue)

    override fun onUpdateColorFrom(color: Color, value: Color) {
        (color as IntegerHSLColor).setFrom(value as IntegerHSLColor)
    }

    override fun onSetupProgressDrawableLayers(suggestedDrawableList: Array<Drawable>?): Array<Drawable> =
        (suggestedDrawableList ?: emptyArray()) + GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 4 * resources.displayMetrics.density
        }

    override fun onRefreshProgressDrawable(progressDrawable: LayerDrawable) {
        val rgb = colorConverter.convertToColorInt(internalPickedColor) and 0x00FFFFFF
        (progressDrawable.getDrawable(progressDrawable.numberOfLayers - 1) as GradientDrawable).colors =
            intArrayOf(rgb, rgb or -0x1000000)
    }

    override fun onRefreshThumb(thumbColoringDrawables: Set<Drawable>) {
        val colorInt = colorConverter.convertToColorInt(internalPickedColor)
        thumbColoringDrawables.forEach { (it as? GradientDrawable)?.setColor(colorInt) }
    }
}
