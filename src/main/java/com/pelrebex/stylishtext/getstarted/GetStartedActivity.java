/*
 * Runs an onboarding pager. onCreate applies the saved theme color, inflates the layout, and wires
 * a ViewPager2 to an adapter, a circle indicator, a page transformer and a page-change callback,
 * with listeners on the next and skip buttons. The sliderAnimationSavingState flag is carried
 * across recreation through the instance-state bundle. While the flag is true, the static
 * applyAlpha and applyTranslationX helpers leave views unchanged.
 */
package com.pelrebex.stylishtext.getstarted;

import app.listeners.ScreenClickListener;

import insets.InsetsPaddingListener;

import androidx.core.view.ViewCompat;

import events.NavigationClickListener;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.H_2;
import androidx.viewpager2.widget.ViewPager2;

import app.ui3.StyleListAdapter;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.keyboard.events.BaseActivity;

import java.util.WeakHashMap;

import me.relex.circleindicator.CircleIndicator3;

import pager.PageChangeCallback;

public class GetStartedActivity extends BaseActivity {
    public Typeface bodyTypeface;
    public ProgressBar progressBar;
    /**
     * Starts false, so a freshly created screen animates its pages until a restored bundle says
     * otherwise.
     */
    public boolean sliderAnimationSavingState = false;
    public TextView nextButton, skipButton;
    public Typeface titleTypeface;

    // Page animations are only applied while no saved slider state was restored.
    public static void applyAlpha(GetStartedActivity activity, View view, float alpha) {
        if (!activity.sliderAnimationSavingState) {
            view.setAlpha(alpha);
        }
    }

    public static void applyTranslationX(GetStartedActivity activity, View view, float translationX) {
        if (!activity.sliderAnimationSavingState) {
            view.setTranslationX(translationX);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key yields false, which turns page animations back on.
            this.sliderAnimationSavingState = bundle.getBoolean("SliderAnimationSavingState", false);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The flag is written before the superclass saves, so it sits in the same bundle that
        // onRestoreInstanceState reads later.
        if (bundle != null) {
            bundle.putBoolean("SliderAnimationSavingState", this.sliderAnimationSavingState);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        SharedPreferences prefs = getSharedPreferences("StylishText", MODE_PRIVATE);
        // Index 0 is used when no color was ever saved under selectedColor.
        int savedIndex = prefs.getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.prepareWindow(this);
        AppUtils.applyThemeColor(this, savedIndex);
        setContentView(R.layout.activity_get_started);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new InsetsPaddingListener());

        // Both typefaces load the same asset, so titles and body text share one font. Only
        // titleTypeface is applied in this method.
        this.bodyTypeface = Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf");
        this.titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf");

        ViewPager2 viewPager2 = findViewById(R.id.get_started_activity_view_pager2);
        progressBar = findViewById(R.id.progress_bar);
        nextButton = findViewById(R.id.next);
        skipButton = findViewById(R.id.skip);

        nextButton.setTypeface(this.titleTypeface);
        skipButton.setTypeface(this.titleTypeface);

        skipButton.setOnClickListener(new ScreenClickListener(this, 5));
        nextButton.setOnClickListener(new NavigationClickListener(this, viewPager2, 1));

        viewPager2.setAdapter(new StyleListAdapter(this, this));

        CircleIndicator3 indicator = findViewById(R.id.indicator);
        // The indicator is attached after setAdapter because it builds its dots from the adapter's
        // item count when bound; with no adapter yet, it would draw none.
        indicator.setViewPager(viewPager2);

        viewPager2.setPageTransformer(new androidx.lifecycle.H_2(this, 1));
        // The callback gets both the activity and the pager for each page change.
        viewPager2.registerOnPageChangeCallback(new PageChangeCallback(this, viewPager2));

    }

}
