/*
 * Shows one status section: its name, rendered in a font style, in an output text view above a
 * list filled through AppHelpers.createApiService(). onCreateView reads the section_number and
 * section_name arguments, wires the button listeners and calls updateText. updateText clears the
 * list, shows the progress bar, queues a getStatus request with a ListenerDispatcher callback and
 * restyles the section name with AdFlags.defaultFont. onActivityResult handles request 101
 * carrying a selectedFont extra by swapping fontStyle, restyling the same text and refreshing the
 * adapter. Glyphs are found by matching characters against AdFlags.plainChars and taking the entry
 * with the same index in the font's charactersArray.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.AppHelpers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontsData;
import app.keyboard.events.CommonUtils;
import app.settings.SettingsProvider;
import app.solver.QueryTypes;
import com.applovin.impl.T_2;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.TextListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import pangle.ads.ListenerDispatcher;
import strings.StringConcat;

import java.util.ArrayList;

public class StyledTextFragment extends Fragment {
    /**
     * Backing data for the status list; updateText empties it and notifies the adapter before each
     * new request.
     */
    public final ArrayList items = new ArrayList<>();
    public FontsData fontStyle;
    public TextView outputText;
    public HomeActivity activity;
    public TextListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the section_number argument in onCreateView and sent as a string with each
     * getStatus request.
     */
    public long sectionNumber;
    public ProgressBar progressBar;
    public LinearLayout buttonLayout;
    public LinearLayout copyLayout;

    public final void sendStatusUsed(String statusId) {
        // Sends the given status id through the statusUsed service call, together with the same
        // device details that getStatus sends; a SettingsProvider receives the reply.
        AppHelpers.createApiService().statusUsed(AppUtils.getSignatureHash(activity), "statusUsed", CommonUtils.concat(statusId, ""), AppUtils.getNetworkCountry(activity), AppUtils.getAndroidId(activity), AppUtils.getManufacturerName(), Build.MODEL, AppUtils.getOsVersion(), AppUtils.getWifiMacAddress(), "0").enqueue(new SettingsProvider());
    }

    /**
     * Each call resets fontStyle to AdFlags.defaultFont, so a font chosen in onActivityResult is
     * replaced whenever this runs again.
     */
    public final void updateText() {
        this.items.clear();
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
        this.fontStyle = AdFlags.defaultFont;
        // Hides the list (GONE) and shows the progress bar (VISIBLE) before the request is queued;
        // the reply goes to the ListenerDispatcher built with this fragment and mode 7.
        this.recyclerView.setVisibility(8);
        this.progressBar.setVisibility(0);
        AppHelpers.createApiService().getStatus(AppUtils.getSignatureHash(this.activity), "getStatus", StringConcat.appendLong(new StringBuilder(), this.sectionNumber, ""), AppUtils.getNetworkCountry(this.activity), AppUtils.getAndroidId(this.activity), AppUtils.getManufacturerName(), Build.MODEL, AppUtils.getOsVersion(), AppUtils.getWifiMacAddress(), "0").enqueue(new ListenerDispatcher(this, 7));
        // The section_name argument is the text to style; it is read from the arguments, not taken
        // from outputText.
        String string = getArguments().getString("section_name");
        FontsData fontsData = this.fontStyle;
        String applyStyledCharacters = "";
        // Replace each plain character with the font's glyph; reversed fonts walk the text backwards
        if (fontsData.languageSupport) {
            // Fonts with languageSupport hand the whole conversion to
            // AppUtils.applyStyledCharacters and skip both lookup loops.
            applyStyledCharacters = AppUtils.applyStyledCharacters(string, fontsData);
        } else if (!fontsData.reverse) {
            // For each character, plainChars is scanned from the start, and the first equal entry
            // at index k selects charactersArray[k]. For example, if plainChars[2] equals 'c',
            // every 'c' becomes charactersArray[2]. A character with no match is handled by the
            // branch at the end of the scan. The work grows with text length times plainChars
            // length.
            int i = 0;
            while (i < string.length()) {
                int i2 = 0;
                while (true) {
                    if (i2 >= AdFlags.plainChars.length) {
                        StringBuilder b = QueryTypes.newBuilder(applyStyledCharacters);
                        applyStyledCharacters = T_2.e(b, i, string);
                        break;
                    }
                    if (StringConcat.charEquals(string, i, new StringBuilder(), "", AdFlags.plainChars[i2])) {
                        StringBuilder b2 = QueryTypes.newBuilder(applyStyledCharacters);
                        applyStyledCharacters = StringConcat.appendItem(this.fontStyle.charactersArray, i2, b2);
                        break;
                    }
                    i2++;
                }
                i++;
            }
        } else {
            // Visits indexes from last to first, so "abc" is converted in the order 'c', 'b', 'a'.
            for (int length = string.length() - 1; length >= 0; length--) {
                int i3 = 0;
                while (true) {
                    if (i3 >= AdFlags.plainChars.length) {
                        StringBuilder b3 = QueryTypes.newBuilder(applyStyledCharacters);
                        applyStyledCharacters = T_2.e(b3, length, string);
                        break;
                    }
                    if (StringConcat.charEquals(string, length, new StringBuilder(), "", AdFlags.plainChars[i3])) {
                        StringBuilder b4 = QueryTypes.newBuilder(applyStyledCharacters);
                        applyStyledCharacters = StringConcat.appendItem(this.fontStyle.charactersArray, i3, b4);
                        break;
                    }
                    i3++;
                }
            }
        }
        // The styled text replaces the raw section name that onCreateView put in outputText.
        this.outputText.setText(applyStyledCharacters);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Reacts only to request code 101 with RESULT_OK (-1); any other result leaves fontStyle
        // unchanged.
        if (i == 101 && i2 == -1) {
            int intExtra = intent.getIntExtra("selectedFont", 0);
            // selectedFont is offset by one: 0 means AdFlags.defaultFont and n means AdFlags.fonts
            // index n - 1, so 3 selects fonts.get(2).
            if (intExtra == 0) {
                this.fontStyle = AdFlags.defaultFont;
            } else {
                this.fontStyle = (FontsData) AdFlags.fonts.get(intExtra - 1);
            }
            // Without an adapter the new fontStyle is still kept, but neither the text nor the
            // list is refreshed.
            if (this.adapter != null) {
                // The adapter gets the same font before it is notified below.
                this.adapter.style = this.fontStyle;
                String string = getArguments().getString("section_name");
                FontsData fontsData = this.fontStyle;
                String applyStyledCharacters = "";
                // Same three-way conversion as updateText, but using the font just selected
                // instead of the default.
                if (fontsData.languageSupport) {
                    applyStyledCharacters = AppUtils.applyStyledCharacters(string, fontsData);
                } else if (!fontsData.reverse) {
                    int i3 = 0;
                    while (i3 < string.length()) {
                        int i4 = 0;
                        while (true) {
                            if (i4 >= AdFlags.plainChars.length) {
                                StringBuilder b = QueryTypes.newBuilder(applyStyledCharacters);
                                applyStyledCharacters = T_2.e(b, i3, string);
                                break;
                            }
                            if (StringConcat.charEquals(string, i3, new StringBuilder(), "", AdFlags.plainChars[i4])) {
                                StringBuilder b2 = QueryTypes.newBuilder(applyStyledCharacters);
                                applyStyledCharacters = StringConcat.appendItem(this.fontStyle.charactersArray, i4, b2);
                                break;
                            }
                            i4++;
                        }
                        i3++;
                    }
                } else {
                    for (int length = string.length() - 1; length >= 0; length--) {
                        int i5 = 0;
                        while (true) {
                            if (i5 >= AdFlags.plainChars.length) {
                                StringBuilder b3 = QueryTypes.newBuilder(applyStyledCharacters);
                                applyStyledCharacters = T_2.e(b3, length, string);
                                break;
                            }
                            if (StringConcat.charEquals(string, length, new StringBuilder(), "", AdFlags.plainChars[i5])) {
                                StringBuilder b4 = QueryTypes.newBuilder(applyStyledCharacters);
                                applyStyledCharacters = StringConcat.appendItem(this.fontStyle.charactersArray, i5, b4);
                                break;
                            }
                            i5++;
                        }
                    }
                }
                this.outputText.setText(applyStyledCharacters);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_styled_text, viewGroup, false);
        this.activity = (HomeActivity) getActivity();
        this.outputText = (TextView) inflate.findViewById(R.id.editText);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        this.buttonLayout = (LinearLayout) inflate.findViewById(R.id.buttons_layout);
        this.copyLayout = (LinearLayout) inflate.findViewById(R.id.copy_layout);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.btnCopyToClipboard);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btnShare);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.back);
        this.outputText.setText(this.activity.getResources().getString(R.string.share_text));
        // Each view gets a StatusActionListener with this fragment and its own mode: 0 back, 1
        // copy button, 2 share button, 3 the output text and 4 the copy layout.
        imageView3.setOnClickListener(new StatusActionListener(this, 0));
        imageView.setOnClickListener(new StatusActionListener(this, 1));
        imageView2.setOnClickListener(new StatusActionListener(this, 2));
        this.outputText.setOnClickListener(new StatusActionListener(this, 3));
        // sectionNumber must be read before updateText, because updateText sends it with the
        // getStatus request.
        this.sectionNumber = getArguments().getLong("section_number");
        this.outputText.setText(getArguments().getString("section_name"));
        // updateText replaces the raw section name with its styled form and starts loading the
        // list.
        updateText();
        this.copyLayout.setOnClickListener(new StatusActionListener(this, 4));
        return inflate;
    }
}
