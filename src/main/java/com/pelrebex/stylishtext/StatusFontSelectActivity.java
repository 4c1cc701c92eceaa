/*
 * Applies the saved theme and locale, picks the input text, then shows a header row followed by
 * every entry of AdFlags.fontStyles in a list whose adapter renders that text in each style. The
 * text comes from the ACTION_PROCESS_TEXT extra, or from a bundled sample string when a
 * "selectedText" extra is present. The rows come from shared static state, so the screen shows
 * whatever AdFlags holds when it is created.
 */
package com.pelrebex.stylishtext;

import app.holder.MultiTypeHolder;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.adapter.StyleListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.fonts.FontsData;

import java.util.ArrayList;

/**
 * Lists every font style applied to the selected text or a sample text. It is opened either from the text-selection
 * menu or with a "selectedText" extra.
 */
public class StatusFontSelectActivity extends app.keyboard.events.BaseActivity {
    public final ArrayList<FontsData> fonts = new ArrayList<>();
    public int selectedColor;
    /**
     * Starts true and is switched off in onCreate only by the presence of a "selectedText" extra;
     * the extra's value is never read.
     */
    public boolean processTextMode = true;
    public String selectedText;
    public StyleListAdapter adapter;
    public AlertDialog pendingDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedColor = getSharedPreferences("StylishText", MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        if (selectedColor == 1) {
            setTheme(R.style.Theme_AppCompatLightTheme);
            // These are AppCompatDelegate night modes: 1 forces light, 2 forces dark and -1
            // follows the system. In the -1 case the activity theme is picked from the current
            // uiMode night bits and falls back to light when they are undefined.
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (selectedColor == 2) {
            setTheme(R.style.Theme_AppCompatDarkTheme);
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    setTheme(R.style.Theme_AppCompatDarkTheme);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    setTheme(R.style.Theme_AppCompatLightTheme);
                    break;
                default:
                    setTheme(R.style.Theme_AppCompatLightTheme);
                    break;
            }
        }

        setContentView(R.layout.activity_status_font_select);
        RecyclerView styleList = findViewById(R.id.style_list);
        LinearLayout adLayout = findViewById(R.id.ley_ad);
        if (getIntent().hasExtra("selectedText"))
            processTextMode = false;
        // Non-English mode is on when the user picked a language other than "en"; if the user
        // never changed the language, the device locale decides.
        AdFlags.setLanguageMode(this, getSharedPreferences("StylishText", MODE_PRIVATE).getBoolean("isLanguageChanged", false) ? (!getSharedPreferences("StylishText", MODE_PRIVATE).getString("whichLanguage", "en").equals("en")) : !getResources().getConfiguration().locale.getLanguage().equals("en"));
        if (processTextMode)
            selectedText = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();
        else
            selectedText =  getResources().getString(R.string.app_text_1).toString();
        CharSequence transformed = selectedText;

        // The header is added first, so list position 0 is the header and the styles start at
        // position 1.
        fonts.add(AdFlags.headerItem);
        fonts.addAll(AdFlags.fontStyles);
        adapter = new StyleListAdapter(StatusFontSelectActivity.this, fonts, transformed.toString());
        adapter.cache = new MultiTypeHolder(StatusFontSelectActivity.this,28);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this);
        styleList.setItemAnimator(new DefaultItemAnimator());
        styleList.setLayoutManager(layoutManager1);
        styleList.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row each time the screen comes back to the foreground, not only when it
        // first appears.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
