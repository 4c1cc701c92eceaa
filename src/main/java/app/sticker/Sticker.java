/*
 * Base for drawable and text stickers. Subclasses supply size and drawing, while this class holds
 * the shared transform matrix that their draw and getRotation read, plus flip flags that decide
 * corner order.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker {

  public final float[] matrixValues = new float[9];
  public final float[] boundsCorners = new float[8];
  public final float[] centerPoint = new float[2];
  public final float[] mappedCorners = new float[8];
  public final float[] tempCorners = new float[8];
  public final RectF bounds = new RectF();
  public final Matrix transform = new Matrix();
  public boolean flipHorizontal = false;
  public boolean flipVertical = false;

  public abstract int getWidth();
  public abstract int getHeight2();
  public abstract void draw(Canvas canvas);

  /**
   * Writes four (x, y) corners into result, which needs at least 8 slots, in the order top-left,
   * top-right, bottom-left, bottom-right of the unflipped box; each flip swaps the matching
   * coordinates. Example for a 200×50 sticker with only flipHorizontal set: [200,0, 0,0, 200,50,
   * 0,50].
   */
  public final void getCornerPoints(float[] result) {
    if (!this.flipHorizontal) {
      if (!this.flipVertical) {
        result[0] = 0.0F;
        result[1] = 0.0F;
        result[2] = (float) this.getWidth();
        result[3] = 0.0F;
        result[4] = 0.0F;
        result[5] = (float) this.getHeight2();
        result[6] = (float) this.getWidth();
        result[7] = (float) this.getHeight2();
      } else {
        result[0] = 0.0F;
        result[1] = (float) this.getHeight2();
        result[2] = (float) this.getWidth();
        result[3] = (float) this.getHeight2();
        result[4] = 0.0F;
        result[5] = 0.0F;
        result[6] = (float) this.getWidth();
        result[7] = 0.0F;
      }
    } else if (!this.flipVertical) {
      result[0] = (float) this.getWidth();
      result[1] = 0.0F;
      result[2] = 0.0F;
      result[3] = 0.0F;
      result[4] = (float) this.getWidth();
      result[5] = (float) this.getHeight2();
      result[6] = 0.0F;
      result[7] = (float) this.getHeight2();
    } else {
      result[0] = (float) this.getWidth();
      result[1] = (float) this.getHeight2();
      result[2] = 0.0F;
      result[3] = (float) this.getHeight2();
      result[4] = (float) this.getWidth();
      result[5] = 0.0F;
      result[6] = 0.0F;
      result[7] = 0.0F;
    }

  }

  /**
   * Matrix.set copies the values, so later edits to the argument do not move the sticker.
   */
  public final void setTransform(Matrix matrix) {
  	transform.set(matrix);
  }

}
