/*
 * Runs one posted step, chosen by the action number given at construction, on a target object that
 * is cast to whatever type that action expects. Action 1 recreates an activity, going through
 * reflection below API 28. Action 4 moves a side sheet's settling along, 7 refreshes a GifView's
 * layers and background, 9 and 10 update text-field end icons, and 19 loads the emoji font and
 * reports the result to the loader's callback. The other listed actions hand the target to a
 * static method of AndroidX, AppLovin or another library. Any number not listed falls to the
 * default branch.
 */
package app.ui;

/* Moved aside from DispatchRunnable (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class's actions (AndroidX's reflective activity recreate, deferred library
   tasks, the side sheet's settle step, Giphy's GifView refresh, text-field end-icon updates, the
   activity's and the process lifecycle's posted steps, EmojiCompat's font loader, AppLovin's posted
   calls), which need non-public library internals and which no app code builds: the app posts only
   actions 14 and 15. DispatchRunnable keeps every action, these ones mended onto the public API or
   run as the library's own runnable. */

import graphics.TypefaceProvider;

import keyboard.KeyboardPreviewState;

import drawables.ColorOverlay;
import drawables.ScaledDrawable;

import common.EmojiMetadataHolder;

import runtime.Intrinsics;

import fonts.FontInfo;

import storage.MappedFiles;

import emoji.MetadataReader;

import recreate.Recreator;
import recreate.RecreationCallbacks;

import tasks.PairedTask;

import work.DeferredTask;

import sheets.SettleTracker;

import dragging.DragHelper;

import jobs.PendingJob;

import drawee.DraweeHierarchy;

import models.ModelUtils;

import fields.ClearIconDelegate;
import fields.DropdownIconDelegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;

