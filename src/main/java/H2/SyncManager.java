package H2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelrebex.stylishtext.HomeActivity;

/**
 * Tab labels of Home's symbol panel: each tab shows one symbol of its page (HomeActivity.pageTitles),
 * picked as the keyboard's symbol tabs pick theirs.
 */
public final class SyncManager implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int[] page = (int[]) HomeActivity.pageTitles.get(position);
        int symbol = page[0] == 7376 ? page[26] : page[0];
        if (page[0] == 5121) symbol = page[1];
        if (page[0] == 5760) symbol = page[4];
        if (page[0] == 8592) symbol = page[5];
        tab.setText(new String(Character.toChars(symbol)));
    }
}
