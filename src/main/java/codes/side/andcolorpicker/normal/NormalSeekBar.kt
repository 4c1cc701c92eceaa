/*
 * Colors a SeekBar's track and thumb with one configured color and maps progress to component 4 of
 * an IntegerHSLColor. The constructor reads XML attributes into the companion fields and
 * KeyboardPreviewState, then runs the refresh hooks. The parent calls the overrides to move values
 * between progress and the picked color. Because l and m live in the companion object, each new
 * bar overwrites them for every existing bar.
 */
package codes.side.andcolorpicker.normal

import J8.KeyboardPreviewState
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Log
import com.pelrebex.stylishtext.R
import codes.side.andcolorpicker.converter.IntegerHSLColorConverter
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.model.Color as a_2
import codes.side.andcolorpicker.view.picker.ColorSeekBar
import codes.side.andcolorpicker.model.factory.HSLColorFactory

class NormalSeekBar<C : a_2> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ColorSeekBar(HSLColorFactory(), context, attrs, R.attr.normalSeekBarStyle) {
    companion object {
        /**
         * This is the track fill, track filter and thumb stroke color, and it is replaced in every
         * init.
         */
        @JvmField
        var l: Int = Color.BLUE
        @JvmField
        var m: Int = 100
    }

    init {
            // Indices 1, 2 and 3 of the NormalSeekBar styleable give the color, max and start
            // progress. Their defaults are Color.GRAY, 100 and 0.
            val type = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NormalSeekBar,
                0,
                0
            )
            l = type.getInteger(1, Color.GRAY)
            colorConverter.setFromColorInt(pickedColor, l)
            Log.e("progColor ","init progColor $l")
            m = type.getInteger(2, 100)
            KeyboardPreviewState.maxProgress = m
            val progressValueStart = type.getInteger(3, 0)
            KeyboardPreviewState.startProgress = progressValueStart
            type.recycle()
        // onRefreshProperties runs first, so max already holds the configured value when progress
        // is derived from the color.
        onRefreshProperties()
        refreshProgressDrawable()
        refreshThumb()
        refreshProgressFromCurrentColor()
    }

    override fun onRefreshProgressFromColor(color: a_2): Int? = (color as IntegerHSLColor).intValues[4]
    /**
     * Returns true only when component 4 changes. For current 40 and value 40, nothing is written
     * and the result is false.
     */
    override fun onRefreshColorFromProgress(color: a_2, value: Int): Boolean {
        val current = internalPickedColor as IntegerHSLColor
        // Only writes component 4 when the value actually changes
        return if (current.intValues[4] != value) {
            val component = IntegerHSLColor.Component.V
            (internalPickedColor as IntegerHSLColor).setValue(4, value, component.minValue, component.maxValue)
            true
        } else {
            false
        }
    }

    override fun onRefreshProgressDrawable(drawable: LayerDrawable) {
        // SRC mode paints l over the whole layer bounds, so the track shows one flat color.
        drawable.setColorFilter(l, PorterDuff.Mode.SRC)
    }

    override val colorConverter: IntegerHSLColorConverter
        get() = super.colorConverter as IntegerHSLColorConverter

    override fun onRefreshProperties() {
        max = KeyboardPreviewState.maxProgress
    }
/**
 * Copies all of value into color. Either argument that is not an IntegerHSLColor makes the cast
 * throw.
 */
override fun onUpdateColorFrom(color: a_2, value: a_2) {
    color as IntegerHSLColor
    value as IntegerHSLColor
    color.setFrom(value)
    Log.e("progColor ","onUpdateColorFrom progColor $l")
}

    /**
     * Other drawable types are left unchanged. A LayerDrawable must hold a GradientDrawable at
     * index 0, or the cast throws.
     */
    override fun onRefreshThumb(thumbColoringDrawables: Set<Drawable>) {
        thumbColoringDrawables.forEach { drawable ->
            if (drawable is GradientDrawable)
                drawable.setStroke(thumbStrokeWidthPx, l)
            else if (drawable is LayerDrawable) {
                (drawable.getDrawable(0) as GradientDrawable)
                    .setStroke(thumbStrokeWidthPx, l)
            }
        }
    }

    /**
     * A null list counts as empty, so the result always has one more layer than suggested. For
     * example, null gives a single rounded rectangle filled with l.
     */
    override fun onSetupProgressDrawableLayers(suggestedDrawableList: Array<Drawable>?): Array<Drawable> =
        arrayListOf(*(suggestedDrawableList ?: emptyArray())).apply {
            add(
                GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    cornerRadius =
                        resources.getDimensionPixelOffset(R.dimen.seek_bar_corner_radius)
                            .toFloat()
                    shape = GradientDrawable.RECTANGLE
                    setColor(l)
                }
            )
        }.toTypedArray()
}
