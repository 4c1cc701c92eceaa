package handlers;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

import app.sticker.StickerTouchListener;

/**
 * A sticker handle. Kind 17 scales and turns the current sticker as the finger drags it.
 */
public final class StickerRotateAction implements StickerTouchListener {
    public final int kind;

    public StickerRotateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
        if (kind == 17) {
            stickerView.zoomAndRotateCurrentSticker(event);
        }
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
    }
}
