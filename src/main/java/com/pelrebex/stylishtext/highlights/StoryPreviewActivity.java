package com.pelrebex.stylishtext.highlights;

import androidx.core.view.ViewCompat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.TaggedHandler;

import loading.LoadOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.listeners.ScreenClickListener;

import checks.ArgumentChecks;

import app.keyboard.events.BaseActivity;

import transforms.CrossFadeTransition;

import java.util.WeakHashMap;

import caching.CachePolicy;

import transitions.TargetWrapper;

import edgetoedge.PreviewInsetsHandler;

/**
 * Full-screen view of AdFlags.storyBitmap with a back button. The bitmap is read once in onCreate,
 * so later changes to that field do not reload the image.
 */
public class StoryPreviewActivity extends BaseActivity {
    public AppCompatImageView backButton;
    public AppCompatImageView coverImage;
    public TaggedHandler imageLoaderHelper;
    public int themeColor = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.themeColor = AppUtils.getThemeColor(this);
        AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, this.themeColor);
        setContentView(R.layout.activity_story_preview);
        View mainView = findViewById(R.id.main);
        PreviewInsetsHandler insetsHandler = new PreviewInsetsHandler(10);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsHandler);

        this.coverImage = (AppCompatImageView) findViewById(R.id.cover_image);
        this.backButton = (AppCompatImageView) findViewById(R.id.back_button);
        this.imageLoaderHelper = new TaggedHandler(8);
        RequestManager requestManager = Glide.getRetriever(this).get(this);
        Bitmap bitmap = AdFlags.storyBitmap;
        // Same load chain as StoryCoverSavedActivity: cache policy NONE, a CrossFadeTransition
        // transform and the TaggedHandler(8) transition.
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap)
                .apply((LoadOptions) new LoadOptions().cacheStrategy(CachePolicy.NONE))
                .apply((LoadOptions) new LoadOptions().transform(new CrossFadeTransition(), true));
        TargetWrapper transitionOptions = new TargetWrapper();
        // Throws if the helper is null, so it must be created above, before it is assigned as the
        // transition factory.
        ArgumentChecks.checkNotNull(this.imageLoaderHelper, "Argument must not be null");
        transitionOptions.transitionFactory = this.imageLoaderHelper;
        requestBuilder.transition(transitionOptions).into(this.coverImage);
        // The back button goes through the shared ScreenClickListener rather than a listener of
        // its own.
        this.backButton.setOnClickListener(new ScreenClickListener(this, 8));
    }
}
