package app.tasks;

import app.sticker.RepeatTouchListener;

/**
 * Kind 4 repeats a held button: it clicks again and schedules itself after repeatInterval.
 */
public final class RepeatRunnable implements Runnable {
    public final RepeatTouchListener listener;
    public final int kind;

    public RepeatRunnable(RepeatTouchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && listener.pressedView != null) {
            listener.handler.postDelayed(this, listener.repeatInterval);
            listener.clickListener.onClick(listener.pressedView);
        }
    }
}
