package com.facebook.imagepipeline.nativecode;

import codes.side.andcolorpicker.group.PickerGroup;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

/**
 * Static helpers the build merged into this class.
 */
public final class c_2 {
    private c_2() {
    }

    /** Adds each seek bar to group, so moving one updates the others. */
    public static void z(PickerGroup group, ColorSeekBar... pickers) {
        for (ColorSeekBar picker : pickers) {
            group.registerPicker(picker);
        }
    }

    /**
     * What is left of fetching the crash reporter's logger: the caller logs through
     * android.util.Log itself, so nothing remains to do.
     */
    public static void u() {
    }
}
