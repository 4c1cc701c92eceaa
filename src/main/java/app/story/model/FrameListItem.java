/*
 * Gson model of one frame or sticker image with its thumbnail, id and premium flag, plus a UI
 * selected flag.
 */
package app.story.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class FrameListItem {

    @SerializedName("image")
    private String image;

    /**
     * Defaults to "0", so items without an imageId all compare equal.
     */
    @SerializedName("imageId")
    private String imageId = "0";

    @SerializedName("isPremium")
    private String premium = "0";

    @SerializedName("thumb")
    private String thumb;

    public boolean selected = false;

    public final String getImage() {

        return this.image;
    }

    public final String getImageId() {

        return this.imageId;
    }

    public final String getPremium() {

        return this.premium;
    }

    public final String getThumb() {

        return this.thumb;
    }

    /** The image under the name the story editor reads it by. */
    public final String getPath() {
        return getImage();
    }

    /**
     * Equality uses imageId only, so items with different images but the same id are equal and
     * sets or list lookups treat them as one.
     */
    @Override
    public final boolean equals(Object obj) {

        if (this == obj)
            return true;
        else if (!(obj instanceof FrameListItem))
            return false;
        return Objects.equals(this.imageId, ((FrameListItem) obj).imageId);
    }

    /**
     * Hashes the same single field, so hashCode stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.imageId);
    }

    public final String toString()
    {
        return
                "FrameListItem{" +
                        "\nimage = '" + this.image + '\n' +
                        ",thumb = '" + this.thumb + '\n' +
                        ",isPremium = '" + this.premium + '\n' +
                        ",imageId = '" + this.imageId + '\n' +
                        ",selected = '" + this.selected + '\n' +
                        "}";
    }
}
