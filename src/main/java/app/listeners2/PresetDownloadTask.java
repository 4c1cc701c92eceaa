/*
 * Runs as an AsyncTask. onPreExecute resets and shows the ring on the main thread, doInBackground
 * copies the URL to filePath in 1 KB chunks while publishing whole percentages, onProgressUpdate
 * moves the ring, and onPostExecute hides it and hands the icon to StoryHighlightClickHandler kind
 * 2. A failure while copying deletes the partial file, so the file's existence is what tells
 * onPostExecute that the copy finished.
 */
package app.listeners2;

import android.os.AsyncTask;
import android.view.View;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.view.prograssBar.CircleProgressView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.story.model.FrameListItem;

/**
 * Downloads an icon image to filePath, showing the row's progress ring, then places the icon as
 * a tap on a cached icon would, unless another icon was asked for meanwhile.
 */
public final class PresetDownloadTask extends AsyncTask<String, String, String> {
    public final StoryEditTemplateActivity activity;
    public final CircleProgressView progressView;
    public final int position;
    public final String filePath;

    public PresetDownloadTask(StoryEditTemplateActivity activity, CircleProgressView progressView, int position, String filePath) {
        this.activity = activity;
        this.progressView = progressView;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public final void onPreExecute() {
        if (progressView != null) {
            progressView.setProgress(0);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String doInBackground(String... urls) {
        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // The content length is -1 when the server does not send it. Progress is then never
            // published and the ring stays at 0.
            int length = connection.getContentLength();
            in = new BufferedInputStream(url.openStream());
            out = new FileOutputStream(filePath);
            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                total += count;
                if (length > 0) {
                    // total is a long, so total * 100 cannot overflow. For example, 512 of 2048
                    // bytes gives 51200 / 2048 = 25 percent.
                    publishProgress("" + (int) ((total * 100) / length));
                }
                out.write(data, 0, count);
            }
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            // Any exception ends here, including a malformed URL or a failed write. Removing the
            // incomplete file keeps onPostExecute from placing a broken icon.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(String... values) {
        if (progressView != null) {
            progressView.setProgress(Integer.parseInt(values[0]));
        }
    }

    @Override
    public final void onPostExecute(String unused) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // selectedFontIndex holds the id of the icon last asked for.
        if (new File(filePath).exists() && position < activity.iconItems.size()
                && activity.selectedFontIndex == Integer.parseInt(((FrameListItem) activity.iconItems.get(position)).getImageId())) {
            // Reached only while position is still inside iconItems and that item's id, parsed as
            // an int, matches selectedFontIndex. If another icon was tapped during the download,
            // the ids differ and nothing is placed.
            new StoryHighlightClickHandler(activity, 2).onProgressClick(position, progressView);
        }
    }
}
