/*
 * Reacts to taps on items in the story editor's frame list and to the loading view being hidden.
 * When the tapped frame's file is already on disk, it marks the item selected in the adapter and
 * builds a DrawableSticker from the file. It then replaces the previous frame sticker or adds a
 * new one, records it in activity.frameStickers and moves it below other drawable and text
 * stickers. When the file is missing and the network is up, it starts a StickerDownloadTask on the
 * thread pool; otherwise a no-internet dialog is shown. In both paths a re-tap of the selected
 * position does nothing, and a premium item shows the premium dialog instead.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import app.editor.holders.OnProgressClickListener;
import app.keyboard.events.CommonUtils;
import app.sticker.DrawableSticker;
import app.sticker.LoadingListener;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import app.story.model.FrameCategory;
import app.story.model.FrameListItem;
import com.pelrebex.stylishtext.R;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.xiaopo.flying.sticker.StickerView;

import util.DialogUtil;

import java.io.File;

public final class TemplateClickListener implements LoadingListener, OnProgressClickListener {
    public final int mode;
    public final StoryEditTemplateActivity activity;

    public TemplateClickListener(StoryEditTemplateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void hideLoadingView() {
        // Both branches hide btnRedo, so the mode has no effect here.
        switch (this.mode) {
            case 0:
                this.activity.btnRedo.setVisibility(View.GONE);
                return;
            default:
                this.activity.btnRedo.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onProgressClick(int position, CircleProgressView view) {
        StoryEditTemplateActivity activity = this.activity;

        // The image string is split on '/': the last segment is the folder name and the one before
        // it the category, for example a/frames/f12 gives f12 and frames. A string with no '/'
        // makes index length - 2 negative and throws.
        String img = ((FrameListItem) activity.frameItems.get(position)).getImage();
        String[] pathParts = img.split("/");
        String folderName = pathParts[pathParts.length - 1];
        activity.selectedFrameName = folderName;
        String category = pathParts[pathParts.length - 2];
        activity.selectedFrameCategory = category;
        // These fields are set before the existence check, so the download branch also reads the
        // target path from selectedFramePath.
        activity.selectedFramePath = AppUtils.getFramePath(activity, folderName, category);

        File f = new File(activity.selectedFramePath);
        if (f.exists()) {
            if (activity.selectedFramePos == position) {
                return;
            }
            // An item whose premium value equals "1" shows the premium dialog and is not applied.
            if (((FrameListItem) activity.frameItems.get(position)).getPremium().equals("1")) {
                DialogUtil.showDialog(activity, R.string.story_premium_item, activity, 1);
                return;
            }

            ((FrameListItem) activity.frameItems.get(position)).selected = true;
            activity.frameAdapter.notifyItemChanged(position);
            // The previous item is deselected only if one exists; -1 marks no selection.
            int previousIndex = activity.selectedFramePos;
            if (previousIndex != -1) {
                ((FrameListItem) activity.frameItems.get(previousIndex)).selected = false;
                activity.frameAdapter.notifyItemChanged(activity.selectedFramePos);
            }
            activity.selectedFramePos = position;

            Drawable createFromPath = Drawable.createFromPath(activity.selectedFramePath);
            // If the file cannot be decoded, the item stays marked selected but no sticker is
            // placed.
            if (createFromPath == null) {
                return;
            }

            // Index of the selected frame category, or 0 if none is selected.
            int selectedCategory = 0;
            // The loop finds the first selected category; if none is selected the index falls back
            // to 0.
            while (true) {
                if (selectedCategory >= activity.subToolItems.size()) {
                    selectedCategory = 0;
                    break;
                }
                if (((FrameCategory) activity.subToolItems.get(selectedCategory)).selected) {
                    break;
                }
                selectedCategory++;
            }

            // Layer tools are rebuilt when the tool count disagrees with editability: editable
            // frames need at least three main tools, and non-editable frames at most two.
            if (activity.frameEditable) {
                if (activity.mainToolItems.size() < 3) {
                    activity.buildLayerTools(R.id.backgroundButtonColor1, activity.frameEditable);
                }
            } else if (activity.mainToolItems.size() > 2) {
                activity.buildLayerTools(R.id.backgroundButtonColor1, activity.frameEditable);
            }

            DrawableSticker frameSticker = new DrawableSticker(createFromPath);
            // flippedHorizontally marks frame stickers here; the loop below treats drawables
            // without it as other content.
            frameSticker.flippedHorizontally = true;
            frameSticker.editable = activity.frameEditable;
            if (activity.frameStickers.size() > 0) {
                // With an existing frame, the new sticker copies state from the last one and
                // replaces it in the view. activity.frameSticker either copies that state or, if
                // null, is set to the last frame itself.
                frameSticker.copyFrom((DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1));
                DrawableSticker pendingFrameSticker = activity.frameSticker;
                if (pendingFrameSticker != null) {
                    pendingFrameSticker.copyFrom((DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1));
                } else {
                    activity.frameSticker = (DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1);
                }
                frameSticker.layerIndex = selectedCategory;
                activity.stickerView.replace((Sticker) CommonUtils.getFromEnd(activity.frameStickers, 1), frameSticker);
            } else {
                // With no frame yet, a stored frameSticker, if any, supplies the state, and the
                // new sticker is added at defaultSize by defaultSize.
                DrawableSticker pendingFrameSticker = activity.frameSticker;
                if (pendingFrameSticker != null) {
                    frameSticker.copyFrom(pendingFrameSticker);
                }
                frameSticker.layerIndex = selectedCategory;
                StickerView stickerView = activity.stickerView;
                int defaultSize = activity.defaultSize;
                stickerView.addSticker(frameSticker, defaultSize, defaultSize);
            }

            frameSticker.stickerId = ((FrameListItem) activity.frameItems.get(position)).getImageId();
            frameSticker.stickerName = activity.selectedFrameCategoryId;
            // Each applied frame is appended, so the next tap takes its predecessor from this
            // list.
            activity.frameStickers.add(frameSticker);

            DrawableSticker otherDrawable = null;
            TextSticker topSticker = null;
            // Later matches overwrite earlier ones, so otherDrawable and topSticker end as the
            // highest-index non-frame drawable and text sticker.
            for (int i = 0; i < activity.stickerView.stickers.size(); i++) {
                if (activity.stickerView.stickers.get(i) instanceof DrawableSticker
                        && !((DrawableSticker) activity.stickerView.stickers.get(i)).flippedHorizontally) {
                    otherDrawable = (DrawableSticker) activity.stickerView.stickers.get(i);
                }
                if (activity.stickerView.stickers.get(i) instanceof TextSticker) {
                    topSticker = (TextSticker) activity.stickerView.stickers.get(i);
                }
            }

            // Move the new frame down to the lowest index of the other drawable and text stickers.
            if (otherDrawable != null && topSticker != null) {
                int frameIndex = activity.stickerView.stickers.indexOf(frameSticker);
                int targetIndex = activity.stickerView.stickers.indexOf(otherDrawable);
                int textIndex = activity.stickerView.stickers.indexOf(topSticker);
                // The target is the lower of the two indices, for example drawable at 3 and text
                // at 1 gives 1. The frame is swapped there only if it sits above it.
                if (targetIndex >= textIndex) {
                    targetIndex = textIndex;
                }
                if (targetIndex != -1 && frameIndex > targetIndex) {
                    activity.stickerView.swapLayers(frameIndex, targetIndex);
                }
                return;
            }
            if (otherDrawable != null) {
                int frameIndex = activity.stickerView.stickers.indexOf(frameSticker);
                int targetIndex = activity.stickerView.stickers.indexOf(otherDrawable);
                if (targetIndex != -1 && frameIndex > targetIndex) {
                    activity.stickerView.swapLayers(frameIndex, targetIndex);
                }
                return;
            }
            if (topSticker != null) {
                int frameIndex = activity.stickerView.stickers.indexOf(frameSticker);
                int targetIndex = activity.stickerView.stickers.indexOf(topSticker);
                if (targetIndex != -1 && frameIndex > targetIndex) {
                    activity.stickerView.swapLayers(frameIndex, targetIndex);
                    return;
                }
            }
            return;
        }

        if (AppUtils.isNetworkConnected(activity)) {
            if (activity.selectedFramePos == position) {
                return;
            }
            if (((FrameListItem) activity.frameItems.get(position)).getPremium().equals("1")) {
                DialogUtil.showDialog(activity, R.string.story_premium_item, activity, 1);
                return;
            }
            // The image id is parsed as an int; a non-numeric id throws NumberFormatException.
            activity.subToolCount = Integer.parseInt(((FrameListItem) activity.frameItems.get(position)).getImageId());
            String selectedFramePath = activity.selectedFramePath;
            String pattern = activity.selectedFrameCategoryId;
            // The download runs on AsyncTask's shared pool rather than the UI thread, and receives
            // the tapped progress view and the image string as its only parameter.
            new StickerDownloadTask(activity, view, position, selectedFramePath, pattern)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new String[]{((FrameListItem) activity.frameItems.get(position)).getImage()});
        } else {
            DialogUtil.showDialog(activity, R.string.story_no_internet, activity, 0);
        }
    }

}
