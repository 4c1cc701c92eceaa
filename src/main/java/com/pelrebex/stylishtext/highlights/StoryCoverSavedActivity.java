/*
 * Displays a story cover bitmap taken from the static AdFlags.storyBitmap, fit-centered with a
 * cross-fade and no disk cache. It wires a back button and five share buttons to
 * CoverSavedClickListener with indices 0 to 5. If the bitmap is null, the activity shows an error
 * and finishes. Sharing sends the file at filePath as an image stream: a FileProvider content URI
 * from API 24 on, a plain file URI below. checkStoragePermissions either starts processing or
 * requests permissions with code 1. onRequestPermissionsResult and onActivityResult code 59 both
 * lead back to startProcessing, which shows a blocking dialog and runs a background task.
 */
package com.pelrebex.stylishtext.highlights;

import androidx.core.view.ViewCompat;
import handlers.InsetsListener;

import app.events.AppBackgroundTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.listeners2.CoverSavedClickListener;

import com.bumptech.glide.util.Preconditions;

import app.keyboard.events.BaseActivity;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.keyboard.events.BannerAdLoader;

import java.io.File;
import java.util.WeakHashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;



public class StoryCoverSavedActivity extends BaseActivity {

    public AppCompatImageView backButton;
    public Bitmap coverBitmap;
    public AppCompatImageView coverImage;
    public LinearLayout containerLayout;
    public DrawableCrossFadeFactory imageLoaderHelper;
    public ProgressDialog progressDialog;
    public AppCompatImageView shareButton1, shareButton2, shareButton3, shareButton4, shareButton5;
    public int savedIndex = -1;
    /**
     * Both share methods build their stream URI from this path as it stands, so it must point at
     * the saved image before either runs.
     */
    public String filePath = "";
    public int themeColor = 0;

    /**
     * Limits the send intent to packageName but still wraps it in a chooser titled Share.
     */
    public static void shareImageToPackage(StoryCoverSavedActivity activity, String packageName) {
        // Calling getClass fails fast with a NullPointerException when activity is null.
        activity.getClass();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);

