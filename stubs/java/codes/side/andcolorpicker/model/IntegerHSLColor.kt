/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.model

/**
 * A colour kept as whole numbers: hue 0..360, saturation and lightness 0..100, alpha 0..255,
 * and one free value V that seek bars carrying a plain number (not a colour part) use.
 */
class IntegerHSLColor : Color {

    enum class Component(val minValue: Int, val maxValue: Int) {
        H(0, 360), S(0, 100), L(0, 100), A(0, 255), V(0, Int.MAX_VALUE)
    }

    /** Indexed by Component.ordinal. Starts as opaque pure red. */
    val intValues = intArrayOf(0, 100, 50, 255, 0)

    val floatH: Float
        get() = intValues[Component.H.ordinal].toFloat()

    /** 0..1 */
    val floatS: Float
        get() = intValues[Component.S.ordinal] / 100f

    /** 0..1 */
    val floatL: Float
        get() = intValues[Component.L.ordinal] / 100f

    /** Sets one component, kept within min..max; true when it changed. */
    fun setValue(index: Int, value: Int, min: Int, max: Int): Boolean {
        val newValue = value.coerceIn(min, max)
        if (intValues[index] == newValue) {
            return false
        }
        intValues[index] = newValue
        return true
    }

    fun setFrom(color: IntegerHSLColor) {
        color.intValues.copyInto(intValues)
    }

    override fun equals(other: Any?): Boolean = other is IntegerHSLColor && other.intValues.contentEquals(intValues)

    override fun hashCode(): Int = intValues.contentHashCode()
}
