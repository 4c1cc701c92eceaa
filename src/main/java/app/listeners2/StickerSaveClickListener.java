/*
 * Handles two editor buttons that both render the whole sticker view into a new ARGB_8888 bitmap,
 * leave it in the static AdFlags.storyBitmap for the next screen, and start that screen with a
 * shared-element transition named "sticker". Type 0 opens StoryCoverSavedActivity; any other type
 * opens StoryPreviewActivity, guarded by a 500 ms repeat-tap window kept in AdFlags.lastClickTime.
 */
package app.listeners2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.pelrebex.stylishtext.highlights.StoryCoverSavedActivity;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.StoryPreviewActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.xiaopo.flying.sticker.StickerView;


public final class StickerSaveClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 for the saved-cover screen, any other value for the preview.
     */
    public final int type;
    public final StoryEditTemplateActivity activity;

    public StickerSaveClickListener(StoryEditTemplateActivity storyEditTemplateActivity, int type) {
        this.type = type;
        this.activity = storyEditTemplateActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StoryEditTemplateActivity storyEditTemplateActivity = this.activity;
                // Clicks on the container are turned off before the capture begins.
                storyEditTemplateActivity.previewContainer.setClickable(false);
                try {
                    StickerView stickerView = storyEditTemplateActivity.stickerView;
                    // currentSticker is cleared before drawing so the bitmap is drawn with no
                    // sticker current.
                    stickerView.currentSticker = null;
                    // The bitmap matches the view's current size; a view of zero width or height
                    // makes createBitmap throw, and the catch only prints it.
                    Bitmap createBitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                    stickerView.draw(new Canvas(createBitmap));
                    // The bitmap reaches the next activity through this static field rather than
                    // through the Intent.
                    AdFlags.storyBitmap = createBitmap;
                    Intent intent = new Intent(storyEditTemplateActivity, StoryCoverSavedActivity.class);
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(storyEditTemplateActivity, storyEditTemplateActivity.stickerView, "sticker");
                    storyEditTemplateActivity.startActivity(intent, options.toBundle());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                StoryEditTemplateActivity previewActivity = this.activity;
                // btnDone is disabled even for a tap that the time check then ignores.
                previewActivity.btnDone.setEnabled(false);
                // ignore repeated taps within 500 ms
                if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime >= 500) {
                    // elapsedRealtime counts from boot and is not affected by wall-clock changes,
                    // so the window stays exact.
                    AdFlags.lastClickTime = SystemClock.elapsedRealtime();
                    try {
                        StickerView previewStickerView = previewActivity.stickerView;
                        previewStickerView.currentSticker = null;
                        Bitmap previewBitmap = Bitmap.createBitmap(previewStickerView.getWidth(), previewStickerView.getHeight(), Bitmap.Config.ARGB_8888);
                        previewStickerView.draw(new Canvas(previewBitmap));
                        AdFlags.storyBitmap = previewBitmap;
                        Intent previewIntent = new Intent(previewActivity, StoryPreviewActivity.class);
                        ActivityOptions previewOptions = ActivityOptions.makeSceneTransitionAnimation(previewActivity, previewActivity.stickerView, "sticker");
                        previewActivity.startActivity(previewIntent, previewOptions.toBundle());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
