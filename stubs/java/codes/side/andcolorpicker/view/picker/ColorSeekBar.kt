/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.view.picker

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import codes.side.andcolorpicker.converter.ColorConverter
import codes.side.andcolorpicker.converter.IntegerHSLColorConverter
import codes.side.andcolorpicker.model.Color
import codes.side.andcolorpicker.model.factory.ColorFactory
import kotlin.math.roundToInt

/**
 * A seek bar whose progress is one part of a colour. The subclass says which part (the
 * on... hooks) and colours the track and thumb; this class keeps the colour, draws the track as a
 * layer list and a round thumb, and tells listeners when the colour changes: onColorChanged for
 * every change (from the user or from code), onColorPicking while the user drags, onColorPicked
 * when the user lets go. Subclasses call the refresh functions at the end of their init.
 */
abstract class ColorSeekBar(
    protected val colorFactory: ColorFactory,
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatSeekBar(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {

    interface OnColorPickListener {
        fun onColorPicking(picker: ColorSeekBar, color: Color, value: Int, fromUser: Boolean)

        fun onColorPicked(picker: ColorSeekBar, color: Color, value: Int, fromUser: Boolean)

        fun onColorChanged(picker: ColorSeekBar, color: Color, value: Int)
    }

    protected val internalPickedColor: Color = colorFactory.create()

    protected val thumbStrokeWidthPx: Int = (2 * resources.displayMetrics.density).roundToInt()

    private val listeners = LinkedHashSet<OnColorPickListener>()
    private var progressLayers: LayerDrawable? = null
    private val thumbDrawable = GradientDrawable().apply {
        val size = (24 * resources.displayMetrics.density).roundToInt()
        shape = GradientDrawable.OVAL
        setSize(size, size)
        setColor(android.graphics.Color.WHITE)
        setStroke(thumbStrokeWidthPx, android.graphics.Color.LTGRAY)
    }

    /** Every colour here is an IntegerHSLColor. */
    open val colorConverter: ColorConverter
        get() = hslConverter

    /** A copy of the colour; setting it moves the bar and tells the listeners. */
    var pickedColor: Color
        get() = colorFactory.createColorFrom(internalPickedColor)
        set(value) {
            if (value == internalPickedColor) {
                return
            }
            onUpdateColorFrom(internalPickedColor, value)
            refreshProgressFromCurrentColor()
            refreshProgressDrawable()
            refreshThumb()
            notifyColorChanged()
        }

    init {
        setOnSeekBarChangeListener(this)
    }

    fun addListener(listener: OnColorPickListener) {
        listeners.add(listener)
    }

    protected abstract fun onUpdateColorFrom(color: Color, value: Color)

    /** Sets max. */
    protected abstract fun onRefreshProperties()

    protected abstract fun onRefreshProgressFromColor(color: Color): Int?

    /** Puts progress into the colour; true when the colour changed. */
    protected abstract fun onRefreshColorFromProgress(color: Color, progress: Int): Boolean

    /** The track's layers: the suggested ones plus the subclass's own. */
    protected abstract fun onSetupProgressDrawableLayers(suggestedDrawableList: Array<Drawable>?): Array<Drawable>

    protected abstract fun onRefreshProgressDrawable(progressDrawable: LayerDrawable)

    protected abstract fun onRefreshThumb(thumbColoringDrawables: Set<Drawable>)

    protected fun refreshProgressDrawable() {
        val layers = progressLayers ?: LayerDrawable(onSetupProgressDrawableLayers(null)).also {
            progressLayers = it
            progressDrawable = it
        }
        onRefreshProgressDrawable(layers)
        invalidate()
    }

    protected fun refreshThumb() {
        if (thumb !== thumbDrawable) {
            thumb = thumbDrawable
        }
        onRefreshThumb(setOf(thumbDrawable))
        invalidate()
    }

    protected fun refreshProgressFromCurrentColor() {
        onRefreshProgressFromColor(internalPickedColor)?.let { progress = it }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!onRefreshColorFromProgress(internalPickedColor, progress)) {
            return
        }
        refreshProgressDrawable()
        refreshThumb()
        if (fromUser) {
            listeners.forEach { it.onColorPicking(this, pickedColor, progress, true) }
        }
        notifyColorChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        listeners.forEach { it.onColorPicked(this, pickedColor, progress, true) }
    }

    private fun notifyColorChanged() {
        listeners.forEach { it.onColorChanged(this, pickedColor, progress) }
    }

    private companion object {
        val hslConverter = IntegerHSLColorConverter()
    }
}
