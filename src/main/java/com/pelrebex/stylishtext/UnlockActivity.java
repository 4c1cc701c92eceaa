/*
 * Lists keyboard themes in a two-column grid and lets the user apply one, sending locked themes
 * into an unlock flow of either a rewarded-video/premium dialog or a bottom sheet that starts a
 * Play Billing purchase. Selections and unlocks are stored through PreferenceUtils, and each
 * applied change is announced with a local "refreshKeyboard" broadcast. onCreate builds the
 * billing client with this activity as its purchase listener, so purchase results arrive in
 * onPurchasesUpdated. That method relies on pendingKeyboardIndex, which the item click sets before
 * any purchase starts, to know which theme to unlock.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.BillingClient;
import com.pelrebex.stylishtext.utility.PreferenceUtils;
import com.stylish.app.BillingConnectionListener;
import com.stylish.app.PremiumClickListener;
import com.stylish.app.RewardedAdLoadListener;
import com.stylish.app.SkuDetailsListener;
import com.stylish.app.VideoClickListener;
import com.stylish.app.common.AppData;
import com.pelrebex.stylishtext.utility.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.android.billingclient.api.PendingPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import app.colors.ui.ThemeListAdapter;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.QueryProductDetailsParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.keyboard.events.IndexCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnlockActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Product details for the purchase flow; the remove-layout click uses only element 0 and shows
     * an error toast while the list is empty.
     */
    public List<ProductDetails> productDetails = new ArrayList<>();
    @BindView(R.id.recKeyboardTheme)
    public RecyclerView recKeyboardTheme;
    @BindView(R.id.leyKeyboards)
    public LinearLayout leyKeyboards;
    public ThemeListAdapter keyboardAdapter;
    public boolean unlockPending = false;
    /**
     * Grid position of the locked theme last tapped; onPurchasesUpdated reads it to decide which
     * theme a completed purchase unlocks.
     */
    public int pendingKeyboardIndex = 0;
    public int selectedColor;
    public RewardedAd rewardedAd;
    public int tapCount = 0;
    public BottomSheetBehavior bottomSheetBehavior;
    public RelativeLayout bottomSheet;
    public LinearLayout removeLayout;
    public RelativeLayout dimView;

    public BillingClient billingClient;

    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Maps grid position to the number used in the "isKeyboardLockedNew" keys; it is filled with
     * 0..n-1 in order, so position 3 maps to 3.
     */
    public ArrayList<Integer> keyboardIndices = new ArrayList<>();
    public AlertDialog unlockDialog = null;
    public boolean adPending;

    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

        }
    };

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is OK; a null list is handled as an error and falls to the error toast.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchase state 1 is PURCHASED; pending purchases are skipped here, and already
                // acknowledged ones are not processed again.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        if (token == null) {
                            // A purchased item with no token cannot be acknowledged, so this
                            // throws instead of unlocking without one.
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                            acknowledgeParams.setPurchaseToken(token);
                            billingClient.acknowledgePurchase(acknowledgeParams.build(), acknowledgeListener);
                            // Unlocks the pending theme under both key forms, e.g. pending index 3
                            // clears "isKeyboardLockedNew3" and "<fontName>Locked", then makes it
                            // the current keyboard and sets the global purchased flag.
                            PreferenceUtils.putBoolean(this, "isKeyboardLockedNew" + keyboardIndices.get(pendingKeyboardIndex), false);
                            PreferenceUtils.putBoolean(this, AppData.keyboardThemes.get(pendingKeyboardIndex).getFontName() + "Locked", false);
                            PreferenceUtils.putInt(this, keyboardIndices.get(pendingKeyboardIndex), "currentKeyboard");
                            PreferenceUtils.putString(this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(pendingKeyboardIndex).getFontName());
                            PreferenceUtils.putBoolean(this, "isPurchased", true);

                            // Reloads AppData.keyboardThemes so the shared list reflects the new
                            // lock flags before the grid redraws.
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
        } else if (billingResult.getResponseCode() == 1) {
            Toast.makeText(this, getResources().getString(R.string.text_cancel_purchase), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded sheet and its dim overlay; only when the sheet is not
        // expanded does it leave the activity.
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
        // Below API 23 the status bar is set to black.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("StylishText", Context.MODE_PRIVATE);
        // Reads the saved color with 0 as default; it and the locale are applied before
        // setContentView, so whatever they change is in place when the layout inflates.
        selectedColor = sharedPreferences.getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);

        AppUtils.applyThemeMode(this, selectedColor);

        setContentView(R.layout.activity_unlocked_items);

        // Pending purchases are enabled for one-time products; setListener(this) routes every
        // purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();

        dimView = findViewById(R.id.viewDim);
        removeLayout = findViewById(R.id.leyRemove);
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Hides the sheet before launching the billing flow so it is closed when the purchase
        // screen returns.
        removeLayout.setOnClickListener(view -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (productDetails.size() > 0) {
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails.get(0)).build()));
                BillingFlowParams flowParams = flowBuilder.build();
                int responseCode = billingClient.launchBillingFlow(UnlockActivity.this, flowParams).getResponseCode();
            } else {
                Toast.makeText(UnlockActivity.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
            }
        });
        // Tapping the dim overlay dismisses the sheet the same way the back button does.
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
                // At slideOffset -1 the sheet is hidden and alpha is 0; halfway, at -0.5, the
                // overlay is at alpha 0.5.
                dimView.setAlpha(1 + slideOffset);// 0 to 1
            }
        });
        // Binding runs after setContentView so recKeyboardTheme and leyKeyboards exist before they
        // are used below.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });


        // Themes are loaded before the index list is built, so keyboardIndices has exactly one
        // entry per loaded theme.
        AppData.loadKeyboardThemes(this);

        for (int i = 0; i < AppData.keyboardThemes.size(); i++) {
            keyboardIndices.add(i);
        }
        if (AppData.keyboardThemes.size() > 0) {

            // The adapter gets its own ArrayList of the themes, so later changes to
            // AppData.keyboardThemes do not alter the adapter's list.
            keyboardAdapter = new ThemeListAdapter(new ArrayList<>(AppData.keyboardThemes));
            keyboardAdapter.itemClickListener = new IndexCallback() {
                @Override
                public void onIndexSelected(int position) {
                    // Once "isPurchased" is set, any theme is applied directly with no lock check.
                    if (PreferenceUtils.getBoolean(UnlockActivity.this, "isPurchased", false)) {
                        PreferenceUtils.putInt(UnlockActivity.this, position, "currentKeyboard");
                        PreferenceUtils.putString(UnlockActivity.this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(position).getFontName());
                        {
                            Intent intent = new Intent();
                            intent.setAction("refreshKeyboard");
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                        keyboardAdapter.notifyDataSetChanged();
                        Toast.makeText(UnlockActivity.this, getResources().getString(R.string.text_keyboard_changed), Toast.LENGTH_SHORT).show();
                    } else {
                        PreferenceUtils.getBoolean(UnlockActivity.this, "isKeyboardLockedNew" + keyboardIndices.get(position), true);

                        // A theme that is not accessible starts the unlock flow instead of being
                        // applied, and records which position is waiting.
                        if (!app.keyboard.events.AppUtils.isItemAccessible(UnlockActivity.this, AppData.keyboardThemes.get(position))) {
                            unlockPending = true;
                            pendingKeyboardIndex = position;

                            // With a loaded rewarded ad the user chooses video or premium in a
                            // dialog; without one the purchase bottom sheet is offered.
                            if (rewardedAd != null) {
                                View vwUnlock = getLayoutInflater().inflate(R.layout.dialog_unlock_keyboard, null);
                                LinearLayout leyVideo = vwUnlock.findViewById(R.id.leyVideo);
                                LinearLayout leyPremium = vwUnlock.findViewById(R.id.leyPremium);

                                leyVideo.setOnClickListener(new VideoClickListener(UnlockActivity.this));
                                leyPremium.setOnClickListener(new PremiumClickListener(UnlockActivity.this));
                                AlertDialog.Builder builder = new AlertDialog.Builder(UnlockActivity.this);

                                builder.setView(vwUnlock);

                                unlockDialog = builder.create();
                                unlockDialog.setCancelable(true);
                                // A transparent window background lets the inflated layout supply
                                // the dialog's visible shape.
                                unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                unlockDialog.show();
                            } else {
                                adPending = false;

                                // After 100 ms the sheet is toggled: expanded with the overlay
                                // shown if it was not expanded, otherwise hidden with the overlay
                                // removed.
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
                            AppUtils.logSelectContentEvent("Unlock", "unlock_keyboard"
                                    );
                            // Returning here skips the "keyboard changed" toast and redraw, since
                            // nothing was applied yet.
                            return;

                        } else {
                            // Accessible theme: stores its position and font name as current and
                            // broadcasts so listeners reload the keyboard.
                            PreferenceUtils.putInt(UnlockActivity.this, position, "currentKeyboard");
                            PreferenceUtils.putString(UnlockActivity.this, AppData.currentKeyboardKey, AppData.keyboardThemes.get(position).getFontName());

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
            // The grid is set up only if binding found the RecyclerView; the adapter and click
            // handling exist either way.
            if (recKeyboardTheme != null) {
                recKeyboardTheme.setItemAnimator(new DefaultItemAnimator());
                recKeyboardTheme.setLayoutManager(layoutManager);
                recKeyboardTheme.setAdapter(keyboardAdapter);
            }
        } else {
            // With no themes loaded the whole keyboard section is hidden and no adapter is
            // created.
            leyKeyboards.setVisibility(View.GONE);
        }
        SharedPreferences preferences = getSharedPreferences("StylishText", Context.MODE_PRIVATE);

        // A rewarded ad is requested only for users without the purchase; until rewardedAd is
        // assigned, locked taps fall back to the bottom sheet.
        if (!preferences.getBoolean("isPurchased", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AppData.rewardedAdUnitId,
                    adRequest, new RewardedAdLoadListener(this));
        }

        // The billing connection starts last, after the views and adapter are set up; its listener
        // receives this activity.
        billingClient.startConnection(new BillingConnectionListener(this));
    }


    /**
     * Builds a query for a single in-app product, AppData.productId, and passes the result to a
     * SkuDetailsListener made for this activity. The call returns at once, and the activity's
     * billingClient must already exist, as it does once onCreate has run.
     */
    public static void queryInAppPurchases(UnlockActivity activity) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(AppData.productId);
        ArrayList<String> skus = new ArrayList<>(skuList);
        BillingClient billingClient = activity.billingClient;
        ProductDetailsResponseListener listener = new SkuDetailsListener(activity);
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build());
        }
        // The query reports its result to the listener itself
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
    }


}
