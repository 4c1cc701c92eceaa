/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the type this app names. */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The indicator shown while a video buffers; the stand-in plays no video, so it only draws its
 * background.
 */
public class VideoBufferingIndicator extends View {
    public VideoBufferingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
