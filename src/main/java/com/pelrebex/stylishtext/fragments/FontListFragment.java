/*
 * Shows a text field, a preview field and a vertical list of styled text entries. onCreateView
 * inflates the layout, binds the views, seeds the field with a greeting and routes four clicks to
 * FragmentClickListener by codes 0 to 3, then calls setUpFontList. That method builds StylePair
 * entries from AdFlags constants and hands them, with the field's text, a style and four handlers,
 * to a TextListAdapter. onActivityResult later swaps the style when request 101 returns, keeping
 * selectedFont and the adapter's style equal.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.ActivityCallback;
import app.events.FieldTextWatcher;
import app.fonts.FontsData;
import app.fonts.StylePair;
import pangle.ads.ListenerDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.T_2;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.TextListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;

public class FontListFragment extends Fragment {

    /**
     * Both fields are null until onCreateView binds them; setUpFontList reads textInput, so it
     * must run after that binding.
     */
    public EditText textInput,previewInput;
    /**
     * Created in setUpFontList; onActivityResult dereferences it, so it relies on setUpFontList
     * having run first.
     */
    public TextListAdapter fontAdapter;
    public RecyclerView fontRecycler;
    /**
     * Cast from getActivity in onCreateView; the cast throws ClassCastException under any other
     * activity type, and the value is null while detached, which setUpFontList checks.
     */
    public HomeActivity activity;
    /**
     * The style applied to every row, kept equal to fontAdapter.style by setUpFontList and
     * onActivityResult.
     */
    public FontsData selectedFont;

    public FontListFragment() {
        // the list is created but never kept
        new ArrayList<>();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fontList = inflater.inflate(R.layout.font_list_fragment, container, false);
        activity = (HomeActivity) getActivity();
        textInput = fontList.findViewById(R.id.font_text);
        previewInput = fontList.findViewById(R.id.previewText);
        ImageView backToText = fontList.findViewById(R.id.backToMain);
        ImageView pasteFromClip = fontList.findViewById(R.id.pasteFromClipboard);
        fontRecycler = fontList.findViewById(R.id.font_list);
        // The field is seeded before setUpFontList attaches its text watcher, so this first value
        // does not reach that watcher.
        textInput.setText(AppUtils.getGreeting(activity));

        // One listener class serves all four views; the integer code 0 to 3 is all that tells the
        // four instances apart.
        backToText.setOnClickListener(new FragmentClickListener(this, 0));
        pasteFromClip.setOnClickListener(new FragmentClickListener(this, 1));
        previewInput.setOnClickListener(new FragmentClickListener(this, 2));
        textInput.setOnClickListener(new FragmentClickListener(this, 3));
        // Moves the caret to the end of the greeting so typing continues after it; the length is
        // read after setText, so it matches the shown text.
        textInput.setSelection(textInput.getText().toString().length());
        // Runs last, once textInput and fontRecycler are bound, because setUpFontList reads both.
        setUpFontList();
        return fontList;
    }

    public final void setUpFontList() {

        // With no activity the method returns early, and the recycler is left without an adapter.
        if(activity == null)
            return;

        Long timestamp = AdFlags.TIMESTAMP;
        // Handed to the adapter as its items below, so the order in which pairs are added here is
        // the order the adapter receives them.
        ArrayList<StylePair> list = new ArrayList<>();

        // fill the built-in style entries one after another
        StylePair pair = new StylePair();
        // Each entry takes its two strings from the AdFlags pair of constants carrying the same
        // number.
        pair.first = AdFlags.STYLE_1_FIRST;
        pair.second = AdFlags.STYLE_1_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_2_FIRST;
        pair.second = AdFlags.STYLE_2_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_3_FIRST;
        pair.second = AdFlags.STYLE_3_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_4_FIRST;
        pair.second = AdFlags.STYLE_4_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_5_FIRST;
        pair.second = AdFlags.STYLE_5_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_6_FIRST;
        pair.second = AdFlags.STYLE_6_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_7_FIRST;
        pair.second = AdFlags.STYLE_7_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_8_FIRST;
        pair.second = AdFlags.STYLE_8_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_9_FIRST;
        pair.second = AdFlags.STYLE_9_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_10_FIRST;
        pair.second = AdFlags.STYLE_10_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_11_FIRST;
        pair.second = AdFlags.STYLE_11_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_12_FIRST;
        pair.second = AdFlags.STYLE_12_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_13_FIRST;
        pair.second = AdFlags.STYLE_13_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_14_FIRST;
        pair.second = AdFlags.STYLE_14_SECOND;
        // The fourteenth pair is appended with list.add directly, and a fresh StylePair is created
        // next, so setting the fifteenth entry's fields cannot change the object just stored in
        // the list.
        list.add(pair);
        pair = new StylePair();
        pair.first = AdFlags.STYLE_15_FIRST;
        pair.second = AdFlags.STYLE_15_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_16_FIRST;
        pair.second = AdFlags.STYLE_16_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_17_FIRST;
        pair.second = AdFlags.STYLE_17_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_18_FIRST;
        pair.second = AdFlags.STYLE_18_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_19_FIRST;
        pair.second = AdFlags.STYLE_19_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_20_FIRST;
        pair.second = AdFlags.STYLE_20_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_21_FIRST;
        pair.second = AdFlags.STYLE_21_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_22_FIRST;
        pair.second = AdFlags.STYLE_22_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_23_FIRST;
        pair.second = AdFlags.STYLE_23_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_24_FIRST;
        pair.second = AdFlags.STYLE_24_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_25_FIRST;
        pair.second = AdFlags.STYLE_25_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_26_FIRST;
        pair.second = AdFlags.STYLE_26_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_27_FIRST;
        pair.second = AdFlags.STYLE_27_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_28_FIRST;
        pair.second = AdFlags.STYLE_28_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_29_FIRST;
        pair.second = AdFlags.STYLE_29_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_30_FIRST;
        pair.second = AdFlags.STYLE_30_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_31_FIRST;
        pair.second = AdFlags.STYLE_31_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_32_FIRST;
        pair.second = AdFlags.STYLE_32_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_33_FIRST;
        pair.second = AdFlags.STYLE_33_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_34_FIRST;
        pair.second = AdFlags.STYLE_34_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_35_FIRST;
        pair.second = AdFlags.STYLE_35_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_36_FIRST;
        pair.second = AdFlags.STYLE_36_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_37_FIRST;
        pair.second = AdFlags.STYLE_37_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_38_FIRST;
        pair.second = AdFlags.STYLE_38_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_39_FIRST;
        pair.second = AdFlags.STYLE_39_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_40_FIRST;
        pair.second = AdFlags.STYLE_40_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_41_FIRST;
        pair.second = AdFlags.STYLE_41_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_42_FIRST;
        pair.second = AdFlags.STYLE_42_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_43_FIRST;
        pair.second = AdFlags.STYLE_43_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_44_FIRST;
        pair.second = AdFlags.STYLE_44_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_45_FIRST;
        pair.second = AdFlags.STYLE_45_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_46_FIRST;
        pair.second = AdFlags.STYLE_46_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_47_FIRST;
        pair.second = AdFlags.STYLE_47_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_48_FIRST;
        pair.second = AdFlags.STYLE_48_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_49_FIRST;
        pair.second = AdFlags.STYLE_49_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_50_FIRST;
        pair.second = AdFlags.STYLE_50_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_51_FIRST;
        pair.second = AdFlags.STYLE_51_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_52_FIRST;
        pair.second = AdFlags.STYLE_52_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_53_FIRST;
        pair.second = AdFlags.STYLE_53_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_54_FIRST;
        pair.second = AdFlags.STYLE_54_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_55_FIRST;
        pair.second = AdFlags.STYLE_55_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_56_FIRST;
        pair.second = AdFlags.STYLE_56_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_57_FIRST;
        pair.second = AdFlags.STYLE_57_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_58_FIRST;
        pair.second = AdFlags.STYLE_58_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_59_FIRST;
        pair.second = AdFlags.STYLE_59_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_60_FIRST;
        pair.second = AdFlags.STYLE_60_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_61_FIRST;
        pair.second = AdFlags.STYLE_61_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_62_FIRST;
        pair.second = AdFlags.STYLE_62_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_63_FIRST;
        pair.second = AdFlags.STYLE_63_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_64_FIRST;
        pair.second = AdFlags.STYLE_64_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_65_FIRST;
        pair.second = AdFlags.STYLE_65_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_66_FIRST;
        pair.second = AdFlags.STYLE_66_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_67_FIRST;
        pair.second = AdFlags.STYLE_67_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_68_FIRST;
        pair.second = AdFlags.STYLE_68_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_69_FIRST;
        pair.second = AdFlags.STYLE_69_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_70_FIRST;
        pair.second = AdFlags.STYLE_70_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_71_FIRST;
        pair.second = AdFlags.STYLE_71_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_72_FIRST;
        pair.second = AdFlags.STYLE_72_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_73_FIRST;
        pair.second = AdFlags.STYLE_73_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_74_FIRST;
        pair.second = AdFlags.STYLE_74_SECOND;
        pair = T_2.l(list, pair);
        pair.first = AdFlags.STYLE_75_FIRST;
        pair.second = AdFlags.STYLE_75_SECOND;
        // The last pair is appended directly as well, and no later statement reuses it.
        list.add(pair);

        // Every setting is assigned to a public field before setAdapter, so the recycler's first
        // bind already sees them.
        fontAdapter = new TextListAdapter(0);
        fontAdapter.context = activity;
        fontAdapter.items = list;
        // This preview string is overwritten a few steps below by the trimmed field text, so the
        // field's content is what the adapter ends up with.
        fontAdapter.text = activity.getResources().getString(R.string.preview_text);
        // Each handler receives this fragment, so it can reach the fragment's public fields such
        // as textInput and selectedFont.
        fontAdapter.shareHandler = new ActivityCallback(this, 6);
        fontAdapter.whatsAppHandler = new ListenerDispatcher(this, 4);
        fontAdapter.copyHandler = new H_2(this, 4);
        fontAdapter.previewHandler = new MultiCallback(this);
        // The chained assignment starts both selectedFont and the adapter's style at
        // AdFlags.DEFAULT_FONT, the same value onActivityResult uses for index 0.
        fontAdapter.style = selectedFont = AdFlags.DEFAULT_FONT;
        // trim drops leading and trailing whitespace, so a field holding "  Hi " gives the adapter
        // "Hi".
        fontAdapter.text = textInput.getText().toString().trim();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        // Rows use the default add, remove and move animations.
        fontRecycler.setItemAnimator(new DefaultItemAnimator());
        // LinearLayoutManager built with only a context lays rows out vertically, top to bottom.
        fontRecycler.setLayoutManager(layoutManager);
        fontRecycler.setAdapter(fontAdapter);
        // Attached last, after the adapter exists and the greeting is set, so its first
        // notification comes from a later text change.
        textInput.addTextChangedListener(new FieldTextWatcher(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is handled; other request codes and non-OK results leave the style
        // unchanged.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // Index 0 means the default font; any other index n maps to REMAINING_FONT
                // position n - 1, so 3 selects REMAINING_FONT.get(2). A missing extra yields 0 and
                // so the default.
                int index = data.getIntExtra("selectedFont", 0);
                if (index == 0)
                    selectedFont = AdFlags.DEFAULT_FONT;
                else
                    selectedFont = AdFlags.REMAINING_FONT.get(--index);
                // Every row is drawn with the same style, so the whole list is rebound rather than
                // a single item.
                fontAdapter.style = selectedFont;
                fontAdapter.notifyDataSetChanged();
            }
        }
    }
}
