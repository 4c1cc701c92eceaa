/*
 * Draws text inside a fixed 200×50 box through a StaticLayout. setText stores displayText and
 * rebuilds the layout at the paint's current size. fitText shrinks the paint from maxTextSize
 * toward minTextSize until textContent fits, and adds an ellipsis when it still overflows. draw
 * reads layout, which stays null until setText runs.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Sticker type for text overlay
 */
public final class TextSticker extends Sticker {

  public Layout.Alignment alignment;
  public final Context context;
  public float lineSpacingMultiplier;
  public float lineSpacingExtra;
  public StaticLayout layout;
  public String textContent;
  public int maxLines;
  public final float maxTextSize;
  public final float minTextSize;
  public final TextPaint textPaint;
  public Rect textBounds;
  public String fontName;
  public String displayText;

  public float shadowRadius;
  public float shadowDx;
  public float shadowDy;
  public int shadowColor;

  public int alpha = 255;
  public boolean flipped = false;
  public int paddingLeft = 0;
  public int strokeColor = -1;
  public int backgroundColor = -1;
  public int gravity = -1;
  public int textColor = -2;

  public boolean editable = false;

  public final String defaultText = "";
  public final String hintText = "";
  public final int height = 50;
  public final int width = 200;

  public TextSticker(Context context) {
    lineSpacingMultiplier = 1.0f;
    lineSpacingExtra = 0.0f;
    textContent = "";
    maxLines = 0;
    this.context = context;
    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    new Rect(0, 0, width, height);
    textBounds = new Rect(0, 0, width, height);
    // Both limits scale with scaledDensity: at 2.0, the values 6 and 32 become 12 and 64 pixels.
    minTextSize = 6.0f * context.getResources().getDisplayMetrics().scaledDensity;
    maxTextSize = 32.0f * context.getResources().getDisplayMetrics().scaledDensity;
    alignment = Layout.Alignment.ALIGN_CENTER;
    textPaint.setTextSize(maxTextSize);
    textColor = Color.parseColor("#000000");
    textPaint.setColor(textColor);
  }


  @Override
  public final void draw(Canvas canvas) {
    Matrix matrix = this.transform;
    canvas.save();
    canvas.concat(matrix);
    canvas.restore();
    canvas.save();
    canvas.concat(matrix);

    // The constructor and setText make the bounds 200 wide, which takes this branch. It centers
    // the layout vertically in the 50-pixel box using integer math: a 30-pixel layout moves down
    // 25 - 15 = 10, and an 80-pixel one moves up 15.
    if (textBounds.width() == width) {
        canvas.translate(0, height / 2 - layout.getHeight() / 2);
    } else
        canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
    this.layout.draw(canvas);
    canvas.restore();
  }

  @Override public final int getHeight2() {
    return height;
  }

  @Override public final int getWidth() {
    return width;
  }

  /**
   * paramDrawable must be non-null. A BitmapDrawable's bitmap is returned as is; other drawables
   * are drawn into an intrinsic-size ARGB_8888 bitmap, or a 1×1 one when a dimension is not
   * positive.
   */
  public final Bitmap toBitmap(Drawable paramDrawable) {
    if (paramDrawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) paramDrawable;
      if (bitmapDrawable.getBitmap() != null)
        return bitmapDrawable.getBitmap();
    }
    Bitmap bitmap;
    if (paramDrawable.getIntrinsicWidth() <= 0 || paramDrawable.getIntrinsicHeight() <= 0)
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    else
      bitmap = Bitmap.createBitmap(paramDrawable.getIntrinsicWidth(), paramDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(bitmap);
    paramDrawable.setBounds(0, 0, localCanvas.getWidth(), localCanvas.getHeight());
    paramDrawable.draw(localCanvas);
    return bitmap;
  }

