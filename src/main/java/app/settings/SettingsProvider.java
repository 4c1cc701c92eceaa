/*
 * Acts as the tab configuration strategy for a TabLayoutMediator and as a Retrofit Callback.
 * onConfigureTab labels each tab with one character taken from the int array at the same position
 * in HomeActivity.pageTitles.
 */
package app.settings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelrebex.stylishtext.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SettingsProvider implements TabLayoutMediator.TabConfigurationStrategy,
        Callback {

    @Override
    public void onFailure(Call loadRequest, Throwable error) {

    }

    @Override
    public void onConfigureTab(TabLayout.Tab consumer, int codePoint) {
        // Some sets show a character other than their first entry as the sample.
        if (HomeActivity.pageTitles.get(codePoint)[0] == 7376) {
            consumer.setText(new String(Character.toChars(HomeActivity.pageTitles.get(codePoint)[26])));
        } else if (HomeActivity.pageTitles.get(codePoint)[0] == 5121) {
            consumer.setText(new String(Character.toChars(HomeActivity.pageTitles.get(codePoint)[1])));
        } else if (HomeActivity.pageTitles.get(codePoint)[0] == 5760) {
            consumer.setText(new String(Character.toChars(HomeActivity.pageTitles.get(codePoint)[4])));
        } else if (HomeActivity.pageTitles.get(codePoint)[0] == 8592) {
            consumer.setText(new String(Character.toChars(HomeActivity.pageTitles.get(codePoint)[5])));
        } else {
            // Character.toChars yields a surrogate pair for code points above 0xFFFF, so the tab
            // text may be two chars long.
            consumer.setText(new String(Character.toChars(HomeActivity.pageTitles.get(codePoint)[0])));
        }
    }

    @Override
    public void onResponse(Call loadRequest, Response loadResult) {

    }
}
