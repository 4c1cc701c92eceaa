/*
 * Forwards a tap on a downloadable item to the adapter's OnProgressClickListener, after the shared
 * 500 ms debounce. It passes the item's position and its progress circle and leaves the download
 * itself to the listener.
 */
package app.editor.holders;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ToolAdapter;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;
import com.pelrebex.stylishtext.utility.AdFlags;

public final class DownloadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ToolAdapter owner;

    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badge;
    public final CircleProgressView progressView;
    public final AppCompatImageView icon;

    public final AppCompatImageView overlay;

    public DownloadHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        thumbnail = itemView.findViewById(R.id.downloadThumb);
        badge = itemView.findViewById(R.id.badgeIcon);
        // Passed to the listener on each accepted tap, along with the position.
        progressView = itemView.findViewById(R.id.progressCircle);
        icon = itemView.findViewById(R.id.downloadIcon);
        overlay = itemView.findViewById(R.id.selectionOverlay);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // A tap within 500 ms of the previous accepted tap in any holder is ignored.
        if (SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L) {
            return;
        }
        AdFlags.lastClickTime = SystemClock.elapsedRealtime();

        int position = getAdapterPosition();

        // Unlike the ToolSelector holders, this one expects the adapter's listener to be an
        // OnProgressClickListener. A null listener makes the tap a no-op.
        OnProgressClickListener clickListener = (OnProgressClickListener) owner.listener;
        if (clickListener != null) {
            clickListener.onProgressClick(position, progressView);
        }
    }
}
