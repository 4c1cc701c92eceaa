/*
 * Shows a language list backed by a LanguageListViewModel of thirteen ObservableBooleans, one per
 * language, bound into the layout. The constructor creates every flag as false, and onCreate
 * inflates the layout, binds the view model, sets a click handler, then calls
 * selectCurrentLanguage. That method reads a two-letter code from the saved keyboard language or,
 * if none was chosen, the device locale, and sets only the matching flag true. A code outside the
 * thirteen leaves all of them false.
 */
package com.pelrebex.stylishtext.keyboard;

import navigation.ClickListener;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ThemeCardsBinding;
import app.ui.binding.LanguageListBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.CloseOnBackCallback;

import com.applovin.impl.J0_2;
import com.pelrebex.stylishtext.R;

import app.keyboard.events.BaseActivity;
import app.keyboard.events.AppUtils;

import java.util.WeakHashMap;

import viewmodel.LanguageListViewModel;

import app.listeners.ScreenClickListener;

public final class LanguageActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ThemeCardsBinding binding;
    /**
     * Built in the constructor, so it exists before onCreate binds it to the layout.
     */
    public final LanguageListViewModel languageOptions;

    public LanguageActivity() {
        LanguageListViewModel viewModel = new LanguageListViewModel();
        // Each flag gets its own new ObservableBoolean; all thirteen start false, so nothing shows
        // as selected until selectCurrentLanguage runs.
        ObservableBoolean english = viewModel.englishSelected = new ObservableBoolean();
        ObservableBoolean hindi = viewModel.hindiSelected = new ObservableBoolean();
        ObservableBoolean german = viewModel.germanSelected = new ObservableBoolean();
        ObservableBoolean russian = viewModel.russianSelected = new ObservableBoolean();
        ObservableBoolean portuguese = viewModel.portugueseSelected = new ObservableBoolean();
        ObservableBoolean french = viewModel.frenchSelected = new ObservableBoolean();
        ObservableBoolean spanish = viewModel.spanishSelected = new ObservableBoolean();
        ObservableBoolean arabic = viewModel.arabicSelected = new ObservableBoolean();
        ObservableBoolean indonesian = viewModel.indonesianSelected = new ObservableBoolean();
        ObservableBoolean persian = viewModel.persianSelected = new ObservableBoolean();
        ObservableBoolean italian = viewModel.italianSelected = new ObservableBoolean();
        ObservableBoolean malay = viewModel.malaySelected = new ObservableBoolean();
        ObservableBoolean turkish = viewModel.turkishSelected = new ObservableBoolean();
        english.set(false);
        hindi.set(false);
        german.set(false);
        russian.set(false);
        portuguese.set(false);
        french.set(false);
        spanish.set(false);
        arabic.set(false);
        indonesian.set(false);
        persian.set(false);
        italian.set(false);
        malay.set(false);
        turkish.set(false);
        languageOptions = viewModel;
    }

    /**
     * Returns the binding set in onCreate and throws the Kotlin uninitialized-property exception
     * if called earlier.
     */
    public final ThemeCardsBinding getBinding() {
        ThemeCardsBinding themeCardsBinding = this.binding;
        if (themeCardsBinding != null) return themeCardsBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Every flag is assigned on each call, so any previous selection is cleared; for example a
     * saved "de" sets only germanSelected true, while a device language of "ja" with no saved
     * choice sets all thirteen false.
     */
    public final void selectCurrentLanguage() {
        String string;
        // The saved keyboard language is used only when isKeyboardLanguageChanged is true, and it
        // falls back to "en" if the key is missing.
        if (getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false)) {
            // areEqual accepts null, so a null string here leaves every flag false instead of
            // throwing.
            string = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
        } else {
            boolean firstEvent = AppUtils.isFirstEvent;
            string = AppUtils.getCurrentLocale(getActivity()).getLanguage();
        }
        this.languageOptions.englishSelected.set(Intrinsics.areEqual(string, "en"));
        this.languageOptions.hindiSelected.set(Intrinsics.areEqual(string, "hi"));
        this.languageOptions.germanSelected.set(Intrinsics.areEqual(string, "de"));
        this.languageOptions.russianSelected.set(Intrinsics.areEqual(string, "ru"));
        this.languageOptions.portugueseSelected.set(Intrinsics.areEqual(string, "pt"));
        this.languageOptions.frenchSelected.set(Intrinsics.areEqual(string, "fr"));
        this.languageOptions.spanishSelected.set(Intrinsics.areEqual(string, "es"));
        this.languageOptions.arabicSelected.set(Intrinsics.areEqual(string, "ar"));
        // Indonesian is matched by the code "in", not "id".
        this.languageOptions.indonesianSelected.set(Intrinsics.areEqual(string, "in"));
        this.languageOptions.persianSelected.set(Intrinsics.areEqual(string, "fa"));
        this.languageOptions.italianSelected.set(Intrinsics.areEqual(string, "it"));
        this.languageOptions.malaySelected.set(Intrinsics.areEqual(string, "ms"));
        this.languageOptions.turkishSelected.set(Intrinsics.areEqual(string, "tr"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        LayoutInflater layoutInflater = getLayoutInflater();
        // these reads only make sure the classes are initialized
        int classFlag = ThemeCardsBinding.classFlag;
        // Inflated with no parent and not attached; the layout's generated binding is cast to
        // ThemeCardsBinding.
        ThemeCardsBinding inflate = (ThemeCardsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_language, (ViewGroup) null, false);
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        View root = getBinding().getRoot();
        J0_2 insetsListener = new J0_2(16);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        getOnBackPressedDispatcher().addCallback(this, new CloseOnBackCallback(this, 3));
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new ClickListener(this, 9));
        ThemeCardsBinding themeCardsBinding = getBinding();
        LanguageListViewModel viewModel = this.languageOptions;
        // The view model is set directly on the generated implementation, so its dirty bit 0x4000
        // is raised under the binding's lock, property 5 is announced, and invalidateAll
        // re-evaluates every expression.
        LanguageListBinding bindingImpl = (LanguageListBinding) themeCardsBinding;
        // assign the binding variable, mark it dirty and rebind
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x4000L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.invalidateAll();
        getBinding().setHandler(new ScreenClickListener(this, 14));
        // Called after the view model is bound, so the flag changes reach the bound views through
        // ObservableBoolean notifications.
        selectCurrentLanguage();
    }
}
