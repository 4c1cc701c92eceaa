/*
 * Moves fontPager to the page with the selected tab index, using setCurrentItem's default
 * animation.
 */
package app.keyboard.events;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

public final class TabPageListener implements IndexCallback {
    public final StylishKeyboard keyboard;

    public TabPageListener(StylishKeyboard stylishKeyboard) {
        this.keyboard = stylishKeyboard;
    }

    @Override
    public void onIndexSelected(int i) {
        this.keyboard.getBinding().fontPager.setCurrentItem(i);
    }
}
