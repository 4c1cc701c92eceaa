/*
 * A drawable sticker that receives touch callbacks and forwards each down, move and up event to an
 * optional StickerTouchListener. It also carries an integer id given at construction.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public final class DelegatingDrawableSticker
    extends DrawableSticker
    implements StickerTouchListener {
  /**
   * May be null; each callback checks it and drops the event when no listener is attached.
   */
  public StickerTouchListener listener;
  public final float borderWidth = 30.0f;
  public float startX;
  public float startY;
  public final int stickerId2;

  public DelegatingDrawableSticker(Drawable drawable, int stickerId) {
    super(drawable);
    // Kept apart from the inherited string stickerId field.
    stickerId2 = stickerId;
  }


  @Override public final void onStickerDown(StickerView stickerView, MotionEvent event) {
    if (listener != null) {
      listener.onStickerDown(stickerView, event);
    }
  }

  @Override public final void onStickerMove(StickerView stickerView, MotionEvent event) {
    if (listener != null) {
      listener.onStickerMove(stickerView, event);
    }
  }

  @Override public final void onStickerUp(StickerView stickerView, MotionEvent event) {
    if (listener != null) {
      listener.onStickerUp(stickerView, event);
    }
  }

}
