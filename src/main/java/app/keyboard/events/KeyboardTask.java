package app.keyboard.events;

import app.menu.MenuAdapter;
import app.search.GiphySearchQuery;
import app.ui3.StyleListAdapter;

import com.giphy.sdk.ui.pagination.GPHContent;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

/**
 * Keyboard panel steps. Kind 4 (run): marks text-art group position as the selected tab. Kind 11
 * (index callback of the GIF category list): shows the recent GIFs or searches the picked
 * category.
 */
public final class KeyboardTask implements Runnable, IndexCallback {
    public final StylishKeyboard keyboard;
    public final int position;
    public final int kind;

    public KeyboardTask(StylishKeyboard keyboard, int position, int kind) {
        this.keyboard = keyboard;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        StyleListAdapter adapter = keyboard.getBritenixAdapter();
        if (adapter != null && adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        MenuAdapter adapter = keyboard.gifAdapter;
        if (adapter == null) {
            return;
        }
        String type = adapter.getItems().get(index).get("type");
        if (GiphySearchQuery.recents.equals(type)) {
            keyboard.getBinding().giphyGrid.setContent(GPHContent.recents);
        } else {
            keyboard.getBinding().giphyGrid.setContent(GPHContent.searchQuery(type));
        }
    }
}
