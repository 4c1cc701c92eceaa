/*
 * An index callback that ignores the chosen index and reads the saved default style index from
 * preferences (default 0). If that index is past the end of the keyboard's font list, it resets to
 * 0 before being passed to updateReviewBanner, e.g. a saved 12 with ten fonts becomes 0.
 */
package app.keyboard.events;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class DefaultStyleApplier implements IndexCallback {
    public final StylishKeyboard keyboard;

    public DefaultStyleApplier(StylishKeyboard stylishKeyboard) {
        this.keyboard = stylishKeyboard;
    }

    @Override
    public void onIndexSelected(int index) {
        StylishKeyboard stylishKeyboard = this.keyboard;
        int styleIndex = PreferenceUtils.getInt(stylishKeyboard.getContext(), 0, "defaultKeyboardStyleNew");
        if (styleIndex >= stylishKeyboard.fontsList.size()) {
            styleIndex = 0;
        }
        stylishKeyboard.updateReviewBanner(styleIndex);
    }
}
