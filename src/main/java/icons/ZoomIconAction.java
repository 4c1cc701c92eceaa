/*
 * Only a release on a sticker handle acts: down and move do nothing, and any kind other than 18
 * turns all three callbacks into no-ops.
 */
package icons;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

import app.sticker.StickerTouchListener;

/**
 * A sticker handle. Kind 18 mirrors the current sticker left to right when released.
 */
public final class ZoomIconAction implements StickerTouchListener {
    public final int kind;

    public ZoomIconAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
        // Flipping on the up event alone means each tap flips once, however far the finger moved
        // while pressed.
        if (kind == 18) {
            stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
        }
    }
}
