package viewmodel;

import androidx.databinding.ObservableBoolean;

/**
 * The keyboard's panel switches. The keyboard service and its listeners name each switch by its
 * role; the layout binding (KeyboardBindingImpl) reads the same objects under its own names.
 */
public final class KeyboardViewModel {
    public final ObservableBoolean keyboardShown = new ObservableBoolean(true);
    // the emoji panel: symbol pages and text art
    public final ObservableBoolean settingsShown = new ObservableBoolean();
    // the GIF panel
    public final ObservableBoolean searchShown = new ObservableBoolean();
    // the -3 key panel
    public final ObservableBoolean clipboardShown = new ObservableBoolean();
    public final ObservableBoolean suggestionShown = new ObservableBoolean();
    public final ObservableBoolean composingShown = new ObservableBoolean();
    public final ObservableBoolean reviewShown = new ObservableBoolean();
    public final ObservableBoolean dividerShown = new ObservableBoolean();

    // The binding's names for the same switches (stylish_keyboard_layout): the toolbar card,
    // the keys (shown with the keyboard unless the -3 panel is open), the review banner, the GIF
    // panel, the -3 panel, the emoji panel, the suggestion bar, the composing preview, the
    // dividers.
    public final ObservableBoolean topCardState = keyboardShown;
    public final ObservableBoolean styleState = clipboardShown;
    public final ObservableBoolean headerState = reviewShown;
    public final ObservableBoolean recentState = searchShown;
    public final ObservableBoolean emojisState = settingsShown;
    public final ObservableBoolean blurState = suggestionShown;
    public final ObservableBoolean symbolsState = composingShown;
    public final ObservableBoolean shiftState = dividerShown;

    // The names KeyboardClickListener uses.
    public final ObservableBoolean keyboardVisible = keyboardShown;
    public final ObservableBoolean emojiVisible = settingsShown;
    public final ObservableBoolean gifVisible = searchShown;
    public final ObservableBoolean secondaryPanelVisible = clipboardShown;
    public final ObservableBoolean footerVisible = composingShown;
    public final ObservableBoolean reviewVisible = reviewShown;
}
