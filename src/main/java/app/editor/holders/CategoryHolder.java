/*
 * Handles a tap on a category cell in the editor's category strip. For the frame tool or the icon
 * tool, picked by the toolId of the adapter's ToolSelector, it refills the activity's frame or
 * icon list with the tapped category's frames. It then flags the grid item that matches the
 * sticker CommonUtils.getFromEnd picks from the matching sticker list, scrolls the grid, and
 * records the category id and editable flag. Last, it makes the tapped category the only selected
 * one and refreshes the strip. All of this state lives on the StoryEditTemplateActivity that the
 * listener carries.
 */
package app.editor.holders;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ToolAdapter;

import app.story.model.FrameCategory;
import app.story.model.FrameListItem;
import app.keyboard.events.CommonUtils;
import app.listeners2.ToolSelector;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.util.ArrayList;

public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ToolAdapter owner;

    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badge;

    public CategoryHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        thumbnail = itemView.findViewById(R.id.itemIcon);
        badge = itemView.findViewById(R.id.badgeIcon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // AdFlags.lastClickTime is static, so this debounce is shared by every holder here. With a
        // last click at 10,000 ms, a tap at 10,300 ms is dropped (300 < 500), while one at 10,600
        // ms goes through and resets the mark.
        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();
        // The adapter's listener must be a ToolSelector for this holder. With no listener the tap
        // does nothing, but the debounce mark has already been set.
        ToolSelector listener = (ToolSelector) owner.listener;
        if (listener == null) return;

        StoryEditTemplateActivity activity = listener.activity;
        int toolId = listener.toolId;


        Sticker sticker = activity.findSelectedSticker(toolId);

        // Indexed by adapter position, so this adapter must list the same categories in the same
        // order.
        ArrayList<FrameCategory> originalArrayList = activity.categoryItems;

        if (toolId == R.id.backgroundButtonColor1) {

            // The list is refilled in place, and the grid only shows the new items after
            // frameAdapter.notifyDataSetChanged below.
            activity.frameItems.clear();
            activity.frameItems.addAll(originalArrayList.get(position).getFrames());

            if (sticker != null) {
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker currentSticker = (DrawableSticker) sticker;
                }
            }

            boolean isStickerAvailable = false;
            // With no frame stickers the loop is skipped. The freshly loaded items then keep
            // whatever selected flags they carry, and the branch below resets the position to -1.
            if (activity.frameStickers.size() > 0) {

                for (int i = 0; i < activity.frameItems.size(); i++) {
                    // An item matches only when the sticker id equals its image id and the sticker
                    // name equals this category's id, so the same image in another category is not
                    // highlighted. If several items match, the last index wins.
                    if (((DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1)).stickerId.equals(((FrameListItem) activity.frameItems.get(i)).getImageId()) && ((DrawableSticker) CommonUtils.getFromEnd(activity.frameStickers, 1)).stickerName.equals(originalArrayList.get(position).getCategoryId())) {
                        isStickerAvailable = true;
                        ((FrameListItem) activity.frameItems.get(i)).selected = true;
                        activity.selectedFramePos = i;
                    } else {
                        ((FrameListItem) activity.frameItems.get(i)).selected = false;
                    }
                }
            }

            if (isStickerAvailable) {
                activity.toolGridRecycler.scrollToPosition(activity.selectedFramePos);
            } else {
                activity.selectedFramePos = -1;
                activity.toolGridRecycler.scrollToPosition(0);
            }
            activity.selectedFrameCategoryId = originalArrayList.get(position).getCategoryId();
            // True only when the category's editable string is exactly "0".
            activity.frameEditable = originalArrayList.get(position).getEditable().equals("0");
            activity.frameAdapter.notifyDataSetChanged();


        } else if (toolId == R.id.textEditTool) {

            activity.iconItems.clear();
            activity.iconItems.addAll(originalArrayList.get(position).getFrames());

            if (sticker != null) {
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker currentSticker = (DrawableSticker) sticker;
                    // Only a DrawableSticker whose flippedHorizontally is false gets the tapped
                    // category position as its layerIndex.
                    if (!currentSticker.flippedHorizontally) {
                        currentSticker.layerIndex = position;
                    }
                }
            }

            boolean isStickerAvailable = false;
            if (activity.iconStickers.size() > 0) {

                for (int i = 0; i < activity.iconItems.size(); i++) {
                    if (((DrawableSticker) CommonUtils.getFromEnd(activity.iconStickers, 1)).stickerId.equals(((FrameListItem) activity.iconItems.get(i)).getImageId()) && ((DrawableSticker) CommonUtils.getFromEnd(activity.iconStickers, 1)).stickerName.equals(originalArrayList.get(position).getCategoryId())) {
                        activity.selectedIconPos = i;
                        isStickerAvailable = true;
                        ((FrameListItem) activity.iconItems.get(i)).selected = true;
                    } else {
                        ((FrameListItem) activity.iconItems.get(i)).selected = false;
                    }
                }
                // Unlike the frame branch, the scroll and the -1 reset sit inside the size check.
                // With no icon stickers, selectedIconPos and the scroll position are left as they
                // were.
                if (isStickerAvailable) {
                    activity.toolGridRecycler.scrollToPosition(activity.selectedIconPos);
                } else {
                    activity.selectedIconPos = -1;
                    activity.toolGridRecycler.scrollToPosition(0);
                }
            }

            activity.selectedIconCategoryId = originalArrayList.get(position).getCategoryId();
            activity.iconEditable = originalArrayList.get(position).getEditable().equals("0");
            activity.iconAdapter.notifyDataSetChanged();
        }

        // Runs for every tool id, including ones that matched neither branch, so the category
        // highlight moves to the tapped cell whatever the tool.
        for (int i = 0; i < originalArrayList.size(); i++) {
            originalArrayList.get(i).selected = false;
        }

        // Mark the clicked category as selected.
        originalArrayList.get(position).selected = true;
        // ToolMenuHolder compares this same field with its own tapped position.
        activity.selectedSubToolPos = position;
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