import androidx.activity.k_2;
import androidx.emoji2.text.p_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.m_2;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class DispatchRunnableLibraryRoles implements Runnable {
    /**
     * Picks the switch case in run. The target must match the type that case casts to, or the cast
     * throws ClassCastException.
     */
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        // Every case ends with return, so one run performs exactly one action.
        switch (this.action) {
            case 1: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so an activity already on its way out is not
                // recreated.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // API 26 and 27 relaunch the activity through the activity thread.
                        boolean relaunch = sdk == 26 || sdk == 27;
                        // Read once here and reused for the invoke below. On 26 and 27 a missing
                        // method means the plain recreate is used instead.
                        Method relaunchMethod = Recreator.relaunchMethod;
                        fallback: {
                            // The reflection path is taken only when the needed methods were
                            // found. For example, on API 25 with Recreator.stopMethod set, it is
                            // taken even though relaunchMethod is not needed there.
                            if ((!relaunch || relaunchMethod != null)
                                    && (Recreator.stopMethod != null || Recreator.legacyStopMethod != null)) {
                                Object token;
                                Object thread;
                                Application application;
                                RecreationCallbacks callbacks;
                                try {
                                    // Both the token and the thread are read by reflection. A null
                                    // for either, or any exception, skips straight to the plain
                                    // recreate.
                                    token = Recreator.tokenField.get(activity);
                                    if (token == null) {
                                        break fallback;
                                    }
                                    thread = Recreator.mainThreadField.get(activity);
                                    if (thread == null) {
                                        break fallback;
                                    }
                                    application = activity.getApplication();
                                    callbacks = new RecreationCallbacks(activity);
                                    // The callbacks are registered before anything is posted or
                                    // invoked, so they are already in place when the recreate
                                    // happens.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                } catch (Throwable throwable) {
                                    break fallback;
                                }
                                Handler handler = Recreator.mainHandler;
                                try {
                                    // The task carrying the callbacks and token is posted before
                                    // the relaunch or recreate call is made.
                                    handler.post(new PairedTask(2, callbacks, token));
                                    try {
                                        if (relaunch) {
                                            // The nine arguments are the token, then nulls, 0 and
                                            // Boolean.FALSE for the remaining parameters of the
                                            // relaunch method.
                                            relaunchMethod.invoke(thread, token, null, null, 0, Boolean.FALSE,
                                                    null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so the task that receives the
                                        // application and callbacks is queued even when the invoke
                                        // throws.
                                        handler.post(new PairedTask(3, application, callbacks));
                                    }
                                    // Returning here keeps the plain recreate below from running a
                                    // second time after a successful reflective pass.
                                    return;
                                } catch (Throwable throwable) {
                                    break fallback;
                                }
                            }
                        }
                        // Reflection was unavailable or failed; recreate the plain way.
                        activity.recreate();
                    }
                }
                return;
            }
            case 2:
                DeferredTask.execute((DeferredTask) this.target);
                return;
            case 4: {
                SettleTracker tracker = (SettleTracker) this.target;
                // Cleared before anything else, so the tracker no longer reads as having a post
                // pending while this step runs or calls settleTo.
                tracker.settlePosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                // While the drag helper still reports settling, the tracker settles again toward
                // the same target state. Otherwise the behaviour is only told the state when its h
                // field equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.h == 2) {
                    behavior.s(tracker.targetState);
                }
                return;
            }
            case 5:
                PendingJob.execute((PendingJob) this.target);
                return;
            case 7: {
                GifView gifView = (GifView) this.target;
                gifView.v = false;
                gifView.m = 0;
                Drawable placeholder = gifView.l;
                if (placeholder != null) {
                    ((DraweeHierarchy) gifView.getHierarchy()).setLayerDrawable(placeholder, 1);
                }
                if (gifView.s) {
                    ((DraweeHierarchy) gifView.getHierarchy()).setLayerDrawable(gifView.getProgressDrawable(), 3);
                }
                Media media = gifView.y;
                // The background becomes gifView.A only for a sticker that is not dynamic while t
                // is set. A dynamic sticker, or any media that is not a sticker, gets a null
                // background.
                if (media != null && media.isSticker()) {
                    Media current = gifView.y;
                    if ((current == null || !Intrinsics.areEqual(ModelUtils.isDynamic(current), Boolean.TRUE))
                            && gifView.t) {
                        gifView.setBackground(gifView.A);
                    } else {
                        gifView.setBackground(null);
                    }
                } else {
                    gifView.setBackground(null);
                }
                if (gifView.y != null) {
                    gifView.g();
                }
                if (gifView.w != null) {
                    DraweeHierarchy hierarchy = (DraweeHierarchy) gifView.getHierarchy();
                    ColorOverlay overlay = gifView.w;
                    ScaledDrawable drawable = hierarchy.getScaledDrawable();
                    // The overlay is swapped only when it differs from the current one, so an
                    // equal overlay costs no bounds update or redraw.
                    if (!ModelUtils.objectsEqual(drawable.overlay, overlay)) {
                        drawable.overlay = overlay;
                        drawable.configureBounds();
                        drawable.invalidateSelf();
                    }
                }
                return;
            }
            case 9:
                ((ClearIconDelegate) this.target).updateIconState(true);
                return;
            case 10: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                boolean popupShowing = delegate.autoCompleteView.isPopupShowing();
                // The popup state is read once, used to update the icon, and then stored on the
                // delegate.
                delegate.updateIconState(popupShowing);
                delegate.popupShowing = popupShowing;
                return;
            }
            case 17: {
                androidx.activity.j_2 executor = (androidx.activity.j_2) this.target;
                Runnable pending = executor.b;
                // The pending runnable runs at most once per posting. It is cleared after it
                // returns, so a later run of this action finds null and does nothing.
                if (pending != null) {
                    pending.run();
                    executor.b = null;
                }
                return;
            }
            case 18:
                k_2.a((k_2) this.target);
                return;
            case 19:
                loadEmojiFont();
                return;
            case 20: {
                I_2 owner = (I_2) this.target;
                int resumed = owner.b;
                androidx.lifecycle.v_2 registry = owner.f;
                // ON_PAUSE is dispatched and owner.c is set only when the value read into resumed
                // is 0. ON_STOP follows in the same run only if owner.a is 0 and owner.c is set,
                // so a pause dispatched here comes before the stop.
                if (resumed == 0) {
                    owner.c = true;
                    registry.e(m_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(m_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 21:
                // Actions 21 to 28 each pass the target to one static method of the library class
                // matching its cast and do nothing more.
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target);
                return;
            case 22:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 23:
                MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) this.target);
                return;
            case 24:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.target);
                return;
            case 25:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
                return;
            case 26:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) this.target);
                return;
            case 27:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) this.target);
                return;
            case 28:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
                return;
            default:
                // Any action without its own case ends up here, so the target must be a
                // MaxNativeAdView.
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
        }
    }

    /**
     * The target comes first and the action second. That order is the reverse of the field order.
     */
    public DispatchRunnableLibraryRoles(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The callback is checked under the loader's lock before any work starts, and the load stops
     * early when none is set. A successful load and a failed one both report to the callback while
     * holding the lock, and both end with loader.a().
     */
    private final void loadEmojiFont() {
        p_2 loader = (p_2) this.target;
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontInfo result = loader.d();
            int resultCode = result.resultCode;
            if (resultCode == 2) {
                // Only takes and releases the lock.
                synchronized (loader.d) {
                }
            }
            // Any result code other than 0 throws, so it goes through the failure path and reaches
            // onFailed with this message.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadataHolder metadata;
            try {
                // The two trace sections are nested, and each is ended in a finally block. They
                // stay balanced even when the typeface or metadata step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.a;
                Typeface typeface = TypefaceProvider.impl.createFromFontInfo(context, new FontInfo[]{result}, 0);
                MappedByteBuffer buffer = MappedFiles.map(loader.a, result.uri);
                // A null buffer or a null typeface counts as a failure, and it is reported like
                // any other exception.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadataHolder(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.d) {
                // The callback is read again under the lock, not reused from the check at the top
                // of the method.
                KeyboardPreviewState callback = loader.h;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.a();
        } catch (Throwable throwable) {
            synchronized (loader.d) {
                KeyboardPreviewState callback = loader.h;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
            loader.a();
        }
    }
}
