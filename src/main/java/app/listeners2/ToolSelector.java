/*
 * Routes taps in the editor's tool strips to panel changes on the shared activity. Mode 0 drives
 * the background strip: it shows the sub-tool list, the colour panel or a storage permission
 * request, then records the chosen position on the activity, the adapter and the background image.
 * Any other mode drives the layer strip of the tool given by toolId, where positions 0 to 4 open
 * the frame, icon or font list, the sub tools, the opacity panel, the layer panel or the underline
 * panel. Each of these panels except the list needs a selected sticker. onProgressClick resolves a
 * pattern file and applies or downloads it through PatternDownloadTask.
 */
package app.listeners2;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;

import app.editor.holders.OnProgressClickListener;
import background.PatternItem;

import app.keyboard.events.CommonUtils;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import util.DialogUtil;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class ToolSelector implements OnProgressClickListener {
    /**
     * 0 selects the background strip; any other value selects the layer strip.
     */
    public final int mode;
    public final StoryEditTemplateActivity activity;
    /**
     * The tool whose stickers and lists are acted on in layer mode; mode 0 passes it to
     * showSubToolList.
     */
    public final int toolId;

    /**
     * Builds a background-strip selector bound to the background edit tool.
     */
    public ToolSelector(StoryEditTemplateActivity activity) {
        mode = 0;
        this.activity = activity;
        toolId = R.id.backgroundEditTool;
    }

    public ToolSelector(StoryEditTemplateActivity activity, int toolId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.toolId = toolId;
    }

    /**
     * position is the index tapped in the strip; each branch hides all panels before it shows its
     * own, so only one panel set stays visible.
     */
    public void selectTool(int position) {
        StoryEditTemplateActivity activity1 = activity;
        int id = toolId;
        switch (mode) {
            case 0:
                // Re-tapping the current position is skipped unless the item's premium value
                // parses to 1, in which case the branch runs again; that value must be numeric.
                if (activity1.backgroundToolCount != position || Integer.parseInt(activity1.backgroundTools.get(position).getPremium()) == 1) {

                    switch (position) {


                        // Position 0 shows both sub-tool lists, the tool strip and the sub tool
                        // bar for toolId.
                        case 0:
                            activity1.hideAllPanels();

                            activity1.subToolRecycler2.setVisibility(View.VISIBLE);
                            activity1.toolRecycler.setVisibility(View.VISIBLE);


                            activity1.subToolRecycler.setVisibility(View.VISIBLE);
                            activity1.subToolBar.setVisibility(View.VISIBLE);
                            activity1.showSubToolList(id);
                            break;
                        // Position 1 shows the colour panel together with the tool strip.
                        case 1:
                            activity1.hideAllPanels();
                            activity1.colorPanel.setVisibility(View.VISIBLE);
                            activity1.toolRecycler.setVisibility(View.VISIBLE);

                            break;

                        // Position 2 only asks for storage permission and leaves the recorded
                        // position and the highlights as they were.
                        case 2:
                            activity1.requestStoragePermission();

                            break;
                        default:
                            break;
                    }
                    if (position != 2) {

                        // The highlight moves to the tapped position in colorItems, so that list
                        // needs an entry for every selectable position; storing
                        // backgroundToolCount makes the next tap on it a no-op.
                        for (int n = 0; n < activity1.colorItems.size(); n++) {
                            activity1.colorItems.get(n).selected = false;
                        }
                        activity1.colorItems.get(position).selected = true;

                        activity1.backgroundToolCount = position;
                        // The position is also passed to the background image, and
                        // notifyDataSetChanged redraws every highlight in the strip.
                        activity1.backgroundImage.setToolPos(position);
                        activity1.toolAdapter.notifyDataSetChanged();

                    }
                }


                break;
            default:
                // Set only when a panel actually opens; an alert for a missing sticker leaves the
                // selection state unchanged.
                Boolean isSecondaryToolVisible = false;
                switch (position) {

                    case 0:
                        activity1.hideAllPanels();
                        // Position 0 needs no selected sticker; it opens the frame, icon or font
                        // list for the tool, and the list views are shown even for an id that
                        // matches none of them.
                        switch (id) {
                            case R.id.backgroundButtonColor1:
                                StoryEditTemplateActivity.showFrameList(activity1);
                                break;
                            case R.id.textEditTool:
                                StoryEditTemplateActivity.showIconList(activity1);
                                break;
                            case R.id.keyboardEditTool:
                                StoryEditTemplateActivity.showFontList(activity1);
                                break;
                            default:
                                break;
                        }
                        isSecondaryToolVisible = true;
                        activity1.secondaryRecycler.setVisibility(View.VISIBLE);
                        activity1.toolGridRecycler.setVisibility(View.VISIBLE);
                        break;
                    case 1:


                        // Defaults to true, so the font tool, or a frame or icon tool with no
                        // stickers yet, takes the sub-tool path; otherwise the flag is the
                        // editable value of the sticker returned by getFromEnd.
                        boolean state = true;
                        switch (id) {
                            case R.id.backgroundButtonColor1:
                                if (activity1.frameStickers.size() > 0) {
                                    state = ((DrawableSticker) CommonUtils.getFromEnd(activity1.frameStickers, 1)).editable;
                                }
                                break;
                            case R.id.textEditTool:
                                if (activity1.iconStickers.size() > 0) {
                                    state = ((DrawableSticker) CommonUtils.getFromEnd(activity1.iconStickers, 1)).editable;
                                }
                                break;
                        }
                        if (state == true) {

                            // With no sticker selected for the tool, the alert names the missing
                            // sticker, frame or icon; any other tool id gets no alert.
                            if (activity1.findSelectedSticker(id) == null) {
                                switch (id) {
                                    case R.id.keyboardEditTool:
                                        DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                                        break;
                                    case R.id.backgroundButtonColor1:
                                        DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                                        break;
                                    case R.id.textEditTool:
                                        DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                                        break;
                                }


                            } else {
                                // Editable stickers open the sub-tool list for the tool.
                                activity1.hideAllPanels();
                                activity1.subToolRecycler2.setVisibility(View.VISIBLE);
                                activity1.secondaryRecycler.setVisibility(View.VISIBLE);
                                activity1.subToolRecycler.setVisibility(View.VISIBLE);
                                activity1.subToolBar.setVisibility(View.VISIBLE);
                                activity1.showSubToolList(id);
                                isSecondaryToolVisible = true;


                            }
                        } else {
                            if (activity1.findSelectedSticker(id) == null) {
                                switch (id) {
                                    case R.id.keyboardEditTool:
                                        DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                                        break;
                                    case R.id.backgroundButtonColor1:
                                        DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                                        break;
                                    case R.id.textEditTool:
                                        DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                                        break;
                                }


                            } else {
                                // Non-editable stickers get the opacity panel instead, the same
                                // view that position 2 opens.
                                activity1.hideAllPanels();
                                activity1.clearBackgroundSelections();

                                activity1.subToolBar.setVisibility(View.VISIBLE);
                                activity1.secondaryRecycler.setVisibility(View.VISIBLE);

                                activity1.toolBar.setVisibility(View.VISIBLE);
                                activity1.opacityPanel.setVisibility(View.VISIBLE);


                                activity1.btnLayerUp.setBackgroundResource(R.drawable.rounded_square_opacity);

                                // Any selected sticker that is not a TextSticker is treated as a
                                // DrawableSticker.
                                Sticker sticker1 = activity1.findSelectedSticker(id);
                                if (sticker1 != null) {
                                    float angle;
                                    if (sticker1 instanceof TextSticker) {
                                        angle = ((TextSticker) sticker1).getRotation();

                                    } else {
                                        angle = ((DrawableSticker) sticker1).getRotation();

                                    }
                                    // Negative rotations are shifted by 360 before they go to the
                                    // seek bar: 45 stays 45 and -30 becomes 330; the int cast
                                    // truncates, so -30.5 becomes 329.
                                    if (angle >= 0) {
                                        activity1.opacitySeekBar.setProgress(((int) angle));

                                    } else {
                                        activity1.opacitySeekBar.setProgress(((int) (angle + 360)));

                                    }
                                }

                                isSecondaryToolVisible = true;

                            }
                        }

                        break;


                    case 2:

                        // Position 2 always opens the opacity panel for the selected sticker,
                        // whatever its editable flag.
                        if (activity1.findSelectedSticker(id) == null) {
                            switch (id) {
                                case R.id.keyboardEditTool:
                                    DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                                    break;
                                case R.id.backgroundButtonColor1:
                                    DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                                    break;
                                case R.id.textEditTool:
                                    DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                                    break;
                            }


                        } else {
                            activity1.hideAllPanels();
                            activity1.clearBackgroundSelections();

                            activity1.subToolBar.setVisibility(View.VISIBLE);
                            activity1.secondaryRecycler.setVisibility(View.VISIBLE);

                            activity1.toolBar.setVisibility(View.VISIBLE);
                            activity1.opacityPanel.setVisibility(View.VISIBLE);


                            activity1.btnLayerUp.setBackgroundResource(R.drawable.rounded_square_opacity);

                            Sticker sticker1 = activity1.findSelectedSticker(id);
                            if (sticker1 != null) {
                                float angle;
                                if (sticker1 instanceof TextSticker) {
                                    angle = ((TextSticker) sticker1).getRotation();

                                } else {
                                    angle = ((DrawableSticker) sticker1).getRotation();

                                }
                                if (angle >= 0) {
                                    activity1.opacitySeekBar.setProgress(((int) angle));

                                } else {
                                    activity1.opacitySeekBar.setProgress(((int) (angle + 360)));

                                }
                            }

                            isSecondaryToolVisible = true;

                        }


                        break;

                    case 3:
                        if (activity1.findSelectedSticker(id) == null) {
                            switch (id) {
                                case R.id.keyboardEditTool:
                                    DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                                    break;
                                case R.id.backgroundButtonColor1:
                                    DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                                    break;
                                case R.id.textEditTool:
                                    DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                                    break;
                            }


                        } else {
                            // Position 3 shows the layer panel, marks the alignment button and
                            // then calls updateTextAlignment.
                            activity1.hideAllPanels();
                            activity1.clearBackgroundSelections();

                            activity1.subToolBar.setVisibility(View.VISIBLE);
                            activity1.secondaryRecycler.setVisibility(View.VISIBLE);

                            activity1.bottomToolBar.setVisibility(View.VISIBLE);
                            activity1.layerPanel.setVisibility(View.VISIBLE);

                            activity1.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);

                            StoryEditTemplateActivity.updateTextAlignment(activity1);


                            isSecondaryToolVisible = true;

                        }

                        break;
                    case 4:
                        if (activity1.findSelectedSticker(id) == null) {
                            switch (id) {
                                case R.id.keyboardEditTool:
                                    DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                                    break;
                                case R.id.backgroundButtonColor1:
                                    DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                                    break;
                                case R.id.textEditTool:
                                    DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                                    break;
                            }


                        } else {
                            // Position 4 shows the underline panel without the sub tool bar and
                            // also calls updateTextAlignment.
                            activity1.hideAllPanels();
                            activity1.clearBackgroundSelections();

                            activity1.secondaryRecycler.setVisibility(View.VISIBLE);
                            activity1.underlinePanel.setVisibility(View.VISIBLE);


                            StoryEditTemplateActivity.updateTextAlignment(activity1);

                            isSecondaryToolVisible = true;

                        }

                        break;

                    default:
                        break;
                }
                // Only after a panel has opened are the tapped main tool highlighted, its position
                // saved as layerToolCount and written onto the selected sticker; mainToolItems
                // needs an entry at that position.
                if (isSecondaryToolVisible) {

                    for (int n = 0; n < activity1.mainToolItems.size(); n++) {
                        activity1.mainToolItems.get(n).selected = false;
                    }
                    activity1.mainToolItems.get(position).selected = true;
                    activity1.layerToolCount = position;


                    Sticker sticker1 = activity1.findSelectedSticker(id);
                    if (sticker1 != null) {
                        switch (id) {
                            case R.id.backgroundButtonColor1:

                                // A frame sticker records the position as frameIndex only when
                                // flippedHorizontally is set; an icon sticker does so only when it
                                // is not set.
                                if (((DrawableSticker) sticker1).flippedHorizontally) {
                                    ((DrawableSticker) sticker1).frameIndex = position;
                                }
                                break;
                            case R.id.textEditTool:

                                if (!((DrawableSticker) sticker1).flippedHorizontally) {
                                    ((DrawableSticker) sticker1).frameIndex = position;
                                }
                                break;
                            // For the font tool the position is stored as the text sticker's
                            // backgroundColor.
                            case R.id.keyboardEditTool:

                                ((TextSticker) sticker1).backgroundColor = position;

                        }
                    }

                    // A full refresh, because both the old and the new highlight may have changed.
                    activity1.layerAdapter.notifyDataSetChanged();

                }

                break;
        }
    }

    /**
     * Mode 5, a tap on a background pattern: a pattern already downloaded is applied at once,
     * otherwise it is downloaded first (which needs a network).
     */
    @Override
    public void onProgressClick(int position, CircleProgressView progressView) {
        StoryEditTemplateActivity activity1 = activity;
        PatternItem pattern = (PatternItem) activity1.patternItems.get(position);
        // The pattern path needs at least one "/"; its last two parts give the file name and
        // folder of the local copy.
        String[] parts = pattern.getPath().split("/");
        String path = AppUtils.getBackgroundFilePath(activity1, parts[parts.length - 1], parts[parts.length - 2]);
        // Set before the file check, so the pattern id is recorded even when the offline alert is
        // shown; the id must be numeric.
        activity1.selectedTextStyle = Integer.parseInt(pattern.getId());
        PatternDownloadTask task = new PatternDownloadTask(activity1, progressView, position, path, activity1.selectedCategoryId);
        // A local copy skips the download: onPostExecute is called directly on this thread with a
        // null result, which applies the pattern.
        if (new File(path).exists()) {
            task.onPostExecute(null);
        } else if (AppUtils.isNetworkConnected(activity1)) {
            // Without a local copy the task runs on the shared thread pool with the remote path as
            // its argument.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pattern.getPath());
        } else {
            DialogUtil.showAlert(activity1, R.string.internet_connection_lost, activity1, 0);
        }
    }
}
