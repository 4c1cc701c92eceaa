/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.core.models;

/**
 * One rendition: where its GIF file is, as a URL string the caller can open.
 */
public class Image {
    private final String gifUrl;

    public Image(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }
}
