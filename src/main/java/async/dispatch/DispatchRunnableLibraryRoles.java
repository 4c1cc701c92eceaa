/*
 * Runs one deferred call chosen by an integer kind. The constructor stores the kind, a target and
 * an argument, and run casts both objects to the types that kind expects before calling its
 * handler. Kind 0 forces a high-priority upload for a report queue and then releases a latch.
 * Kinds 7 to 9 hand data to the reward, text and intent handlers, and 11 to 23 forward to ad
 * library callbacks. Kind 24 runs one step of a serial executor and then schedules the next step.
 */
package async.dispatch;

/* Moved aside from DispatchRunnable (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class (the transport runtime's forced upload of a report queue, reward, text
   and intent events, AppLovin's and Vungle's posted calls, a serial executor's step), which need
   non-public library internals and which no app code builds: the app posts only the keyboard's
   kinds (25 and up). DispatchRunnable keeps every kind, with these ones mended onto the public
   API or run as the library's own runnable. */

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.vungle.ads.internal.load.j_2;
import com.vungle.ads.internal.load.k_2;
import com.vungle.ads.internal.ui.n_2;
import com.vungle.ads.internal.util.m_2;

import consumers.ResultConsumer;

import functions.OneArgCallback;
import functions.TwoArgCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import logging.LogTags;

import messaging.IntentHandler;

import rewards.RewardEventHandler;

import serial.SerialExecutor;

import textevents.TextEventHandler;

import transport.SendPriority;

import transportruntime.TransportClient;
import transportruntime.TransportDestination;
import transportruntime.TransportRuntime;

/**
 * Instances are immutable; if the target or argument does not match the kind's expected type, run
 * throws ClassCastException.
 */
public final class DispatchRunnableLibraryRoles implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter i becomes kind, obj becomes target and obj2 becomes argument.
     */
    public DispatchRunnableLibraryRoles(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The local names are swapped against the constructor's: obj holds the argument and obj2
        // holds the target.
        Object obj = this.argument;
        Object obj2 = this.target;
        // Kinds with no case (1 to 6, 10, 17 and anything above 24) return without doing anything.
        switch (this.kind) {
            case 0:
                ReportQueue reportQueue = (ReportQueue) obj2;
                // A null queue throws here, outside the try, so the latch is never counted down in
                // that case.
                reportQueue.getClass();
                // The try swallows any exception from the upload, so the countdown that follows it
                // still runs and releases whoever awaits the latch.
                try {
                    TransportClient transport = reportQueue.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    // The field is already declared as TransportClient, so this test fails only
                    // when the transport is null; that case is logged and skipped.
                    if (transport instanceof TransportClient) {
                        TransportDestination destination = transport.destination.withPriority(priority);
                        // The destination is copied with HIGHEST priority before it is handed to
                        // the runtime's uploader.
                        TransportRuntime.getInstance().uploader.upload(destination, 1);
                    } else {
                        String tag = LogTags.tag("ForcedSender");
                        // Level 5 is Log.WARN, so the warning is written only when the tag is
                        // loggable at warn level.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.");
                        }
                    }
                } catch (Exception unused) {
                }
                ((CountDownLatch) obj).countDown();
                return;
            case 7:
                // The argument must be a HashMap; the Serializable cast does not change the
                // object.
                HashMap eventData = (HashMap) ((Serializable) obj);
                RewardEventHandler.performRewardEvent((RewardEventHandler) obj2, eventData);
                return;
            case 8:
                TextEventHandler.handle((TextEventHandler) obj2, (String) obj);
                return;
            case 9:
                ((IntentHandler) obj2).handle((Intent) obj);
                return;
            case 11:
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) obj2, (Long) obj);
                return;
            case 12:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) obj2, (h2_2) obj);
                return;
            case 13:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) obj2, (MotionEvent) obj);
                return;
            case 14:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) obj2, (WebView) obj);
                return;
            case 15:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) obj2, (AppLovinAd) obj);
                return;
            case 16:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) obj2, (AppLovinNativeAdImpl) obj);
                return;
            case 18:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) obj2, (AppLovinAd) obj);
                return;
            case 19:
                j_2.a((k_2) obj2, (Throwable) obj);
                return;
            case 20:
                com.vungle.ads.internal.platform.b_2.a((com.vungle.ads.internal.platform.b_2) obj2, (ResultConsumer) obj);
                return;
            case 21:
                n_2.a((n_2) obj2, (WebView) obj);
                return;
            case 22:
                m_2.b((String) obj2, (TwoArgCallback) obj);
                return;
            case 23:
                m_2.a((String) obj2, (OneArgCallback) obj);
                return;
            case 24:
                Runnable runnable = (Runnable) obj;
                SerialExecutor serialExecutor = (SerialExecutor) obj2;
                // A null executor throws here, before the step runs, so scheduleNext is not
                // reached.
                serialExecutor.getClass();
                // The finally block calls scheduleNext even when the step throws, so the queue
                // keeps draining while the exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
        }
    }
}
