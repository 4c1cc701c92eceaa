/*
 * Opens the editing panel for one of three sticker tools, frames (backgroundButtonColor1), icons
 * (textEditTool) or text (keyboardEditTool), after working out which layer-tool row should be
 * selected. run derives toolIndex from the selected sticker or from the newest sticker of that
 * kind, clamps it to mainToolItems, marks that row and refreshes layerAdapter. It then branches on
 * toolIndex: 0 shows the tool's item list, 1 shows sub-tools when showSubTools is set and
 * otherwise the opacityPanel, 2 the opacityPanel with its rotation seek bar, 3 the layer panel and
 * 4 the underline panel. Rows 1 to 4 need a selected sticker; without one a tool-specific message
 * is shown.
 */
package app.listeners2;

import android.view.View;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

import util.DialogUtil;
import app.keyboard.events.CommonUtils;
import background.LayerItem;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import com.pelrebex.stylishtext.R;

public final class ToolSelectRunnable implements java.lang.Runnable {
    public final StoryEditTemplateActivity activity;
    /**
     * One of R.id.backgroundButtonColor1, textEditTool or keyboardEditTool; any other id ends at
     * row 0 with no list loaded.
     */
    public final int toolId;
    /**
     * Matters only for row 1: true shows the sub-tool lists, false shows the same opacityPanel as
     * row 2.
     */
    public final boolean showSubTools;

    public ToolSelectRunnable(StoryEditTemplateActivity storyEditTemplateActivity, int toolId, boolean showSubTools) {
        this.activity = storyEditTemplateActivity;
        this.toolId = toolId;
        this.showSubTools = showSubTools;
    }

