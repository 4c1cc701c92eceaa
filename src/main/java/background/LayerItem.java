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

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<PatternItem> getItems() {
        return this.items;
    }
}
