package keyboard;

import android.app.Activity;

/**
 * The keyboard-height popup of the compose screen, whose listener field is named owner.
 */
public class KeyboardDialog extends KeyboardPopup {
    public KeyboardHeightListener owner;

    public KeyboardDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected KeyboardHeightListener heightListener() {
        return owner;
    }
}
