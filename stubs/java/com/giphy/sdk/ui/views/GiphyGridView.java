/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.Giphy;
import com.giphy.sdk.ui.pagination.GPHContent;
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView;

import java.util.List;

/**
 * A grid of GIFs for a GPHContent. A tapped GIF goes first into the recents (once Giphy is
 * configured), then to the callback.
 */
public class GiphyGridView extends FrameLayout {
    private final SmartGridRecyclerView gridView;
    private GPHContent content;
    private GPHGridCallback callback;

    public GiphyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new SmartGridRecyclerView(context);
        gridView.onItemSelectedListener = this::onMediaSelected;
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GPHContent getContent() {
        return content;
    }

    /** Shows the content's GIFs at once and tells the callback how many there are. */
    public void setContent(GPHContent content) {
        this.content = content;
        List<Media> media = content.loadMedia();
        gridView.updateItems(media);
        if (callback != null) {
            callback.contentDidUpdate(media.size());
        }
    }

    public void setCallback(GPHGridCallback callback) {
        this.callback = callback;
    }

    private void onMediaSelected(Media media) {
        if (Giphy.recents != null) {
            Giphy.recents.addMedia(media);
        }
        if (callback != null) {
            callback.didSelectMedia(media);
        }
    }
}
