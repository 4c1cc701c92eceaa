/*
 * Handles change events from the editor's seek bars, with the constructor's mode choosing which
 * property the value drives. Mode 0 turns the picked HSL color into an int and applies it to the
 * background or to the selected frame, icon or text sticker, according to activity.selectedToolId.
 * Modes 1 and 2 combine the last picked hue in activity.pickedColor with the alpha kept in
 * activity.defaultTextSize into an ARGB overlay on the background. Mode 3 rotates the selected
 * sticker, modes 4 and 5 set text letter and line spacing, mode 6 sets the text shadow color and
 * any other mode sets shadow radius. Modes 0, 1 and 2 swallow a change while their init flag is
 * false, setting the flag instead; only onColorChanged does any work.
 */
package app.listeners2;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import app.keyboard.events.CommonUtils;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.xiaopo.flying.sticker.StickerView;

import androidx.core.graphics.ColorUtils;

import codes.side.andcolorpicker.converter.IntegerHSLColorConverter;
import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;
import com.pelrebex.stylishtext.R;
import util.DialogUtil;

public final class ColorPickerListener implements ColorSeekBar.OnColorPickListener {
    /**
     * Fixed per instance; selects which property onColorChanged updates. The alpha argument is
     * read as a plain bar value by modes 2 through 5 and the default mode.
     */
    public final int mode;
    public final StoryEditTemplateActivity activity;

