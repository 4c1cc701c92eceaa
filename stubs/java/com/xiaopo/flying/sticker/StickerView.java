/* Stand-in for the StickerView of the flying sticker library (com.xiaopo.flying:sticker, not served
 * here): only the members this app calls, built on the app's own app.sticker classes. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sticker.DelegatingDrawableSticker;
import app.sticker.Sticker;

/**
 * Holds stickers in layer order (index 0 at the bottom). A finger on a sticker selects and drags
 * it, two fingers scale and rotate it, and the icons drawn at the corners of the current sticker
 * pass their touches to their own StickerTouchListener. A touch that hits neither a sticker nor an
 * icon is not taken, so the views inside (the cover's background) or below get it.
 */
public class StickerView extends FrameLayout {

    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 2;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;

    /**
     * Told when a touch on a sticker or one of its icons ends.
     */
    public interface OnStickerOperationListener {
        void onComplete();
    }

    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public OnStickerOperationListener onStickerOperationListener;
    /** Centre used by the scale and rotate steps: the current sticker's, or between two fingers. */
    public final PointF midPoint = new PointF();
    /** Angle in degrees at the start of a rotate gesture. */
    public float oldRotation;

    private final List<DelegatingDrawableSticker> icons = new ArrayList<>(4);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private DelegatingDrawableSticker currentIcon;
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private float oldDistance;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0x80000000);
        borderPaint.setStrokeWidth(2.0f);
    }

    public void setIcons(List<DelegatingDrawableSticker> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Adds the sticker on top, centred, with its longer side at half the view's shorter side, and
     * makes it current.
     */
    public void addSticker(Sticker sticker) {
        int size = Math.min(getWidth(), getHeight()) / 2;
        addSticker(sticker, size, size);
    }

    /**
     * Adds the sticker on top, centred and scaled to fit width x height with its aspect ratio
     * kept, and makes it current.
     */
    public void addSticker(Sticker sticker, int width, int height) {
        float scale = Math.min(width / (float) sticker.getWidth(), height / (float) sticker.getHeight2());
        Matrix matrix = sticker.transform;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight2() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Puts newSticker in oldSticker's layer and place, scaled to fit oldSticker's box and centred
     * in it, and makes it current. False when oldSticker is not in the view.
     */
    public boolean replace(Sticker oldSticker, Sticker newSticker) {
        int index = stickers.indexOf(oldSticker);
        if (index < 0) {
            return false;
        }
        float oldWidth = oldSticker.getWidth();
        float oldHeight = oldSticker.getHeight2();
        float scale = Math.min(oldWidth / newSticker.getWidth(), oldHeight / newSticker.getHeight2());
        Matrix matrix = newSticker.transform;
        matrix.set(oldSticker.transform);
        matrix.preTranslate((oldWidth - newSticker.getWidth() * scale) / 2f,
                (oldHeight - newSticker.getHeight2() * scale) / 2f);
        matrix.preScale(scale, scale);
        newSticker.flipHorizontal = oldSticker.flipHorizontal;
        newSticker.flipVertical = oldSticker.flipVertical;
        stickers.set(index, newSticker);
        currentSticker = newSticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && remove(currentSticker);
    }

    /**
     * Mirrors the sticker about its centre. direction holds FLIP_HORIZONTALLY and/or
     * FLIP_VERTICALLY; the sticker's flip flags follow, so its corners keep their screen places.
     */
    public void flip(Sticker sticker, int direction) {
        if (sticker == null) {
            return;
        }
        PointF center = getStickerCenter(sticker);
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            sticker.transform.postScale(-1f, 1f, center.x, center.y);
            sticker.flipHorizontal = !sticker.flipHorizontal;
        }
        if ((direction & FLIP_VERTICALLY) != 0) {
            sticker.transform.postScale(1f, -1f, center.x, center.y);
            sticker.flipVertical = !sticker.flipVertical;
        }
        invalidate();
    }

    public void flipCurrentSticker(int direction) {
        flip(currentSticker, direction);
    }

    /** Exchanges the stickers at two layer positions. */
    public void swapLayers(int oldPos, int newPos) {
        Collections.swap(stickers, oldPos, newPos);
        invalidate();
    }

    /** Redraws the view after the sticker's look has changed. */
    public void update(Sticker sticker) {
        if (stickers.contains(sticker)) {
            invalidate();
        }
    }

    /** Sets midPoint to the centre of the current sticker. */
    public void calculateMidPoint() {
        if (currentSticker != null) {
            midPoint.set(getStickerCenter(currentSticker));
        }
    }

    /**
     * For an icon's move event: scales and turns the current sticker about midPoint by how far and
     * by what angle the finger has moved from where the icon was pressed.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null || oldDistance == 0f) {
            return;
        }
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        Matrix matrix = currentSticker.transform;
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        matrix.postRotate(rotation - oldRotation, midPoint.x, midPoint.y);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        Sticker sticker = currentSticker;
        if (sticker == null || !stickers.contains(sticker)) {
            return;
        }
        float[] corners = mapCorners(sticker);
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[0], corners[1], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], borderPaint);
        for (DelegatingDrawableSticker icon : icons) {
            // The icon's id is its corner: 0 top left, 1 top right, 2 bottom left, 3 bottom right.
            int corner = icon.stickerId2 & 3;
            icon.startX = corners[corner * 2];
            icon.startY = corners[corner * 2 + 1];
            float radius = icon.borderWidth;
            float scale = 2f * radius / Math.max(icon.getWidth(), icon.getHeight2());
            icon.transform.reset();
            icon.transform.postScale(scale, scale);
            icon.transform.postTranslate(icon.startX - icon.getWidth() * scale / 2f,
                    icon.startY - icon.getHeight2() * scale / 2f);
            icon.draw(canvas);
        }
    }

    /** Takes a touch from the views inside when it starts on an icon or a sticker. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    currentMode = MODE_ICON;
                    calculateMidPoint();
                    oldDistance = distance(midPoint.x, midPoint.y, x, y);
                    oldRotation = rotation(midPoint.x, midPoint.y, x, y);
                    downMatrix.set(currentSticker.transform);
                    currentIcon.onStickerDown(this, event);
                } else {
                    Sticker sticker = findSticker(x, y);
                    if (sticker == null) {
                        currentMode = MODE_NONE;
                        return false;
                    }
                    currentSticker = sticker;
                    currentMode = MODE_DRAG;
                    downMatrix.set(sticker.transform);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (currentMode == MODE_DRAG && currentSticker != null && event.getPointerCount() > 1) {
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    midPoint.set((x + x1) / 2f, (y + y1) / 2f);
                    oldDistance = distance(x, y, x1, y1);
                    oldRotation = rotation(x, y, x1, y1);
                    downMatrix.set(currentSticker.transform);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentMode == MODE_DRAG && currentSticker != null) {
                    currentSticker.transform.set(downMatrix);
                    currentSticker.transform.postTranslate(x - downX, y - downY);
                } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && currentSticker != null
                        && event.getPointerCount() > 1 && oldDistance != 0f) {
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float scale = distance(x, y, x1, y1) / oldDistance;
                    currentSticker.transform.set(downMatrix);
                    currentSticker.transform.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.transform.postRotate(rotation(x, y, x1, y1) - oldRotation,
                            midPoint.x, midPoint.y);
                } else if (currentMode == MODE_ICON && currentIcon != null) {
                    currentIcon.onStickerMove(this, event);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER) {
                    currentMode = MODE_NONE;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentMode == MODE_ICON && currentIcon != null) {
                    currentIcon.onStickerUp(this, event);
                }
                currentIcon = null;
                currentMode = MODE_NONE;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onComplete();
                }
                invalidate();
                return true;
            }
            default:
                return true;
        }
    }

    /** The top-most sticker whose box holds the point, or null. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.transform.invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[0] <= sticker.getWidth()
                    && point[1] >= 0 && point[1] <= sticker.getHeight2()) {
                return sticker;
            }
        }
        return null;
    }

    /** The icon of the current sticker within its radius of the point, or null. */
    private DelegatingDrawableSticker findIcon(float x, float y) {
        if (currentSticker == null || !stickers.contains(currentSticker)) {
            return null;
        }
        float[] corners = mapCorners(currentSticker);
        for (DelegatingDrawableSticker icon : icons) {
            int corner = icon.stickerId2 & 3;
            if (distance(corners[corner * 2], corners[corner * 2 + 1], x, y) <= icon.borderWidth) {
                return icon;
            }
        }
        return null;
    }

    /** The sticker's four corners on screen: top left, top right, bottom left, bottom right. */
    private static float[] mapCorners(Sticker sticker) {
        sticker.getCornerPoints(sticker.boundsCorners);
        sticker.transform.mapPoints(sticker.mappedCorners, sticker.boundsCorners);
        return sticker.mappedCorners;
    }

    private static PointF getStickerCenter(Sticker sticker) {
        sticker.centerPoint[0] = sticker.getWidth() / 2f;
        sticker.centerPoint[1] = sticker.getHeight2() / 2f;
        sticker.transform.mapPoints(sticker.centerPoint);
        return new PointF(sticker.centerPoint[0], sticker.centerPoint[1]);
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float rotation(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
