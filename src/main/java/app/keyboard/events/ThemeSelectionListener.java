package app.keyboard.events;

import androidx.databinding.e_2;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.state.BindingStateHelper;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;

/**
 * Mirrors the selected page into state flags. Mode 0 has three pages, mode 1 has four, and any
 * other mode has two.
 */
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
            // Each flag gets whether its page is the selected one, so exactly one is true. A
            // position past the last flag sets them all false.
            case 0:
                BindingStateHelper bindingStateHelper = customThemeActivity.observables;
                ((e_2) bindingStateHelper.stateFirst).b(position == 0);
                ((e_2) bindingStateHelper.stateSecond).b(position == 1);
                ((e_2) bindingStateHelper.stateThird).b(position == 2);
                break;
            case 1:
                BindingStateHelper bindingStateHelper2 = customThemeActivity.observables;
                ((e_2) bindingStateHelper2.stateFirst).b(position == 0);
                ((e_2) bindingStateHelper2.stateSecond).b(position == 1);
                ((e_2) bindingStateHelper2.stateThird).b(position == 2);
                ((e_2) bindingStateHelper2.stateFourth).b(position == 3);
                break;
            default:
                BindingStateHelper bindingStateHelper3 = customThemeActivity.observables;
                ((e_2) bindingStateHelper3.stateFirst).b(position == 0);
                ((e_2) bindingStateHelper3.stateSecond).b(position == 1);
                break;
        }
    }
}
