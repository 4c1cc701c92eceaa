/*
 * A keyboard key that also stores the layout's vertical gap, which is used only to enlarge the
 * area that isInside accepts.
 */
package app.keyboard.events;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;

public final class TouchSlopKey extends Keyboard.Key {
    public final int verticalGap;

    public TouchSlopKey(Resources resources, Keyboard.Row row, int x, int y, XmlResourceParser xmlResourceParser, int verticalGap) {
        super(resources, row, x, y, xmlResourceParser);
        this.verticalGap = verticalGap;
    }

    // The touch area also covers the horizontal and vertical gaps around the key
    @Override // android.inputmethodservice.Keyboard.Key
    public final boolean isInside(int touchX, int touchY) {
        int keyX = this.x;
        int gap = this.gap;
        int verticalGap = this.verticalGap;
        // Example: x 100, gap 10, width 80, y 50, verticalGap 5 and height 60 give Rect(90, 45,
        // 180, 110). Only the left and top edges grow; right and bottom stay at the key's own
        // edges, and contains excludes them, so a touch at x 180 misses.
        return new Rect(keyX - gap, this.y - verticalGap, gap + this.width + (keyX - gap), verticalGap + this.height + (this.y - verticalGap)).contains(touchX, touchY);
    }
}
