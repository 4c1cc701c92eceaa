/*
 * Packs many unrelated deferred actions into one Runnable: an int kind picks the branch in run,
 * and two untyped slots, target and argument, are cast to whatever that branch needs. Callers must
 * pair each kind with matching object types, since a mismatch only shows up as a
 * ClassCastException when run executes. Kind 3 drives a small async pipeline: it runs a
 * BackgroundTask's callable and posts a new DispatchRunnable of kind 4, 5 or 6 to the task's
 * callback executor to deliver the value or the error. Other kinds push data into keyboard views,
 * font or image callbacks, force-send a transport, or run a wrapped Runnable, and any unlisted
 * kind falls to a default that resets a keyboard's input field.
 */
package async.dispatch;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.ListAdapter;

import app.fonts.FontsData;
import app.keyboard.events.StylishKeyboardLayout;

import android.content.ClipDescription;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import android.util.Log;

import asyncresult.ResultCallback;
import asynctask.BackgroundTask;

import messaging.ResultSupplier;

import com.giphy.sdk.analytics.models.Session;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 6, 10, 17 and 25 to 28 have their own handling, 7 to 9, 11
     * to 16 and 18 to 24 run target as a Runnable, and any other value takes the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action, cast per kind: for example the Transport for kind 0, the
     * BackgroundTask for kind 3, the ResultCallback for kinds 4 to 6, and the keyboard for kinds
     * 25 to 27 and the default.
     */
    public final Object target;
    /**
     * Payload for the action, cast per kind: the latch for kind 0, the callback for kind 3, the
     * value or error for kinds 4 to 6; kinds that run target as a Runnable ignore it.
     */
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            // Forces a highest-priority upload of a report transport. Any Exception is
            // swallowed so the latch below is always counted down and the waiting thread is
            // released.
            case 0:
                try {
                    ForcedSender.sendBlocking((Transport) obj2, Priority.HIGHEST);
                } catch (Exception unused) {
                }
                ((CountDownLatch) obj).countDown();
                return;
            // Puts a new session at the front. An equal session already queued is left as it
            // is. The list is trimmed to the 10 newest.
            case 1:
                LinkedList linkedList = (LinkedList) obj2;
                Session session = (Session) obj;
                // Fails on a null session before the list is touched.
                Intrinsics.checkNotNullParameter(session, "$session");
                if (!linkedList.contains(session)) {
                    linkedList.addFirst(session);
                    // Example: with 10 queued sessions a new one makes 11, and one removeLast
                    // drops the oldest to get back to 10.
                    while (linkedList.size() > 10) {
                        linkedList.removeLast();
                    }
                }
                return;
            // Hands the loaded typeface to the font callback on whatever thread runs this
            // runnable.
            case 2:
                ((ResourcesCompat.FontCallback) obj2).onFontRetrieved((Typeface) obj);
                return;
            case 3:
                ResultCallback resultCallback = (ResultCallback) obj;
                BackgroundTask backgroundTask = (BackgroundTask) obj2;
                Intrinsics.checkNotNullParameter(backgroundTask, "this$0");
                // Every outcome except interruption is handed to this executor as a new
                // DispatchRunnable, so callbacks run on the executor the task was given, not on
                // this worker thread.
                Executor executor = backgroundTask.callbackExecutor;
                try {
                    Object call = backgroundTask.callable.call();
                    // If the thread was interrupted while the callable ran, the value is
                    // discarded: the InterruptedException thrown here is caught below and nothing
                    // is delivered.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    // Kind 4 takes the callback as target and the value as argument, the reverse
                    // of this kind's slots.
                    executor.execute(new DispatchRunnable(4, resultCallback, call));
                    return;
                } catch (ExecutionException e) {
                    String name = BackgroundTask.class.getName();
                    Log.e(name, "Unable to perform async task, cancelling\u2026", e);
                    executor.execute(new DispatchRunnable(5, resultCallback, e));
                    return;
                } catch (InterruptedIOException unused2) {
                    return;
                } catch (InterruptedException unused3) {
                    return;
                } catch (Throwable th) {
                    executor.execute(new DispatchRunnable(6, resultCallback, th));
                    return;
                }
            case 4:
                ResultCallback resultCallback2 = (ResultCallback) obj2;
                // A null callback drops the value without notice.
                if (resultCallback2 != null) {
                    resultCallback2.onResult(obj, null);
                    return;
                }
                return;
            // Kinds 5 and 6 both report the failure with a null value; they differ only in the
            // declared error type.
            case 5:
                ExecutionException executionException = (ExecutionException) obj;
                Intrinsics.checkNotNullParameter(executionException, "$e");
                ResultCallback resultCallback3 = (ResultCallback) obj2;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(null, executionException);
                    return;
                }
                return;
            case 6:
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th2, "$e");
                ResultCallback resultCallback4 = (ResultCallback) obj2;
                if (resultCallback4 != null) {
                    resultCallback4.onResult(null, th2);
                    return;
                }
                return;
            case 10:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                ResultSupplier resultSupplier = (ResultSupplier) obj2;
                // getClass throws on a null supplier before the task is touched.
                resultSupplier.getClass();
                // Only Exceptions fail the task; an Error from compute propagates out of run and
                // leaves the task incomplete.
                try {
                    taskCompletionSource.setResult(resultSupplier.compute());
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
            case 17:
                ((ImageView) obj2).setImageBitmap((Bitmap) obj);
                return;
            // Kinds 7 to 9, 11 to 16 and 18 to 24 are the ad and analytics libraries' own
            // deferred calls: their runnable runs as it is.
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                ((Runnable) obj2).run();
                return;
            case 25:
                ListAdapter tabAdapter = ((StylishKeyboard) obj2).getColorAdapter();
                // The list arrives wrapped in a Kotlin ObjectRef, so whatever element holds when
                // the runnable runs is what gets submitted; kind 27 passes the list directly.
                List list = (List) ((kotlin.jvm.internal.Ref.ObjectRef) obj).element;
                tabAdapter.submitList(list);
                return;
            case 26:
                StylishKeyboard stylishKeyboard = (StylishKeyboard) obj2;
                File file = (File) obj;
                int i = StylishKeyboard.DEFAULT_MODE;
                try {
                    ((ObservableBoolean) stylishKeyboard.getLiveState().b).set(false);
                    // The authority is the package name plus ".provider"; it must match a
                    // FileProvider declared for the app, otherwise getUriForFile throws and the
                    // catch below drops the GIF.
                    Uri uri = FileProvider.getUriForFile(stylishKeyboard.getContext(), stylishKeyboard.getApplicationContext().getPackageName() + ".provider", file);
                    // Offers the editor the single MIME type image/gif.
                    ClipDescription clipDescription = new ClipDescription("Fonts - Keyboard GIF", new String[]{"image/gif"});
                    InputContentInfoCompat multiTypeHolder = new InputContentInfoCompat(uri, clipDescription, null);
                    InputConnection currentInputConnection = stylishKeyboard.getCurrentInputConnection();
                    Intrinsics.checkNotNullExpressionValue(currentInputConnection, "getCurrentInputConnection(...)");
                    EditorInfo currentInputEditorInfo = stylishKeyboard.getCurrentInputEditorInfo();
                    Intrinsics.checkNotNullExpressionValue(currentInputEditorInfo, "getCurrentInputEditorInfo(...)");
                    // On API 25 and later the flag asks for the editor to be granted read access
                    // to the URI; earlier versions pass 0.
                    InputConnectionCompat.commitContent(currentInputConnection, currentInputEditorInfo, multiTypeHolder, Build.VERSION.SDK_INT >= 25 ? 1 : 0, null);
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 27:
                ((StylishKeyboard) obj2).getColorAdapter().submitList((List) obj);
                return;
            case 28:
                int i2 = StylishKeyboard.DEFAULT_MODE;
                // The slots are reversed from the other keyboard kinds: target is the layout and
                // argument is the keyboard.
                Keyboard layout = (StylishKeyboardLayout) obj2;
                List<Keyboard.Key> keys = layout.getKeys();
                // Starting at the last index means that if several keys carry code 10 only the
                // last one is styled; with no such key the loop stops once size reaches -1.
                int size = keys.size() - 1;
                StylishKeyboard stylishKeyboard2;
                // Searches backwards for the Enter key (code 10) and lets the current layout style it.
                while (true) {
                    stylishKeyboard2 = (StylishKeyboard) obj;
                    if (-1 >= size) {
                        break;
                    }
                    if (keys.get(size).codes[0] == 10) {
                        StylishKeyboardLayout currentKeyboard = stylishKeyboard2.getCurrentKeyboard();
                        Intrinsics.checkNotNull(currentKeyboard);
                        currentKeyboard.applyIcon(keys.get(size));
                        break;
                    }
                    size--;
                }
                FontsData currentFonts = stylishKeyboard2.getCurrentFonts();
                // Replaces the previous map before rebuilding it, so entries from an earlier
                // layout do not linger.
                stylishKeyboard2.setSuggestionKeyMap(new HashMap<>());
                List<Keyboard.Key> keys2 = layout.getKeys();
                int size2 = keys2.size();
                // For every labelled key, collects the keys whose centres lie within 1.2 key sizes outside its edges.
                for (int i4 = 0; i4 < size2; i4++) {
                    Keyboard.Key key = keys2.get(i4);
                    if (key.label != null) {
                        // The radius comes from the key's shorter side; for example a 100 by 150
                        // key gives 1.2 * 100 = 120 and a squared limit of 14400.
                        int min = Math.min(key.width, key.height);
                        double d2 = min;
                        double d3 = d2 * 1.2d;
                        double d4 = d3 * d3;
                        ArrayList arrayList = new ArrayList();
                        int size3 = keys2.size();
                        for (int i5 = 0; i5 < size3; i5++) {
                            Keyboard.Key key2 = keys2.get(i5);
                            // Unlabelled keys are neither sources nor neighbours.
                            if (key2.label != null) {
                                int left = key.x;
                                int top = key.y;
                                int right = key.width + left;
                                int bottom = key.height + top;
                                int centerX = key2.x + (key2.width / 2);
                                int centerY = key2.y + (key2.height / 2);
                                int nearestX;
                                int nearestY;
                                int keyPos;
                                // Clamps the neighbour's centre to the key's rectangle, so the
                                // squared gap measured below is the distance from the key's
                                // nearest edge.
                                if (centerX < left) {
                                    keyPos = stylishKeyboard2.getPOS_LEFT();
                                    nearestX = left;
                                } else if (centerX > right) {
                                    keyPos = stylishKeyboard2.getPOS_RIGHT();
                                    nearestX = right;
                                } else {
                                    nearestX = centerX;
                                    keyPos = 0;
                                }
                                // A vertical side overrides the horizontal one, so a diagonal
                                // neighbour is tagged top or bottom.
                                if (centerY < top) {
                                    keyPos = stylishKeyboard2.getPOS_TOP();
                                    nearestY = top;
                                } else if (centerY > bottom) {
                                    keyPos = stylishKeyboard2.getPOS_BOTTOM();
                                    nearestY = bottom;
                                } else {
                                    nearestY = centerY;
                                }
                                // Example with the 100 by 150 key at (0,0): a centre at (170,75)
                                // lies to the right, dx 70, dy 0, threshold 4900, kept; a centre
                                // at (250,75) gives 22500, dropped.
                                int dx = centerX - nearestX;
                                int dy = centerY - nearestY;
                                HashMap hashMap = new HashMap();
                                hashMap.put("threshold", (dy * dy) + (dx * dx));
                                hashMap.put("keyPos", keyPos);
                                Object keyPosValue = hashMap.get("keyPos");
                                Intrinsics.checkNotNull(keyPosValue);
                                // Centres inside the rectangle, the key's own centre among them,
                                // keep keyPos 0 and are skipped.
                                if (((Number) keyPosValue).intValue() != 0) {
                                    Object threshold = hashMap.get("threshold");
                                    Intrinsics.checkNotNull(threshold);
                                    if (((Number) threshold).intValue() < d4) {
                                        HashMap hashMap2 = new HashMap();
                                        hashMap2.put("key", key2);
                                        // Each neighbour entry carries the key, its text in the
                                        // current fonts and its side.
                                        hashMap2.put("label", stylishKeyboard2.getKeyText(key2.codes[0], currentFonts));
                                        Object keyPosValue2 = hashMap.get("keyPos");
                                        Intrinsics.checkNotNull(keyPosValue2);
                                        hashMap2.put("keyPos", keyPosValue2);
                                        arrayList.add(hashMap2);
                                    }
                                }
                            }
                        }
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("key", key);
                        hashMap3.put("list", arrayList);
                        // Entries are keyed by the key's text, so two keys with the same text
                        // leave only the later one.
                        stylishKeyboard2.getSuggestionKeyMap().put(stylishKeyboard2.getKeyText(key.codes[0], currentFonts), hashMap3);
                    }
                }
                return;
            default:
                // Any kind not handled above lands here, treating target as the keyboard and
                // argument as Resources.
                final StylishKeyboard stylishKeyboard3 = (StylishKeyboard) obj2;
                stylishKeyboard3.getBinding().inputField.setText("abc");
                stylishKeyboard3.getBinding().inputField.setHint(((Resources) obj).getString(R.string.type_here_to_translate));
                // The field ends up empty with the translated hint showing; if getText returns
                // null, the "abc" text stays.
                Editable text = stylishKeyboard3.getBinding().inputField.getText();
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
        }
    }
}
