/* Stand-in for andcolorpicker (codes.side:andcolorpicker, not served here): only the members this app calls. */
package codes.side.andcolorpicker.model

/**
 * A colour as a picker holds it.
 */
interface Color
