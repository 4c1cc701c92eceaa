/*
 * Downloads a pattern image to a local file in the background and, once the download finishes on
 * the UI thread, applies it as a fill to whatever the editor's current tool targets: the
 * background image, a frame or icon sticker, or a text sticker. doInBackground streams the URL
 * into filePath and publishes percentages that onProgressUpdate passes to the optional
 * CircleProgressView, which onPreExecute shows and onPostExecute hides. The file on disk is the
 * only hand-off between the two phases: a failed download deletes it, so onPostExecute does
 * nothing. onPostExecute also drops the result when the activity's selectedTextStyle no longer
 * equals the downloaded pattern's id, and finally updates the selected flags in the pattern list.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;

import background.LayerItem;
import background.PatternItem;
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

public final class PatternDownloadTask extends AsyncTask<String, String, String> {
    /**
     * Pattern category the download belongs to; stored on the target along with the pattern, and
     * compared with the activity's selectedCategoryId before the list item is marked again.
     */
    public final int categoryId;
    public final StoryEditTemplateActivity activity;
    /**
     * Stays null when the constructor receives null; every callback checks for null before
     * touching it.
     */
    public CircleProgressView progressView;
    /**
     * Destination of the download; whether it exists after doInBackground is what tells
     * onPostExecute the download worked.
     */
    public final String filePath;
    /**
     * Index into activity.patternList of the pattern being downloaded, used to read its id and to
     * mark it selected.
     */
    public int position = 0;

    public PatternDownloadTask(StoryEditTemplateActivity activity, CircleProgressView circleProgressView, int position, String dest_file_path, int categoryId) {
        this.activity = activity;
        if (circleProgressView != null) {
            this.progressView = circleProgressView;
        }
        this.position = position;
        this.filePath = dest_file_path;
        this.categoryId = categoryId;
    }

    /**
     * Opens one connection only to read Content-Length, then reads the body in 1024-byte chunks
     * from a second stream from url.openStream(). Returns null in every case; the outcome is read
     * from whether filePath exists.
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
                // Content-Length is -1 when the server does not send it, so no progress is
                // published then. Example: after 512 of 2048 bytes, 512*100/2048 = 25 is published
                // as "25"; total is a long, so total*100 does not overflow for large files.
                if (contentLength > 0) {
                    publishProgress("" + (int) ((total * 100) / contentLength));
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            in.close();
            }

        } catch (Exception e) {
            // Any failure, such as a bad URL or an I/O error, removes the partial file so
            // onPostExecute's existence check rejects it.
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread after the download. Anything that throws in here, such as parseInt on
     * the pattern id or a list index out of range, is caught and only printed.
     */
    @Override
    public final void onPostExecute(String unused) {
        String str = this.filePath;
        int patternId = this.position;
        try {
            if (this.progressView != null) {
                // 8 is View.GONE; the progress view is hidden whether or not the download
                // succeeded.
                this.progressView.setVisibility(8);
            }

            if (!new File(str).exists()) return;

            // The pattern's string id must parse as an int; that number is the pattern id stored
            // with the fill.
            int parseInt = Integer.parseInt(((PatternItem) this.activity.patternList.get(patternId)).getId());

            // The user may have picked another pattern while this one downloaded; the late result
            // is discarded then.
            if (this.activity.selectedTextStyle != parseInt) return;

            // createFromPath gives null for a file that cannot be decoded as an image, which ends
            // the method.
            Drawable bg = Drawable.createFromPath(str);
            if (bg == null) return;

            // Index of the first selected entry in colorTools, or 0 when none is selected; stored
            // with the pattern below.
            int tmpIndex = 0;
            for (int i = 0; i < this.activity.colorTools.size(); i++) {
                if (((LayerItem) this.activity.colorTools.get(i)).selected) {
                    tmpIndex = i;
                    break;
                }
            }

            Sticker selectedSticker = null;
            // The background tool edits backgroundImage directly, so a sticker is looked up only
            // for the other tools.
            if (this.activity.selectedToolId != R.id.backgroundEditTool) {
                selectedSticker = this.activity.findSelectedSticker(this.activity.selectedToolId);
            }

            int categoryId = this.categoryId;
            switch (this.activity.selectedToolId) {
                // Unlike the sticker cases, this case needs no selected sticker.
                case R.id.backgroundEditTool:
                    this.activity.backgroundImage.setImageDrawable(bg);
                    this.activity.backgroundImage.setPatternCategoryId(categoryId);
                    this.activity.backgroundImage.setPatternId(parseInt);
                    this.activity.backgroundImage.setPattern(true);
                    this.activity.backgroundImage.setSubToolPos(tmpIndex);
                    break;

                case R.id.backgroundButtonColor1:
                    if (selectedSticker == null) {
                        // Toast duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.noFrameSelected), 0).show();
                    } else if (selectedSticker instanceof DrawableSticker) {
                        // The drawable becomes a bitmap, is scaled to the sticker's width and
                        // getHeight2(), and is wrapped in a CLAMP BitmapShader so edge pixels are
                        // stretched outward instead of the image repeating. Category, colour-tool
                        // index and pattern id are then kept in patternOffsetX, frameCount and
                        // patternOffsetY.
                        Bitmap bitmap = ((DrawableSticker) selectedSticker).toBitmap(bg);
                        if (bitmap != null) {
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, ((DrawableSticker) selectedSticker).getWidth(), ((DrawableSticker) selectedSticker).getHeight2(), false);
                            BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                            ((DrawableSticker) selectedSticker).setPattern(shader);
                            ((DrawableSticker) selectedSticker).patternOffsetX = categoryId;
                            ((DrawableSticker) selectedSticker).frameCount = tmpIndex;
                            ((DrawableSticker) selectedSticker).patternOffsetY = parseInt;
                            // Redraws the sticker view so the new shader shows at once.
                            this.activity.stickerView.invalidate();
                        }
                    }
                    break;

                case R.id.textEditTool:
                    if (selectedSticker == null) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.noIconSelected), 0).show();
                    } else if (selectedSticker instanceof DrawableSticker) {
                        // Same steps as the frame case, but an empty selection gets the icon
                        // message.
                        Bitmap bitmap = ((DrawableSticker) selectedSticker).toBitmap(bg);
                        if (bitmap != null) {
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, ((DrawableSticker) selectedSticker).getWidth(), ((DrawableSticker) selectedSticker).getHeight2(), false);
                            BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                            ((DrawableSticker) selectedSticker).setPattern(shader);
                            ((DrawableSticker) selectedSticker).patternOffsetX = categoryId;
                            ((DrawableSticker) selectedSticker).frameCount = tmpIndex;
                            ((DrawableSticker) selectedSticker).patternOffsetY = parseInt;
                            this.activity.stickerView.invalidate();
                        }
                    }
                    break;

                case R.id.keyboardEditTool:
                    if (selectedSticker == null) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.noTextSelected), 0).show();
                    } else if (selectedSticker instanceof TextSticker) {
                        // Unlike the DrawableSticker cases, the bitmap is not checked for null
                        // here, so a null result reaches the outer catch.
                        Bitmap bitmap = ((TextSticker) selectedSticker).toBitmap(bg);
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, ((TextSticker) selectedSticker).width, ((TextSticker) selectedSticker).height, false);
                        BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        ((TextSticker) selectedSticker).flipped = true;
                        // The shader goes on textPaint, so the glyphs are filled with the pattern;
                        // the sticker's flipped flag is set, and category, pattern id and
                        // colour-tool index are kept in paddingLeft, strokeColor and gravity.
                        Paint paint = ((TextSticker) selectedSticker).textPaint;
                        paint.setAntiAlias(true);
                        paint.setShader(shader);
                        ((TextSticker) selectedSticker).paddingLeft = categoryId;
                        ((TextSticker) selectedSticker).strokeColor = parseInt;
                        ((TextSticker) selectedSticker).gravity = tmpIndex;
                        this.activity.stickerView.invalidate();
                    } else {
                        // A selected sticker that is not a TextSticker gets the same message as no
                        // selection.
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.noTextSelected), 0).show();
                    }
                    break;
            }

            // Every selected pattern is cleared. patternId is not refreshed here when it is
            // refreshed just below.
            for (int i = 0; i < this.activity.patternItems.size(); i++) {
                if (((PatternItem) this.activity.patternList.get(i)).selected) {
                    ((PatternItem) this.activity.patternList.get(i)).selected = false;
                    if (i != patternId || this.activity.selectedCategoryId != categoryId) {
                        this.activity.patternAdapter.notifyItemChanged(i);
                    }
                }
            }
            // The item at position is marked selected only while the activity's selectedCategoryId
            // still equals this task's categoryId; otherwise every item is left cleared.
            if (this.activity.selectedCategoryId == categoryId) {
                ((PatternItem) this.activity.patternList.get(patternId)).selected = true;
                this.activity.patternAdapter.notifyItemChanged(patternId);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows the progress view on the UI thread before the download starts.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses back the percentage string published by doInBackground, e.g. "25" becomes 25.
     */
    @Override
    public final void onProgressUpdate(String[] values) {
        if (this.progressView != null)
            this.progressView.setProgress(Integer.parseInt(values[0]));
    }
}
