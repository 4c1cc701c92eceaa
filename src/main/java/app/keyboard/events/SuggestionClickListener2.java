/*
 * Handles two picker callbacks for the shared StylishKeyboard. A selected index commits one string
 * from the selected britenix entry, and a selected GIF is downloaded on a new thread and then
 * passed on through the main looper. Exceptions in both paths are swallowed rather than reported.
 */
package app.keyboard.events;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputConnection;

import app.britenix.BritenixItem;
import app.ui3.StyleListAdapter;

import androidx.databinding.ObservableBoolean;

import async.dispatch.DispatchRunnable;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GPHGridCallback;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The index refers to items of the britenix category currently selected in the adapter.
 */
public final class SuggestionClickListener2 implements GPHGridCallback, IndexCallback {
    public final StylishKeyboard keyboard;

    public SuggestionClickListener2(StylishKeyboard stylishKeyboard) {
        this.keyboard = stylishKeyboard;
    }

    @Override
    public void onIndexSelected(int i) {
        StylishKeyboard stylishKeyboard = this.keyboard;
        try {
            ArrayList britenixList = stylishKeyboard.britenixList;
            StyleListAdapter britenixAdapter = stylishKeyboard.getBritenixAdapter();
            Intrinsics.checkNotNull(britenixAdapter);
            // Looks up the entry at the adapter's selected position and takes its string at index
            // i. An out-of-range index, a null adapter or null items throw and are swallowed, so
            // nothing is committed.
            List<String> items = ((BritenixItem) britenixList.get(britenixAdapter.getSelectedPosition())).getItems();
            Intrinsics.checkNotNull(items);
            String commitText = (String) items.get(i);
            InputConnection currentInputConnection = stylishKeyboard.getCurrentInputConnection();
            if (currentInputConnection != null) {
                // newCursorPosition 1 places the cursor just after the committed text; with no
                // input connection the text is dropped.
                currentInputConnection.commitText(commitText, 1);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void contentDidUpdate(int resultCount) {
    }

    /**
     * A GIF picked in the GIF panel: its file is fetched into the cache (shared through the
     * FileProvider) and then committed to the app being typed in.
     */
    @Override
    public void didSelectMedia(Media media) {
        StylishKeyboard stylishKeyboard = this.keyboard;
        ((ObservableBoolean) stylishKeyboard.getLiveState().b).set(true);
        // The observable at getLiveState().b is set true before the download starts and is reset
        // to false in the catch if any step fails.
        new Thread(() -> {
            try {
                File dir = new File(stylishKeyboard.getCacheDir(), "gif");
                dir.mkdirs();
                // Files are named by media id, so picking the same GIF again overwrites the same
                // cached file; the mkdirs result is ignored, and an existing directory does not
                // stop the download.
                File file = new File(dir, media.getId() + ".gif");
                try (InputStream in = new URL(media.getImages().getOriginal().getGifUrl()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                    // streams even when the copy fails.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // The follow-up is posted to the main looper only after both streams are closed,
                // so it sees the complete file.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(26, stylishKeyboard, file));
            } catch (Exception ignored) {
                ((ObservableBoolean) stylishKeyboard.getLiveState().b).set(false);
            }
        }).start();
    }
}
