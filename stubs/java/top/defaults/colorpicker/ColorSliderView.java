/* Stand-in for ColorPickerView (top.defaults:colorpicker, not served here): only the members this app calls. */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar that sets one part (brightness, alpha) of a base colour. Bound to another
 * view, it takes that view's colour as its base: a colour set from code moves the slider to the
 * colour's value, a colour from the user keeps the slider's value. Either way it passes the
 * assembled colour on to its own observers.
 */
public abstract class ColorSliderView extends View implements ColorObservable {
    protected int baseColor = Color.WHITE;
    protected float currentValue = 1f;
    private final ColorObservableEmitter emitter = new ColorObservableEmitter();
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float selectorRadius;
    private final int defaultHeight;
    private final ColorObserver bindObserver = new ColorObserver() {
        @Override
        public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
            setBaseColor(color, fromUser, shouldPropagate);
        }
    };

    public ColorSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        selectorRadius = 10 * density;
        defaultHeight = Math.round(36 * density);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(2 * density);
        selectorPaint.setColor(Color.BLACK);
    }

    /** The slider position (0..1) that gives this colour. */
    protected abstract float resolveValue(int color);

    /** Sets the bar's shader for a bar from left to right. */
    protected abstract void configurePaint(Paint paint, float left, float right);

    /** The base colour with the slider's value applied. */
    protected abstract int assembleColor();

    public void bind(ColorObservable observable) {
        observable.subscribe(bindObserver);
        setBaseColor(observable.getColor(), false, true);
    }

    void setBaseColor(int color, boolean fromUser, boolean shouldPropagate) {
        baseColor = color;
        if (!fromUser) {
            currentValue = resolveValue(color);
        }
        invalidate();
        emitter.onColor(assembleColor(), fromUser, shouldPropagate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : defaultHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = selectorRadius;
        float right = Math.max(getWidth() - selectorRadius, left + 1f);
        float centerY = getHeight() / 2f;
        float half = getHeight() / 4f;
        configurePaint(colorPaint, left, right);
        canvas.drawRoundRect(left, centerY - half, right, centerY + half, half, half, colorPaint);
        canvas.drawCircle(left + currentValue * (right - left), centerY, selectorRadius, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float left = selectorRadius;
                float right = Math.max(getWidth() - selectorRadius, left + 1f);
                currentValue = Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left)));
                invalidate();
                emitter.onColor(assembleColor(), true, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public int getColor() {
        return assembleColor();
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
