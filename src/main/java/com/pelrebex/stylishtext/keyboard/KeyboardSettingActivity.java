/*
 * Shows keyboard switches for sound, vibration, suggestions and auto-capitalization, with starting
 * states read from the "StylishText" shared preferences, and wires the data-binding layout to
 * click and check-change handlers built from this activity. The binding is assigned only in
 * onCreate, so getBinding and everything that uses it must run after that. A local broadcast
 * receiver for "changeAppLanguage" is registered in onCreate and unregistered in onDestroy. The ad
 * container is filled in onCreate and again on every onResume, and the premium view is visible
 * only when membership holds.
 */
package com.pelrebex.stylishtext.keyboard;

import app.listeners.ScreenClickListener;

import navigation.ClickListener;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.SwitchSettingsBinding;
import app.ui.binding.SwitchSettingsBindingImpl;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.CloseOnBackCallback;

import app.broadcast.EventReceiver;

import com.applovin.impl.J0_2;
import com.pelrebex.stylishtext.R;

import app.keyboard.events.BaseActivity;
import app.keyboard.events.AppUtils;

import ui.widget.CheckChangeHandler;

import java.util.WeakHashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class KeyboardSettingActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public SwitchSettingsBinding binding;
    /**
     * Holds this activity and is registered with LocalBroadcastManager only between onCreate and
     * onDestroy.
     */
    public final EventReceiver languageChangeReceiver = new EventReceiver(this, 6);

    /**
     * Returns the binding set in onCreate; a call before that throws the Kotlin
     * uninitialized-property exception, and the trailing throw null only gives the method a path
     * that does not return.
     */
    public final SwitchSettingsBinding getBinding() {
        SwitchSettingsBinding switchSettingsBinding = this.binding;
        if (switchSettingsBinding != null) return switchSettingsBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** getActivity under the name the switch handler calls. */
    public final Activity getContext() {
        return getActivity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int gone = View.GONE;
        super.onCreate(bundle);
        // selectedColor is 0 when nothing is saved; locale and theme are both applied before the
        // layout is inflated below.
        int selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        LayoutInflater layoutInflater = getLayoutInflater();
        // these reads only make sure the classes are initialized
        int classFlag = SwitchSettingsBinding.classFlag;
        // Inflated with no parent and without attaching, then made the content view; the cast
        // holds because this layout's generated binding is a SwitchSettingsBinding.
        SwitchSettingsBinding inflate = (SwitchSettingsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_setting_keyboard, (ViewGroup) null, false);
        // Throws if inflation returned null, so the binding field is never set to null.
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        View root = getBinding().getRoot();
        J0_2 insetsListener = new J0_2(15);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        getOnBackPressedDispatcher().addCallback(this, new CloseOnBackCallback(this, 2));
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new ClickListener(this, 8));
        // Paired with the unregister call in onDestroy; both use the same receiver instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.languageChangeReceiver, new IntentFilter("changeAppLanguage"));
        // Defaults when a key is absent: sound on, vibration off, suggestions on,
        // auto-capitalization on; these are loaded before the handler is set later in onCreate.
        getBinding().switchSound.setChecked(getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isSoundOn", true));
        getBinding().switchVibration.setChecked(getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isVibrationOn", false));
        getBinding().switchSuggestion.setChecked(getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isSuggestionOn", true));
        getBinding().switchAutoCapitalization.setChecked(getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isAutoCapitalization", true));
        SwitchSettingsBinding settingsBinding = getBinding();
        ScreenClickListener screenClickListener = new ScreenClickListener(this, 12);
        // The field is set directly on the generated implementation, so the dirty bit is raised
        // under the binding's lock, property 2 is announced, and invalidateAll forces every
        // expression to re-evaluate.
        SwitchSettingsBindingImpl bindingImpl = (SwitchSettingsBindingImpl) settingsBinding;
        // assign the binding variable, mark it dirty and rebind
        bindingImpl.clickListener = screenClickListener;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.invalidateAll();
        getBinding().setHandler(new CheckChangeHandler(this, 1));
        boolean firstEvent = AppUtils.isFirstEvent;
        Activity activity = getActivity();
        // Throws if the layout has no llAd view, before any ad is requested.
        LinearLayout linearLayout = getBinding().llAd;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llAd");
        AppUtils.loadAdIntoContainer(activity, linearLayout);
        // VISIBLE for members, otherwise GONE.
        getBinding().premiumView.setVisibility(AppUtils.hasMembership(getActivity()) ? View.VISIBLE : gone);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same receiver object registered in onCreate, so it is removed from
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.languageChangeReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean firstEvent = AppUtils.isFirstEvent;
        Activity activity = getActivity();
        LinearLayout linearLayout = getBinding().llAd;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llAd");
        // Runs on every resume, so a fresh launch calls loadAdIntoContainer twice: once in
        // onCreate and once here.
        AppUtils.loadAdIntoContainer(activity, linearLayout);
    }
}