    public ColorPickerListener(StoryEditTemplateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Left empty: every update is made in onColorChanged.
     */
    @Override
    public final void onColorPicked(ColorSeekBar picker, codes.side.andcolorpicker.model.Color color, int alpha, boolean fromUser) {
    }

    @Override
    public final void onColorChanged(ColorSeekBar picker, codes.side.andcolorpicker.model.Color color, int alpha) {
        switch (this.mode) {
            case 0: {
                // The cast assumes the bar in this mode reports IntegerHSLColor; any other color
                // model throws ClassCastException.
                IntegerHSLColor hsvColor = (IntegerHSLColor) color;
                // While colorInitDone is false, the change only re-arms the flag. This stops a bar
                // moved by ColorBarResetRunnable from recoloring the sticker it was just read
                // from.
                if (activity.colorInitDone) {
                    // hex and rgb are built the same way; rgb only feeds the logged string, for
                    // example red 255, green 0, blue 0 formats as #ff0000.
                    int hex = ColorUtils.HSLToColor(new float[]{hsvColor.getFloatH(), hsvColor.getFloatS(), hsvColor.getFloatL()});
                    int rgb = ColorUtils.HSLToColor(new float[]{hsvColor.getFloatH(), hsvColor.getFloatS(), hsvColor.getFloatL()});
                    int red = Color.red(rgb);
                    int green = Color.green(rgb);
                    int blue = Color.blue(rgb);
                    String localHex = String.format("#%02x%02x%02x", Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
                    AppUtils.logError(activity.activityClass, CommonUtils.concatIntString(hex, "Change Color to "));
                    Log.e(activity.activityClass.getSimpleName(), "Change Color to HSK " + localHex);
                    // The background tool has no sticker, so the lookup is skipped and sticker
                    // stays null for it.
                    Sticker sticker = null;
                    if (activity.selectedToolId != R.id.backgroundEditTool) {
                        sticker = activity.findSelectedSticker(activity.selectedToolId);
                    }
                    switch (activity.selectedToolId) {
                        case R.id.backgroundEditTool: {
                            // The background gets a flat ColorDrawable, with pattern mode turned
                            // off, bar-color mode on and the sub-tool position reset to 0.
                            ColorDrawable color1 = new ColorDrawable(hex);
                            activity.backgroundImage.setImageDrawable(color1);
                            activity.backgroundImage.setPattern(false);
                            activity.backgroundImage.setBarColor(true);
                            activity.backgroundImage.setColor(hex);
                            activity.backgroundImage.setSubToolPos(0);
                            break;
                        }
                        case R.id.backgroundButtonColor1: {
                            // If no DrawableSticker is selected for the frame tool, a dialog tells
                            // the user no frame is selected.
                            if (sticker != null && sticker instanceof DrawableSticker) {
                                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                                drawableSticker.setColorWithFlag(hex, true);
                                drawableSticker.frameCount = 0;
                                activity.stickerView.invalidate();
                                break;
                            }
                            DialogUtil.showDialog(activity, R.string.noFrameSelected, activity, 0);
                            break;
                        }
                        case R.id.textEditTool: {
                            // Here the dialog shows only when nothing is selected; a selected
                            // sticker that is not a DrawableSticker changes nothing.
                            if (sticker != null) {
                                if (sticker instanceof DrawableSticker) {
                                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                                    drawableSticker.setColorWithFlag(hex, true);
                                    drawableSticker.frameCount = 0;
                                    activity.stickerView.invalidate();
                                }
                                break;
                            }
                            DialogUtil.showDialog(activity, R.string.noIconSelected, activity, 0);
                            break;
                        }
                        case R.id.keyboardEditTool: {
                            if (sticker != null && sticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) sticker;
                                // The paint's shader is cleared so the flat color is drawn.
                                // editable is set to true, which ColorBarResetRunnable mode 6
                                // reads as a text color that was picked.
                                textSticker.flipped = true;
                                Paint paint = textSticker.textPaint;
                                paint.setAntiAlias(true);
                                paint.setShader(null);
                                textSticker.flipped = false;
                                textSticker.editable = true;
                                // textColor is the value read back later, while the paint color is
                                // what is drawn, so both are set.
                                textSticker.textColor = hex;
                                textSticker.textPaint.setColor(hex);
                                textSticker.gravity = 0;
                                StickerView stickerView = activity.stickerView;
                                stickerView.update(stickerView.getCurrentSticker());
                                activity.stickerView.invalidate();
                                break;
                            }
                            DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    activity.colorInitDone = true;
                }
                return;
            }
            case 1: {
                // pickedColor is stored before the init check, so even a swallowed change updates
                // the hue that mode 2 later combines with alpha.
                IntegerHSLColor hsvColor = (IntegerHSLColor) color;
                activity.pickedColor = hsvColor;
                if (activity.hueInitDone) {
                    // defaultTextSize holds the alpha last set by mode 2 and is used here as the
                    // alpha channel. For example, 128 with red 255, green 0, blue 0 gives a
                    // half-transparent overlay.
                    int alphaValue = activity.defaultTextSize;
                    int red = Color.red(new IntegerHSLColorConverter().convertToColorInt(hsvColor));
                    int green = Color.green(new IntegerHSLColorConverter().convertToColorInt(activity.pickedColor));
                    int argb = Color.argb(alphaValue, red, green, Color.blue(new IntegerHSLColorConverter().convertToColorInt(activity.pickedColor)));
                    // The overlay is drawn only for the background tool; for other tools the hue
                    // is recorded and nothing is redrawn.
                    if (activity.selectedToolId == R.id.backgroundEditTool) {
                        ColorDrawable drawable = new ColorDrawable(argb);
                        activity.backgroundOverlay.setImageDrawable(drawable);
                    }
                } else {
                    activity.hueInitDone = true;
                }
                return;
            }
            case 2: {
                // alpha is stored before the init check, so mode 1 picks it up even when this
                // change is swallowed.
                activity.defaultTextSize = alpha;
                if (activity.alphaInitDone) {
                    // Any exception from the conversion or the drawing is printed, and the overlay
                    // is left as it was.
                    try {
                        int red = Color.red(new IntegerHSLColorConverter().convertToColorInt(activity.pickedColor));
                        int green = Color.green(new IntegerHSLColorConverter().convertToColorInt(activity.pickedColor));
                        int argb = Color.argb(alpha, red, green, Color.blue(new IntegerHSLColorConverter().convertToColorInt(activity.pickedColor)));
                        if (activity.selectedToolId == R.id.backgroundEditTool) {
                            ColorDrawable drawable = new ColorDrawable(argb);
                            activity.backgroundOverlay.setImageDrawable(drawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.alphaInitDone = true;
                }
                return;
            }
            case 3: {
                // The bar value is used as an absolute angle in degrees for whichever sticker the
                // active tool has selected.
                Sticker selectedSticker = activity.findSelectedSticker(activity.selectedToolId);
                if (selectedSticker != null) {
                    activity.stickerView.setCurrentSticker(selectedSticker);
                    float rotation = alpha;
                    boolean isText = selectedSticker instanceof TextSticker;

                    // Any sticker that is not text is cast to DrawableSticker.
                    float oldRotation = isText
                            ? ((TextSticker) selectedSticker).getRotation()
                            : ((DrawableSticker) selectedSticker).getRotation();

                    StickerView stickerView = activity.stickerView;
                    // calculateMidPoint is called before midPoint is read, so the pivot belongs to
                    // the sticker just made current.
                    stickerView.calculateMidPoint();
                    Matrix matrix = stickerView.currentSticker.transform;
                    PointF center = stickerView.midPoint;
                    // Only the difference is applied: a current rotation of 30 with a bar value of
                    // 45 rotates by 15 about the midpoint. Repeated events therefore set the angle
                    // rather than add up.
                    matrix.postRotate(rotation - oldRotation, center.x, center.y);

                    StickerView rotatedView = activity.stickerView;
                    rotatedView.oldRotation = rotation;
                    rotatedView.invalidate();
                } else {
                    // The dialog names the kind of sticker missing for the active tool; the
                    // background tool shows nothing.
                    switch (activity.selectedToolId) {
                        case R.id.backgroundButtonColor1:
                            DialogUtil.showDialog(activity, R.string.noFrameSelected, activity, 0);
                            break;
                        case R.id.textEditTool:
                            DialogUtil.showDialog(activity, R.string.noIconSelected, activity, 0);
                            break;
                        case R.id.keyboardEditTool:
                            DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 4: {
                Sticker sticker1 = activity.findSelectedSticker(R.id.keyboardEditTool);
                if (sticker1 != null && sticker1 instanceof TextSticker) {
                    activity.stickerView.setCurrentSticker(sticker1);
                    // Letter spacing is the bar value over its maximum, for example 50 of 100
                    // gives 0.5 em. The float max avoids integer division.
                    float max = picker.getMax();
                    TextSticker textSticker1 = (TextSticker) sticker1;
                    textSticker1.textPaint.setLetterSpacing(alpha / max);
                    // The text is set again and refitted after the paint change, then the view is
                    // updated with the sticker.
                    textSticker1.setText(textSticker1.textContent);
                    textSticker1.fitText();
                    activity.stickerView.update(sticker1);
                } else {
                    DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                }
                return;
            }
            case 5: {
                Sticker sticker2 = activity.findSelectedSticker(R.id.keyboardEditTool);
                if (sticker2 != null && sticker2 instanceof TextSticker) {
                    activity.stickerView.setCurrentSticker(sticker2);
                    TextSticker textSticker2 = (TextSticker) sticker2;
                    // The multiplier is held at 1.0, so only the bar value, added as extra
                    // spacing, changes line height.
                    textSticker2.lineSpacingMultiplier = 1.0f;
                    textSticker2.lineSpacingExtra = alpha;
                    textSticker2.setText(textSticker2.textContent);
                    textSticker2.fitText();
                    activity.stickerView.update(sticker2);
                } else {
                    DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                }
                return;
            }
            case 6: {
                IntegerHSLColor hsvColor = (IntegerHSLColor) color;
                Sticker sticker3 = activity.findSelectedSticker(R.id.keyboardEditTool);
                if (sticker3 != null && sticker3 instanceof TextSticker) {
                    float[] array = new float[]{hsvColor.getFloatH(), hsvColor.getFloatS(), hsvColor.getFloatL()};
                    TextSticker textSticker3 = (TextSticker) sticker3;
                    // Only the shadow color changes; radius and both offsets are passed back as
                    // they were.
                    textSticker3.setShadow(textSticker3.shadowRadius, textSticker3.shadowDx, textSticker3.shadowDy, ColorUtils.HSLToColor(array));
                    activity.stickerView.invalidate();
                } else {
                    DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                }
                return;
            }
            default: {
                Sticker sticker4 = activity.findSelectedSticker(R.id.keyboardEditTool);
                if (sticker4 != null && sticker4 instanceof TextSticker) {
                    TextSticker textSticker4 = (TextSticker) sticker4;
                    // Integer math scales the bar to a tenth: 45 * 10 / 100 gives 4, so any value
                    // below 10 gives radius 0.
                    int shadowRadius = alpha * 10 / 100;
                    textSticker4.setShadow(shadowRadius, textSticker4.shadowDx, textSticker4.shadowDy, textSticker4.shadowColor);
                    activity.stickerView.invalidate();
                } else {
                    DialogUtil.showDialog(activity, R.string.noTextSelected, activity, 0);
                }
                return;
            }
        }
    }

    @Override
    public final void onColorPicking(ColorSeekBar picker, codes.side.andcolorpicker.model.Color color, int alpha, boolean fromUser) {
    }

}
