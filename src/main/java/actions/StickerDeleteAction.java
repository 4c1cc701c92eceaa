package actions;

import android.view.MotionEvent;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.xiaopo.flying.sticker.StickerView;

import app.sticker.StickerTouchListener;

/**
 * The delete handle: on release the current sticker leaves the view, and the story editor's
 * frame, icon and text lists keep only stickers still shown.
 */
public final class StickerDeleteAction implements StickerTouchListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
        if (stickerView.getContext() instanceof StoryEditTemplateActivity) {
            StoryEditTemplateActivity activity = (StoryEditTemplateActivity) stickerView.getContext();
            activity.frameStickers.retainAll(stickerView.stickers);
            activity.iconStickers.retainAll(stickerView.stickers);
            activity.textStickers.retainAll(stickerView.stickers);
        }
    }
}
