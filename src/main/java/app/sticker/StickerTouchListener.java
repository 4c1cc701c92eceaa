/*
 * Callback contract for the down, move and up phases of a touch on a sticker, each given the
 * StickerView and the raw event.
 */
package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface StickerTouchListener {
	void onStickerDown(StickerView paramStickerView, MotionEvent paramMotionEvent);
	void onStickerMove(StickerView paramStickerView, MotionEvent paramMotionEvent);
	void onStickerUp(StickerView paramStickerView, MotionEvent paramMotionEvent);
}
