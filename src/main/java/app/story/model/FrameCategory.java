/*
 * Gson model of one frame or sticker category: an id, a name, a banner image URL, an editable flag
 * and its list of items, plus a selected flag for the UI. The item list is read from dataList,
 * frameList or stickerList, so one class serves several response shapes.
 */
package app.story.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FrameCategory {

    @SerializedName("bannerUrl")
    private String bannerUrl;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName(value = "dataList",
            alternate = {"frameList", "stickerList"})
    private List<FrameListItem> frames;

    /**
     * Defaults to "0" when the key is missing from the JSON.
     */
    @SerializedName("isEditable")
    private String editable = "0";

    /**
     * Public and mutable selection state; false until set.
     */
    public boolean selected = false;

    public final String getBannerUrl() {

        return this.bannerUrl;
    }

    public final String getCategoryId() {

        return this.categoryId;
    }

    public final String getCategoryName() {

        return this.categoryName;
    }

    public final List getFrames() {

        return this.frames;
    }

    public final String getEditable() {

        return this.editable;
    }

    // The same values under the names the story editor reads them by.
    public final String getId() {
        return getCategoryId();
    }

    public final String getName() {
        return getCategoryName();
    }

    public final List getItems() {
        return getFrames();
    }

    public final String getType() {
        return getEditable();
    }

    /**
     * Debug text listing every field, one per line.
     */
    public final String toString()
    {
        return
                "Data{" +
                        "dataList=" + this.frames +
                        "\nbannerUrl=" + this.bannerUrl +
                        "\ncategoryName=" + this.categoryName +
                        "\ncategoryId=" + this.categoryId +
                        "\n,isEditable = '" + this.editable +
                        "\nselected=" + this.selected +
                        "\n}";
    }
}
