/*
 * Runs one of two jobs for the given activity, chosen by taskType: the work runs in
 * doInBackground, and onPostExecute then updates the UI on the main thread. Type 0 expects an
 * AppListActivity: loadInstalledApps fills its appItems, then the post step sorts them, builds the
 * list adapter and swaps the loading view for the content. Any other type expects a
 * StoryCoverSavedActivity: coverBitmap is written to a JPEG once and its path kept in filePath,
 * then the post step shares or announces the file according to savedIndex. The target is cast by
 * type, so a mismatched activity throws ClassCastException.
 */
package app.events;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrebex.stylishtext.AppListActivity;
import com.pelrebex.stylishtext.highlights.StoryCoverSavedActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.ImageFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import applist.AppListAdapter;
import app.keyboard.events.CommonUtils;
import callbacks.RewardEarnedListener;
import com.pelrebex.stylishtext.R;

public final class AppBackgroundTask extends AsyncTask {
    public final int taskType;
    public final AppCompatActivity target;

    public AppBackgroundTask(AppCompatActivity baseActivity, int i) {
        this.taskType = i;
        this.target = baseActivity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        AppCompatActivity baseActivity = this.target;
        switch (this.taskType) {
            case 0:
                try {
                    ((AppListActivity) baseActivity).loadInstalledApps();
                } catch (Exception e) {
                    // A failure while loading apps is only logged; onPostExecute still runs and
                    // shows whatever appItems holds by then.
                    e.printStackTrace();
                }
                return null;
            default:
                StoryCoverSavedActivity storyCoverSavedActivity = (StoryCoverSavedActivity) baseActivity;
                // Save the cover bitmap once and remember where it went
                if (storyCoverSavedActivity.filePath.equals("")) {
                    Bitmap bitmap = storyCoverSavedActivity.coverBitmap;
                    Class cls = AppUtils.ownerClass;
                    int defaultValue = ImageFileUtils.DEFAULT_VALUE;
                    // File names are this yyyyMMdd_HHmmss timestamp plus the MJ.jpg suffix, so two
                    // saves get different names only when they fall in different seconds.
                    String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    // From API level 30 the folder sits under the public Pictures directory; on
                    // older levels it sits directly under the external storage root. Both paths
                    // end in the app folder name followed by CoverPhoto.
                    File file = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + File.separator + storyCoverSavedActivity.getResources().getString(R.string.app_folder_name) + File.separator + "CoverPhoto") : new File(Environment.getExternalStorageDirectory() + File.separator + storyCoverSavedActivity.getResources().getString(R.string.app_folder_name) + File.separator + "CoverPhoto");
                    // mkdirs also creates any missing parent folders. If the folder still cannot
                    // be created, the stream below throws FileNotFoundException, and that
                    // exception is logged.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String path = CommonUtils.appendStrings(new StringBuilder().append(file.getPath()), File.separator, format, "MJ.jpg");
                    File createFile = TextUtils.isEmpty(path) ? null : new File(path);
                    if (createFile != null) {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(createFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // filePath is set only after compressing and flushing succeed. This
                            // marks the save as done, so a later run skips it, and it tells
                            // onPostExecute there is a file to share.
                            storyCoverSavedActivity.filePath = createFile.getAbsolutePath();
                            // Registering the file with the media scanner lets gallery apps list
                            // it; the null callback means completion is not observed.
                            MediaScannerConnection.scanFile(storyCoverSavedActivity, new String[]{createFile.getAbsolutePath()}, new String[]{"image/*"}, null);
                        } catch (FileNotFoundException e2) {
                            // On either error filePath stays empty, so onPostExecute dismisses the
                            // dialog and stops there.
                            AppUtils.logError(cls, "File not found: " + e2.getMessage());
                        } catch (IOException e3) {
                            AppUtils.logError(cls, "Error accessing file: " + e3.getMessage());
                        }
                    }
                }
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        AppCompatActivity baseActivity = this.target;
        switch (this.taskType) {
            case 0:
                AppListActivity appListActivity = (AppListActivity) baseActivity;
                // Sorting uses the items' natural ordering and runs on the main thread before the
                // adapter is given the list.
                Collections.sort(appListActivity.appItems);
                ArrayList arrayList = appListActivity.appItems;
                ArrayList arrayList2 = appListActivity.filteredItems;
                // The adapter receives the sorted appItems list itself, not filteredItems, along
                // with the activity and its package manager.
                AppListAdapter appListAdapter = new AppListAdapter();
                appListAdapter.activity = appListActivity;
                appListAdapter.items = arrayList;
                appListAdapter.packageManager = appListActivity.getPackageManager();
                appListActivity.adapter = appListAdapter;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appListActivity);
                appListActivity.recyclerView.setLayoutManager(linearLayoutManager);
                appListActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                appListActivity.recyclerView.setAdapter(appListActivity.adapter);
                // 8 is View.GONE and 0 is View.VISIBLE, so the loading view is hidden and the
                // content is shown only once the adapter is attached.
                appListActivity.loadingView.setVisibility(8);
                appListActivity.contentView.setVisibility(0);
                // The row click listener is attached only after the adapter has been built and
                // installed on the RecyclerView.
                appListActivity.adapter.clickListener = new RewardEarnedListener(this, 18);
                return;
            default:
                StoryCoverSavedActivity storyCoverSavedActivity = (StoryCoverSavedActivity) baseActivity;
                // The progress dialog is always dismissed; an empty filePath means the save
                // failed, and then nothing more happens.
                storyCoverSavedActivity.progressDialog.dismiss();
                if (storyCoverSavedActivity.filePath.equals("")) {
                    return;
                }
                // Share to the chosen app if installed, otherwise fall back to the generic share
                int i = storyCoverSavedActivity.savedIndex;
                // savedIndex 1, 2 and 3 each share to one specific package, 4 uses the generic
                // share, 5 shows a "saved" toast, and any other value does nothing. For example,
                // with savedIndex 2 the second package is checked and used, or shareImage runs if
                // that package is missing.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i == 5) {
                                    Toast.makeText(storyCoverSavedActivity, storyCoverSavedActivity.getResources().getString(R.string.story_cover_saved), 1).show();
                                    return;
                                }
                                return;
                            }
                            StoryCoverSavedActivity.shareImage(storyCoverSavedActivity);
                            return;
                        }
                        ArrayList arrayList3 = AppUtils.items;
                        PackageManager packageManager = storyCoverSavedActivity.getPackageManager();
                        try {
                            // getPackageInfo throws when the package is not installed, and that
                            // exception is what sends the flow to the generic share.
                            packageManager.getPackageInfo("com.instagram.android", 1);
                        } catch (Exception e) {
                            StoryCoverSavedActivity.shareImage(storyCoverSavedActivity);
                            return;
                        }
                        StoryCoverSavedActivity.shareImageToPackage(storyCoverSavedActivity, "com.instagram.android");
                        return;
                    }
                    ArrayList arrayList4 = AppUtils.items;
                    PackageManager packageManager2 = storyCoverSavedActivity.getPackageManager();
                    try {
                        packageManager2.getPackageInfo("com.whatsapp", 1);
                    } catch (Exception e2) {
                        StoryCoverSavedActivity.shareImage(storyCoverSavedActivity);
                        return;
                    }
                    StoryCoverSavedActivity.shareImageToPackage(storyCoverSavedActivity, "com.whatsapp");
                    return;
                }
                ArrayList arrayList5 = AppUtils.items;
                PackageManager packageManager3 = storyCoverSavedActivity.getPackageManager();
                try {
                    packageManager3.getPackageInfo("com.facebook.katana", 1);
                } catch (Exception e3) {
                    StoryCoverSavedActivity.shareImage(storyCoverSavedActivity);
                    return;
                }
                StoryCoverSavedActivity.shareImageToPackage(storyCoverSavedActivity, "com.facebook.katana");
                return;
        }
    }
}
