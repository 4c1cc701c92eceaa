/*
 * Shows a read-only preview of the static AdFlags.storyBitmap. onCreate applies the theme color,
 * sets insets padding on the main view, and loads the bitmap into the cover image with Glide,
 * fit-centered, cross-faded and without disk caching. The back button is given a
 * ScreenClickListener with index 8.
 */
package com.pelrebex.stylishtext.highlights;

import androidx.core.view.ViewCompat;
import handlers.InsetsListener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.listeners.ScreenClickListener;

import com.bumptech.glide.util.Preconditions;

import app.keyboard.events.BaseActivity;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.WeakHashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;



public class StoryPreviewActivity extends BaseActivity {
    public AppCompatImageView backButton;
    public AppCompatImageView coverImage;
    public DrawableCrossFadeFactory imageLoaderHelper;
    public int themeColor = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme color is read and applied before setContentView, so the inflated layout picks
        // it up.
        this.themeColor = AppUtils.getThemeColor(this);
        AppUtils.prepareWindow(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeColor(this, this.themeColor);
        setContentView(R.layout.activity_story_preview);
        View mainView = findViewById(R.id.main);
        InsetsListener insetsHandler = new InsetsListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsHandler);

        this.coverImage = (AppCompatImageView) findViewById(R.id.cover_image);
        this.backButton = (AppCompatImageView) findViewById(R.id.back_button);
        this.imageLoaderHelper = new DrawableCrossFadeFactory.Builder().build();
        RequestManager requestManager = Glide.with(this);
        // Read straight from the static field with no null check. If it is null, Glide treats the
        // load as failed and the cover view gets no image.
        Bitmap bitmap = AdFlags.storyBitmap;
        // Disk caching is off for this in-memory bitmap. FitCenter keeps the aspect ratio inside
        // the view bounds.
        RequestBuilder requestBuilder = requestManager.load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(new RequestOptions().transform(new FitCenter()));
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        Preconditions.checkNotNull(this.imageLoaderHelper, "Argument must not be null");
        // The factory was built just above, so checkNotNull passes. The cross-fade runs when the
        // bitmap reaches coverImage.
        transitionOptions.transition(this.imageLoaderHelper);
        requestBuilder.transition(transitionOptions).into(this.coverImage);
        this.backButton.setOnClickListener(new ScreenClickListener(this, 8));
    }
}
