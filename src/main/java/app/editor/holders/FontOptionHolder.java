/*
 * Applies a tapped font from the global AdFlags.fontItems list. It first makes the tapped entry
 * the only enabled one and refreshes the font list. It then sets that entry's typeface and name on
 * a text sticker: the one selected in the sticker view, otherwise the one CommonUtils.getFromEnd
 * picks from textStickerItems. If neither exists, it builds a new sticker with the add-text string
 * and adds it both to the view and to textStickerItems.
 */
package app.editor.holders;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StyleAdapter;
import app.fonts.TypefaceData;
import app.keyboard.events.CommonUtils;
import editor.EditorHandler;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.xiaopo.flying.sticker.StickerView;

public final class FontOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final StyleAdapter owner;

    public final AppCompatTextView label;
    public final AppCompatImageView badge;
    public final AppCompatImageView overlay;

    public FontOptionHolder(StyleAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        label = itemView.findViewById(R.id.itemLabel);
        badge = itemView.findViewById(R.id.badgeIcon);
        overlay = itemView.findViewById(R.id.selectionOverlay);
        CircleProgressView progress = itemView.findViewById(R.id.progressCircle);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();
        EditorHandler listener = (EditorHandler) owner.listener;
        if (listener == null) return;

        // Every entry is written, so exactly one stays enabled when the position is in range.
        for (int i = 0; i < AdFlags.fontItems.size(); i++) {
            if (i == position) {
                ((TypefaceData) AdFlags.fontItems.get(i)).enabled = true;
            } else {
                ((TypefaceData) AdFlags.fontItems.get(i)).enabled = false;
            }
        }

        listener.activity.fontListAdapter.notifyDataSetChanged();


        // The selected sticker wins. textStickerItems is consulted only when the current sticker
        // is not a TextSticker, which includes having no sticker at all.
        if (listener.activity.stickerView.getCurrentSticker() instanceof TextSticker) {

            TextSticker textSticker = (TextSticker) listener.activity.stickerView.getCurrentSticker();
            Typeface typeface = ((TypefaceData) AdFlags.fontItems.get(position)).typeface;

            String fontName = ((TypefaceData) AdFlags.fontItems.get(position)).name;

            textSticker.textPaint.setTypeface(typeface);

            textSticker.fontName = fontName;

            listener.activity.stickerView.invalidate();

        } else if (listener.activity.textStickerItems.size() != 0) {

            TextSticker currentSticker = (TextSticker) CommonUtils.getFromEnd(listener.activity.textStickerItems, 1);

            Typeface typeface = ((TypefaceData) AdFlags.fontItems.get(position)).typeface;
            String fontName = ((TypefaceData) AdFlags.fontItems.get(position)).name;

            currentSticker.textPaint.setTypeface(typeface);

            currentSticker.fontName = fontName;

            // Makes the restyled list sticker the selected one, so the next font tap takes the
            // first branch.
            listener.activity.stickerView.setCurrentSticker((Sticker) CommonUtils.getFromEnd(listener.activity.textStickerItems, 1));
            listener.activity.stickerView.invalidate();
        } else {

            TextSticker textSticker = new TextSticker(listener.activity);

            // The paint reference is kept so that typeface and color can be set on it directly
            // below.
            Paint textPaint = textSticker.textPaint;
            textSticker.setText(listener.activity.getResources().getString(R.string.add_text));
            textSticker.textContent = listener.activity.getResources().getString(R.string.add_text);
            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;

            Typeface typeface = ((TypefaceData) AdFlags.fontItems.get(position)).typeface;
            String fontName = ((TypefaceData) AdFlags.fontItems.get(position)).name;

            textPaint.setTypeface(typeface);

            textSticker.fontName = fontName;

            // A new sticker takes the activity's frameColor for both its textColor field and its
            // paint.
            int defaultFrameColor = listener.activity.frameColor;
            textSticker.flipped = false;
            // editable is false here, and ToolMenuHolder only syncs the color bar from a text
            // sticker whose editable flag is true.
            textSticker.editable = false;
            textSticker.textColor = defaultFrameColor;
            textPaint.setColor(defaultFrameColor);

            textSticker.fitText();

            // Add right away once the view has been laid out, otherwise after layout
            StickerView stickerView = listener.activity.stickerView;
            if (stickerView.isLaidOut()) {
                stickerView.addSticker(textSticker);
            } else {
                // View.post defers the add to a later turn of the UI thread's message queue.
                stickerView.post(() -> stickerView.addSticker(textSticker));
            }

            // The sticker joins textStickerItems at once, even when the view adds it later. The
            // list can briefly hold a sticker the view has not shown yet.
            listener.activity.textStickerItems.add(textSticker);

        }
    }
}