  public final int getRotation() {
    float[] matrixValues = new float[9];
    this.transform.getValues(matrixValues);
    float f1 = matrixValues[0];
    f1 = (float) Math.sqrt(f1 * f1 + matrixValues[3] * matrixValues[3]);
    // Degrees from matrix entries 0 and 3: at 45° both are equal, so atan2 gives π/4, which
    // becomes 45.
    return (int) (float) Math.round(Math.atan2(matrixValues[3], matrixValues[0]) * (180f / Math.PI));
  }

  /**
   * Needs a non-empty textContent and a positive box. It measures textContent, but the final
   * layout uses displayText, so setText must have run earlier unless truncation calls it here.
   */
  public final void fitText() {
    int textHeight = this.textBounds.height();
    int textWidth = this.textBounds.width();
    String str = this.textContent;
    if ((str != null) && (str.length() > 0) && (textHeight > 0) && (textWidth > 0) && (this.maxTextSize > 0.0f)) {
      float textSize = this.maxTextSize;
      this.textPaint.setTextSize(textSize);
      StaticLayout localStaticLayout = new StaticLayout(str, this.textPaint, textWidth, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
      int staticLayoutHeight = localStaticLayout.getHeight();
      // Shrink the text size in steps of 2 until it fits or reaches the minimum size
      while ((staticLayoutHeight > textHeight) && (textSize > this.minTextSize)) {
        // Clamping lets the last step land exactly on the minimum: with limits 64 and 12, the
        // sizes tried are 64, 62, …, 12, which is at most 26 rebuilds after the first.
        textSize = Math.max(textSize - 2.0f, this.minTextSize);
        this.textPaint.setTextSize(textSize);
        localStaticLayout = new StaticLayout(str, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        staticLayoutHeight = localStaticLayout.getHeight();
      }
      // Reached only when even the minimum size overflows. This layout is built without extra
      // padding to find where the box's bottom edge falls.
      if (textSize <= this.minTextSize && staticLayoutHeight > textHeight) {
        TextPaint localTextPaint = new TextPaint(this.textPaint);
        localTextPaint.setTextSize(textSize);
        localStaticLayout = new StaticLayout(str, localTextPaint, textWidth, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
        if (localStaticLayout.getLineCount() > 0) {
          // textHeight is reused as a line index: the line under the bottom edge, minus one, is
          // the last fully visible line. A negative result means not even the first line fits, and
          // nothing is truncated.
          textHeight = localStaticLayout.getLineForVertical(textHeight) - 1;
          if (textHeight >= 0) {
            int lineStart = localStaticLayout.getLineStart(textHeight);
            // textWidth now holds that line's end offset in the string, not a width.
            textWidth = localStaticLayout.getLineEnd(textHeight);
            float lineWidth = localStaticLayout.getLineWidth(textHeight);
            float f4 = localTextPaint.measureText("\u2026");

            int i = textWidth;
            float f5 = lineWidth;
            // Trim the last visible line until it fits together with the ellipsis
            while (this.textBounds.width() < f5 + f4) {
              i--;
              f5 = localTextPaint.measureText(str.subSequence(lineStart, i).toString());
            }
            // Keeps everything up to the trimmed offset, so the last visible line ends in the
            // ellipsis. setText also resets the box and rebuilds the layout.
            this.setText(str.subSequence(0, i) + "\u2026");
          }
        }
      }
      this.textPaint.setTextSize(textSize);
      this.layout = new StaticLayout(this.displayText, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
    }
  }

  public final void setText(String text) {
    this.displayText = text;
    new Rect(0, 0, this.width, this.height);
    this.textBounds = new Rect(0, 0, this.width, this.height);
    // Does not resize the text, so long text can overflow the box until fitText runs.
    this.layout = new StaticLayout(this.displayText, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
  }

  /**
   * The shadow is set on textPaint itself, so it applies to text drawn with this paint.
   */
  public final void setShadow(float f1, float f2, float f3, int paramInt) {
  	this.shadowRadius = f1;
  	this.shadowDx = f2;
  	this.shadowDy = f3;
  	this.shadowColor = paramInt;
    this.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
  }
}
