package app.story.model;

import java.util.List;

import json.JsonField;

/**
 * Holds the categories read from the "category" key.
 */
public class FrameCategoryList {

    @JsonField("category")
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
