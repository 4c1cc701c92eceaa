package com.bumptech.glide;

import codes.side.andcolorpicker.converter.IntegerHSLColorConverter;
import codes.side.andcolorpicker.model.Color;

/**
 * Static colour helpers the build merged into this package (not Glide's).
 */
public final class d_2 {
    private static final IntegerHSLColorConverter converter = new IntegerHSLColorConverter();

    private d_2() {
    }

    /** The ARGB colour int of an HSL picker colour. */
    public static int W(Color color) {
        return converter.convertToColorInt(color);
    }

    /** Sets the HSL picker colour to the ARGB colour int value. */
    public static void T(Color color, int value) {
        converter.setFromColorInt(color, value);
    }
}
