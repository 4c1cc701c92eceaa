package data;

import app.events.AppHelpers;
import app.ui2.StyleSelectListener;

import background.BackgroundResponse;

import com.google.gson.Gson;
import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.SplashActivityNew;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class for several small callbacks; kind picks the role and target is the screen it works
 * on. 26 (AddMyStyleActivity) and 28 (MyStyleActivity) only carry their screen for the click code;
 * 27 puts a picked text art into the compose field (target = DetailActivity); 29 caches the story
 * backgrounds the splash requested (target = SplashActivityNew).
 */
public final class SqlStatementWrapper implements Callback, StyleSelectListener {
    public final int kind;
    public final Object target;

    public SqlStatementWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 27: the art goes in at the cursor, or at the start when there is none. */
    @Override
    public void onStyleSelected(String text) {
        DetailActivity activity = (DetailActivity) target;
        int position = Math.max(activity.previewEditText.getSelectionStart(), 0);
        activity.previewEditText.getText().insert(position, text);
    }

    /**
     * Kind 29: only a successful answer with status "1" is stored: the background list as JSON,
     * the time it was saved (the splash refreshes after three days) and the icons' base path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            BackgroundResponse body = (BackgroundResponse) response.body();
            if (body.getStatus().equals("1")) {
                SplashActivityNew activity = (SplashActivityNew) target;
                PreferenceUtils.putString(activity, "backgroundList", new Gson().toJson(body.getData().getItems()));
                PreferenceUtils.putString(activity, "backgroundResponseTime", String.valueOf(System.currentTimeMillis()));
                PreferenceUtils.putString(activity, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }

    /** Kind 29: a failed request keeps the stored list. */
    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
