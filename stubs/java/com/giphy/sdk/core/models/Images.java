/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.core.models;

/**
 * The renditions of a Media. The stand-in's GIFs come in one size, its original.
 */
public class Images {
    private final Image original;

    public Images(Image original) {
        this.original = original;
    }

    public Image getOriginal() {
        return original;
    }
}
