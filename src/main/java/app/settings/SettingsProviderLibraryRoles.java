package app.settings;

/* Moved aside from SettingsProvider (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class (Crashlytics settings parsing and event hooks, a view-model factory, GIF
   encoding, media data sources), which need non-public library internals and which no app code
   builds. SettingsProvider keeps the symbol-tab titles and the empty status-use callback. */

import reportsettings.SettingsCallback;
import reportsettings.SessionSettings;
import reportsettings.FeatureFlags;

import clock.ParseContext;

import encoder.ActivityHolder;
import encoder.ConfigListener;

import resource.ResourceReference;

import loading.LoadObserver;
import loading.LoadResult;
import loading.LoadRequest;

import media.DataSourceProvider;
import media.ByteBufferMediaDataSource;

import text.TextRenderer;
import text.TextConsumer;

import gif.GifDrawableHolder;
import gif.GifFrameData;

import util.GifWriter;

import decode.ImageDecoder;

import gesture.GestureHelper;

import events.EventListener;

import rollout.RolloutListener;

import viewmodel.ModelExtras;

import models.DefaultViewModel;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.U_2;
import androidx.lifecycle.X_2;
import androidx.work.n_2;

import com.pelrebex.stylishtext.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each override stands alone. The empty ones do nothing when called.
 */
public final class SettingsProviderLibraryRoles implements SettingsCallback,
        DataSourceProvider, ConfigListener,
        ImageDecoder, GestureHelper, X_2, EventListener, RolloutListener {

    @Override
    public void onInitialize() {

    }

    @Override
    public int getPriority(ActivityHolder activityHolder) {
        // Always reports priority 1, whatever holder is passed.
        return 1;
    }

    @Override
    public U_2 c(Class modelClass) {
        // Returns a new DefaultViewModel on every call, whatever class is requested.
        return new DefaultViewModel();
    }

    @Override
    public SessionSettings parseSettings(ParseContext context,
                                         JSONObject rawSettings) throws JSONException {
        // The version is read, but its value is discarded.
        rawSettings.optInt("settings_version", 0);
        // Missing keys fall back to these defaults: cache 3600 seconds, upload rate 10 per minute,
        // backoff base 1.2, backoff step 60 seconds.
        int cacheDurationSecs = rawSettings.optInt("cache_duration", 3600);
        double onDemandUploadRate =
                rawSettings.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double onDemandBackoffBase = rawSettings.optDouble("on_demand_backoff_base", 1.2d);
        int onDemandBackoffStepDurationSecs =
                rawSettings.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a "session" object, an empty JSONObject yields the same default of 8. The second
        // argument is always 2.
        n_2 sessionData = rawSettings.has("session")
                ? new n_2(rawSettings.getJSONObject("session")
                .optInt("max_custom_exception_events", 8),
                2)
                : new n_2(new JSONObject().optInt("max_custom_exception_events", 8), 2);
        // getJSONObject throws JSONException if "features" is absent, unlike the optional keys
        // above.
        JSONObject features = rawSettings.getJSONObject("features");
        // Report collection defaults to on. ANR and build-ID collection default to off.
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false),
                features.optBoolean("collect_build_ids", false));
        // An explicit "expires_at" wins. Otherwise expiry is now plus the cache duration in
        // milliseconds, e.g. 3600 s gives now + 3,600,000 ms. The 1000L keeps the multiply in
        // long.
        return new SessionSettings(rawSettings.has("expires_at")
                ? rawSettings.optLong("expires_at")
                : cacheDurationSecs * 1000L + System.currentTimeMillis(),
                sessionData, featureFlags, onDemandUploadRate, onDemandBackoffBase,
                onDemandBackoffStepDurationSecs);
    }

    @Override
    public String getTag() {
        // Always null.
        return null;
    }

    @Override
    public Object createList() {
        // Returns a new empty list on each call.
        return new ArrayList();
    }

    @Override
    public void onEventLogged(long number, String text) {

    }

    @Override
    public boolean encodeGif(Object source, File target, ActivityHolder options) {
        boolean encoded = true;
        // The casts require this exact holder chain. Any other type throws ClassCastException,
        // which is not caught. The read-only view has its own position, so writing never moves the
        // shared buffer.
        try {
            GifWriter.write(
                    ((GifFrameData) ((GifDrawableHolder)
                            ((ResourceReference) source).get()).state.source)
                            .state.buffer.asReadOnlyBuffer(),
                    target
            );
        } catch (IOException e) {
            // Only IOException is caught. It turns the result to false, and the warning is logged
            // only when WARN is enabled for the tag.
            boolean isLoggable = Log.isLoggable("GifEncoder", 5);
            encoded = false;
            if (isLoggable) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return encoded;
    }

    @Override
    public U_2 j(Class modelClass, ModelExtras extras) {
        // Extras are ignored; the result is the same as from c.
        return c(modelClass);
    }

    @Override
    public void setExtractorDataSource(MediaExtractor extractor, Object source)
            throws IOException {
        // source must be a ByteBuffer, or a ClassCastException is thrown.
        extractor.setDataSource(new ByteBufferMediaDataSource((ByteBuffer) source));
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever retriever, Object source) {
        retriever.setDataSource(new ByteBufferMediaDataSource((ByteBuffer) source));
    }

    @Override
    public void logSkippedEvent(Bundle bundle) {
        // Logs only when DEBUG is enabled for the tag. The bundle is not used.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object createConcurrentMap() {
        // Returns a new empty map on each call.
        return new ConcurrentHashMap();
    }
}
