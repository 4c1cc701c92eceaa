/*
 * Shows a list of apps. onCreate applies the color and locale settings, binds the toolbar, list,
 * progress bar and a switch restored from the "allPackage" preference, then starts
 * AppBackgroundTask. loadInstalledApps gathers AppItem entries into a HashSet from a few named
 * store, settings and dialer packages plus the launcher activities of every other app, then copies
 * the set into appItems and filteredItems. Pressing back sets result code 0 with "result" set to
 * "fail".
 */
package com.pelrebex.stylishtext;

import app.events.AppBackgroundTask;
import app.events.AppListClickListener;

import applist.AppItem;
import applist.AppListAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.utility.AppUtils;

import app.keyboard.events.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AppListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ProgressBar loadingView;
    public Switch allPackageSwitch;
    /** The same switch under the name the list's click handler reads it by. */
    public Switch selectAllToggle;
    public RelativeLayout contentView;
    public AppListAdapter adapter;
    public ArrayList<AppItem> appItems;
    public ArrayList filteredItems;
    public PackageManager packageManager;
    public AppListActivity activity;
    /**
     * Entries collapse as duplicates only as far as AppItem's equality allows, since every source
     * adds into this one set.
     */
    public HashSet appSet;

    public final void loadInstalledApps() {
        activity = this;
        appSet = new HashSet();
        packageManager = getPackageManager();

        HashSet set = appSet;
        // Named packages are matched exactly; store and settings entries get tag 6, dialer entries
        // get tag 4, and launcher entries below get tag 1.
        List list = Arrays.asList("com.android.vending", "com.android.settings");
        List list2 = Arrays.asList("com.android.dialer", "com.google.android.dialer");

        PackageManager packageManager = activity.getPackageManager();
        // 128 is PackageManager.GET_META_DATA, so each returned entry carries its meta-data.
        Iterator it = packageManager.getInstalledApplications(128).iterator();

        while (it.hasNext()) {
            ApplicationInfo applicationInfo = (ApplicationInfo) it.next();
            if (list.contains(applicationInfo.packageName)) {
                set.add(new AppItem(applicationInfo.loadLabel(packageManager).toString(), applicationInfo, 6));
            } else if (list2.contains(applicationInfo.packageName)) {
                set.add(new AppItem(applicationInfo.loadLabel(packageManager).toString(), applicationInfo, 4));
            }
        }

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");

        Iterator it2 = packageManager.queryIntentActivities(intent, 128).iterator();
        while (it2.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it2.next();
            try {
                // Skips this app's own launcher entry. An exception on one entry is swallowed so
                // the rest of the scan continues.
                if (!activity.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    appSet.add(new AppItem(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo, 1));
                }
            } catch (Exception e) {
            }
        }

        // These are two separate lists in HashSet iteration order, with no sorting, so changing
        // one does not change the other.
        appItems = new ArrayList(appSet);
        filteredItems = new ArrayList(appSet);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.putExtra("result", "fail");
        setResult(0, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("StylishText", MODE_PRIVATE);
        int selectedColor = prefs.getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(AppListActivity.this, selectedColor);
        setContentView(R.layout.activity_app_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AppListClickListener(this, 0));

        recyclerView = (RecyclerView) findViewById(R.id.appList);
        loadingView = (ProgressBar) findViewById(R.id.progress);
        allPackageSwitch = (Switch) findViewById(R.id.allPackageSwitch);
        // selectAllToggle is the same Switch object as allPackageSwitch.
        selectAllToggle = allPackageSwitch;
        contentView = (RelativeLayout) findViewById(R.id.rootLayout);

        getIntent().getIntExtra("position", 0);

        // The switch starts unchecked when the preference was never saved.
        allPackageSwitch.setChecked(getSharedPreferences("StylishText", MODE_PRIVATE).getBoolean("allPackage", false));
        allPackageSwitch.setOnClickListener(new AppListClickListener(this, 1));

        // Started last, after every view field has been bound.
        new AppBackgroundTask(this, 0).execute();
    }
}
