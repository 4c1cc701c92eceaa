package keyboard;

/**
 * Told the soft keyboard's height whenever the visible part of the window changes: a positive
 * height while the keyboard is shown, zero or less (the system bar overlap) while it is hidden.
 */
public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height);
}
