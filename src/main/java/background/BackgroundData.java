package background;

import java.util.List;

/**
 * The data object of the getBackground answer.
 */
public class BackgroundData {

    private List<LayerItem> items;

    public List<LayerItem> getItems() {
        return this.items;
    }
}
