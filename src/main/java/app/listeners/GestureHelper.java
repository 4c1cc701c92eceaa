package app.listeners;

import android.graphics.Rect;

/**
 * The state of a long press on a view: where it started, where the finger is, and the radii that
 * tell a tap from a drag. A click after the long press goes to the listener as a tap, a drag or
 * a hover (ScreenClickListener kind 0).
 */
public final class GestureHelper {
    /** Told what the long press turned into. */
    public interface Listener {
        void onTap(GestureHelper helper);

        void onDrag(GestureHelper helper);

        void onHover();
    }

    public Listener listener;
    public int[] longClickLocation;
    public boolean longClickStarted;
    public final Rect longClickRect = new Rect();
    public float StartX;
    public float StartY;
    public float radiusForLongPress;
    public float radiuToTriggerDrag;
    public boolean isHover;
    public boolean touchDispatched;

    public static double distanceBetween(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** Whether later touches still go to the view. */
    public void dispatchTouch(boolean dispatch) {
        touchDispatched = dispatch;
    }
}
