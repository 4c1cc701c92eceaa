/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the type this app names. */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a GIF's video plays in. The stand-in's GIFs have no video, so it stays empty.
 */
public class GPHVideoPlayerView extends FrameLayout {
    public GPHVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
