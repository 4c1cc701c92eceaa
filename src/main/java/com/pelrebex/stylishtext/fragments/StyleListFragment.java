/*
 * Shows the font-style list below an editable preview text. onCreateView binds the views, fills
 * the input with a greeting, saves it under the "stylishText" preference and then calls setupList.
 * setupList loads AdFlags.fonts, decides the default font from stored preferences, marks it with
 * isDefault and hands the shared list to a new FontListAdapter. The adapter, click listeners and
 * text watcher are each built with a reference back to this fragment. setupList reads activity,
 * recyclerView and inputText, so those fields must be set before it runs.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.FieldTextWatcher;
import app.events.ActivityCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontsData;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.FontListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;
import pangle.ads.ListenerDispatcher;

import java.util.Calendar;

public class StyleListFragment extends Fragment {
    public RecyclerView recyclerView;
    public FontListAdapter adapter;
    public EditText inputText;
    public HomeActivity activity;

    /**
     * Picks the default font in this order: a stored "defaultStyleName" matched case-insensitively
     * against font names, otherwise the stored "defaultStyle" index. It falls back to index 0 when
     * the name matches no font or the index is past the end.
     */
    public final void setupList() {
        HomeActivity homeActivity = this.activity;
        // activity is only assigned in onCreateView, so a call before that returns without
        // building the list.
        if (homeActivity == null) {
            return;
        }
        AdFlags.loadFonts(homeActivity, homeActivity.isLanguageNotEnglish);
        int i = 0;
        // Example: if the stored name equals the fourth font's name, the loop stops with i = 3. If
        // no font has that name, i falls back to 0 and the first font's name is saved in its
        // place.
        if (!PreferenceUtils.getString(this.activity, "defaultStyleName", "").equals("")) {
            boolean z = false;
            while (true) {
                if (i >= AdFlags.fonts.size()) {
                    i = 0;
                    break;
                }
                if (((FontsData) AdFlags.fonts.get(i)).name.equalsIgnoreCase(PreferenceUtils.getString(this.activity, "defaultStyleName", ""))) {
                    z = true;
                    break;
                }
                i++;
            }
            if (!z) {
                PreferenceUtils.putString(this.activity, "defaultStyleName", ((FontsData) AdFlags.fonts.get(0)).name);
            }
        } else {
            // Only reached when no name is stored; the default of 0 selects the first font.
            i = PreferenceUtils.getInt(this.activity, 0, "defaultStyle");
        }
        // Example: a stored index of 7 with five fonts is out of range, so the selection resets to
        // 0 and the first font's name is saved, which makes the name branch apply on later calls.
        if (i >= AdFlags.fonts.size()) {
            PreferenceUtils.putString(this.activity, "defaultStyleName", ((FontsData) AdFlags.fonts.get(0)).name);
            i = 0;
        }
        // Clears every flag first, so that only the chosen font carries isDefault afterwards.
        for (int i2 = 0; i2 < AdFlags.fonts.size(); i2++) {
            ((FontsData) AdFlags.fonts.get(i2)).isDefault = false;
        }
        ((FontsData) AdFlags.fonts.get(i)).isDefault = true;
        FontListAdapter fontListAdapter = new FontListAdapter();
        fontListAdapter.context = this.activity;
        // The adapter is given the AdFlags.fonts list object itself, so it sees the isDefault
        // flags set above.
        fontListAdapter.items = AdFlags.fonts;
        this.adapter = fontListAdapter;
        fontListAdapter.fragment = new FragmentRef(this);
        this.adapter.host = new MultiCallback(this);
        this.adapter.styleHelper = new ActivityCallback(this, 8);
        // When neither preference exists yet, the first font's name is stored, and later calls
        // then take the name-matching branch.
        if (PreferenceUtils.getInt(this.activity, -1, "defaultStyle") == -1 && PreferenceUtils.getString(this.activity, "defaultStyleName", "").equalsIgnoreCase("")) {
            PreferenceUtils.putString(this.activity, "defaultStyleName", ((FontsData) AdFlags.fonts.get(0)).name);
        }
        this.adapter.shareHelper = new ListenerDispatcher(this, 8);
        this.adapter.statusFragment = new FragmentRef(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        // Views are wired only when recyclerView was found, and the text watcher on inputText is
        // attached in the same branch, so both are skipped otherwise.
        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
            this.inputText.addTextChangedListener(new FieldTextWatcher(this, 3));
            this.recyclerView.addOnScrollListener(new EmptyScrollListener());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_styles, group, false);
        // activity is assigned here because the greeting, the preference write and setupList all
        // read it.
        this.activity = (HomeActivity) getActivity();
        this.inputText = (EditText) inflate.findViewById(R.id.editText);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.btnClear);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        Calendar.getInstance().get(11);
        this.inputText.setText(AppUtils.getGreeting(this.activity));
        // Saves the trimmed greeting under "stylishText" as soon as the view is built.
        PreferenceUtils.putString(this.activity, "stylishText", this.inputText.getText().toString().trim());
        imageView.setOnClickListener(new FragmentClickListener2(this, 0));
        EditText editText = this.inputText;
        // Places the cursor after the greeting's last character.
        editText.setSelection(editText.getText().toString().length());
        this.inputText.setOnClickListener(new FragmentClickListener2(this, 1));
        // Runs last because setupList needs activity, recyclerView and inputText to be bound
        // already.
        setupList();
        return inflate;
    }
}
