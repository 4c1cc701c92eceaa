/*
 * Runs one deferred update on the story editor, chosen by the mode given at construction. Modes 0,
 * 2, 4 and any unmatched value set the activity's colorInitDone flag to true, and mode 5 clears
 * patternInitFlag. Modes 1, 3 and 6 act only while the first main tool item is selected. They look
 * up the selected frame, icon or text sticker and push its color into the color bar with
 * setColorBarColor, or the fixed default -65536 when the sticker has no custom color.
 * colorInitDone is cleared first, which ColorPickerListener mode 0 reads to skip the next change
 * it receives.
 */
package app.listeners2;

import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AppUtils;

import background.LayerItem;
import com.pelrebex.stylishtext.R;

public final class ColorBarResetRunnable implements Runnable {
    /**
     * Fixed for the life of the instance; picks the branch run executes, so one runnable always
     * performs the same update.
     */
    public final int mode;
    /**
     * Gives access to the activity whose flags, tool lists and color bar history are read and
     * changed.
     */
    public final ActivityHolder holder;

    public ColorBarResetRunnable(ActivityHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.holder.activity.colorInitDone = true;
                return;
            case 1: {
                ActivityHolder holder = this.holder;
                // The size check keeps get(0) from throwing on an empty tool list, and syncing
                // only happens while that first layer item is selected.
                if (holder.activity.mainToolItems.size() > 0) {
                    StoryEditTemplateActivity activity = holder.activity;
                    if (((LayerItem) activity.mainToolItems.get(0)).selected) {
                        Sticker it = activity.findSelectedSticker(R.id.backgroundButtonColor1);
                        // instanceof also rejects null, so a missing frame, or a sticker of
                        // another type, leaves both the bar and colorInitDone untouched.
                        if (it != null && it instanceof DrawableSticker) {
                            DrawableSticker frameSticker = (DrawableSticker) it;
                            // A frame with colorOverridden set reports its own color; otherwise
                            // the bar falls back to the default value.
                            if (frameSticker.colorOverridden) {
                                int bottomFrameColor = frameSticker.color;
                                AppUtils.logError(activity.activityClass, "Bottom frame");
                                AppUtils.logError(activity.activityClass, "Color Bar change to " + bottomFrameColor);
                                // Clearing colorInitDone before moving the bar makes the next
                                // mode-0 onColorChanged in ColorPickerListener only set the flag
                                // back to true, rather than writing the bar color back onto the
                                // sticker.
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, bottomFrameColor);
                            } else {
                                AppUtils.logError(activity.activityClass, "Bottom frame");
                                AppUtils.logError(activity.activityClass, "Color Bar change to Default-65536");
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, -65536);
                            }
                        }
                    }
                }
                return;
            }
            case 2:
                this.holder.activity.colorInitDone = true;
                return;
            // Same flow as mode 1, but for the sticker selected under the icon tool.
            case 3: {
                ActivityHolder holder = this.holder;
                if (holder.activity.mainToolItems.size() > 0) {
                    StoryEditTemplateActivity activity = holder.activity;
                    if (((LayerItem) activity.mainToolItems.get(0)).selected) {
                        Sticker iconSticker = activity.findSelectedSticker(R.id.textEditTool);
                        if (iconSticker != null && iconSticker instanceof DrawableSticker) {
                            DrawableSticker drawableIcon = (DrawableSticker) iconSticker;
                            if (drawableIcon.colorOverridden) {
                                int bottomIconColor = drawableIcon.color;
                                AppUtils.logError(activity.activityClass, "Bottom icon");
                                AppUtils.logError(activity.activityClass, "Color Bar change to " + bottomIconColor);
                                // Same order as the frame case: the flag is cleared before the bar
                                // moves.
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, bottomIconColor);
                            } else {
                                AppUtils.logError(activity.activityClass, "Bottom icon");
                                AppUtils.logError(activity.activityClass, "Color Bar change to Default -65536");
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, -65536);
                            }
                        }
                    }
                }
                return;
            }
            case 4:
                this.holder.activity.colorInitDone = true;
                return;
            case 5:
                this.holder.activity.patternInitFlag = false;
                return;
            // Text variant. Here editable plays the role colorOverridden plays for drawables, and
            // textColor supplies the value.
            case 6: {
                ActivityHolder holder = this.holder;
                if (holder.activity.mainToolItems.size() > 0) {
                    StoryEditTemplateActivity activity = holder.activity;
                    if (((LayerItem) activity.mainToolItems.get(0)).selected) {
                        Sticker it = activity.findSelectedSticker(R.id.keyboardEditTool);
                        if (it != null && it instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) it;
                            // ColorPickerListener mode 0 sets editable to true whenever it assigns
                            // a text color, so this branch reflects the last color the user
                            // picked.
                            if (textSticker.editable) {
                                int bottomTextColor = textSticker.textColor;
                                AppUtils.logError(activity.activityClass, "Bottom Text");
                                AppUtils.logError(activity.activityClass, "Color Bar change to " + bottomTextColor);
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, bottomTextColor);
                            } else {
                                AppUtils.logError(activity.activityClass, "Bottom Text");
                                AppUtils.logError(activity.activityClass, "Color Bar change to Default-65536");
                                activity.colorInitDone = false;
                                StoryEditTemplateActivity.setColorBarColor(activity.backgroundColorHistory, -65536);
                            }
                        }
                    }
                }
                return;
            }
            default:
                this.holder.activity.colorInitDone = true;
                return;
        }
    }

}
