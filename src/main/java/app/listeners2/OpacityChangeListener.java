/*
 * Applies the value reported by a colour seek bar as the alpha of the sticker selected for the
 * current tool. onColorChanged reads selectedToolId from the activity and asks the activity for
 * that tool's selected sticker. It then sets the text paint alpha or the drawable alpha and
 * redraws the sticker view, or shows an alert naming what is missing. The picking and picked
 * callbacks only cast the model and change nothing.
 */
package app.listeners2;

import codes.side.andcolorpicker.model.Color;
import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import util.DialogUtil;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.text.DecimalFormat;

public final class OpacityChangeListener implements ColorSeekBar.OnColorPickListener {
    public final StoryEditTemplateActivity activity;

    public OpacityChangeListener(StoryEditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorPicking(ColorSeekBar holder, Color model, int value, boolean fromUser) {
        IntegerHSLColor it = (IntegerHSLColor) model;
    }

    @Override
    public final void onColorChanged(ColorSeekBar viewHolder, Color seekBar, int i) {
        IntegerHSLColor hsvColor = (IntegerHSLColor) seekBar;

        StoryEditTemplateActivity activity1 = activity;

        int maxOpacity = activity1.shadowAlphaSeekBar.getMax();
        DecimalFormat df = new DecimalFormat("#.##");
        Sticker sticker=null;
        // The background tool skips the lookup, so sticker stays null there, and no case below
        // handles that id.
        if (activity1.selectedToolId != R.id.backgroundEditTool) {
            sticker =activity1. findSelectedSticker(activity1.selectedToolId);
        }
        switch (activity1.selectedToolId) {
            case R.id.keyboardEditTool:


                // The inner else belongs to the instanceof test, so a selected sticker that is not
                // a TextSticker gets the same "sticker not selected" alert as no selection at all.
                if (sticker != null)
                    if (sticker instanceof TextSticker)  {
                        TextSticker sticker1 = (TextSticker) sticker;
                        // The seek bar value i is stored on the sticker and set on its text paint
                        // unchanged; update and then invalidate redraw the view with the new
                        // alpha.
                        sticker1.alpha=i;
                        sticker1.textPaint.setAlpha(i);
                        activity1.stickerView.update(sticker);
                        activity1.stickerView.invalidate();
                    }
                else {
                    DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                }
                else
                {
                    DialogUtil.showAlert(activity1, R.string.sticker_not_selected, activity1, 0);
                }

                break;


            case R.id.backgroundButtonColor1:

                String str = "frameList.size() " + activity1.frameItems.size();
                AppUtils.logError(activity1.activityClass, str);


                // A selected sticker that is not a DrawableSticker is ignored without any alert.
                if (sticker != null) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableSticker sticker1 = (DrawableSticker) sticker;


                        // The alpha field is always recorded, but the drawable itself is only
                        // faded when the sticker is editable.
                        sticker1.alpha=i;
                        if (sticker1.editable) {
                            sticker1.drawable.setAlpha(i);
                        }
                        activity1.stickerView.invalidate();
                    }
                } else {
                    DialogUtil.showAlert(activity1, R.string.frame_not_selected, activity1, 0);
                }

                break;
            case R.id.textEditTool:

                // Same handling as the frame case, but the missing-selection alert names an icon.
                if (sticker != null) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableSticker sticker1 = (DrawableSticker) sticker;

                            sticker1.alpha=i;
                            if (sticker1.editable) {
                                sticker1.drawable.setAlpha(i);
                            }
                            activity1.stickerView.invalidate();

                    }
                } else {
                    DialogUtil.showAlert(activity1, R.string.icon_not_selected, activity1, 0);
                }
                break;
        }


    }

    @Override
    public final void onColorPicked(ColorSeekBar holder, Color model, int value, boolean fromUser) {
        IntegerHSLColor it = (IntegerHSLColor) model;
    }
}
