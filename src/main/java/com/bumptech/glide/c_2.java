package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

/**
 * A static helper the build merged into this package (not Glide's).
 */
public final class c_2 {
    private c_2() {
    }

    /** A read-only list holding only element; a colour string without a comma is one part. */
    public static <T> List<T> m(T element) {
        return Collections.singletonList(element);
    }
}
