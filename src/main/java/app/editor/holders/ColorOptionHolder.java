/*
 * Applies a tapped color swatch. It moves the single enabled flag in the activity's colorSwatches
 * to the tapped swatch and reads which colorTools entry is selected, the selection that
 * ToolMenuHolder sets. Then, by the ToolSelector's toolId, it paints the background image, the
 * current text sticker, or an icon or frame DrawableSticker, using the swatch's size value as the
 * color. For the three sticker tools, a missing selection shows a message through DialogUtil
 * instead.
 */
package app.editor.holders;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StyleAdapter;
import util.DialogUtil;
import app.fonts.DrawableData;
import app.keyboard.events.CommonUtils;
import app.listeners2.ToolSelector;
import background.LayerItem;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class ColorOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final StyleAdapter owner;

    public final AppCompatImageView thumbnail;

    public final AppCompatImageView badge;
    public final AppCompatImageView overlay;

    public ColorOptionHolder(StyleAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        thumbnail = itemView.findViewById(R.id.colorIcon);
        badge = itemView.findViewById(R.id.badgeIcon);
        overlay = itemView.findViewById(R.id.selectionOverlay);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Same 500 ms debounce on the static AdFlags.lastClickTime as the other holders.
        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();
        ToolSelector listener = (ToolSelector) owner.listener;
        if (listener == null) return;

        // Falls back to the clicked position when no swatch was selected before
        int previousSelected = position;

        // Clears the first enabled swatch and stops, so it relies on at most one being enabled.
        // With swatch 3 enabled and swatch 7 tapped, previousSelected is 3 and both rows are
        // refreshed; tapping 3 again leaves previousSelected equal to position, so only one row is
        // refreshed.
        for (int i = 0; i < listener.activity.colorSwatches.size(); i++) {
            if (((DrawableData) listener.activity.colorSwatches.get(i)).enabled) {
                previousSelected = i;
                ((DrawableData) listener.activity.colorSwatches.get(i)).enabled = false;
                break;
            }
        }

        // Index of the first selected colorTools entry, or 0 if none. It is stored as the
        // background's sub-tool position, the text sticker's gravity or the DrawableSticker's
        // frameCount.
        int selectedSubToolType = 0;
        for (int i = 0; i < listener.activity.colorTools.size(); i++) {
            if (((LayerItem) listener.activity.colorTools.get(i)).selected) {
                selectedSubToolType = i;
                break;
            }
        }

        ((DrawableData) listener.activity.colorSwatches.get(position)).enabled = true;
        // Targeted item updates redraw only the new and the old swatch rather than the whole
        // palette.
        listener.activity.colorAdapter.notifyItemChanged(position);
        if (previousSelected != position) {
            listener.activity.colorAdapter.notifyItemChanged(previousSelected);
        }

        Sticker sticker = null;
        // The background tool has no sticker, so the lookup is skipped and sticker stays null for
        // it.
        if (listener.toolId != R.id.backgroundEditTool) {
            sticker = listener.activity.findSelectedSticker(listener.toolId);
        }

        switch (listener.toolId) {
            case R.id.backgroundEditTool:

                // The swatch's size field supplies the ARGB color for both the drawable and
                // setColor.
                ColorDrawable backgroundDrawable = new ColorDrawable(((DrawableData) listener.activity.colorSwatches.get(position)).size);
                listener.activity.backgroundImage.setImageDrawable(backgroundDrawable);
                listener.activity.backgroundImage.setPattern(false);

                listener.activity.backgroundImage.setColor(((DrawableData) listener.activity.colorSwatches.get(position)).size);

                listener.activity.backgroundImage.setSubToolPos(selectedSubToolType);
                break;
            case R.id.keyboardEditTool: {
                if (sticker == null) {
                    // With no selected sticker, the message is shown and every sticker is left
                    // untouched.
                    DialogUtil.showMessage(listener.activity, R.string.noTextSelected, listener.activity, 0);
                    break;
                }
                // Any other sticker type makes the sticker CommonUtils.getFromEnd picks from
                // textStickerItems current. The local reference becomes the last list item, which
                // is then cast to TextSticker.
                if (!(sticker instanceof TextSticker)) {
                    listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.textStickerItems, 1));
                    sticker = (Sticker) listener.activity.textStickerItems.get(listener.activity.textStickerItems.size() - 1);
                }
                TextSticker currentSticker = (TextSticker) sticker;
                currentSticker.flipped = true;
                Paint textPaint = currentSticker.textPaint;
                textPaint.setAntiAlias(true);
                // A Paint's shader takes over from its color when drawing, so the shader is
                // cleared before the plain color is set.
                textPaint.setShader(null);
                currentSticker.textColor = ((DrawableData) listener.activity.colorSwatches.get(position)).size;
                currentSticker.flipped = false;
                currentSticker.textPaint.setColor(currentSticker.textColor);

                currentSticker.gravity = selectedSubToolType;
                // update is given the view's current sticker, which may be the one made current
                // just above.
                listener.activity.stickerView.update(listener.activity.stickerView.getCurrentSticker());
                listener.activity.stickerView.invalidate();
                break;
            }
            case R.id.textEditTool:
                if (sticker == null) {
                    DialogUtil.showMessage(listener.activity, R.string.noIconSelected, listener.activity, 0);
                    break;
                }
                // An icon edit switches to the last entry of iconStickers when the selection is
                // not a DrawableSticker, or is one with flippedHorizontally true. Otherwise the
                // selected sticker is kept.
                if (sticker instanceof DrawableSticker) {
                    if (((DrawableSticker) sticker).flippedHorizontally) {
                        listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.iconStickers, 1));
                        sticker = (Sticker) listener.activity.iconStickers.get(listener.activity.iconStickers.size() - 1);
                    }

                } else {
                    listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.iconStickers, 1));
                    sticker = (Sticker) listener.activity.iconStickers.get(listener.activity.iconStickers.size() - 1);
                }
                ((DrawableSticker) sticker).setColor(((DrawableData) listener.activity.colorSwatches.get(position)).size);
                ((DrawableSticker) sticker).frameCount = selectedSubToolType;
                listener.activity.stickerView.invalidate();
                break;
            case R.id.backgroundButtonColor1:
                if (sticker == null) {
                    DialogUtil.showMessage(listener.activity, R.string.noFrameSelected, listener.activity, 0);
                    break;
                }
                // The test is inverted from the icon case. A DrawableSticker with
                // flippedHorizontally false, or any other sticker, is swapped so the local
                // reference becomes the last entry of frameStickers.
                if (sticker instanceof DrawableSticker) {
                    if (!((DrawableSticker) sticker).flippedHorizontally) {
                        listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.frameStickers, 1));
                        sticker = (Sticker) listener.activity.frameStickers.get(listener.activity.frameStickers.size() - 1);
                    }

                } else {
                    listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.frameStickers, 1));
                    sticker = (Sticker) listener.activity.frameStickers.get(listener.activity.frameStickers.size() - 1);
                }
                ((DrawableSticker) sticker).setColor(((DrawableData) listener.activity.colorSwatches.get(position)).size);
                ((DrawableSticker) sticker).frameCount = selectedSubToolType;
                // Only invalidate is called here; unlike the text branch, there is no
                // stickerView.update.
                listener.activity.stickerView.invalidate();
                break;

        }
    }
}
