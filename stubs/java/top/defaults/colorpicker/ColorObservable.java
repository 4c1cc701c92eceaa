/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

/**
 * A view whose colour others can follow.
 */
public interface ColorObservable {
    void subscribe(ColorObserver observer);

    void unsubscribe(ColorObserver observer);

    int getColor();
}
