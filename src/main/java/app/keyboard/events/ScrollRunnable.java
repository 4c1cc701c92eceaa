package app.keyboard.events;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

/**
 * Scrolls the composing preview to its newest text after a letter was added (kinds 0 to 3: the
 * Hindi, Arabic, Persian and shifted Hindi letters). direction is View.FOCUS_RIGHT or FOCUS_LEFT.
 */
public final class ScrollRunnable implements Runnable {
    public final StylishKeyboard keyboard;
    public final int direction;
    public final int kind;

    public ScrollRunnable(StylishKeyboard keyboard, int direction, int kind) {
        this.keyboard = keyboard;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public void run() {
        keyboard.getBinding().suggestionScroll.fullScroll(direction);
    }
}
