/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue/saturation wheel: hue runs round the circle (red at the right, counter-clockwise) and
 * saturation from the white centre to the rim. A touch picks the colour under the finger at full
 * brightness; setColor moves the selector to a colour's hue and saturation.
 */
public class ColorWheelView extends View implements ColorObservable {
    private final ColorObservableEmitter emitter = new ColorObservableEmitter();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private final float selectorRadius;
    private float centerX;
    private float centerY;
    private float radius;
    private int currentColor = Color.WHITE;

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        selectorRadius = 8 * density;
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(2 * density);
        selectorPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(Math.min(w, h) / 2f - selectorRadius, 1f);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // SweepGradient runs clockwise on screen; hue runs the other way
            hues[i] = Color.HSVToColor(new float[] {(360 - i * 60) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float x = (float) (centerX + hsv[1] * radius * Math.cos(angle));
        float y = (float) (centerY - hsv[1] * radius * Math.sin(angle));
        canvas.drawCircle(x, y, selectorRadius, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - centerX;
                float dy = centerY - event.getY();
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                hsv[1] = Math.min((float) Math.hypot(dx, dy) / radius, 1f);
                hsv[2] = 1f;
                currentColor = Color.HSVToColor(hsv);
                invalidate();
                emitter.onColor(currentColor, true, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setColor(int color, boolean fromUser) {
        Color.colorToHSV(color, hsv);
        currentColor = color;
        invalidate();
        emitter.onColor(color, fromUser, true);
    }

    @Override
    public int getColor() {
        return currentColor;
    }

    @Override
    public void subscribe(ColorObserver observer) {
        emitter.subscribe(observer);
    }

    @Override
    public void unsubscribe(ColorObserver observer) {
        emitter.unsubscribe(observer);
    }
}
