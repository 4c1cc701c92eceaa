/*
 * Holds one group parsed from JSON under the keys id, type and items, with value equality, hashing
 * and a readable string over all three fields.
 */
package app.britenix;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BritenixItem {

    @SerializedName("id")
    private final Integer itemId;

    @SerializedName("type")
    private final String type;

    @SerializedName("items")
    private final List<String> items;

    /**
     * With no id key, itemId stays 1. With no type or items key, those stay null, and
     * BritenixGroupAdapter fails its non-null check on items.
     */
    public BritenixItem() {
        this.itemId = 1;
        this.type = null;
        this.items = null;
    }


    public final Integer getItemId() {
        return this.itemId;
    }


    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Only another BritenixItem can be equal; no subclass can exist because the class is
        // final.
        if (!(object instanceof BritenixItem other)) {
            return false;
        }

        if (!Intrinsics.areEqual(itemId, other.itemId)) return false;
        if (!Intrinsics.areEqual(type, other.type)) return false;
        if (!Intrinsics.areEqual(items, other.items)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as result * 31 plus each field's hash, with a null field adding 0, so
        // objects equal by equals hash alike.
        int result = itemId == null ? 0 : itemId.hashCode();
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (items == null ? 0 : items.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        // Prints itemId under its JSON key id.
        return "BritenixItem(id=" + itemId + ", type=" + type + ", items=" + items + ")";
    }
}
