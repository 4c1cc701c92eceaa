/*
 * Gson model of the top-level frame or sticker response: a status, a message, a basePath string
 * and the category list under data.
 */
package app.story.model;

import strings.StringConcat;

import com.google.gson.annotations.SerializedName;

public class StoryFrameResponse {

    @SerializedName("basePath")
    private String basePath;

    @SerializedName("data")
    private FrameCategoryList data;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public final String getBasePath() {

        return this.basePath;
    }

    public final FrameCategoryList getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Builds debug text from data, message and status; basePath is not included.
     */
    public final String toString() {

        return StringConcat.buildWith(
                new StringBuilder("StoryFramdAndStickerResponse{data = '").append(this.data).append("\n,message = '")
                        .append(this.message).append("\n,status = '"), this.status,
                "\n}");
    }
}
