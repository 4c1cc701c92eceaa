/*
 * Holds a Drawable together with an int size and an enabled flag.
 */
package app.fonts;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public final class DrawableData implements Serializable {
    public Drawable drawable;
    public int size;
    public boolean enabled;
}
