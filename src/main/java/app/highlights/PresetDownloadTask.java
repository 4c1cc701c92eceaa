/*
 * Downloads preset highlight files in the background for PresetHighlightsService, then records the
 * outcome in preferences and notifies listeners. doInBackground fetches each URL into the file at
 * the same index, publishes percentage progress, and uses the service's isRunning field as the
 * success flag; any failure deletes every target file. onPostExecute reads that flag on the main
 * thread. On success it saves the highlight data as JSON and marks the download done; on failure
 * it marks it not done and stops the service. Both branches send a local presetDownloaded
 * broadcast.
 */
package app.highlights;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fonts.StoryHighlightData;

public final class PresetDownloadTask extends AsyncTask<String, String, String> {

    public final PresetHighlightsService service;
    public final StoryHighlightData highlightData;

    public PresetDownloadTask(PresetHighlightsService service, ArrayList<String> filePaths, ArrayList<String> urls, StoryHighlightData highlightData) {
        this.service = service;
        this.filePaths.addAll(filePaths);
        this.urls.addAll(urls);
        this.highlightData = highlightData;
        // Clears the success flag so that only a finished download can set it.
        service.isRunning = false;
    }

    /**
     * Field initializers run before the constructor body, so these lists already exist when the
     * constructor copies into them.
     */
    public final ArrayList<String> filePaths = new ArrayList<String>();
    public final ArrayList<String> urls = new ArrayList<String>();


    @Override
    protected String doInBackground(String... f_url) {
        int count;

        PresetHighlightsService service = this.service;
        ArrayList<String> filePaths = this.filePaths;
        try {

            // An empty path list counts as failure, so nothing is saved and the service stops.
            if (filePaths.size() > 0) {

                // Iterates over urls and indexes filePaths with the same i, so each URL needs a
                // path at that index.
                for (int i = 0; i < urls.size(); i++) {
                    URL url = new URL(urls.get(i));
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // this will be useful so that you can show a tipical 0-100%
                    // progress bar
                    int lenghtOfFile = connection.getContentLength();

                    // download the file
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(filePaths.get(i))) {

                    byte[] data = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        if (lenghtOfFile > 0) {
                            // For example, 512 of 2048 bytes gives 25. total is a long, so total *
                            // 100 does not overflow on large files. No progress is sent when the
                            // length is unknown (0 or negative).
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        }

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                    }
                }

                service.isRunning = true;

            } else {
                service.isRunning = false;

            }
        } catch (Exception e) {
            // Deletes all target files, including ones finished before the error, so no partial
            // set remains.
            service.isRunning = false;

            Log.e("PresetHighlightsService", "e.getMessage() " + e.getMessage());
            for (int i = 0; i < filePaths.size(); i++) {

                File file = new File(filePaths.get(i));
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        try {
            PresetHighlightsService service = this.service;
            // Only the failure branch calls stopSelf; the success branch leaves the service
            // running.
            if (service.isRunning) {
                // Save data into preferences
                StoryHighlightData highlightData = this.highlightData;
                PreferenceUtils.saveString(service, "storyHighlightData",
                        new Gson().toJson(highlightData));
                PreferenceUtils.saveString(service, "storyHighlightDataDownload", "1");
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("presetDownloaded");
                LocalBroadcastManager.getInstance(service).sendBroadcast(broadcastIntent);
                Log.e("PresetHighlightsService", "end service");
            } else {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("presetDownloaded");
                LocalBroadcastManager.getInstance(service).sendBroadcast(broadcastIntent);
                Log.e("PresetHighlightsService", "end service");
                PreferenceUtils.saveString(service, "storyHighlightDataDownload", "0");
                service.stopSelf();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
