/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.views;

import com.giphy.sdk.core.models.Media;

/**
 * Told by a GiphyGridView when new content is shown and when the user picks a GIF.
 */
public interface GPHGridCallback {
    void contentDidUpdate(int resultCount);

    void didSelectMedia(Media media);
}
