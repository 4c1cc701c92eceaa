/*
 * One BroadcastReceiver type serves several unrelated callers: the constructor stores a kind code
 * and a target object, and onReceive switches on kind, casts target to the type that branch
 * expects and forwards the broadcast to it. Kinds 0 and 1 feed constraint trackers, 2 relays
 * install-status extras to registered home-activity holders, 3 reports connectivity, 4 handles a
 * finished preset download, 5 runs a Runnable, 6 to 8 refresh settings, keyboard and theme
 * screens, and any other kind tracks the screen turning on and off. A target whose type does not
 * match its kind fails at the cast.
 */
package app.broadcast;

import app.events.HomeActivityHolder;
import app.fonts.StoryHighlightData;
import app.colors.ui.FontAdapter;
import app.menu.MenuAdapter;
import app.fonts.FontsData;
import app.keyboard.events.WordCommitRunnable;
import app.ui.binding.KeyboardMainBinding;

import async.dispatch.DispatchRunnable;

import app.update.UpdateListenerRegistry;
import app.logging.EventLogger;
import app.screen.ScreenStateMonitor;
import util.DialogUtil;
import com.google.gson.Gson;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import com.bumptech.glide.manager.ConnectivityMonitor;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre24;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.pelrebex.stylishtext.R;

import java.util.HashSet;
import java.util.Objects;

