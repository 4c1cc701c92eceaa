/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.core.models;

import java.util.List;

/**
 * One GIF: its id, title, search tags and file. The stand-in's GIFs are plain GIFs, neither
 * stickers nor hidden.
 */
public class Media {
    private final String id;
    private final String title;
    private final List<String> tags;
    private final Images images;

    public Media(String id, String title, List<String> tags, Images images) {
        this.id = id;
        this.title = title;
        this.tags = tags;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public Images getImages() {
        return images;
    }

    public boolean isSticker() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }
}
