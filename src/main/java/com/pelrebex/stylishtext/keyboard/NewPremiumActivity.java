/*
 * Presents subscription plans. Prices cached as JSON under the "planPrice" preference are parsed
 * into planDetails and written to the monthly and premium price views. The banner image is chosen
 * from the saved theme choice or the system night mode, and the terms line gets a clickable span
 * over the auto-renewal label. A billing client is built with a purchase listener and connected
 * with a MultiCallback holding this activity, and getBillingClient exposes it, returning null
 * until onCreate has built it. The binding's uiState is a MultiCallback whose ObservableBoolean
 * starts true.
 */
package com.pelrebex.stylishtext.keyboard;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CardListBindingBase;
import app.ui.binding.LottieToggleBinding;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.CloseOnBackCallback;

import kotlin.text.StringsKt;

import com.applovin.impl.J0_2;
import com.bumptech.glide.Glide;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.MultiCallback;

import app.keyboard.events.BaseActivity;
import app.keyboard.events.PremiumPurchaseListener;
import app.keyboard.events.SubscriptionLinkSpan;
import app.keyboard.events.PlanPriceMapType;
import app.keyboard.events.AppUtils;

import app.listeners.ScreenClickListener;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public final class NewPremiumActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public CardListBindingBase binding;
    public boolean isFirstLoad;
    public boolean isPurchasing;
    public boolean isRestoring;
    public BillingClient purchaseManager;
    public int selectedTab;
    /**
     * Its ObservableBoolean target is set true in the constructor and bound as the layout's
     * uiState in onCreate.
     */
    public final MultiCallback observableState;
    public final ArrayList items = new ArrayList();
    /**
     * Maps a plan id to an inner HashMap whose "price" entry is shown; onCreate replaces the whole
     * map.
     */
    public HashMap planDetails = new HashMap();
    public final HashMap cachedPrices = new HashMap();
    public final J0_2 insetsListener = new J0_2(18);

    public NewPremiumActivity() {
        MultiCallback multiCallback = new MultiCallback();
        ObservableBoolean flag = new ObservableBoolean();
        multiCallback.target = flag;
        flag.set(true);
        observableState = multiCallback;
    }

    public final CardListBindingBase getBinding() {
        CardListBindingBase cardListBindingBase = this.binding;
        if (cardListBindingBase != null) return cardListBindingBase;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** The billing client under the name the click handler reads it by. */
    public final BillingClient getBillingClient() {
        return purchaseManager;
    }

    /**
     * Checks two plan ids in order and shows String.valueOf of each inner map's "price", so a
     * missing price shows "null". One try wraps both, so if the monthly entry throws (for example,
     * it is not a HashMap) the premium price is not updated either, and the exception is
     * discarded.
     */
    public final void updatePrices() {
        try {
            if (this.planDetails.containsKey("monthlymembershipbase")) {
                TextView textView = getBinding().textMonthlyPrice;
                Object obj = this.planDetails.get("monthlymembershipbase");
                // Throws inside the try when the key maps to null, so that case is discarded
                // silently too.
                Intrinsics.checkNotNull(obj);
                textView.setText(String.valueOf(((HashMap) obj).get("price")));
            }
            if (this.planDetails.containsKey("premiummembership")) {
                TextView textView2 = getBinding().textPremiumPrice;
                Object obj2 = this.planDetails.get("premiummembership");
                Intrinsics.checkNotNull(obj2);
                textView2.setText(String.valueOf(((HashMap) obj2).get("price")));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        LayoutInflater layoutInflater = getLayoutInflater();
        // these reads only make sure the classes are initialized
        int classFlag = CardListBindingBase.classFlag;
        CardListBindingBase inflate = (CardListBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.activity_premium, (ViewGroup) null, false);
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        View root = getBinding().getRoot();
        J0_2 rootInsetsListener = new J0_2(17);
        ViewCompat.setOnApplyWindowInsetsListener(root, rootInsetsListener);
        getOnBackPressedDispatcher().addCallback(this, new CloseOnBackCallback(this, 4));
        CardListBindingBase cardListBinding = getBinding();
        MultiCallback state = this.observableState;
        LottieToggleBinding bindingImpl = (LottieToggleBinding) cardListBinding;
        // assign the binding variable, mark it dirty and rebind
        bindingImpl.uiState = state;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(4);
        bindingImpl.invalidateAll();
        getBinding().setHandler(new ScreenClickListener(this, 15));
        // selectedColor 1 gives the default banner and 2 the dark golden one; any other value
        // follows uiMode masked with 48, where 32 (night) gives dark golden and 16 or anything
        // else the default. For example, 0 with night mode on loads dark golden.
        if (selectedColor != 1) {
            if (selectedColor != 2) {
                int nightMode = getResources().getConfiguration().uiMode & 48;
                if (nightMode != 16) {
                    if (nightMode != 32) {
                        // Glide is given the application context, not the activity.
                        Glide.with(getActivity().getApplicationContext()).load(R.drawable.premium_banner_background_default).into(getBinding().icon2);
                    } else {
                        Glide.with(getActivity().getApplicationContext()).load(R.drawable.premium_banner_background_dark_golden).into(getBinding().icon2);
                    }
                } else {
                    Glide.with(getActivity().getApplicationContext()).load(R.drawable.premium_banner_background_default).into(getBinding().icon2);
                }
            } else {
                Glide.with(getActivity().getApplicationContext()).load(R.drawable.premium_banner_background_dark_golden).into(getBinding().icon2);
            }
        } else {
            Glide.with(getActivity().getApplicationContext()).load(R.drawable.premium_banner_background_default).into(getBinding().icon2);
        }
        TextView textView = getBinding().textTerms;
        String string = getResources().getString(R.string.renews_at_price);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The renews_at_price format string receives the auto-renewable label as its only
        // argument.
        textView.setText(String.format(string, new Object[]{getResources().getString(R.string.auto_renewable_subscription)}));
        SpannableString spannableString = new SpannableString(getBinding().textTerms.getText());
        SubscriptionLinkSpan subscriptionLinkSpan = new SubscriptionLinkSpan(this);
        String text = getBinding().textTerms.getText().toString();
        String string2 = getResources().getString(R.string.auto_renewable_subscription);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Case-sensitive search for the label in the formatted text from index 0; end is start
        // plus the label's length.
        int start = StringsKt.indexOf(text, string2, 0, false);
        int end = getResources().getString(R.string.auto_renewable_subscription).length() + start;
        // The span is added only when start is above 0, so a label missing (-1) or at index 0
        // leaves the text plain; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (start > 0) {
            spannableString.setSpan(subscriptionLinkSpan, start, end, 33);
        }
        getBinding().textTerms.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod passes touches on the text to its clickable spans.
        getBinding().textTerms.setMovementMethod(LinkMovementMethod.getInstance());
        boolean firstEvent = AppUtils.isFirstEvent;
        // An empty or missing value gives an empty map; otherwise Gson parses it with the
        // PlanPriceMapType token, and checkNotNull throws if the JSON is the literal null.
        String string3 = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("planPrice", "");
        Intrinsics.checkNotNull(string3);
        if (string3.length() == 0) {
            this.planDetails = new HashMap();
        } else {
            TypeToken typeToken = new PlanPriceMapType();
            Object parsed = new Gson().fromJson(string3, typeToken.getType());
            Intrinsics.checkNotNull(parsed);
            this.planDetails = (HashMap) parsed;
        }
        // Runs after planDetails is set, so cached prices appear before any billing response.
        updatePrices();
        PremiumPurchaseListener premiumPurchaseListener = new PremiumPurchaseListener(this, 2);
        // Pending purchases are enabled for one-time products, and purchase updates go to
        // PremiumPurchaseListener holding this activity.
        this.purchaseManager = BillingClient.newBuilder(this).setListener(premiumPurchaseListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        MultiCallback multiCallback = new MultiCallback(this);
        // startConnection is asynchronous; MultiCallback receives the connection result later.
        this.purchaseManager.startConnection(multiCallback);
    }
}
