package com.pelrebex.stylishtext;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.a.a0;
import b.c.a.a.b_2;
import b.c.a.a.f;
import b.c.a.a.g_2;
import b.c.a.a.j_2;
import b.c.a.a.k_2;
import b.c.a.a.l_2;
import b.c.a.a.w;
import com.shared.store.prefs.PrefUtils;
import com.stylish.app.BillingConnectionListener;
import com.stylish.app.PremiumClickListener;
import com.stylish.app.RewardedAdLoadListener;
import com.stylish.app.SkuDetailsListener;
import com.stylish.app.VideoClickListener;
import com.stylish.app.common.AppData;
import com.stylish.app.common.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelrebex.stylishtext.adapter.KeyboardThemeUnlockAdapter;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import i.b.k.h_2;
import i.b.k.i_2;
import i.u.d.o_2;

import java.util.ArrayList;
import java.util.List;

public class UnlockActivity extends i_2 implements j_2 {
    public List<k_2> productDetails = new ArrayList<>();
    @BindView(R.id.recKeyboardTheme)
    public RecyclerView recKeyboardTheme;
    @BindView(R.id.leyKeyboards)
    public LinearLayout leyKeyboards;
    public KeyboardThemeUnlockAdapter keyboardAdapter;
    public boolean unlockPending = false;
    public int pendingKeyboardIndex = 0;
    public int selectedColor;
    public RewardedAd rewardedAd;
    public int tapCount = 0;
    public BottomSheetBehavior bottomSheetBehavior;
    public RelativeLayout bottomSheet;
    public LinearLayout removeLayout;
    public RelativeLayout dimView;

    public b.c.a.a.c billingClient;

    private ArrayList<String> skuList = new ArrayList<>();
    public ArrayList<Integer> keyboardIndices = new ArrayList<>();
    public h_2 unlockDialog = null;
    public boolean adPending;

    public b_2 acknowledgeListener = new b_2() {
        @Override
        public void a(g_2 billingResult) {

        }
    };

