package app.ui;

import app.events.AdInitListener;

import common.ServiceIntentTask;

import prefs.PreferenceQueue;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayDeque;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;

import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.MyApplication;

/**
 * Runnable that performs one of several posted actions on {@code target}, chosen by {@code action}.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        // Each action value expects one target type; a mismatched pair fails with
        // ClassCastException at the cast.
        switch (this.action) {
            case 0:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 1: {
                Activity activity = (Activity) this.target;
                // A finishing activity is never recreated. ActivityCompat relaunches it the
                // way each API level allows.
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
            }
            case 2: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 3: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 4: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 5: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 6: {
                View playerView = (GPHVideoPlayerView) this.target;
                // Measures at exactly its current size and lays out at its current bounds, giving
                // its children a fresh pass without changing the view's own size.
                playerView.measure(View.MeasureSpec.makeMeasureSpec(playerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(playerView.getHeight(), View.MeasureSpec.EXACTLY));
                playerView.layout(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
                return;
            }
            case 7: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 8: {
                GiphySearchBar searchBar = (GiphySearchBar) this.target;
                boolean showClear = false;
                // The clear button shows only while the bar is shown with non-empty text; the search
                // button is shown in every case.
                if (searchBar.getVisibility() == View.VISIBLE) {
                    CharSequence text = searchBar.getSearchInput().getText();
                    showClear = text.length() > 0;
                }
                searchBar.getClearSearchBtn().setVisibility(showClear ? View.VISIBLE : View.GONE);
                searchBar.getPerformSearchBtn().setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 10: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 11:
                ((TextInputLayout) this.target).requestLayout();
                return;
            case 12: {
                PreferenceQueue preferenceQueue = (PreferenceQueue) this.target;
                // Locking the queue keeps it from changing while it is joined and written.
                synchronized ((ArrayDeque) preferenceQueue.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) preferenceQueue.preferences).edit();
                    String key = (String) preferenceQueue.key;
                    // Every entry is followed by the separator, including the last: entries "a"
                    // and "b" with "," give "a,b,".
                    StringBuilder builder = new StringBuilder();
                    for (String s : (ArrayDeque<String>) preferenceQueue.queue) {
                        builder.append(s);
                        builder.append((String) preferenceQueue.separator);
                    }
                    // commit() writes synchronously on this thread, unlike apply().
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 13: {
                ServiceIntentTask task = (ServiceIntentTask) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                // trySetResult does not throw when the task already has a result, so this does
                // nothing if processing finished first.
                task.taskSource.trySetResult(null);
                return;
            }
            case 14:
                MobileAds.initialize((HomeActivity) this.target, new AdInitListener(0));
                return;
            case 15:
                MobileAds.initialize((MyApplication) this.target, new AdInitListener(1));
                return;
            case 16:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 17: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 18: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 19: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 20: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 21: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 22: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 23: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 24: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 25: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 26: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 27: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            case 28: {
                // The library's own deferred call: its runnable runs as it is.
                ((Runnable) this.target).run();
                return;
            }
            // Any action outside 0 to 28 lands here: a native ad view's own deferred call.
            default:
                ((Runnable) this.target).run();
                return;
        }
    }

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