    @Override
    public final void run() {
        StoryEditTemplateActivity activity = this.activity;
        int toolId = this.toolId;
        boolean showSubTools = this.showSubTools;
        int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
        int toolIndex = 0;
        // toolIndex stays 0 when no sticker is selected for this tool.
        Sticker selectedSticker = activity.findSelectedSticker(toolId);
        if (selectedSticker != null) {
            if (toolId == R.id.backgroundButtonColor1) {
                if (selectedSticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) selectedSticker;
                    // Only a frame sticker (flippedHorizontally true) supplies its frameIndex; a
                    // selected icon sticker leaves toolIndex at 0.
                    if (drawableSticker.flippedHorizontally) {
                        toolIndex = drawableSticker.frameIndex;
                    }
                } else if (activity.frameStickers.size() > 0) {
                    toolIndex = ((DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1)).frameIndex;
                }
            } else if (toolId == R.id.textEditTool) {
                if (selectedSticker instanceof DrawableSticker) {
                    DrawableSticker iconSticker = (DrawableSticker) selectedSticker;
                    // The mirror of the frame case: only DrawableStickers without the frame flag
                    // count as icons.
                    if (!iconSticker.flippedHorizontally) {
                        toolIndex = iconSticker.frameIndex;
                    }
                } else if (activity.iconStickers.size() > 0) {
                    toolIndex = ((DrawableSticker) CommonUtils.getFromEnd(activity.iconStickers, 1)).frameIndex;
                }
            } else if (toolId == R.id.keyboardEditTool) {
                if (selectedSticker instanceof TextSticker) {
                    // For text stickers the row is kept in backgroundColor.
                    toolIndex = ((TextSticker) selectedSticker).backgroundColor;
                } else if (activity.textStickers.size() > 0) {
                    toolIndex = ((TextSticker) CommonUtils.getFromEnd(activity.textStickerItems, 1)).backgroundColor;
                }
            }
        }
        // Requires at least one row in mainToolItems. Example: toolIndex 5 with 4 rows, or -1,
        // falls back to row 0.
        if (toolIndex != -1 && activity.mainToolItems.size() > toolIndex) {
            ((LayerItem) activity.mainToolItems.get(toolIndex)).selected = true;
        } else {
            toolIndex = 0;
            ((LayerItem) activity.mainToolItems.get(0)).selected = true;
        }
        // notifyDataSetChanged redraws every row with the new flag.
        activity.layerAdapter.notifyDataSetChanged();
        if (toolIndex == 0) {
            activity.hideAllPanels();
            if (toolId == R.id.backgroundButtonColor1) {
                StoryEditTemplateActivity.showFrameList(activity);
            } else if (toolId == R.id.textEditTool) {
                StoryEditTemplateActivity.showIconList(activity);
            } else if (toolId == R.id.keyboardEditTool) {
                StoryEditTemplateActivity.showFontList(activity);
            }
            // Both recyclers are made visible after the list call, whichever list was loaded.
            activity.secondaryRecycler.setVisibility(View.VISIBLE);
            activity.toolGridRecycler.setVisibility(View.VISIBLE);
        } else if (toolIndex != 1) {
            if (toolIndex != 2) {
                if (toolIndex != 3) {
                    if (toolIndex == 4) {
                        // Row 4 calls findSelectedSticker again instead of reusing
                        // selectedSticker.
                        Sticker currentSticker = activity.findSelectedSticker(toolId);
                        if (currentSticker != null) {
                            activity.hideAllPanels();
                            activity.clearBackgroundSelections();
                            activity.secondaryRecycler.setVisibility(View.VISIBLE);
                            activity.underlinePanel.setVisibility(View.VISIBLE);
                            StoryEditTemplateActivity.updateTextAlignment(activity);
                        } else if (toolId == R.id.backgroundButtonColor1) {
                            DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
                        } else if (toolId == R.id.textEditTool) {
                            DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
                        } else if (toolId == R.id.keyboardEditTool) {
                            DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
                        }
                    }
                } else if (activity.findSelectedSticker(toolId) != null) {
                    // Row 3: shows the layer panel with subToolBar and bottomToolBar, and
                    // highlights btnAlignment.
                    activity.hideAllPanels();
                    activity.clearBackgroundSelections();
                    activity.subToolBar.setVisibility(View.VISIBLE);
                    activity.secondaryRecycler.setVisibility(View.VISIBLE);
                    activity.bottomToolBar.setVisibility(View.VISIBLE);
                    activity.layerPanel.setVisibility(View.VISIBLE);
                    activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);
                    StoryEditTemplateActivity.updateTextAlignment(activity);
                } else if (toolId == R.id.backgroundButtonColor1) {
                    DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
                } else if (toolId == R.id.textEditTool) {
                    DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
                } else if (toolId == R.id.keyboardEditTool) {
                    DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
                }
            } else if (selectedSticker != null) {
                // Row 2: shows opacityPanel with toolBar and highlights btnLayerUp.
                activity.hideAllPanels();
                activity.clearBackgroundSelections();
                activity.subToolBar.setVisibility(View.VISIBLE);
                activity.secondaryRecycler.setVisibility(View.VISIBLE);
                activity.toolBar.setVisibility(View.VISIBLE);
                activity.opacityPanel.setVisibility(View.VISIBLE);
                activity.btnLayerUp.setBackgroundResource(R.drawable.rounded_square_opacity);
                // The seek bar gets whole degrees: a negative rotation is shifted by 360, so -45.5
                // becomes 314.5 and then 314 after the int cast, while 30.9 becomes 30.
                float rotation = selectedSticker instanceof TextSticker
                        ? ((TextSticker) selectedSticker).getRotation()
                        : ((DrawableSticker) selectedSticker).getRotation();
                if (rotation >= 0.0f) {
                    activity.opacitySeekBar.setProgress((int) rotation);
                } else {
                    activity.opacitySeekBar.setProgress((int) (rotation + 360.0f));
                }
            } else if (toolId == R.id.backgroundButtonColor1) {
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
            } else if (toolId == R.id.textEditTool) {
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
            } else if (toolId == R.id.keyboardEditTool) {
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
            }
        } else if (showSubTools) {
            // Row 1 with showSubTools: the sub-tool recyclers and bar are shown, and
            // showSubToolList loads the entries for this tool.
            if (selectedSticker != null) {
                activity.hideAllPanels();
                activity.subToolRecycler2.setVisibility(View.VISIBLE);
                activity.secondaryRecycler.setVisibility(View.VISIBLE);
                activity.subToolRecycler.setVisibility(View.VISIBLE);
                activity.subToolBar.setVisibility(View.VISIBLE);
                activity.showSubToolList(toolId);
            } else if (toolId == R.id.backgroundButtonColor1) {
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
            } else if (toolId == R.id.textEditTool) {
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
            } else if (toolId == R.id.keyboardEditTool) {
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
            }
        } else {
            // Row 1 without showSubTools repeats the row 2 steps, including the rotation seek bar.
            if (selectedSticker != null) {
                activity.hideAllPanels();
                activity.clearBackgroundSelections();
                activity.subToolBar.setVisibility(View.VISIBLE);
                activity.secondaryRecycler.setVisibility(View.VISIBLE);
                activity.toolBar.setVisibility(View.VISIBLE);
                activity.opacityPanel.setVisibility(View.VISIBLE);
                activity.btnLayerUp.setBackgroundResource(R.drawable.rounded_square_opacity);
                float rotation = selectedSticker instanceof TextSticker
                        ? ((TextSticker) selectedSticker).getRotation()
                        : ((DrawableSticker) selectedSticker).getRotation();
                if (rotation >= 0.0f) {
                    activity.opacitySeekBar.setProgress((int) rotation);
                } else {
                    activity.opacitySeekBar.setProgress((int) (rotation + 360.0f));
                }
            } else if (toolId == R.id.backgroundButtonColor1) {
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
            } else if (toolId == R.id.textEditTool) {
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
            } else if (toolId == R.id.keyboardEditTool) {
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
            }
        }
    }
}
