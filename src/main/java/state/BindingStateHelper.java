package state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * The custom-theme screen's observable UI state. CustomThemeActivity creates and seeds it, and the
 * screen's binding (stateBinder) shows the sections, modes and divider it describes.
 */
public final class BindingStateHelper {
    public ObservableBoolean customized;
    public ObservableBoolean dividerVisible;
    public ObservableBoolean firstSectionVisible;
    public ObservableBoolean secondSectionVisible;
    public ObservableBoolean thirdSectionVisible;
    public ObservableInt selectedSection;
    public ObservableBoolean colorModeSelected;
    public ObservableBoolean gradientModeSelected;
    public ObservableBoolean imageModeSelected;
    public ObservableBoolean fontModeSelected;

    // The section state under the names the screen's click handler reads it by.
    public ObservableInt getSelectedTab() {
        return selectedSection;
    }

    public ObservableBoolean isFirstTabSelected() {
        return firstSectionVisible;
    }

    public ObservableBoolean isSecondTabSelected() {
        return secondSectionVisible;
    }

    public ObservableBoolean isThirdTabSelected() {
        return thirdSectionVisible;
    }

    public ObservableBoolean getHasChanges() {
        return customized;
    }
}
