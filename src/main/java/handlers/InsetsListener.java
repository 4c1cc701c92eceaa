package handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.xiaopo.flying.sticker.StickerView;

import app.sticker.StickerTouchListener;

/**
 * Kind 10 pads the story editor's root by the system bars. Kind 17 is the rotate handle: it turns
 * and scales the current sticker as the finger drags it.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, StickerTouchListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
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
