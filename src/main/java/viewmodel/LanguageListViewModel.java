package viewmodel;

import androidx.databinding.ObservableBoolean;

/**
 * Which keyboard language the language screen marks as chosen, one flag per language card.
 * LanguageActivity creates the flags; the screen's binding shows them.
 */
public final class LanguageListViewModel {
    public ObservableBoolean englishSelected;
    public ObservableBoolean hindiSelected;
    public ObservableBoolean germanSelected;
    public ObservableBoolean russianSelected;
    public ObservableBoolean portugueseSelected;
    public ObservableBoolean frenchSelected;
    public ObservableBoolean spanishSelected;
    public ObservableBoolean arabicSelected;
    public ObservableBoolean indonesianSelected;
    public ObservableBoolean persianSelected;
    public ObservableBoolean italianSelected;
    public ObservableBoolean malaySelected;
    public ObservableBoolean turkishSelected;
}
