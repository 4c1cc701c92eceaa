/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

/**
 * Told of every colour a picker view shows.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
