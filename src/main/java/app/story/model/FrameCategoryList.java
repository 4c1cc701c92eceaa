/*
 * Gson wrapper for the category array under the "category" key; getCategories returns whatever
 * Gson bound, which is null if the key was absent.
 */
package app.story.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FrameCategoryList {

    @SerializedName("category")
    private List<FrameCategory> categories;

    public final List getCategories() {

        return this.categories;
    }

    public final String toString()
    {
        return
                "Data{" +
                        "category = '" + this.categories + '\'' +
                        "}";
    }
}
