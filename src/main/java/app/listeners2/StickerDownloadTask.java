/*
 * Downloads a frame image to a local file in the background and, if the user still has the same
 * frame category and frame chosen when it finishes, places it on the sticker view as the current
 * frame sticker. Download and progress work as in PatternDownloadTask: progress strings go to the
 * optional CircleProgressView, and a failed download deletes the file so onPostExecute stops at
 * its existence check. The new frame takes the place of the newest entry in the activity's
 * frameStickers after copyFrom on it, or is added fresh when that list is empty. It is then moved
 * below icon and text stickers and marked selected in the frame list.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;

import app.story.model.FrameCategory;
import app.story.model.FrameListItem;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import com.pelrebex.stylishtext.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class StickerDownloadTask extends AsyncTask<String, String, String> {
    /**
     * Holds a frame category id, compared with activity.selectedFrameCategoryId to check that the
     * result is still wanted.
     */
    public final String patternId;
    /**
     * Index into activity.frameItems of the frame being downloaded.
     */
    public final int position;
    public final StoryEditTemplateActivity activity;
    public final CircleProgressView progressView;
    public final String filePath;

    public StickerDownloadTask(StoryEditTemplateActivity activity, CircleProgressView progressView, int position, String filePath, String patternId) {
        this.activity = activity;
        this.progressView = progressView;
        this.position = position;
        this.filePath = filePath;
        this.patternId = patternId;
    }

    /**
     * Same streaming loop as PatternDownloadTask: the length comes from one connection, the bytes
     * from url.openStream(), and the return value is always null.
     */
    @Override
    public final String doInBackground(String[] strArr) {
        String str = this.filePath;
        try {
            URL url = new URL(strArr[0]);
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            int contentLength = openConnection.getContentLength();
            try (InputStream in = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(str)) {

            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                total += count;
                if (contentLength > 0) {
                    publishProgress("" + (int) ((total * 100) / contentLength));
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            in.close();
            }

        } catch (Exception unused) {
            // Removing the partial file is what makes onPostExecute skip a failed download.
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread; any exception in the placement steps is caught and printed, and
     * changes made before it stay in place.
     */
    @Override
    public final void onPostExecute(String unused) {
        String str = this.filePath;
        int frameId = this.position;
        try {
            if (this.progressView != null) {
                // 8 is View.GONE.
                this.progressView.setVisibility(8);
            }

            if (!new File(str).exists()) return;

            // Stale results are dropped: the category must still be selectedFrameCategoryId, and
            // subToolCount must equal the frame item's image id parsed as an int.
            if (!this.activity.selectedFrameCategoryId.equals(this.patternId)) return;

            int subToolCount = this.activity.subToolCount;
            if (subToolCount != Integer.parseInt(((FrameListItem) this.activity.frameItems.get(frameId)).getImageId())) return;

            Drawable drawable = Drawable.createFromPath(str);
            if (drawable == null) return;

            // Index of the first selected subToolItems entry, or 0 if none; stored as the
            // sticker's layerIndex.
            int tmpIndex = 0;
            for (int i2 = 0; i2 < this.activity.subToolItems.size(); i2++) {
                if (((FrameCategory) this.activity.subToolItems.get(i2)).selected) {
                    tmpIndex = i2;
                    break;
                }
            }

            // Layer tools are rebuilt only when their count disagrees with frameEditable: an
            // editable frame needs at least 3 mainToolItems, a fixed one at most 2.
            if (this.activity.frameEditable) {
                if (this.activity.mainToolItems.size() < 3) {
                    this.activity.buildLayerTools(R.id.backgroundButtonColor1, this.activity.frameEditable);
                }
            } else if (this.activity.mainToolItems.size() > 2) {
                this.activity.buildLayerTools(R.id.backgroundButtonColor1, this.activity.frameEditable);
            }

            DrawableSticker frameSticker = new DrawableSticker(drawable);
            // flippedHorizontally true marks this DrawableSticker as a frame; the layer scan below
            // and ToolSelectRunnable use the flag to tell frames from icon stickers.
            frameSticker.flippedHorizontally = true;
            frameSticker.editable = this.activity.frameEditable;
            // stickerId and stickerName record which frame and category produced the sticker.
            frameSticker.stickerId = ((FrameListItem) this.activity.frameItems.get(frameId)).getImageId();
            frameSticker.stickerName = this.activity.selectedFrameCategoryId;

            // The newest entry in frameStickers is the frame being replaced: the new sticker
            // copies from it and takes its place in the view through replace.
            if (this.activity.frameStickers.size() > 0) {
                frameSticker.copyFrom((DrawableSticker) this.activity.frameStickers.get(this.activity.frameStickers.size() - 1));
                // activity.frameSticker is kept in step with that newest frame, updated by
                // copyFrom when it exists or pointed at the frame itself when null.
                if (this.activity.frameSticker != null) {
                    this.activity.frameSticker.copyFrom((DrawableSticker) this.activity.frameStickers.get(this.activity.frameStickers.size() - 1));
                } else {
                    this.activity.frameSticker = (DrawableSticker) this.activity.frameStickers.get(this.activity.frameStickers.size() - 1);
                }
                frameSticker.layerIndex = tmpIndex;
                this.activity.stickerView.replace((Sticker) this.activity.frameStickers.get(this.activity.frameStickers.size() - 1), frameSticker);
            } else {
                // With no previous frame, an existing activity.frameSticker still supplies the
                // copied state before the sticker is added at defaultSize by defaultSize.
                if (this.activity.frameSticker != null) {
                    frameSticker.copyFrom(this.activity.frameSticker);
                }
                frameSticker.layerIndex = tmpIndex;
                this.activity.stickerView.addSticker(frameSticker, this.activity.defaultSize, this.activity.defaultSize);
            }

            // frameStickers keeps every frame placed, so its last entry is the one the next
            // download replaces.
            this.activity.frameStickers.add(frameSticker);
            DrawableSticker lastDrawableSticker = null;
            TextSticker lastTextSticker = null;

            // Finds the last non-frame DrawableSticker and the last TextSticker in stacking-list
            // order.
            for (int i2 = 0; i2 < this.activity.stickerView.stickers.size(); i2++) {
                if (this.activity.stickerView.stickers.get(i2) instanceof DrawableSticker &&
                        !((DrawableSticker) this.activity.stickerView.stickers.get(i2)).flippedHorizontally) {
                    lastDrawableSticker = (DrawableSticker) this.activity.stickerView.stickers.get(i2);
                }
                if (this.activity.stickerView.stickers.get(i2) instanceof TextSticker) {
                    lastTextSticker = (TextSticker) this.activity.stickerView.stickers.get(i2);
                }
            }

            // keep the new frame below existing icon and text stickers
            if (lastDrawableSticker != null && lastTextSticker != null) {
                int indexOf = this.activity.stickerView.stickers.indexOf(frameSticker);
                int indexOf2 = this.activity.stickerView.stickers.indexOf(lastDrawableSticker);
                int indexOf3 = this.activity.stickerView.stickers.indexOf(lastTextSticker);

                // Takes the smaller of the two indices. Example: new frame at 4, last icon at 1,
                // last text at 3 gives indexOf2 = 1, so swapLayers(4, 1) moves the frame to index
                // 1.
                if (indexOf2 >= indexOf3) indexOf2 = indexOf3;

                // -1 means the sticker is not in the list; no swap happens then, nor when the
                // frame already sits lower.
                if (indexOf2 != -1 && indexOf > indexOf2) {
                    this.activity.stickerView.swapLayers(indexOf, indexOf2);
                }
            } else if (lastDrawableSticker != null) {
                int indexOf = this.activity.stickerView.stickers.indexOf(frameSticker);
                int indexOf2 = this.activity.stickerView.stickers.indexOf(lastDrawableSticker);

                if (indexOf2 != -1 && indexOf > indexOf2) {
                    this.activity.stickerView.swapLayers(indexOf, indexOf2);
                }
            } else if (lastTextSticker != null) {
                int indexOf = this.activity.stickerView.stickers.indexOf(frameSticker);
                int indexOf2 = this.activity.stickerView.stickers.indexOf(lastTextSticker);

                if (indexOf2 != -1 && indexOf > indexOf2) {
                    this.activity.stickerView.swapLayers(indexOf, indexOf2);
                }
            }

            ((FrameListItem) this.activity.frameItems.get(frameId)).selected = true;
            this.activity.frameAdapter.notifyItemChanged(frameId);

            // The previous selection is cleared only when it differs, so placing the same frame
            // again leaves it selected; -1 means nothing was selected.
            if (this.activity.selectedFramePos != -1 && this.activity.selectedFramePos != frameId) {
                ((FrameListItem) this.activity.frameItems.get(this.activity.selectedFramePos)).selected = false;
                this.activity.frameAdapter.notifyItemChanged(this.activity.selectedFramePos);
            }

            this.activity.selectedFramePos = frameId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onProgressUpdate(String[] values) {
        if (this.progressView != null)
            this.progressView.setProgress(Integer.parseInt(values[0]));
    }
}
