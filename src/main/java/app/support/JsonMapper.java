package app.support;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.events.AdLaunchListener;
import app.events.AppHelpers;
import app.fonts.FontsData;
import app.story.model.StoryFrameResponse;
import app.ui2.ItemClickCallback;

import com.google.gson.Gson;
import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.SplashActivityNew;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One class for several small callbacks; kind picks the role and target is what it works on:
 * 17 completes a CompletableFuture with a call's body, 22 is the font grid of the compose screen
 * (target = DetailActivity), 24 caches the story stickers the splash requested, 26 only carries
 * its SymbolPagerAdapter for the click code, 29 hands a binding's seek-bar progress to listener.
 * Kind 15 (a view MultiTypeHolder keeps before API 30) has no callback role.
 */
public final class JsonMapper implements ItemClickCallback, Callback, SeekBarBindingAdapter.OnProgressChanged {
    public final int kind;
    public final Object target;
    /** Kind 29: the listener the binding set. */
    public SeekBar.OnSeekBarChangeListener listener;

    public JsonMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public JsonMapper(int kind, boolean unused) {
        this(null, kind);
    }

    /**
     * Kind 22: a locked font opens the unlock dialog (watch a video or go premium); any other
     * font becomes the one typed letters are styled with.
     */
    @Override
    public void onItemSelected(int position) {
        DetailActivity activity = (DetailActivity) target;
        FontsData font = activity.fontList.get(position);
        if (AppUtils.isLockedForUser(activity, font)) {
            // The unlock dialog layout (0x7f0d0052): 0x7f0a02b6 is the video card and 0x7f0a02ac
            // the premium card.
            View view = activity.getLayoutInflater().inflate(R.layout.layout_unlock_dialog, null);
            view.findViewById(R.id.btn_watch_video).setOnClickListener(new AdLaunchListener(activity, font.name, 0));
            view.findViewById(R.id.btn_unlock).setOnClickListener(new AdLaunchListener(activity, font.name, 1));
            activity.actionMode = new AlertDialog.Builder(activity).setView(view).create();
            activity.actionMode.setCancelable(true);
            activity.actionMode.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.actionMode.show();
        } else {
            activity.selectedFont = font;
        }
    }

    /**
     * Kind 24: only a successful answer with status "1" is stored: the sticker categories as JSON
     * and the icons' base path. Kind 17: the future gets the body, or an HttpException for an
     * unsuccessful answer.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 17) {
            if (response.isSuccessful()) {
                ((CompletableFuture) target).complete(response.body());
            } else {
                ((CompletableFuture) target).completeExceptionally(new HttpException(response));
            }
            return;
        }
        if (response.isSuccessful()) {
            StoryFrameResponse body = (StoryFrameResponse) response.body();
            if (body.getStatus().equals("1")) {
                SplashActivityNew activity = (SplashActivityNew) target;
                PreferenceUtils.putString(activity, "stickerList", new Gson().toJson(body.getData().getCategories()));
                PreferenceUtils.putString(activity, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }

    /** Kind 17: the future fails with t. Kind 24: the stored list is kept. */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 17) {
            ((CompletableFuture) target).completeExceptionally(t);
        }
    }

    /** Kind 29. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgressChanged(seekBar, progress, fromUser);
    }
}