        Uri imageUri;
        // From API 24, a file URI in an intent raises FileUriExposedException. So a content URI is
        // built from the authority "<package>.provider", which has to match a FileProvider the app
        // declares.
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = activity.getApplicationContext().getPackageName() + ".provider";
            File file = new File(activity.filePath);
            imageUri = FileProvider.getUriForFile(activity, authority, file);
        } else {
            imageUri = Uri.fromFile(new File(activity.filePath));
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void shareImage(StoryCoverSavedActivity activity) {
        activity.getClass();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(activity.filePath));
        } else {
            File file = new File(activity.filePath);
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void checkStoragePermissions(StoryCoverSavedActivity activity) {
        activity.getClass();
        // Below API 33, both legacy storage permissions must be granted. From 33 on, only
        // READ_MEDIA_IMAGES is checked.
        if (Build.VERSION.SDK_INT < 33) {
            if (AppUtils.hasPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            ) && AppUtils.hasPermission(
                    activity,
                    "android.permission.READ_EXTERNAL_STORAGE"
            )) {
                activity.startProcessing();
            } else {
                // Request code 1 is the value onRequestPermissionsResult matches to retry
                // processing.
                activity.requestPermissions(
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        1
                );
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (!AppUtils.hasPermission(
                    activity,
                    "android.permission.READ_MEDIA_IMAGES"
            )) {
                activity.requestPermissions(
                        new String[]{"android.permission.READ_MEDIA_IMAGES"},
                        1
                );
            } else {
                activity.startProcessing();
            }
        } else {
            activity.startProcessing();
        }
    }

    /**
     * The dialog can't be dismissed by back or by an outside touch, so it stays up until it is
     * closed through the progressDialog field. Each call builds a new dialog and replaces the
     * stored reference.
     */
    public final void startProcessing() {
        ProgressDialog progressDialog = new ProgressDialog(StoryCoverSavedActivity.this);
        this.progressDialog = progressDialog;
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        // The task is started with a single empty string argument.
        new AppBackgroundTask(this, 1).execute(new String[]{""});
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 59 is handled. From API 30, processing continues only if
        // isExternalStorageManager reports all-files access; otherwise a long toast (duration 1)
        // is shown.
        if (requestCode == 59) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    startProcessing();
                } else {
                    Toast.makeText(
                            this,
                            getResources()
                                    .getString(R.string.error_message_personal_data),
                            1
                    ).show();
                }
            } else {
                // Below API 30, the result isn't inspected and processing starts regardless.
                startProcessing();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme color is read and applied before setContentView, so the layout is inflated
        // after theming.
        this.themeColor = AppUtils.getThemeColor(this);
        com.pelrebex.stylishtext.utility.AppUtils.prepareWindow(this);
        AppUtils.applyThemeColor(this, this.themeColor);
        setContentView(R.layout.activity_story_cover_saved);
        View main = findViewById(R.id.main);
        InsetsListener insetsHandler = new InsetsListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(main, insetsHandler);

        this.backButton = (AppCompatImageView) findViewById(R.id.back_button);
        this.containerLayout = (LinearLayout) findViewById(R.id.container);
        this.coverImage = (AppCompatImageView) findViewById(R.id.cover_image);
        this.shareButton2 = (AppCompatImageView) findViewById(R.id.share_button2);
        this.shareButton1 = (AppCompatImageView) findViewById(R.id.share_button1);
        this.shareButton3 = (AppCompatImageView) findViewById(R.id.share_button3);
        this.shareButton4 = (AppCompatImageView) findViewById(R.id.share_button4);
        this.shareButton5 = (AppCompatImageView) findViewById(R.id.share_button5);
        this.imageLoaderHelper = new DrawableCrossFadeFactory.Builder().build();

        RequestManager glide = Glide.with(this);
        // The bitmap comes from a static field, so it must be set before this screen opens. When
        // it is null, a short toast (duration 0) is shown and the activity finishes before any
        // listener is attached.
        this.coverBitmap = AdFlags.storyBitmap;
        Bitmap bitmap = this.coverBitmap;
        if (bitmap == null) {
            Toast.makeText(this, getResources().getString(R.string.error_message_product_details_load_failed), 0).show();
            finish();
            return;
        }
        // Disk caching is off for this in-memory bitmap. FitCenter scales it to fit the image view
        // while keeping its aspect ratio.
        RequestBuilder requestBuilder = glide.load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(new RequestOptions().transform(new FitCenter()));
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        // checkNotNull throws if the factory is null; it was built a few lines above.
        Preconditions.checkNotNull(this.imageLoaderHelper, "Argument must not be null");
        transitionOptions.transition(this.imageLoaderHelper);
        requestBuilder.transition(transitionOptions).into(this.coverImage);
        // Each button shares one listener class and is told apart only by its index: 0 for back, 1
        // to 5 for the share buttons.
        this.backButton.setOnClickListener(new CoverSavedClickListener(this, 0));
        this.shareButton1.setOnClickListener(new CoverSavedClickListener(this, 1));
        this.shareButton2.setOnClickListener(new CoverSavedClickListener(this, 2));
        this.shareButton3.setOnClickListener(new CoverSavedClickListener(this, 3));
        this.shareButton4.setOnClickListener(new CoverSavedClickListener(this, 4));
        this.shareButton5.setOnClickListener(new CoverSavedClickListener(this, 5));
        // The container is cleared first, so it holds only what the banner loader adds.
        this.containerLayout.removeAllViews();
        boolean bannerEnabled = app.keyboard.events.AppUtils.isFirstEvent;
        // Users with a membership get no banner. For others, the loader's run is called directly
        // on this thread.
        if (!app.keyboard.events.AppUtils.hasMembership(this)) {
            new BannerAdLoader(this, this.containerLayout).run();
        }

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions are rechecked with hasPermission rather than read from grantResults. A
        // denial does nothing and shows no message.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (AppUtils.hasPermission(
                        this,
                        "android.permission.READ_MEDIA_IMAGES"
                )) {
                    startProcessing();
                }
            } else if (AppUtils.hasPermission(
                    this,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            ) && AppUtils.hasPermission(
                    this,
                    "android.permission.READ_EXTERNAL_STORAGE"
            )) {
                startProcessing();
            }
        }
    }
}
