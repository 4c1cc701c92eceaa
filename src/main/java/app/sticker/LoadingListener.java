package app.sticker;

/**
 * Told when a repeating button is released (see RepeatTouchListener), so the screen can hide what
 * it showed while the button was held.
 */
public interface LoadingListener {
    void hideLoadingView();
}
