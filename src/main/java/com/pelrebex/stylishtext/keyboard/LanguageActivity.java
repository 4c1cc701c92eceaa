package com.pelrebex.stylishtext.keyboard;

import navigation.ClickListener;

import androidx.core.view.ViewCompat;

import runtime.Intrinsics;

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
import androidx.fragment.app.O_2;

import com.applovin.impl.J0_2;
import com.pelrebex.stylishtext.R;

import app.keyboard.events.BaseActivity;
import app.keyboard.events.AppUtils;

import java.util.WeakHashMap;

import viewmodel.LanguageListViewModel;

import app.listeners.ScreenClickListener;

/**
 * Keyboard language picker. Each supported language has one ObservableBoolean in languageOptions,
 * and the bound layout reflects those flags.
 */
public final class LanguageActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ThemeCardsBinding binding;
    public final LanguageListViewModel languageOptions;

    /**
     * All thirteen flags exist and start false before onCreate binds the view model.
     * selectCurrentLanguage later sets at most one of them.
     */
    public LanguageActivity() {
        LanguageListViewModel viewModel = new LanguageListViewModel();
        ObservableBoolean english = viewModel.english = new ObservableBoolean();
        ObservableBoolean hindi = viewModel.hindi = new ObservableBoolean();
        ObservableBoolean german = viewModel.german = new ObservableBoolean();
        ObservableBoolean russian = viewModel.russian = new ObservableBoolean();
        ObservableBoolean portuguese = viewModel.portuguese = new ObservableBoolean();
        ObservableBoolean french = viewModel.french = new ObservableBoolean();
        ObservableBoolean spanish = viewModel.spanish = new ObservableBoolean();
        ObservableBoolean arabic = viewModel.arabic = new ObservableBoolean();
        ObservableBoolean indonesian = viewModel.indonesian = new ObservableBoolean();
        ObservableBoolean persian = viewModel.persian = new ObservableBoolean();
        ObservableBoolean italian = viewModel.italian = new ObservableBoolean();
        ObservableBoolean malay = viewModel.malay = new ObservableBoolean();
        ObservableBoolean turkish = viewModel.turkish = new ObservableBoolean();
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

    public final ThemeCardsBinding getBinding() {
        ThemeCardsBinding themeCardsBinding = this.binding;
        if (themeCardsBinding != null) return themeCardsBinding;
        Intrinsics.i("binding");
        throw null;
    }

    /**
     * Uses the saved keyboard language once the user has changed it, and the device locale's
     * language otherwise. Exactly one flag turns true when the code is among the thirteen. Any
     * other code, for example "ja", leaves every flag false.
     */
    public final void selectCurrentLanguage() {
        String string;
        if (getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false)) {
            // Falls back to "en" if the flag is set but the language key is missing.
            string = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
        } else {
            boolean firstEvent = AppUtils.isFirstEvent;
            string = AppUtils.getCurrentLocale(getActivity()).getLanguage();
        }
        this.languageOptions.english.set(Intrinsics.a(string, "en"));
        this.languageOptions.hindi.set(Intrinsics.a(string, "hi"));
        this.languageOptions.german.set(Intrinsics.a(string, "de"));
        this.languageOptions.russian.set(Intrinsics.a(string, "ru"));
        this.languageOptions.portuguese.set(Intrinsics.a(string, "pt"));
        this.languageOptions.french.set(Intrinsics.a(string, "fr"));
        this.languageOptions.spanish.set(Intrinsics.a(string, "es"));
        this.languageOptions.arabic.set(Intrinsics.a(string, "ar"));
        // "in" is Java's legacy code for Indonesian, which Locale.getLanguage() reports instead of
        // "id" on Android. Comparing with "id" would never match.
        this.languageOptions.indonesian.set(Intrinsics.a(string, "in"));
        this.languageOptions.persian.set(Intrinsics.a(string, "fa"));
        this.languageOptions.italian.set(Intrinsics.a(string, "it"));
        this.languageOptions.malay.set(Intrinsics.a(string, "ms"));
        this.languageOptions.turkish.set(Intrinsics.a(string, "tr"));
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
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        ThemeCardsBinding inflate = (ThemeCardsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.theme_cards, (ViewGroup) null, false, null);
        Intrinsics.e(inflate, "<set-?>");
        this.binding = inflate;
        setContentView(getBinding().e);
        View root = getBinding().e;
        J0_2 insetsListener = new J0_2(16);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        getOnBackPressedDispatcher().addCallback(this, new O_2(this, 3));
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new ClickListener(this, 9));
        ThemeCardsBinding themeCardsBinding = getBinding();
        LanguageListViewModel viewModel = this.languageOptions;
        LanguageListBinding bindingImpl = (LanguageListBinding) themeCardsBinding;
        // assign the binding variable, mark it dirty and rebind
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x4000L;
        }
        bindingImpl.a(5);
        bindingImpl.k();
        getBinding().setHandler(new ScreenClickListener(this, 14));
        // Runs after the view model is bound, so the ObservableBoolean changes notify the layout
        // and mark the right row.
        selectCurrentLanguage();
    }
}
