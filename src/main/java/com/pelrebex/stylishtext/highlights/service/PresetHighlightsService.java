/*
 * Assembles one random preset story highlight each time the service is started, then hands the
 * downloads to PresetDownloadTask. When the network is up, it loads the saved sticker groups and
 * picks a dark or light colour scheme at random, together with a background from the matching
 * table. It then picks a random frame from frameImages and a random sticker from the first saved
 * group. Each pick adds an index-aligned pair to localPaths and sourcePaths and fills names and
 * colours in a StoryHighlightData, which goes to the task with both lists. With no usable stickers
 * it broadcasts "presetDownloaded" and stops, and when offline it stops without broadcasting.
 */
package com.pelrebex.stylishtext.highlights.service;

import app.events.AppHelpers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pelrebex.stylishtext.utility.PreferenceUtils;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.story.model.FrameCategory;

import app.story.model.FrameListItem;

import app.fonts.StoryHighlightData;

import app.highlights.PresetDownloadTask;

/**
 * A started service: onBind returns null, so clients cannot bind to it. All selection work runs
 * inside onStartCommand, which Android calls on the app's main thread.
 */
public class PresetHighlightsService extends Service {
    /**
     * Candidate frame URLs. The frame step keeps only the last two "/" segments of the chosen
     * entry. For example, ".../Frames/1edited-frame/0004.png" gives frameName "0004.png" and
     * frameCategoryName "1edited-frame", and these two also build the local frame path.
     */
    public final String[] frameImages = {AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0001.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0004.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0005.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0006.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0007.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0009.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0010.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0015.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0017.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0019.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0020.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0021.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0023.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0025.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0026.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0027.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0028.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0029.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0030.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0032.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0033.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0035.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0036.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0037.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0038.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0040.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0041.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0042.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0043.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0044.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0045.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0046.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0048.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0049.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0050.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0051.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0052.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0053.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0062.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0063.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0064.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0065.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0066.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0067.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0068.png",
            AppHelpers.storyIconBaseUrl + "Frames/1edited-frame/0069.png",
    };
    /**
     * Backgrounds offered only with the dark scheme, where frame, sticker and font colours are all
     * "#000000". The folder segment of the chosen URL, such as "05_love", is stored as
     * backgroundColor, and the file segment is stored as backgroundName.
     */
    public final String[] blackTextBackgrounds = {AppHelpers.storyIconBaseUrl + "Background/01_gradient/0004.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0011.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0014.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0026.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0006.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0012.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0033.jpg",
            AppHelpers.storyIconBaseUrl + "Background/05_love/0009.jpg",
            AppHelpers.storyIconBaseUrl + "Background/05_love/0011.jpg",
            AppHelpers.storyIconBaseUrl + "Background/05_love/0013.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0015.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0032.jpg",
            AppHelpers.storyIconBaseUrl + "Background/07_paper/0021.jpg",
            AppHelpers.storyIconBaseUrl + "Background/07_paper/0022.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0006.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0011.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0013.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0008.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0011.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0021.jpg",
            AppHelpers.storyIconBaseUrl + "Background/11_pattern/0004.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0006.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0007.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0015.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0026.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0027.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0029.jpg",};
    /**
     * Backgrounds offered only with the light scheme, where frame, sticker and font colours are
     * all "#FFFFFF". Like the dark table, every entry has a folder and a file segment after
     * "Background/", which the background step needs.
     */
    public final String[] whiteTextBackgrounds = {AppHelpers.storyIconBaseUrl + "Background/01_gradient/0049.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0074.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0086.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0080.jpg",
            AppHelpers.storyIconBaseUrl + "Background/01_gradient/0079.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0002.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0005.jpg",
            AppHelpers.storyIconBaseUrl + "Background/03_marble/0016.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0001.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0002.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0003.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0004.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0005.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0008.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0016.jpg",
            AppHelpers.storyIconBaseUrl + "Background/06_nature/0027.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0012.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0027.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0030.jpg",
            AppHelpers.storyIconBaseUrl + "Background/08_basic/0028.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0002.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0004.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0010.jpg",
            AppHelpers.storyIconBaseUrl + "Background/10_lowpoly/0026.jpg",
            AppHelpers.storyIconBaseUrl + "Background/11_pattern/0005.jpg",
            AppHelpers.storyIconBaseUrl + "Background/11_pattern/0012.jpg",
            AppHelpers.storyIconBaseUrl + "Background/11_pattern/0017.jpg",
            AppHelpers.storyIconBaseUrl + "Background/11_pattern/0018.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0009.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0011.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0019.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0025.jpg",
            AppHelpers.storyIconBaseUrl + "Background/12_texture/0032.jpg",
    };
    /**
     * Parallel to sourcePaths: entry i is the local target for the download at sourcePaths entry
     * i. Each start clears both lists, then adds three entries in the order background, frame,
     * sticker.
     */
    public final ArrayList<String> localPaths = new ArrayList<>();
    /**
     * Download sources for the pairs in localPaths. Entries 0 and 1 come from the URL tables
     * above, while entry 2 is whatever string FrameListItem.getImage() returns for the chosen
     * sticker.
     */
    public final ArrayList<String> sourcePaths = new ArrayList<>();
    /**
     * Replaced on every start by AppUtils.getSavedStickers, so it may become null. Only the frames
     * of group 0 are ever used.
     */
    public ArrayList<FrameCategory> presetGroups = new ArrayList<>();
    public boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("PresetHighlightsService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("PresetHighlightsService", "Start service");
        // Writes "0" to the "storyHighlightDataDownload" preference before any check, so the flag
        // holds that value whichever branch follows.
        PreferenceUtils.putString(this, "storyHighlightDataDownload", "0");
        if (AppUtils.isNetworkConnected(this)) {
            presetGroups = AppUtils.getSavedStickers(this);
            // A null or empty result, or a first group without frames, means no saved stickers.
            // The "presetDownloaded" broadcast still goes out so listeners are not left waiting,
            // then the service stops without downloading.
            if (presetGroups == null || presetGroups.isEmpty() || presetGroups.get(0).getFrames().isEmpty()) {
                Intent resultIntent = new Intent();
                resultIntent.setAction("presetDownloaded");
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                Log.e("PresetHighlightsService", "end service");
                PreferenceUtils.putString(this, "storyHighlightDataDownload", "0");
                stopSelf();
            } else {
                // Both lists are emptied first so the new background, frame and sticker pairs land
                // at indices 0, 1 and 2. Without this, entries left from an earlier start of the
                // same instance would also be passed to the task.
                localPaths.clear();
                sourcePaths.clear();
                // Scratch list that holds the background candidates first and is then replaced by
                // the frame candidates.
                ArrayList<String> temList = new ArrayList<>();
                StoryHighlightData storyHighlightData = new StoryHighlightData();
                // Every text field starts empty and both editable flags start true. The steps
                // below overwrite all names and colours except the blank defaults for fields that
                // are never picked.
                storyHighlightData.backgroundColor = "";
                storyHighlightData.backgroundName = "";
                storyHighlightData.frameCategoryName = "";
                storyHighlightData.frameName = "";
                storyHighlightData.frameColor = "";
                storyHighlightData.frameEditable = true;
                storyHighlightData.stickerCategoryName = "";
                storyHighlightData.stickerName = "";
                storyHighlightData.stickerColor = "";
                storyHighlightData.iconEditable = true;
                storyHighlightData.fontColor = "";

                // Randomly choose dark (1) or light (2) colours with a matching background set
                int max = 2;
                int min = 1;
                Random random = new Random();
                // nextInt(2) returns 0 or 1, so randomColorIndex is 1 or 2 and the two clamps
                // below leave it unchanged. For example, a draw of 0 gives 1, which selects
                // blackTextBackgrounds and "#000000".
                int randomColorIndex = min + random.nextInt(max - min + 1);
                if (randomColorIndex < 0)
                    randomColorIndex = 1;
                if (randomColorIndex >= max)
                    randomColorIndex = max;
                if (randomColorIndex == 1) {
                    temList.addAll(Arrays.asList(blackTextBackgrounds));
                    storyHighlightData.frameColor = "#000000";
                    storyHighlightData.stickerColor = "#000000";
                    storyHighlightData.fontColor = "#000000";
                } else {
                    temList.addAll(Arrays.asList(whiteTextBackgrounds));
                    storyHighlightData.frameColor = "#FFFFFF";
                    storyHighlightData.stickerColor = "#FFFFFF";
                    storyHighlightData.fontColor = "#FFFFFF";
                }

                random = new Random();
                max = temList.size();
                min = 0;
                // nextInt(max) already returns a value from 0 to max - 1, so the clamps do not
                // change it. With the 27 dark backgrounds the index falls in 0..26. An empty table
                // would make nextInt(0) throw IllegalArgumentException.
                int randomBG = min + random.nextInt(max - min);
                if (randomBG < 0)
                    randomBG = 0;
                if (randomBG >= max)
                    randomBG = max - 1;

                String name = temList.get(randomBG);
                // Splits the URL on "/" and reads the last two segments. For
                // ".../Background/03_marble/0012.jpg" this gives bgFileName "0012.jpg" and
                // bgFolderName "03_marble", which AppUtils.getBackgroundFilePath uses to build the
                // local target.
                String[] nameSplit = name.split("/");
                String bgFileName = nameSplit[nameSplit.length - 1];
                String bgFolderName = nameSplit[nameSplit.length - 2];
                String bgLocalPath = AppUtils.getBackgroundFilePath(this, bgFileName, bgFolderName);
                storyHighlightData.backgroundColor = bgFolderName;
                storyHighlightData.backgroundName = bgFileName;
                // First pair, at index 0: local background file and its source URL. Both are added
                // one after the other so the two lists stay aligned.
                localPaths.add(bgLocalPath);
                sourcePaths.add(temList.get(randomBG));

                temList = new ArrayList<>();
                temList.addAll(Arrays.asList(frameImages));

                random = new Random();
                max = temList.size();
                min = 0;
                // Same bounded pick as for the background, here over frameImages. Because the
                // frame table does not depend on the colour scheme, any frame can pair with either
                // scheme.
                int randomFrameIndex = min + random.nextInt(max - min);
                if (randomFrameIndex < 0)
                    randomFrameIndex = 0;
                if (randomFrameIndex >= max)
                    randomFrameIndex = max - 1;

                name = temList.get(randomFrameIndex);
                nameSplit = name.split("/");
                String frameFileName = nameSplit[nameSplit.length - 1];
                String frameFolderName = nameSplit[nameSplit.length - 2];
                String framePath = AppUtils.getFramePath(this, frameFileName, frameFolderName);
                // Second pair, at index 1: local frame file and its frame URL.
                localPaths.add(framePath);
                sourcePaths.add(temList.get(randomFrameIndex));
                storyHighlightData.frameCategoryName = frameFolderName;
                storyHighlightData.frameName = frameFileName;
                storyHighlightData.frameEditable = true;

                ArrayList<FrameListItem> stickerList = new ArrayList<>();
                // The guard at the start already ensures group 0 exists and has frames, so this
                // copy is never empty. That keeps nextInt(max) below from being called with 0.
                if (presetGroups.size() > 0)
                    stickerList.addAll(presetGroups.get(0).getFrames());

                random = new Random();
                max = stickerList.size();
                min = 0;
                int randomStickerIndex = min + random.nextInt(max - min);
                if (randomStickerIndex < 0)
                    randomStickerIndex = 0;
                if (randomStickerIndex >= max)
                    randomStickerIndex = max - 1;

                // The sticker's image string must contain at least one "/". Otherwise nameSplit
                // has a single element and reading index length - 2 throws
                // ArrayIndexOutOfBoundsException. The last two segments become stickerName and
                // stickerCategoryName, and they also build the local sticker path.
                name = stickerList.get(randomStickerIndex).getImage();
                nameSplit = name.split("/");
                String stickerFileName = nameSplit[nameSplit.length - 1];
                String stickerFolderName = nameSplit[nameSplit.length - 2];
                String stickerPath = AppUtils.getStickerPath(this, stickerFileName, stickerFolderName);
                // Third pair, at index 2: local sticker file and the sticker's image string.
                localPaths.add(stickerPath);
                sourcePaths.add(stickerList.get(randomStickerIndex).getImage());
                storyHighlightData.stickerCategoryName = stickerFolderName;
                storyHighlightData.stickerName = stickerFileName;
                storyHighlightData.iconEditable = true;

                // Passes the aligned path lists and the filled highlight data to the download
                // task, with "" as its only execute argument. This branch does not call stopSelf.
                new PresetDownloadTask(this, localPaths, sourcePaths, storyHighlightData).execute("");
            }
        } else {
            // Offline, the service stops without sending "presetDownloaded" and without rewriting
            // the preference beyond the earlier "0".
            stopSelf();
        }
        // Returns the base Service result, so the start mode is the framework default rather than
        // one chosen here.
        return super.onStartCommand(intent, flags, startId);
    }
}
