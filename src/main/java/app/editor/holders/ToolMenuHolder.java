/*
 * Switches the color sub-tool panel when a row in the activity's colorTools list is tapped.
 * Nothing changes unless the tapped position differs from selectedSubToolPos. Row 0 shows the
 * background panel and may push the target's current color into the color picker group; row 1
 * shows the palette and pattern tools; any later row shows that row's patterns. Each switch starts
 * from hideAllPanels. Afterwards the tapped row becomes the only selected colorTools entry, which
 * ColorOptionHolder reads as its sub-tool type.
 */
package app.editor.holders;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ToolAdapter;

import codes.side.andcolorpicker.group.PickerGroup;
import app.listeners2.ToolSelector;
import background.LayerItem;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class ToolMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ToolAdapter owner;

    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badge;

    public ToolMenuHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        thumbnail = itemView.findViewById(R.id.itemIcon);
        badge = itemView.findViewById(R.id.badgeIcon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();
        ToolSelector listener = (ToolSelector) owner.listener;
        if (listener == null) return;

        // Both values are logged on every accepted tap, before the comparison below.
        AppUtils.logError(listener.activity.activityClass, "subToolType " + listener.activity.selectedSubToolPos);
        AppUtils.logError(listener.activity.activityClass, "position " + position);

        // Tapping the already selected row only logs. selectedSubToolPos is the same field
        // CategoryHolder writes with a category position.
        if (listener.activity.selectedSubToolPos != position) {
            int toolId = listener.toolId;
            if (position == 0) {

                // Panels are hidden first and then the ones this row needs are shown again, so the
                // visible set depends only on the row and the tool.
                listener.activity.hideAllPanels();
                listener.activity.backgroundPanel.setVisibility(View.VISIBLE);
                listener.activity.subToolRecycler.setVisibility(View.VISIBLE);
                listener.activity.subToolContainer.setVisibility(View.VISIBLE);
                // The background tool uses toolRecycler; every other tool uses secondaryRecycler.
                if (toolId == R.id.backgroundEditTool) {
                    listener.activity.toolRecycler.setVisibility(View.VISIBLE);
                } else {
                    listener.activity.secondaryRecycler.setVisibility(View.VISIBLE);
                }

                // Looked up for every tool, though only the icon, frame and text cases read it.
                Sticker sticker = listener.activity.findSelectedSticker(toolId);

                PickerGroup activeStack = listener.activity.colorPickerGroup;

                // The picker is seeded only when the target already holds a chosen color. That
                // means backgroundImage.barColor for the background, and colorOverridden on a
                // DrawableSticker whose flippedHorizontally is false for icons or true for frames.
                // For text, it means editable on a TextSticker. Otherwise the picker is not
                // touched here.
                if (toolId == R.id.backgroundEditTool) {
                    if (listener.activity.backgroundImage.barColor) {
                        Log.e(listener.activity.activityClass.getSimpleName(), "sub ColorTools background ");
                        Log.e(listener.activity.activityClass.getSimpleName(), "Color Bar change to " + listener.activity.backgroundImage.getColor());
                        // setColorBarColor is static on the activity class and takes the picker
                        // group explicitly.
                        StoryEditTemplateActivity.setColorBarColor(activeStack, listener.activity.backgroundImage.getColor());
                    }
                } else if (toolId == R.id.textEditTool) {
                    if (sticker != null) {

                        if (sticker instanceof DrawableSticker) {
                            if (!((DrawableSticker) sticker).flippedHorizontally) {
                                if (((DrawableSticker) sticker).colorOverridden) {
                                    Log.e(listener.activity.activityClass.getSimpleName(), "sub ColorTools " + "icon ");
                                    Log.e(listener.activity.activityClass.getSimpleName(), "Color Bar change to " + ((DrawableSticker) sticker).color);
                                    StoryEditTemplateActivity.setColorBarColor(activeStack, ((DrawableSticker) sticker).color);
                                }
                            }
                        }
                    }
                } else if (toolId == R.id.backgroundButtonColor1) {
                    if (sticker != null) {
                        if (sticker instanceof DrawableSticker) {
                            if (((DrawableSticker) sticker).flippedHorizontally) {
                                if (((DrawableSticker) sticker).colorOverridden) {
                                    Log.e(listener.activity.activityClass.getSimpleName(), "sub ColorTools " + "frame ");
                                    Log.e(listener.activity.activityClass.getSimpleName(), "Color Bar change to " + ((DrawableSticker) sticker).color);
                                    StoryEditTemplateActivity.setColorBarColor(activeStack, ((DrawableSticker) sticker).color);
                                }
                            }
                        }
                    }
                } else if (toolId == R.id.keyboardEditTool) {
                    if (sticker != null) {
                        if (sticker instanceof TextSticker) {
                            if (((TextSticker) sticker).editable) {
                                Log.e(listener.activity.activityClass.getSimpleName(), "sub ColorTools " + "text ");
                                Log.e(listener.activity.activityClass.getSimpleName(), "Color Bar change to " + ((TextSticker) sticker).textColor);
                                StoryEditTemplateActivity.setColorBarColor(activeStack, ((TextSticker) sticker).textColor);
                            }
                        }
                    }
                }
                listener.activity.subToolBar.setVisibility(View.VISIBLE);
            } else if (position == 1) {

                // Row 1 shows subToolRecycler2 in place of backgroundPanel.
                listener.activity.hideAllPanels();
                listener.activity.subToolRecycler2.setVisibility(View.VISIBLE);
                listener.activity.subToolRecycler.setVisibility(View.VISIBLE);
                listener.activity.subToolContainer.setVisibility(View.VISIBLE);
                if (toolId == R.id.backgroundEditTool) {
                    listener.activity.toolRecycler.setVisibility(View.VISIBLE);
                } else {
                    listener.activity.secondaryRecycler.setVisibility(View.VISIBLE);
                }
                listener.activity.subToolBar.setVisibility(View.VISIBLE);

                // The palette is built lazily on the first visit to this row; ColorOptionHolder
                // indexes colorSwatches by adapter position.
                if (listener.activity.colorSwatches.size() == 0) {
                    listener.activity.initColorPalette();
                }
                listener.activity.showPatternTools(toolId);
            } else {

                listener.activity.hideAllPanels();
                listener.activity.subToolRecycler2.setVisibility(View.VISIBLE);
                listener.activity.subToolContainer.setVisibility(View.VISIBLE);
                if (toolId == R.id.backgroundEditTool) {
                    listener.activity.toolRecycler.setVisibility(View.VISIBLE);
                } else {
                    listener.activity.secondaryRecycler.setVisibility(View.VISIBLE);
                }

                listener.activity.subToolRecycler.setVisibility(View.VISIBLE);
                listener.activity.subToolBar.setVisibility(View.VISIBLE);
                // The row's id must parse as a decimal integer, so "12" gives 12; Integer.parseInt
                // throws NumberFormatException for anything else.
                listener.activity.selectedCategoryId = Integer.parseInt(((LayerItem) listener.activity.colorTools.get(position)).getId());
                // Passes the tapped row's own items along with the tool id.
                listener.activity.showPatterns(toolId, ((LayerItem) listener.activity.colorTools.get(position)).getItems());
            }

            // Deselect all items in the SubTools list.

            for (int i = 0; i < listener.activity.colorTools.size(); i++) {
                ((LayerItem) listener.activity.colorTools.get(i)).selected = false;
            }
            // Set the selected tool at the given position.
            ((LayerItem) listener.activity.colorTools.get(position)).selected = true;
            // Stored after the panels switch, so the next tap on this same row is ignored by the
            // check above.
            listener.activity.selectedSubToolPos = position;
            // A full refresh, since every row's selected flag may have changed.
            listener.activity.subToolAdapter.notifyDataSetChanged();
        }

    }
}