    @Override
    public void b(g_2 billingResult, List<b.c.a.a.i_2> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (b.c.a.a.i_2 purchase : purchases) {
                if (purchase.a() == 1) {
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.b();
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            b.c.a.a.a acknowledgeParams = new b.c.a.a.a(null);
                            acknowledgeParams.a = token;
                            billingClient.a(acknowledgeParams, acknowledgeListener);
                            PrefUtils.putBoolean(this, "isKeyboardLockedNew" + keyboardIndices.get(pendingKeyboardIndex), false);
                            PrefUtils.putBoolean(this, AppData.keyboardThemes.get(pendingKeyboardIndex).name + "Locked", false);
                            PrefUtils.putInt(this, "currentKeyboard", keyboardIndices.get(pendingKeyboardIndex));
                            PrefUtils.putString(this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(pendingKeyboardIndex).name);
                            PrefUtils.putBoolean(this, "isPurchased", true);

                            AppData.loadKeyboardThemes(UnlockActivity.this);
                            keyboardAdapter.notifyDataSetChanged();
                            {
                                Intent intent = new Intent();
                                intent.setAction("refreshKeyboard");
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            }

                            Toast.makeText(this, getResources().getString(R.string.text_success_purchase), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        } else if (billingResult.a == 1) {
            Toast.makeText(this, getResources().getString(R.string.text_cancel_purchase), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            dimView.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("StylishText", Context.MODE_PRIVATE);
        selectedColor = sharedPreferences.getInt("selectedColor", 0);
        Utils.prepare(this);

        Utils.applyTheme(this, selectedColor);

        setContentView(R.layout.activity_unlocked_items);

        billingClient = new b.c.a.a.d(true, this, this);

        dimView = findViewById(R.id.viewDim);
        removeLayout = findViewById(R.id.leyRemove);
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        removeLayout.setOnClickListener(view -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (productDetails.size() > 0) {
                f.a flowBuilder = f.a();
                flowBuilder.b(productDetails.get(0));
                f flowParams = flowBuilder.a();
                int responseCode = billingClient.c(UnlockActivity.this, flowParams).a;
            } else {
                Toast.makeText(UnlockActivity.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
            }
        });
        dimView.setOnClickListener(view -> {
            dimView.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                dimView.setAlpha(1 + slideOffset);// 0 to 1
            }
        });
        if (StylishKeyboard.dialog != null) {
            if (StylishKeyboard.dialog.isShowing()) {
                StylishKeyboard.dialog.dismiss();
            }
        }

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });


        AppData.loadKeyboardThemes(this);

        for (int i = 0; i < AppData.keyboardThemes.size(); i++) {
            keyboardIndices.add(i);
        }
        if (AppData.keyboardThemes.size() > 0) {

            keyboardAdapter = new KeyboardThemeUnlockAdapter(this, AppData.keyboardThemes, keyboardIndices);
            keyboardAdapter.onKeyboardClickListener = new KeyboardThemeUnlockAdapter.OnKeyboardClickListener() {
                @Override
                public void onKeyboardClick(int position) {
                    if (PrefUtils.getBoolean(UnlockActivity.this, "isPurchased", false)) {
                        PrefUtils.putInt(UnlockActivity.this, "currentKeyboard", position);
                        PrefUtils.putString(UnlockActivity.this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(position).name);
                        {
                            Intent intent = new Intent();
                            intent.setAction("refreshKeyboard");
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                        keyboardAdapter.notifyDataSetChanged();
                        Toast.makeText(UnlockActivity.this, getResources().getString(R.string.text_keyboard_changed), Toast.LENGTH_SHORT).show();
                    } else {
                        PrefUtils.getBoolean(UnlockActivity.this, "isKeyboardLockedNew" + keyboardIndices.get(position), true);

                        if (AppData.keyboardThemes.get(position).locked) {
                            unlockPending = true;
                            pendingKeyboardIndex = position;

                            if (rewardedAd != null) {
                                View vwUnlock = getLayoutInflater().inflate(R.layout.dialog_unlock_keyboard, null);
                                LinearLayout leyVideo = vwUnlock.findViewById(R.id.leyVideo);
                                LinearLayout leyPremium = vwUnlock.findViewById(R.id.leyPremium);

                                leyVideo.setOnClickListener(new VideoClickListener(UnlockActivity.this));
                                leyPremium.setOnClickListener(new PremiumClickListener(UnlockActivity.this));
                                h_2.a builder = new h_2.a(UnlockActivity.this);

                                AlertController.AlertParams dlgParams = builder.a;
                                dlgParams.mView = vwUnlock;
                                dlgParams.mViewLayoutResId = 0;
                                dlgParams.mViewSpacingSpecified = false;

                                unlockDialog = builder.a();
                                unlockDialog.setCancelable(true);
                                unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                unlockDialog.show();
                            } else {
                                adPending = false;

                                bottomSheet.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                            dimView.setVisibility(View.VISIBLE);

                                        } else {
                                            dimView.setVisibility(View.GONE);
                                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                        }

                                    }
                                }, 100);
                            }
                            Utils.logEvent("Unlock", "unlock_keyboard",
                                    "imageView");
                            return;

                        } else {
                            PrefUtils.putInt(UnlockActivity.this, "currentKeyboard", position);
                            PrefUtils.putString(UnlockActivity.this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(position).name);

                            Intent intent = new Intent();
                            intent.setAction("refreshKeyboard");
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }


                        keyboardAdapter.notifyDataSetChanged();
                        Toast.makeText(UnlockActivity.this, getResources().getString(R.string.text_keyboard_changed), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            int numberOfColumns = 2;

            GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);
            if (recKeyboardTheme != null) {
                recKeyboardTheme.setItemAnimator(new o_2());
                recKeyboardTheme.setLayoutManager(layoutManager);
                recKeyboardTheme.setAdapter(keyboardAdapter);
            }
        } else {
            leyKeyboards.setVisibility(View.GONE);
        }
        SharedPreferences preferences = getSharedPreferences("StylishText", Context.MODE_PRIVATE);

        if (!preferences.getBoolean("isPurchased", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AppData.rewardedAdUnitId,
                    adRequest, new RewardedAdLoadListener(this));
        }

        billingClient.d(new BillingConnectionListener(this));
    }


    public static void queryInAppPurchases(UnlockActivity activity) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(AppData.productId);
        ArrayList<String> skus = new ArrayList<>(skuList);
        b.c.a.a.c billingClient = activity.billingClient;
        l_2 listener = new SkuDetailsListener(activity);
        b.c.a.a.d client = (b.c.a.a.d) billingClient;
        g_2 result;
        if (!client.b()) {
            result = w.l;
        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = w.g;
        } else {
            // A started query reports its result to the listener itself
            if (client.f(new a0(client, "inapp", skus, null, listener), 30000L, new b.c.a.a.c0(listener)) != null) {
                return;
            }
            result = client.h();
        }
        listener.a(result, null);
    }


}
