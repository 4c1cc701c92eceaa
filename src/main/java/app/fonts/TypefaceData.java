package app.fonts;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * Plain holder pairing a typeface with its display name and enabled flag.
 */
public final class TypefaceData implements Serializable {
    public transient Typeface typeface;
    public String name;
    public boolean enabled;
}
