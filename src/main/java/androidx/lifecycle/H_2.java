package androidx.lifecycle;

import androidx.viewpager2.widget.ViewPager2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ObservableBoolean;

import app.events.PrefKeys;
import app.keyboard.events.AppUtils;
import app.keyboard.events.IndexCallback;
import app.theme.ThemeItem;

import callbacks.ThemeResultCallback;

import category.CategoryResponse;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.google.gson.Gson;
import com.pelrebex.stylishtext.MyApplication;
import com.pelrebex.stylishtext.fragments.CategoryFragment;
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for several small callbacks; kind picks the role and b holds what the role works on:
 * 4 and 7 only carry their fragment or dispatcher (the click code reads b); 6 is the category
 * request's callback (b = CategoryFragment); 8 is the image transition of the story screens; 15 is
 * the custom theme screen's background-picture button (b = CustomThemeActivity); 16 is the theme
 * card pick (b = ThemeActivity); 19 carries the keyboard's ObservableBoolean state; 1 fades the
 * intro's pages in and out as they slide.
 */
public final class H_2 implements Callback, TransitionFactory<Drawable>, IndexCallback, ViewPager2.PageTransformer {
    private static final DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder().build();

    public final int kind;
    public Object b;

    public H_2(Object b, int kind) {
        this.kind = kind;
        this.b = b;
    }

    public H_2(int kind) {
        this(null, kind);
    }

    /** Kind 1: a page is fully shown at position 0 and fades out as it slides a page away. */
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f - Math.min(1f, Math.abs(position)));
    }

    /**
     * Kind 6: the loading view makes way for the list on every answer. A successful answer with
     * status 1 caches the categories with their save time, and shows them when there was no cache
     * to show before; another status shows the server's message.
     */
    @Override
    public void onResponse(Call call, Response response) {
        CategoryFragment fragment = (CategoryFragment) b;
        fragment.categoryLoading.setVisibility(View.GONE);
        fragment.categoryList.setVisibility(View.VISIBLE);
        if (response.isSuccessful() && response.body() != null) {
            CategoryResponse categoryResponse = (CategoryResponse) response.body();
            if (categoryResponse.getStatus() == 1) {
                PreferenceUtils.putString(fragment.activity, "statusCategoryResponse", new Gson().toJson(categoryResponse.getData()));
                PreferenceUtils.putString(fragment.activity, "statusCategoryResponseTime", "" + Calendar.getInstance().getTimeInMillis());
                if (fragment.needsRefresh) {
                    fragment.showCategories();
                }
            } else {
                Toast.makeText(fragment.activity, categoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Kind 6: a failed request lets the loading view make way for the list and the retry button. */
    @Override
    public void onFailure(Call call, Throwable t) {
        CategoryFragment fragment = (CategoryFragment) b;
        fragment.categoryLoading.setVisibility(View.GONE);
        fragment.categoryList.setVisibility(View.VISIBLE);
        fragment.cardButton.setVisibility(View.VISIBLE);
    }

    /** Kind 8: images fade in, except those already in the memory cache. */
    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return crossFade.build(dataSource, isFirstResource);
    }

    @Override
    public void onIndexSelected(int index) {
        switch (kind) {
            case 15: {
                // Picks a picture from the gallery; ThemeResultCallback kind 13 takes the result.
                // A failed launch is dropped.
                CustomThemeActivity activity = (CustomThemeActivity) b;
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.betterActivityResult.c = new ThemeResultCallback(activity, 13);
                    ((ActivityResultLauncher<Intent>) activity.betterActivityResult.b).launch(intent);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                // Kind 16: the picked theme's values go to the "_1" working copy, which the preview
                // shows. An accessible theme offers apply (when it is not the live theme); a locked
                // one offers premium and the video instead.
                ThemeActivity themeActivity = (ThemeActivity) b;
                themeActivity.selectedIndex = index;
                ThemeItem item = (ThemeItem) themeActivity.themeNames.get(index);
                Activity activity = themeActivity.getActivity();
                PreferenceUtils.saveString(activity, PrefKeys.KEY_SELECTED_THEME + "_1", item.getThemeImageUrl());
                PreferenceUtils.saveInt(activity, item.getBackgroundType(), PrefKeys.KEY_BACKGROUND_TYPE + "_1");
                PreferenceUtils.saveString(activity, PrefKeys.KEY_BACKGROUND + "_1", item.getBackground());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_BACKGROUND_ALPHA + "_1", item.getBackgroundAlpha());
                PreferenceUtils.saveInt(activity, item.getKeyColorType(), PrefKeys.KEY_KEY_COLOR_TYPE + "_1");
                PreferenceUtils.saveString(activity, PrefKeys.KEY_KEY_COLOR + "_1", item.getKeyColor());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_ICON_COLOR + "_1", item.getIconColor());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_KEY_ALPHA + "_1", item.getKeyAlpha());
                PreferenceUtils.saveInt(activity, item.getKeyStyle(), PrefKeys.KEY_KEY_STYLE + "_1");
                PreferenceUtils.saveString(activity, PrefKeys.KEY_KEY_RADIUS + "_1", item.getKeyRadius());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_BORDER_COLOR + "_1", item.getBorderColor());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_BORDER_ALPHA + "_1", item.getBorderAlpha());
                PreferenceUtils.saveBoolean(activity, PrefKeys.KEY_BOOLEAN_SETTING + "_1", item.getBooleanSetting());
                PreferenceUtils.saveInt(activity, item.getTextColorType(), PrefKeys.KEY_TEXT_COLOR_TYPE + "_1");
                PreferenceUtils.saveString(activity, PrefKeys.KEY_TEXT_COLOR + "_1", item.getTextColor());
                PreferenceUtils.saveString(activity, PrefKeys.KEY_THEME_FILE + "_1", item.getThemeFile());
                themeActivity.refreshUi();
                ObservableBoolean applyShown = (ObservableBoolean) themeActivity.observables.c;
                ObservableBoolean lockShown = (ObservableBoolean) themeActivity.observables.d;
                if (AppUtils.isItemAccessible(activity, item)) {
                    String liveTheme = activity.getSharedPreferences("StylishText", 0).getString(PrefKeys.KEY_SELECTED_THEME, "0");
                    applyShown.set(!liveTheme.equals(item.getThemeImageUrl()));
                    lockShown.set(false);
                } else {
                    applyShown.set(false);
                    lockShown.set(true);
                    // The video button needs a rewarded ad ready.
                    MyApplication.loadRewardedAd();
                }
            }
        }
    }
}
