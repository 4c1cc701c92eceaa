/*
 * Handles taps on the highlight icon list of the story editor. A tap resolves the icon's local
 * file from the last two segments of its image path. A missing file is downloaded by
 * PresetDownloadTask when online. An existing file becomes a DrawableSticker that either replaces
 * the newest icon sticker on the canvas, taking over its state, or is added at a default size.
 * Premium items and a re-tap of the selected position are turned away before any change is made.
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
import util.DialogUtil;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.io.File;

public final class StoryHighlightClickHandler implements LoadingListener, OnProgressClickListener {
    public final int kind;
    public final StoryEditTemplateActivity activity;

    public StoryHighlightClickHandler(StoryEditTemplateActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void hideLoadingView() {
        // Both branches hide the same view, so kind does not change the result.
        switch (kind) {
            case 0:
                activity.btnRedo.setVisibility(View.GONE);
                break;
            default:
                activity.btnRedo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onProgressClick(int position, CircleProgressView pgv) {
        StoryEditTemplateActivity activity1 = activity;
        // The image path needs at least one "/"; for example ".../icons/star.png" gives the name
        // "star.png" and the folder "icons".
        String[] parts = activity1.iconItems.get(position).getImage().split("/");
        activity1.selectedIconName = parts[parts.length - 1];
        activity1.selectedIconFolder = parts[parts.length - 2];
        activity1.selectedIconPath = AppUtils.getStickerPath(activity1, activity1.selectedIconName, activity1.selectedIconFolder);

        if (!new File(activity1.selectedIconPath).exists()) {
            if (AppUtils.isNetworkConnected(activity1)) {
                // Tapping the position that is already selected does nothing.
                if (activity1.selectedIconPos != position) {

                    if (activity1.iconItems.get(position).getPremium().equals("1")) {
                        // Premium items ("1") only show the subscription alert with type 1;
                        // nothing is downloaded.
                        DialogUtil.showAlert(activity1, R.string.sub_available, activity1, 1);
                    } else {
                        // The icon's image id must be numeric; the task then downloads the image
                        // path to selectedIconPath on the shared thread pool.
                        activity1.selectedFontIndex = Integer.parseInt(activity1.iconItems.get(position).getImageId());
                        new PresetDownloadTask(activity1,pgv,position,activity1.selectedIconPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity1.iconItems.get(position).getImage());
                    }
                }
            } else {
                DialogUtil.showAlert(activity1, R.string.internet_connection_lost, activity1, 0);
            }
        } else {
            if (activity1.selectedIconPos != position) {

                if (activity1.iconItems.get(position).getPremium().equals("1")) {
                    DialogUtil.showAlert(activity1, R.string.sub_available, activity1, 1);
                } else {

                    // The selection flags switch before the drawable is loaded, so a file that
                    // fails to decode still leaves this position marked as selected.
                    activity1.iconItems.get(position).selected = true;

                    activity1.iconAdapter.notifyItemChanged(position);


                    // -1 means there is no previous selection to clear.
                    if (activity1.selectedIconPos != -1) {
                        activity1.iconItems.get(activity1.selectedIconPos).selected = false;

                        activity1.iconAdapter.notifyItemChanged(activity1.selectedIconPos);


                    }
                    activity1.selectedIconPos = position;
                    Drawable d = Drawable.createFromPath(activity1.selectedIconPath);
                    if (d == null) {
                        return;
                    }
                    // Editable icons need the larger tool set (three or more main tools) and fixed
                    // icons the smaller one (two or fewer); the tools are rebuilt only when the
                    // current count disagrees.
                    if (activity1.iconEditable) {
                        if (activity1.mainToolItems.size() < 3) {
                            activity1.buildLayerTools(R.id.textEditTool,activity1.iconEditable);
                        }
                    } else {
                        if (activity1.mainToolItems.size() > 2) {
                            activity1.buildLayerTools(R.id.textEditTool,activity1.iconEditable);
                        }
                    }

                    final DrawableSticker sticker;
                    if (activity1.frameStickers.size() == 0) {
                        sticker = new DrawableSticker(d);
                    } else {
                        sticker = new DrawableSticker(d);
                    }
                    sticker.flippedHorizontally = false;
                    sticker.editable = activity1.iconEditable;
                    sticker.stickerId = activity1.iconItems.get(position).getImageId();
                    // The category id, not the icon's own id, is stored as stickerName.
                    sticker.stickerName = activity1.selectedIconCategoryId;


                    // When earlier icon stickers exist, the new one copies the state of the
                    // sticker returned by getFromEnd(iconStickers, 1) and takes its place in the
                    // view; iconSticker is kept as the template for later adds.
                    if (activity1.iconStickers.size() > 0) {
                        sticker.copyFrom((DrawableSticker) CommonUtils.getFromEnd(activity1.iconStickers, 1));
                        if (activity1.iconSticker != null) {
                            activity1.iconSticker.copyFrom(sticker);
                        } else {
                            activity1.iconSticker = sticker;
                        }

                        activity1.stickerView.replace((Sticker) CommonUtils.getFromEnd(activity1.iconStickers, 1), sticker);
                    } else {
                        // For the first icon, state comes from the saved iconSticker template if
                        // there is one; the size is defaultSize on a canvas without frames and
                        // defaultStickerSize once frames exist.
                        if (activity1.iconSticker != null) {
                            sticker.copyFrom(activity1.iconSticker);
                        }

                        if (activity1.frameStickers.size() == 0) {
                            activity1.stickerView.addSticker(sticker, activity1.defaultSize, activity1.defaultSize);
                        } else {
                            activity1.stickerView.addSticker(sticker, activity1.defaultStickerSize, activity1.defaultStickerSize);
                        }
                    }

                    // Every added or replacing sticker is appended, so the list also keeps the
                    // stickers that were replaced.
                    activity1.iconStickers.add(sticker);

                }
            }

        }
    }
}
