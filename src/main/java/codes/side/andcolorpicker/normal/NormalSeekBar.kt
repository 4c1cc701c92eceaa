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
import com.bumptech.glide.d_2
import l1.StyleableAttrs
import n1.IntegerHSLColorConverter
import q1.IntegerHSLColor
import q1.a_2
import q1.c_2
import s1.b_2
import y3.ColorFactory

class NormalSeekBar<C : a_2> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : b_2(ColorFactory(), context, attrs, 2130969783) {
    /**
     * Shared by every instance, so each inflation overwrites l and m and the last seek bar created
     * sets the color and max for all of them.
     */
    companion object {
        @JvmField
        var l: Int = Color.BLUE
        @JvmField
        var m: Int = 100
    }

    init {
            val type = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.normalSeekBar,
                0,
                0
            )
            // A missing attribute falls back to Color.GRAY, not the initial Color.BLUE.
            l = type.getInteger(1, Color.GRAY)
            d_2.T(pickedColor, l)
            Log.e("progColor ","init progColor $l")
            m = type.getInteger(2, 100)
            // Must be stored before g() below, which reads it back into max.
            KeyboardPreviewState.maxProgress = m
            val progressValueStart = type.getInteger(3, 0)
            KeyboardPreviewState.startProgress = progressValueStart
        g()
        l()
        k()
        m()
    }

    override fun f(color: a_2): Int? = l
    override fun d(color: a_2, value: Int): Boolean {
        val current = internalPickedColor as IntegerHSLColor
        // Only writes component 4 when the value actually changes
        return if (current.a[4] != value) {
            val component = q1.d_2.N
            (internalPickedColor as IntegerHSLColor).e(4, value, component.b, component.c)
            true
        } else {
            false
        }
    }

    override fun e(drawable: LayerDrawable) {
        // SRC mode replaces the drawable's pixels with l, ignoring their own colors.
        drawable.setColorFilter(l, PorterDuff.Mode.SRC)
    }

    override val colorConverter: IntegerHSLColorConverter
        get() = super.colorConverter as IntegerHSLColorConverter

    override fun g() {
        max = KeyboardPreviewState.maxProgress
    }
override fun j(color: a_2, value: a_2) {
    color as IntegerHSLColor
    value as c_2
    color.d(value)
    Log.e("progColor ","onUpdateColorFrom progColor $l")
}

    override fun h(thumbColoringDrawables: Set<Drawable>) {
        thumbColoringDrawables.forEach { drawable ->
            if (drawable is GradientDrawable)
                // A LayerDrawable must hold a GradientDrawable at index 0 or the cast throws;
                // other drawable types keep their stroke.
                drawable.setStroke(thumbStrokeWidthPx, l)
            else if (drawable is LayerDrawable) {
                (drawable.getDrawable(0) as GradientDrawable)
                    .setStroke(thumbStrokeWidthPx, l)
            }
        }
    }

    override fun i(suggestedDrawableList: Array<Drawable>?): Array<Drawable> =
        arrayListOf(*(suggestedDrawableList ?: emptyArray())).apply {
            add(
                GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    cornerRadius =
                        resources.getDimensionPixelOffset(2131165268)
                            .toFloat()
                    shape = GradientDrawable.RECTANGLE
                    setColor(l)
                }
            )
        }.toTypedArray()
}
