/*
 * Passes a tapped tool item's adapter position to the ToolSelector's selectTool, after the shared
 * 500 ms debounce. What selecting does is left to the listener.
 */
package app.editor.holders;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ToolAdapter;

import app.listeners2.ToolSelector;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class SimpleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ToolAdapter owner;

    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badge;

    public SimpleItemHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        thumbnail = itemView.findViewById(R.id.itemIcon);
        badge = itemView.findViewById(R.id.badgeIcon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Shares the static AdFlags.lastClickTime with the other holders, so a tap here also
        // blocks taps in them for 500 ms.
        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();
        // There is no early return: a null listener just skips the call, but the debounce mark has
        // already been updated.
        ToolSelector listener = (ToolSelector) owner.listener;

        if (listener != null) {
            listener.selectTool(position);
        }
    }
}
