/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.ui.pagination;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHRecents;
import com.giphy.sdk.ui.Giphy;

import java.util.ArrayList;
import java.util.List;

/**
 * What a grid shows: the recents, or the results of a search. The stand-in searches its own GIFs
 * (LocalGifs) by their tags instead of the Giphy server.
 */
public class GPHContent {
    public static final GPHContent recents = new GPHContent(null);

    private final String searchQuery;

    private GPHContent(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public static GPHContent searchQuery(String search) {
        return new GPHContent(search);
    }

    /**
     * Stand-in only: the media this content stands for. Recents come newest first, as far as their
     * ids are known; before Giphy.configure there are none.
     */
    public List<Media> loadMedia() {
        if (searchQuery != null) {
            return LocalGifs.search(searchQuery);
        }
        List<Media> result = new ArrayList<>();
        GPHRecents store = Giphy.recents;
        if (store != null) {
            for (String id : store.getIds()) {
                Media media = LocalGifs.find(id);
                if (media != null) {
                    result.add(media);
                }
            }
        }
        return result;
    }
}
