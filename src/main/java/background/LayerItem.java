package background;

import java.util.List;

/**
 * One background pattern category. The id is a decimal string and the name is the folder the
 * category's images sit in (e.g. "03_marble").
 */
public class LayerItem {

    private String id;

    private String name;

    private List<PatternItem> items;

    public boolean selected = false;
    /** The icon of an editor tool row built on this class (0 for a downloaded category). */
    public int iconRes;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<PatternItem> getItems() {
        return this.items;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Categories are free: only frames and stickers can be premium. */
    public String getPremium() {
        return "0";
    }

    /** Back to an empty, unselected row before it is reused as an editor tool. */
    public void reset() {
        this.id = null;
        this.name = null;
        this.items = null;
        this.selected = false;
        this.iconRes = 0;
    }
}
