/*
 * Wraps an image URI as a mediation native-ad image with no drawable and a fixed scale of 1.0, so
 * only the URI carries the image.
 */
package pangle.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class PangleNativeImage extends NativeAd.Image {
    public final Drawable drawable = null;
    public final double scale = 1.0;

    public final Uri uri;

    public PangleNativeImage(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
