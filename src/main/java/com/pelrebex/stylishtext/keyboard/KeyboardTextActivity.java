/*
 * Hosts a text input screen with a toolbar and an ad container. The static isActive flag is true
 * from onCreate until onDestroy. Non-members get a banner and a preloaded interstitial in
 * onCreate, and onResume empties the banner container once membership holds. On back press,
 * non-members see the interstitial if one is loaded, members are offered an in-app review, and
 * both paths finish the activity.
 */
package com.pelrebex.stylishtext.keyboard;

import app.listeners.ScreenClickListener;

import sync.SyncManager;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.R;

import runnables.ActivityRunnable;

import app.keyboard.events.BaseActivity;

import app.keyboard.events.AppUtils;

import java.util.WeakHashMap;

public class KeyboardTextActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; onCreate sets it true and onDestroy sets it
     * false.
     */
    public static boolean isActive;
    public LinearLayout adContainer;
    public EditText inputField;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isActive = true;
        int selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        setContentView(R.layout.activity_keyboard_text);
        View container = findViewById(R.id.container);
        SyncManager syncManager = new SyncManager();
        ViewCompat.setOnApplyWindowInsetsListener(container, syncManager);
        this.adContainer = (LinearLayout) findViewById(R.id.adContainer);
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(materialToolbar);
        materialToolbar.setTitle((CharSequence) getResources().getString(R.string.type_here));
        materialToolbar.setNavigationOnClickListener(new ScreenClickListener(this, 13));
        EditText editText = (EditText) findViewById(R.id.inputField);
        this.inputField = editText;
        // Posting defers the runnable to the view's message queue, so it runs after onCreate has
        // returned.
        editText.post(new ActivityRunnable(this, 25));
        boolean firstEvent = AppUtils.isFirstEvent;
        // Ads are loaded only for non-members; if the layout lacks adContainer, the banner is
        // skipped but the interstitial still loads.
        if (!AppUtils.hasMembership(this)) {
            LinearLayout linearLayout = this.adContainer;
            if (linearLayout != null) {
                AppUtils.loadAdIntoContainer(this, linearLayout);
            }
            AppUtils.loadInterstitialAd(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean firstEvent = AppUtils.isFirstEvent;
        // Clears a banner loaded earlier once hasMembership returns true; non-members keep the
        // existing banner and nothing new is loaded here.
        if (AppUtils.hasMembership(this)) {
            LinearLayout linearLayout = this.adContainer;
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        boolean firstEvent = AppUtils.isFirstEvent;
        if (!AppUtils.hasMembership(this)) {
            // The interstitial is shown only when already loaded; otherwise the activity just
            // finishes.
            if (AppUtils.isInterstitialLoaded()) {
                AppUtils.showInterstitialAd(this);
            }
        } else {
            // The review request is asynchronous and its listener launches the flow only on
            // success, so finish() below is reached before that listener runs.
            ReviewManager holder = ReviewManagerFactory.create(this);
            holder.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    holder.launchReviewFlow(this, task.getResult());
                }
            });
        }
        // Reached on every path, and super.onBackPressed is not called.
        finish();
    }
}
