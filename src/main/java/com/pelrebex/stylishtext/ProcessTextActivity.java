/*
 * Shows text in every available font style. It serves as the target of the system "process text"
 * selection action, or, when launched with a "selectedText" extra, as an in-app preview of the app
 * name. It picks a theme from the saved color setting and builds a font list from AdFlags.fonts,
 * optionally dropping fonts marked languageSupport and, in preview mode, putting
 * AdFlags.defaultFont first. That list is bound to a StyleListAdapter. A banner ad loads only for
 * non-members, and onResume clears it once membership exists.
 */
package com.pelrebex.stylishtext;

import app.holder.MultiTypeHolder;

import app.fonts.FontsData;

import androidx.appcompat.app.AlertDialog;
import app.keyboard.events.BaseActivity;
import androidx.appcompat.app.AppCompatDelegate;


import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.adapter.StyleListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;

public class ProcessTextActivity extends BaseActivity {

    public StyleListAdapter adapter;
    public final ArrayList<FontsData> fonts = new ArrayList<>();
    public int selectedColor;
    public boolean processTextMode = true;
    public LinearLayout adContainer;
    public String selectedText = "";
    public AlertDialog pendingDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("StylishText", MODE_PRIVATE);
        selectedColor = pref.getInt("selectedColor", 0);

        AppUtils.setAppLocale(ProcessTextActivity.this);

        // A value of 1 forces the light theme and 2 forces the dark theme, each with its matching
        // night mode. Any other value follows the system, and the current uiMode picks the theme.
        if (selectedColor == 1) {
            setTheme(R.style.Theme_ProcessText_Light);
            // The night-mode values 1, 2 and -1 are AppCompatDelegate's MODE_NIGHT_NO,
            // MODE_NIGHT_YES and MODE_NIGHT_FOLLOW_SYSTEM.
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (selectedColor == 2) {
            setTheme(R.style.Theme_ProcessText_Dark);
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    setTheme(R.style.Theme_ProcessText_Dark);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                default:
                    setTheme(R.style.Theme_ProcessText_Light);
                    break;
            }
        }


        // The layout is set only after setTheme, so its views inflate with the chosen theme.
        setContentView(R.layout.activity_process_text);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adContainer = findViewById(R.id.adContainer);

        // Only the presence of the extra matters; its value is never read.
        if (getIntent().hasExtra("selectedText")) {
            processTextMode = false;
        }
        // The flag passed is true when the active language is not English. The saved
        // "whichLanguage" is used if the language was changed in settings; otherwise the device
        // locale decides. For example, a saved "de" gives true and "en" gives false.
        AdFlags.applyLanguage(ProcessTextActivity.this, pref.getBoolean("isLanguageChanged", false) ? !pref.getString("whichLanguage", "en").equals("en") : !getResources().getConfiguration().locale.getLanguage().equals("en"));

        if (processTextMode) {
            CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            // Without EXTRA_PROCESS_TEXT, selectedText keeps its empty default.
            if (text != null) {
                selectedText = text.toString();
            }
            // When "isLanguageSupport" is present, fonts whose languageSupport flag is true are
            // left out. Otherwise every font is kept in its AdFlags order.
            if (getIntent().hasExtra("isLanguageSupport")) {
                for (int i = 0; i < AdFlags.fonts.size(); i++) {
                    if (((FontsData) AdFlags.fonts.get(i)).languageSupport)
                        continue;
                    else
                        fonts.add(AdFlags.fonts.get(i));
                }
            } else {
                fonts.addAll(AdFlags.fonts);
            }
        } else {
            selectedText = getResources().getString(R.string.app_name);
            if (getIntent().hasExtra("isLanguageSupport")) {
                // The default font is added before the loop in both preview branches, so it always
                // heads the list.
                fonts.add(AdFlags.defaultFont);
                for (int i = 0; i < AdFlags.fonts.size(); i++) {
                    if (((FontsData) AdFlags.fonts.get(i)).languageSupport)
                        continue;
                    else
                        fonts.add(AdFlags.fonts.get(i));
                }
            } else {
                fonts.add(AdFlags.defaultFont);
                fonts.addAll(AdFlags.fonts);
            }
        }
        // The adapter gets the filtered list, so its positions match fonts, not AdFlags.fonts.
        adapter = new StyleListAdapter(ProcessTextActivity.this, fonts, getResources().getString(R.string.app_name));
        adapter.cache = new MultiTypeHolder(ProcessTextActivity.this, 27);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ProcessTextActivity.this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        if (!app.keyboard.events.AppUtils.hasMembership(this)) {
            app.keyboard.events.AppUtils.loadAdIntoContainer(this, adContainer);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rows are rebound each time the screen returns to the front, so state changed while
            // it was hidden shows up.
            adapter.notifyDataSetChanged();
        }
        // Once membership exists, the ad views added in onCreate are removed on the next resume.
        if (app.keyboard.events.AppUtils.hasMembership(this)) {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        }
    }
}
