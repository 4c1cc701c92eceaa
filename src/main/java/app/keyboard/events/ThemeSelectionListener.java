/*
 * A page-change callback for the custom theme screen's pager. On each selected page, it sets one
 * observable flag per tab to whether that tab's position was chosen. So one flag is true when the
 * position is in range, and a position past the last tab clears them all. Mode 0 covers three
 * tabs, mode 1 adds a fourth font tab, and other modes cover two.
 */
package app.keyboard.events;

import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import state.BindingStateHelper;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;

public final class ThemeSelectionListener extends ViewPager2.OnPageChangeCallback {
    private final int mode;
    public final CustomThemeActivity activity;

    public ThemeSelectionListener(CustomThemeActivity customThemeActivity, int mode) {
        this.mode = mode;
        this.activity = customThemeActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        CustomThemeActivity customThemeActivity = this.activity;
        switch (this.mode) {
            case 0:
                BindingStateHelper bindingStateHelper = customThemeActivity.observables;
                ((ObservableBoolean) bindingStateHelper.colorModeSelected).set(position == 0);
                ((ObservableBoolean) bindingStateHelper.imageModeSelected).set(position == 1);
                ((ObservableBoolean) bindingStateHelper.gradientModeSelected).set(position == 2);
                break;
            case 1:
                // Only mode 1 sets fontModeSelected; the other modes leave whatever value it last
                // had.
                BindingStateHelper bindingStateHelper2 = customThemeActivity.observables;
                ((ObservableBoolean) bindingStateHelper2.colorModeSelected).set(position == 0);
                ((ObservableBoolean) bindingStateHelper2.imageModeSelected).set(position == 1);
                ((ObservableBoolean) bindingStateHelper2.gradientModeSelected).set(position == 2);
                ((ObservableBoolean) bindingStateHelper2.fontModeSelected).set(position == 3);
                break;
            default:
                // Only the first two flags change here, so gradientModeSelected and
                // fontModeSelected keep their last values.
                BindingStateHelper bindingStateHelper3 = customThemeActivity.observables;
                ((ObservableBoolean) bindingStateHelper3.colorModeSelected).set(position == 0);
                ((ObservableBoolean) bindingStateHelper3.imageModeSelected).set(position == 1);
                break;
        }
    }
}
