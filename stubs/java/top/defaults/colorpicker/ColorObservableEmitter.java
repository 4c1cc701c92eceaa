/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of one view, told in the order they subscribed.
 */
class ColorObservableEmitter {
    private final List<ColorObserver> observers = new ArrayList<>();

    void subscribe(ColorObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    void unsubscribe(ColorObserver observer) {
        observers.remove(observer);
    }

    void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
    }
}
