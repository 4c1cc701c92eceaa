/*
 * Implements several unrelated callback roles in one class, and every role method reads the one
 * public owner field, cast to the type that role needs. The constructor supplies owners for a few
 * type codes: an ordered map that put and build share, and a reference-keyed bitmap set that get
 * and release share. Other roles expect owner to hold an initializer array, a node processor, an
 * animated factory, a crash controller or an AppCompat delegate. An instance therefore serves only
 * the roles whose owner it holds, and any other role fails with ClassCastException on its cast.
 * Several listener methods are empty.
 */
package com.pelrebex.stylishtext.fragments;

/* Moved aside from MultiCallback (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class (insets of AppCompat's delegate, ad-session view walking, Fresco
   animated images and bitmap pool, Crashlytics crash handling, view-model initializers, a JSON
   object builder), which need non-public library internals and which no app code builds. */

import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import animated.AnimatedImageDecoder;
import animated.AnimatedImageFactoryImpl;

import billing.BillingClient;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.PurchasesParamsBuilder;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;

import content.ContextCompat;

import coroutines.CancellableContinuation;

import crash.CrashlyticsController;
import crash.TaskUtils;
import crash.UncaughtExceptionTask;

import decoder.ImageDecoder;

import delegate.AppCompatDelegateImpl;

import app.keyboard.events.IndexCallback;
import events.PremiumPrefs;
import app.keyboard.events.PremiumPurchaseListener;

import app.holder.MultiTypeHolder;

import image.CloseableImage;
import image.EncodedImage;
import image.QualityInfo;

import androidx.core.graphics.Insets;

import intrinsics.Intrinsics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import json.JsonElement;
import json.JsonObject;

import memory.Pool;
import memory.PooledByteBuffer;

import options.ImageDecodeOptions;

import org.json.JSONException;
import org.json.JSONObject;

import output.OutputDeviceState;

import processor.NodeProcessor;
import processor.TreeWalkerProcessor;

import products.ProductBuilder;

import query.SqlStatementWrapper;

import references.CloseableReference;

import registry.AdSessionRegistry;

import result.ResultUtils;

import sdkutils.DeviceInfo;
import sdkutils.SdkLogger;

import session.AdSession;

import settings.SettingsProvider;

import app.solver.QueryTypes;

import app.support.DefaultCallbacks;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;

import viewstate.OutputStatusMap;
import viewstate.StateJson;

import walker.TreeWalker;

import widgets.IndexChangeListener;
import widgets.ScrollEventListener;
import widgets.ViewUtils;
import widgets.ViewUtilsApi29;

public class MultiCallbackLibraryRoles implements OnApplyWindowInsetsListener, ScrollEventListener, ImageDecoder, IndexChangeListener, ViewModelProvider.Factory, NodeProcessor, Pool {
    /**
     * Set by the constructor and read by every role method; it is public, so code outside can also
     * assign the owner a role casts to.
     */
    public Object owner;

    /**
     * Type 19 gets a DefaultCallbacks, 20 the ordered map behind put and build, 22 the set behind
     * get and release; any other code gets an AtomicInteger starting at 0.
     */
    public MultiCallbackLibraryRoles(int type) {
        switch (type) {
            case 19:
                owner = new DefaultCallbacks();
                return;
            case 20:
                owner = new LinkedHashMap<>();
                return;
            case 22:
                // Membership goes by reference, so each pooled bitmap object is tracked as its own
                // entry.
                owner = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
            default:
                owner = new AtomicInteger(0);
                return;
        }
    }

