/*
 * Saves keyboard setting toggles: when a compound button changes, it matches the button against
 * the four switches of the settings screen and writes that switch's checked state under its
 * preference key.
 */
package ui.widget;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback owner;

    public CheckChangeHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.owner = callback;
    }

    // Kind 0 forwards a chip's check change; any other kind stores the matching keyboard setting.
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KeyEvent.Callback callback = this.owner;
        // The switch has only a default branch, so every kind, 0 included, casts owner to
        // KeyboardSettingActivity and throws ClassCastException for any other owner.
        switch (this.kind) {
            default:
                int i = KeyboardSettingActivity.defaultValue;
                KeyboardSettingActivity keyboardSettingActivity = (KeyboardSettingActivity) callback;
                // areEqual compares with null-safe equals, and the chain stops at the first switch
                // that matches.
                if (Intrinsics.areEqual(compoundButton, keyboardSettingActivity.getBinding().soundSwitch)) {
                    // The stored value is read back from the switch itself rather than taken from
                    // the z argument.
                    PreferenceUtils.putBoolean(keyboardSettingActivity.getContext(), "isSoundOn", keyboardSettingActivity.getBinding().soundSwitch.isChecked());
                    return;
                } else if (Intrinsics.areEqual(compoundButton, keyboardSettingActivity.getBinding().vibrationSwitch)) {
                    PreferenceUtils.putBoolean(keyboardSettingActivity.getContext(), "isVibrationOn", keyboardSettingActivity.getBinding().vibrationSwitch.isChecked());
                    return;
                } else if (Intrinsics.areEqual(compoundButton, keyboardSettingActivity.getBinding().suggestionSwitch)) {
                    PreferenceUtils.putBoolean(keyboardSettingActivity.getContext(), "isSuggestionOn", keyboardSettingActivity.getBinding().suggestionSwitch.isChecked());
                    return;
                } else if (Intrinsics.areEqual(compoundButton, keyboardSettingActivity.getBinding().autoCapitalizationSwitch)) {
                    PreferenceUtils.putBoolean(keyboardSettingActivity.getContext(), "isAutoCapitalization", keyboardSettingActivity.getBinding().autoCapitalizationSwitch.isChecked());
                    return;
                } else {
                    // Any other button is ignored and nothing is written.
                    return;
                }
        }
    }
}
