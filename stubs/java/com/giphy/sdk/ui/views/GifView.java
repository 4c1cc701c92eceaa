/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.RenditionType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows one Media: the placeholder until its GIF file is read, then the GIF's picture.
 */
public class GifView extends ImageView {
    private Media media;
    private boolean loaded;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Media getMedia() {
        return media;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setMedia(Media media) {
        setMedia(media, RenditionType.original, null);
    }

    /** Every rendition of the stand-in's GIFs is the original file. */
    public void setMedia(Media media, RenditionType renditionType, Drawable placeholderDrawable) {
        this.media = media;
        loaded = false;
        setImageDrawable(placeholderDrawable);
        if (media == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = new URL(media.getImages().getOriginal().getGifUrl()).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An unreadable file leaves the placeholder.
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
            loaded = true;
        }
    }
}