public final class EventReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive; only the caller ties a kind to a matching target type, and
     * nothing here checks it.
     */
    public final int kind;

    public final Object target;
    public EventReceiver(Object target, int i) {
        kind = i;
        this.target = target;
    }

    // The receiver's behaviour is chosen by kind; target is the object it acts on.
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // A null intent is ignored; otherwise the whole intent goes to the tracker to
                // interpret.
                if (intent != null) {
                    ((BroadcastReceiverConstraintTracker) target).onBroadcastReceive(intent);
                    return;
                }
                return;

            case 1:
                // Only the connectivity-change action counts, and the tracker then re-reads the
                // system's network state rather than taking anything from the intent.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Logger.get().debug("NetworkStateTracker", "Network broadcast received");
                    NetworkStateTrackerPre24 networkStateTracker = (NetworkStateTrackerPre24) this.target;
                    networkStateTracker.setState(networkStateTracker.readSystemState());
                    return;
                }
                return;

            case 2:
                UpdateListenerRegistry updateListenerRegistry = (UpdateListenerRegistry) target;
                // A broadcast whose package.name extra differs from this app's package is only
                // logged and goes no further.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    updateListenerRegistry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                EventLogger logger = updateListenerRegistry.logger;
                logger.log("List of extras in received intent:");
                // Every extra key and value is logged before the fields this branch uses are read.
                for (String next : intent.getExtras().keySet()) {
                    EventLogger entryLogger = updateListenerRegistry.logger;
                    entryLogger.log("Key: %s; value: %s", next, intent.getExtras().get(next));
                }
                EventLogger extrasLogger = updateListenerRegistry.logger;
                extrasLogger.log("List of extras in received intent needed by fromUpdateIntent:");
                extrasLogger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                extrasLogger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                // Absent extras fall back to 0, or to null for the package name, so a broadcast
                // without install.status counts as status 0.
                int intExtra = intent.getIntExtra("install.status", 0);
                long longExtra = intent.getLongExtra("bytes.downloaded", 0);
                long longExtra2 = intent.getLongExtra("total.bytes.to.download", 0);
                int intExtra2 = intent.getIntExtra("error.code", 0);
                String stringExtra = intent.getStringExtra("package.name");
                Object[] installState = {intExtra, longExtra, longExtra2, intExtra2, stringExtra};
                updateListenerRegistry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", java.util.Arrays.toString(installState));
                // The loop runs over a HashSet copy while holding the registry's monitor; only
                // install status 11 shows a retry snackbar on each holder's activity, and any
                // other status ends after logging.
                synchronized (updateListenerRegistry) {
                    for (HomeActivityHolder homeActivityHolder : new HashSet<HomeActivityHolder>(updateListenerRegistry.listeners)) {
                        if (intExtra == 11) {
                            HomeActivity.showRetrySnackbar(homeActivityHolder.activity);
                        }
                    }
                }
                return;

            case 3:
                ConnectivityMonitor.ConnectivityListener monitor = (ConnectivityMonitor.ConnectivityListener) this.target;
                // A null active network counts as disconnected, so the monitor gets true only when
                // a network exists and reports itself connected.
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                monitor.onConnectivityChanged(network != null && network.isConnected());
                return;

            case 4:
                // Any action other than presetDownloaded is ignored.
                if (!intent.getAction().equals("presetDownloaded")) {
                    return;
                }
                StoryEditTemplateActivity storyEditTemplateActivity = (StoryEditTemplateActivity) this.target;
                // presetApplied is set before any work and is never cleared here, so only the
                // first broadcast per activity instance does anything.
                if (!storyEditTemplateActivity.presetApplied) {
                    storyEditTemplateActivity.presetApplied = true;
                    AppUtils.logError(storyEditTemplateActivity.activityClass, "StartPresetHighlightsService3");
                    // Both preference reads default to "0", so a missing download flag dismisses
                    // the progress dialog; "1" instead parses the stored JSON into
                    // StoryHighlightData and applies it as the default data.
                    if ("1".equals(PreferenceUtils.getString(storyEditTemplateActivity, "storyHighlightDataDownload", "0"))) {
                        StoryEditTemplateActivity.applyDefaultData(storyEditTemplateActivity, new Gson().fromJson(PreferenceUtils.getString(storyEditTemplateActivity, "storyHighlightData", ""), StoryHighlightData.class));
                    }
                    if ("0".equals(PreferenceUtils.getString(storyEditTemplateActivity, "storyHighlightDataDownload", "0"))) {
                        Dialog dialog = storyEditTemplateActivity.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            storyEditTemplateActivity.progressDialog.dismiss();
                        }
                    }
                    // When a network is connected the preset service is started and any exception
                    // from startService is printed and swallowed; offline, the progress dialog is
                    // dismissed and a no-internet dialog is shown.
                    if (AppUtils.isNetworkConnected(storyEditTemplateActivity)) {
                        try {
                            storyEditTemplateActivity.startService(new Intent(storyEditTemplateActivity, PresetHighlightsService.class));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        Dialog dialog2 = storyEditTemplateActivity.progressDialog;
                        if (dialog2 != null && dialog2.isShowing()) {
                            storyEditTemplateActivity.progressDialog.dismiss();
                        }
                        DialogUtil.showDialog(storyEditTemplateActivity, R.string.story_no_internet, storyEditTemplateActivity, 0);
                        return;
                    }
                } else {
                    return;
                }

            case 5:
                ((Runnable) target).run();
                return;

            case 6:
                KeyboardSettingActivity keyboardSettingActivity = (KeyboardSettingActivity) target;
                // Recreate is skipped when the host activity is already finishing or destroyed.
                if (!keyboardSettingActivity.getActivity().isFinishing() && !keyboardSettingActivity.getActivity().isDestroyed()) {
                    keyboardSettingActivity.recreate();
                    return;
                }
                return;

            case 7:
                StylishKeyboard stylishKeyboard = (StylishKeyboard) target;
                // A speechToText extra marks a speech result; any other broadcast takes the else
                // branch and rebuilds the keyboard for the app locale.
                if (intent.hasExtra("speechToText")) {
                    String stringExtra2 = intent.getStringExtra("speechToText");
                    if (stringExtra2 != null && stringExtra2.length() > 0) {
                        try {
                            // A trailing space is appended, so "hello" becomes "hello " before
                            // styling with the current fonts, and the styled word is committed 200
                            // ms later on the main looper. requireNonNull throws when no fonts are
                            // set; the catch then drops the text silently.
                            String concat = stringExtra2.concat(" ");
                            FontsData fontsData = stylishKeyboard.currentFonts;
                            Objects.requireNonNull(fontsData);
                            new Handler(Looper.getMainLooper()).postDelayed(new WordCommitRunnable(stylishKeyboard, StylishKeyboard.styleText(concat, fontsData), 1), 200L);
                        } catch (Exception unused) {
                        }
                    }
                    // The speech flag is cleared even when the result was empty or styling failed.
                    stylishKeyboard.setSpeechLaunched(false);
                } else {
                    // The locale is applied first, so the layout direction, font lists, keyboards
                    // and key labels built next all use it.
                    AppUtils.setAppLocale(context);
                    KeyboardMainBinding binding = stylishKeyboard.getBinding();
                    binding.settingsPanel.setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
                    stylishKeyboard.loadFontLists();
                    stylishKeyboard.createKeyboards();
                    stylishKeyboard.updateKeyLabels();
                    boolean firstEvent = app.keyboard.events.AppUtils.isFirstEvent;
                    Resources localizedResources = app.keyboard.events.AppUtils.getLocalizedResources(stylishKeyboard.getContext(), false);
                    FontAdapter fontAdapter = stylishKeyboard.styleAdapter;
                    // Each adapter is given the localized resources and refreshed only when it
                    // exists; either may be null.
                    if (fontAdapter != null) {
                        fontAdapter.settings = localizedResources;
                    }
                    if (fontAdapter != null) {
                        fontAdapter.notifyDataSetChanged();
                    }
                    MenuAdapter menuAdapter = stylishKeyboard.gifAdapter;
                    if (menuAdapter != null) {
                        menuAdapter.resources = localizedResources;
                    }
                    if (menuAdapter != null) {
                        menuAdapter.populateItems();
                    }
                    KeyboardMainBinding binding2 = stylishKeyboard.getBinding();
                    // This step is posted to the input field, so it runs later on the view's
                    // thread, after the work below.
                    binding2.inputField.post(new DispatchRunnable(29, stylishKeyboard, localizedResources));
                    KeyboardMainBinding binding3 = stylishKeyboard.getBinding();
                    binding3.historyRecycler.smoothScrollToPosition(0);
                    stylishKeyboard.applyLabels();
                    stylishKeyboard.refreshSuggestionState();
                }
                return;

            case 8:
                ThemeActivity themeActivity = (ThemeActivity) target;
                // Sets the first flag true and the second false, then redraws the theme list when
                // its adapter exists.
                ObservableBoolean primaryFlag = (ObservableBoolean) themeActivity.observables.c;
                primaryFlag.set(true);
                ObservableBoolean secondaryFlag = (ObservableBoolean) themeActivity.observables.d;
                secondaryFlag.set(false);
                RecyclerView.Adapter adapter = themeActivity.themeAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;

            default:
                // SCREEN_OFF notifies true and SCREEN_ON false; screenOff is written after
                // notifyState, so code run inside notifyState still sees the previous value, and
                // other actions are ignored.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) target;
                    screenStateMonitor.notifyState(true, screenStateMonitor.context);
                    screenStateMonitor.screenOff = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    ScreenStateMonitor screenStateMonitor2 = (ScreenStateMonitor) target;
                    screenStateMonitor2.notifyState(false, screenStateMonitor2.context);
                    screenStateMonitor2.screenOff = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