    @Override
    public JSONObject getState(View target) {
        boolean noOutputDevice = false;
        // Starts from a state object built from four zeros; only the noOutputDevice flag is added
        // below.
        JSONObject state = StateJson.create(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceInfo.uiModeManager;
        int currentModeType;
        int outputDeviceStatus;
        // Only a current mode type of 4 reads the live OutputDeviceState.status; a missing
        // UiModeManager or any other mode falls back to status 2.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            outputDeviceStatus = OutputDeviceState.status;
        } else {
            outputDeviceStatus = 2;
        }
        // The status is passed through QueryTypes.ordinal and the OutputStatusMap table; only a
        // mapped value of 1 sets noOutputDevice, and every other value leaves it false.
        switch (OutputStatusMap.values[QueryTypes.ordinal(outputDeviceStatus)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // A failing put is logged and swallowed, so the caller still gets the state object, then
        // without the flag.
        try {
            state.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            SdkLogger.error("Error with setting output device status", e);
        }
        return state;
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void release(Object obj) {
        // The cast throws ClassCastException for a non-bitmap, and getClass() makes a null
        // argument throw NullPointerException before the set or recycle is touched.
        Bitmap bitmap = (Bitmap) obj;
        bitmap.getClass();
        ((Set) this.owner).remove(bitmap);
        // Removal comes first, then recycle frees the pixels; the caller must not draw with the
        // bitmap afterwards.
        bitmap.recycle();
    }

    /**
     * Always throws; this factory only builds through the CreationExtras overload below.
     */
    @Override
    public ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public void onRetryEvent(int index) {
    }

    @Override
    public Object get(int size) {
        // RGB_565 stores two bytes per pixel, so a 1 x ceil(size/2) bitmap holds at least size
        // bytes: size 5 gives 1 x 3, or 6 bytes, and size 4 gives 1 x 2, or 4 bytes. A size of 0
        // or less gives height 0 or less, which Bitmap.createBitmap rejects.
        Bitmap createBitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0d), Bitmap.Config.RGB_565);
        ((Set) this.owner).add(createBitmap);
        return createBitmap;
    }

    @Override
    public void onScrolled(int position, float offset) {
    }

    /**
     * Wraps the map that put fills; LinkedHashMap keeps keys in the order they were first put, and
     * replacing a key does not move it.
     */
    public JsonObject build() {
        return new JsonObject((LinkedHashMap) owner);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.owner;
        ViewModel viewModel = null;
        // Every initializer is checked, so when several share modelClass the last one decides. A
        // match whose result is not a ViewModel resets the result to null, even after an earlier
        // good match. Example: for class A, initializers [A gives a view model, A gives a string]
        // end with null and throw.
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        // Reached with no match at all, or when the last match returned something other than a
        // ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        }
        return viewModel;
    }

    @Override
    public void iterateChildren(View view, JSONObject state, TreeWalkerProcessor processor, boolean isTopLevel, boolean deep) {
        // Root views to walk, kept sorted by ascending Z.
        ArrayList rootViews = new ArrayList<>();
        AdSessionRegistry registry = AdSessionRegistry.instance;
        // Without a registry instance no roots are gathered, so the final loop processes nothing.
        if (registry != null) {
            Collection sessions = Collections.unmodifiableCollection(registry.adSessions);
            int capacity = sessions.size() * 2 + 3;
            // Keys compare by identity, so a root shared by several ad views is walked once.
            IdentityHashMap seenRoots = new IdentityHashMap<>(capacity);
            sessionLoop:
            for (AdSession session : (Collection<AdSession>) sessions) {
                View adView = (View) session.adView.get();
                // A null, detached or not-shown ad view skips its session.
                if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
                    // Skip views hidden by a fully transparent ancestor
                    View current = adView;
                    // Climbs parent by parent until the parent is no longer a View; if the view or
                    // any ancestor has alpha 0, the whole session is skipped.
                    while (current != null) {
                        if (current.getAlpha() == 0.0F) {
                            continue sessionLoop;
                        }
                        ViewParent parent = current.getParent();
                        if (parent instanceof View) {
                            current = (View) parent;
                            continue;
                        }
                        current = null;
                    }
                    View rootView = adView.getRootView();
                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        float z = rootView.getZ();
                        // Keep root views ordered by their Z value
                        int index;
                        // Insertion sort from the end, stepping left past each root with a
                        // strictly larger Z, so equal Z values keep arrival order. Example: roots
                        // with Z 0 and 2, then one with Z 1, stop at index 1, giving 0, 1, 2.
                        for (index = rootViews.size(); index > 0 && ((View) rootViews.get(index - 1)).getZ() > z; index--) {}
                        rootViews.add(index, rootView);
                    }
                }
            }
        }
        // Roots go to the processor in ascending Z order with owner as the node processor; the
        // processor must be a TreeWalker or the cast fails.
        for (View rootView : (ArrayList<View>) rootViews) {
            NodeProcessor nodeProcessor = (NodeProcessor) owner;
            ((TreeWalker) processor).processView(rootView, nodeProcessor, state, deep);
        }
    }

    @Override
    public CloseableImage onBoundsExceeded(EncodedImage encodedImage, int frameIndex, QualityInfo qualityInfo, ImageDecodeOptions options) {
        // The image factory is created on first use and cached in owner's field e, so later calls
        // reuse it.
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.owner;
        if (animatedFactoryV2Impl.e == null) {
            animatedFactoryV2Impl.e = new AnimatedImageFactoryImpl();
        }
        AnimatedImageFactoryImpl imageFactory = animatedFactoryV2Impl.e;
        Bitmap.Config config = options.bitmapConfig;
        imageFactory.getClass();
        // Decoding needs the static gif decoder; without one, control falls through to the
        // UnsupportedOperationException at the end.
        AnimatedImageDecoder gifDecoder = AnimatedImageFactoryImpl.gifDecoder;
        if (gifDecoder != null) {
            // Decodes from a clone of the encoded bytes reference; getClass() throws
            // NullPointerException when cloneOrNull returns null, before any decoding starts.
            CloseableReference bytesRef = CloseableReference.cloneOrNull(encodedImage.pooledByteBufferRef);
            bytesRef.getClass();
            try {
                PooledByteBuffer buffer = (PooledByteBuffer) bytesRef.get();
                // Uses the pooled buffer's ByteBuffer when it has one, and otherwise decodes from
                // its native pointer and size.
                return AnimatedImageFactoryImpl.getCloseableImage(options, buffer.getByteBuffer() != null ? gifDecoder.decodeFromByteBuffer(buffer.getByteBuffer(), options) : gifDecoder.decodeFromNativeMemory(buffer.getNativePtr(), buffer.size(), options));
            } finally {
                // The clone is closed whether decoding returned or threw.
                CloseableReference.closeSafely(bytesRef);
            }
        }
        throw new UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module");
    }

    public void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {
        CrashlyticsController controller = (CrashlyticsController) this.owner;
        // Locking the controller makes concurrent uncaught exceptions run through here one at a
        // time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The call has an empty body; the logging above is done directly.
            com.facebook.imagepipeline.nativecode.c_2.u();
            long currentTimeMillis = System.currentTimeMillis();
            // The crash work runs as a task on the controller's common worker, stamped with the
            // time read just before it is submitted.
            Task task = controller.crashlyticsWorkers.common.submitTask(new UncaughtExceptionTask(controller, currentTimeMillis, ex, thread, settingsProvider));
            try {
                // Blocks this thread, even the main thread, until the task ends. A timeout gets
                // its own message, any other failure is logged with its cause, and neither is
                // rethrown.
                TaskUtils.awaitEvenIfOnMainThread(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Null-checks both arguments first, then returns the element previously stored under key, or
     * null when the key is new.
     */
    public JsonElement put(String key, JsonElement element) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(element, "element");
        return (JsonElement) ((LinkedHashMap) owner).put(key, element);
    }

    /**
     * Fits AppCompat's action-mode bar and its status guard to the system window insets, and may
     * pass on insets with a smaller top.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        // Read before any change and compared with newTop at the end to decide whether new insets
        // must be built.
        int originalTop = insets.getSystemWindowInsetTop();
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) owner;
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = delegate.actionModeView;
        int showStatusGuard;
        // Only an action-mode view with margin layout params is adjusted; otherwise the guard is
        // hidden and the insets reach the final dispatch with their top unchanged.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            int marginsChanged;
            if (delegate.actionModeView.isShown()) {
                // Both scratch rects are created together on first use and then reused from the
                // delegate.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect tempRect1 = delegate.tempRect1;
                Rect tempRect2 = delegate.tempRect2;
                // tempRect1 goes into the fitting call and comes back out of it, while tempRect2
                // is only written.
                tempRect1.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                // API 29 and up go through ViewUtilsApi29; older versions look up
                // View.computeFitSystemWindows by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean methodInitialized = ViewUtils.initComputeFitSystemWindowsMethod;
                    ViewUtilsApi29.computeFitSystemWindows(subDecor, tempRect1, tempRect2);
                } else {
                    // The flag is set before the lookup, so a failed lookup is never retried and
                    // the method field stays null.
                    if (!ViewUtils.initComputeFitSystemWindowsMethod) {
                        ViewUtils.initComputeFitSystemWindowsMethod = true;
                        try {
                            ViewUtils.computeFitSystemWindowsMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!ViewUtils.computeFitSystemWindowsMethod.isAccessible()) {
                                ViewUtils.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method computeMethod = ViewUtils.computeFitSystemWindowsMethod;
                    // With no method, the rect keeps the raw insets; a failed invocation is logged
                    // and leaves the rect as it is.
                    if (computeMethod != null) {
                        try {
                            computeMethod.invoke(subDecor, tempRect1, tempRect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = tempRect1.top;
                int left = tempRect1.left;
                int right = tempRect1.right;
                ViewGroup decor = delegate.subDecor;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decor);
                int guardLeft;
                // The guard's side margins follow the root view's left and right insets, or 0 when
                // the decor has no root insets yet.
                if (rootInsets == null) {
                    guardLeft = 0;
                } else {
                    guardLeft = rootInsets.getSystemWindowInsetLeft();
                }
                int guardRight;
                if (rootInsets == null) {
                    guardRight = 0;
                } else {
                    guardRight = rootInsets.getSystemWindowInsetRight();
                }
                // marginsChanged decides whether setLayoutParams runs at the end, so unchanged
                // margins trigger no new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    marginsChanged = 0;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                Context context = delegate.context;
                // A guard is created only once top is positive: full width, as tall as the top
                // margin, with gravity 51, and gone until the visibility step below.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    params.leftMargin = guardLeft;
                    params.rightMargin = guardRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, params);
                } else {
                    // An existing guard is resized to the current top margin and side insets, but
                    // only when one of them differs.
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                // The guard is shown whenever one exists, even after top drops to 0, when its
                // height becomes 0.
                View guard = delegate.statusGuard;
                if (guard != null) {
                    showStatusGuard = 1;
                } else {
                    showStatusGuard = 0;
                }
                // The color is set only while the guard is not yet visible.
                if (showStatusGuard != 0 && guard.getVisibility() != 0) {
                    View guardView = delegate.statusGuard;
                    // Light status bar uses the light guard color
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ContextCompat.getColor(context, 2131099654) : ContextCompat.getColor(context, 2131099653));
                }
                // Outside overlay mode, a shown guard consumes the top inset. Example: a top inset
                // of 63 gives a 63 top margin and a 63 tall guard, and passes on a top of 0.
                if (!delegate.overlayActionMode && showStatusGuard != 0) {
                    newTop = 0;
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                showStatusGuard = 0;
                marginsChanged = 1;
            } else {
                marginsChanged = 0;
                showStatusGuard = 0;
            }
            if (marginsChanged != 0) {
                delegate.actionModeView.setLayoutParams(layoutParams);
            }
        } else {
            showStatusGuard = 0;
        }
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            // Visibility 0 is VISIBLE and 8 is GONE.
            statusGuard.setVisibility(showStatusGuard != 0 ? 0 : 8);
        }
        // New insets are built only when the top changed; left, right and bottom are copied
        // unchanged.
        if (originalTop != newTop) {
            int insetLeft = insets.getSystemWindowInsetLeft();
            int insetRight = insets.getSystemWindowInsetRight();
            int insetBottom = insets.getSystemWindowInsetBottom();
            int sdkInt = Build.VERSION.SDK_INT;
            WindowInsetsCompat.Builder builder;
            if (sdkInt >= 30) {
                builder = new WindowInsetsCompat.Builder(insets);
            } else if (sdkInt >= 29) {
                builder = new WindowInsetsCompat.Builder(insets);
            } else {
                builder = new WindowInsetsCompat.Builder(insets);
            }
            builder.setSystemWindowInsets(Insets.of(insetLeft, newTop, insetRight, insetBottom));
            result = builder.build();
        }
        // The result is passed to the view's own onApplyWindowInsets, and its answer replaces
        // result only when it differs; when toWindowInsets gives null, result is returned as is.
        WindowInsets platformInsets = result.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets appliedInsets = view.onApplyWindowInsets(platformInsets);
            if (!appliedInsets.equals(platformInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(appliedInsets, view);
            }
        }
        return result;
    }

}
