/*
 * A text-style editing screen. onCreate shows the incoming text in a preview field and builds a
 * 4-column font grid, with the default font first and then the extra fonts. It also sets up two
 * tabbed ViewPager2 pagers, one for symbol categories and one for styles, and a row of tool icons
 * whose clicks go to DetailClickListener objects, each with its own code. The
 * KeyboardHeightListener callback resizes a spacer panel to the keyboard height and switches
 * between keyboard tools and default tools. Positive heights are saved under "keyboardHeight" so
 * the next onCreate starts the spacer at that size. The KeyboardDialog gets this activity as owner
 * in onResume, loses it in onPause and onDestroy, and is dismissed in onDestroy.
 */
package com.pelrebex.stylishtext;


import dialogs.DialogHolder;

import app.ui2.StyleAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import app.events.DetailClickListener;
import app.events.FieldTextWatcher;
import app.fonts.FontsData;
import app.holder.MultiTypeHolder;
import app.support.CompatHelper;
import app.support.JsonMapper;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pelrebex.stylishtext.adapter.StyleListAdapter;
import com.pelrebex.stylishtext.adapter.SymbolPagerAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.PreferenceUtils;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;

import keyboard.KeyboardDialog;
import keyboard.KeyboardHeightListener;
import data.SqlStatementWrapper;
import H2.SyncManager;
import tasks.PostSetupRunnable;

public class DetailActivity extends AppCompatActivity implements KeyboardHeightListener {
    public int fontIndex = 0;
    public int colorIndex = 0;
    public boolean isPrefixMode = false;
    public boolean isReviewPending = false;
    public TabLayout colorTabLayout;
    public EditText previewEditText;
    public LinearLayout textActionsPanel;
    public ViewPager2 fontPager;
    public ViewPager2 colorPager;
    public KeyboardDialog keyboardDialog;
    public RelativeLayout previewPanel;
    public LinearLayout defaultToolsPanel;
    public LinearLayout keyboardToolsPanel;
    public LinearLayout keyboardHeightPanel;
    public LinearLayout fontTogglePanel;
    public LinearLayout adContainer;
    public SymbolPagerAdapter fontPagerAdapter;
    public StyleListAdapter colorPagerAdapter;
    public ImageView toolIconOne;
    public ImageView toolIconTwo;
    public ImageView toolIconThree;
    public ImageView toolIconFour;
    public ImageView toolIconFive;
    public ImageView toolIconSix;
    public ImageView toolIconSeven;
    public RecyclerView fontRecyclerView;
    public TabLayout fontTabLayout;
    public StyleAdapter fontAdapter;
    public FontsData selectedFont;
    /**
     * Last zero or negative height reported, subtracted from later positive heights; after a
     * report of -120, a height of 800 sizes the spacer to 800 - (-120) = 920.
     */
    public int keyboardOffset = 0;
    /**
     * When true, a keyboard-hidden report only updates keyboardOffset and leaves the spacer height
     * and tool panels unchanged.
     */
    public boolean isPanelOpen = false;
    /**
     * Index into fontList of the font to preselect, one past the intent's "previewFontPosition"
     * because fontList index 0 holds the default font; a passed 2 selects index 3.
     */
    public int initialFontIndex = 0;
    public AlertDialog actionMode = null;
    // The option panels and bars as the tool clicks name them (set in onCreate).
    public View stylePanel, decorationPanel, symbolPanel, panelContainer, optionsLayout, bottomBar;

    /**
     * Built once in onCreate and handed to fontAdapter, so the grid positions and selectedFont
     * lookups share the same indices.
     */
    public final ArrayList<FontsData> fontList = new ArrayList<>();

    /**
     * Positive heights size the spacer panel and show the keyboard tools. Zero or negative heights
     * are kept as keyboardOffset and, unless isPanelOpen is set, collapse the panel and restore
     * the default tools.
     */
    @Override
    public final void onKeyboardHeightChanged(int height) {
        // A positive height means the keyboard is shown: reserve its space and remember it
        if (height > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    keyboardHeightPanel.getLayoutParams();
            // Subtracting the stored offset means a negative offset enlarges the spacer and a
            // positive one would shrink it.
            params.height = height - keyboardOffset;
            keyboardHeightPanel.setLayoutParams(params);
            // The raw height is stored, not the adjusted one, and onCreate reads it back as the
            // spacer's starting height.
            PreferenceUtils.putInt(this,height, "keyboardHeight");
            keyboardToolsPanel.setVisibility(View.VISIBLE);
            defaultToolsPanel.setVisibility(View.GONE);
        } else {
            // Kept even when the panel stays open, so the next positive height is adjusted by it.
            keyboardOffset = height;
            if (!isPanelOpen) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        keyboardHeightPanel.getLayoutParams();
                params.height = 0;
                keyboardHeightPanel.setLayoutParams(params);
                keyboardToolsPanel.setVisibility(View.GONE);
                defaultToolsPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A missing counter reads as 1, so on a fresh install the first review request comes on
        // the 11th back press.
        int reviewCount = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("reviewShowCounter", 1);
        // Ask for an in-app review on every 11th exit
        if (reviewCount == 11) {
            // Marks the review as in progress for code that reads AdFlags; the else branch clears
            // it on every other exit.
            AdFlags.reviewInProgress = true;

            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> informationRequest = manager.requestReviewFlow();
            // The review-info task's completion goes to a DialogHolder that gets this activity and
            // the manager.
            informationRequest.addOnCompleteListener(new DialogHolder(this,false,manager, 15));
            // Resetting to 1 starts the next count of eleven exits.
            PreferenceUtils.putInt(this,1, "reviewShowCounter");
        } else {
            PreferenceUtils.putInt(this,(reviewCount + 1), "reviewShowCounter");
            AdFlags.reviewInProgress = false;
        }
        // Reached on both branches without waiting for the review task, so the screen closes at
        // once either way.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved theme choice, defaulting to 0; locale and theme are applied before the content
        // view is set.
        int color = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,color);

        setContentView(R.layout.activity_details);
        // Binds ButterKnife fields right after inflation; the views below are looked up by hand
        // with findViewById.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new DetailClickListener(this,7));

        if (getIntent().hasExtra("previewFontPosition")) {
            // The +1 skips the default font that sits at fontList index 0; without the extra,
            // index 0 (the default font) is used.
            initialFontIndex = getIntent().getIntExtra("previewFontPosition", 0) + 1;
        }

        fontRecyclerView = findViewById(R.id.recyclerView_symbols);
        fontTogglePanel = findViewById(R.id.frameLayout_LeftRightFont);

        previewPanel = findViewById(R.id.relativeLayout_bottomLayout);
        keyboardToolsPanel = findViewById(R.id.linearLayout_toolsLayout);
        defaultToolsPanel = findViewById(R.id.frameLayout_scroll);

        previewEditText = findViewById(R.id.editText_previewField);
        keyboardHeightPanel = findViewById(R.id.frameLayout_parent);
        previewEditText.setText(getIntent().getStringExtra("previewText"));
        // Places the cursor after the last character of the incoming text.
        previewEditText.setSelection(previewEditText.getText().length());

        // Only the presence of the extra is checked, not its value; any "isPrefix" extra forces
        // left-to-right layout.
        if (getIntent().hasExtra("isPrefix")) {
            previewEditText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        fontList.add(AdFlags.defaultFont);
        fontList.addAll(AdFlags.extraFonts);
        fontAdapter = new StyleAdapter(this, fontList);
        // Selection is set before the adapter is attached, so the first bind already marks the
        // chosen font.
        fontAdapter.selectedPosition = initialFontIndex;
        fontAdapter.notifyDataSetChanged();
        fontAdapter.listener = new JsonMapper(this, 22);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        fontRecyclerView.setLayoutManager(layoutManager);

        fontRecyclerView.setAdapter(fontAdapter);

        // An index past the end falls back to the first font; a passed 9 with five fonts selects
        // index 0.
        if (initialFontIndex < fontList.size()) {
            selectedFont = fontList.get(initialFontIndex);
        } else if (fontList.size() > 0) {
            selectedFont = fontList.get(0);
        } else {
            selectedFont = AdFlags.defaultFont;
        }

        previewEditText.addTextChangedListener(new FieldTextWatcher(this,0));

        textActionsPanel = findViewById(R.id.relativeLayout_textLayout);
        // These aliases point at the same views as the named fields, under the names the tool
        // clicks use.
        stylePanel = fontTogglePanel;
        decorationPanel = textActionsPanel;
        symbolPanel = findViewById(R.id.linearLayout_symbolPanel);
        panelContainer = keyboardHeightPanel;
        optionsLayout = keyboardToolsPanel;
        bottomBar = defaultToolsPanel;

        fontTabLayout = findViewById(R.id.tabLayout_symbol);
        colorTabLayout = findViewById(R.id.tabLayout_colour);

        fontPager = findViewById(R.id.viewPager_symbol);
        colorPager = findViewById(R.id.viewPager_colour);
        // Pages come from HomeActivity's static symbolCategories and styles from AdFlags.styles,
        // both read at this moment.
        fontPagerAdapter = new SymbolPagerAdapter(this,HomeActivity.symbolCategories);
        fontPagerAdapter.listener = new MultiTypeHolder(this,25);

        colorPagerAdapter = new StyleListAdapter(this,AdFlags.styles);
        colorPagerAdapter.listener = new SqlStatementWrapper(this,27);

        // Keeps up to three pages on each side of the current one built, so nearby tabs switch
        // without re-creating pages.
        fontPager.setOffscreenPageLimit(3);
        fontPager.setAdapter(fontPagerAdapter);
        colorPager.setOffscreenPageLimit(3);
        colorPager.setAdapter(colorPagerAdapter);

        // attach needs the pager's adapter set first, which is why the adapters are assigned
        // above; the third argument supplies each tab's setup.
        TabLayoutMediator fontTabMediator = new TabLayoutMediator(fontTabLayout, fontPager, new SyncManager());
        fontTabMediator.attach();

        TabLayoutMediator colorTabMediator = new TabLayoutMediator(colorTabLayout, colorPager, new CompatHelper(10));
        colorTabMediator.attach();

        toolIconSeven = findViewById(R.id.imageView_emojiFonts);
        toolIconFive = findViewById(R.id.imageView_space);
        toolIconSix = findViewById(R.id.imageView_edits);
        toolIconOne = findViewById(R.id.imageView_shift);
        toolIconTwo = findViewById(R.id.imageView_textFonts);
        toolIconThree = findViewById(R.id.imageView_delete);
        toolIconFour = findViewById(R.id.imageView_specialSymbols);

        ImageView keyboardToggle = findViewById(R.id.imageView_keyboardHide);
        // Click codes: the tool icons get 0 to 5, toolIconFive gets 6 further down, the toolbar
        // navigation gets 7 and this toggle gets 8.
        keyboardToggle.setOnClickListener(new DetailClickListener(this,8));

        toolIconOne.setOnClickListener(new DetailClickListener(this,0));
        toolIconTwo.setOnClickListener(new DetailClickListener(this,1));
        toolIconSix.setOnClickListener(new DetailClickListener(this,2));
        toolIconThree.setOnClickListener(new DetailClickListener(this,3));
        toolIconFour.setOnClickListener(new DetailClickListener(this,4));
        toolIconSeven.setOnClickListener(new DetailClickListener(this,5));

        keyboardDialog = new KeyboardDialog(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                keyboardHeightPanel.getLayoutParams();

        SharedPreferences prefs = getSharedPreferences("StylishText", MODE_PRIVATE);
        // Restores the last saved keyboard height; 0 on first run leaves the spacer collapsed
        // until a height arrives.
        params.height = prefs.getInt("keyboardHeight", 0);
        keyboardHeightPanel.setLayoutParams(params);

        // Queued on the view's message queue, so it runs after onCreate returns and the views are
        // attached.
        previewPanel.post(new PostSetupRunnable(this,8));

        toolIconFive.setOnClickListener(new DetailClickListener(this,6));

        adContainer = findViewById(R.id.adContainer);
        boolean isEventHasFirst = app.keyboard.events.AppUtils.isFirstEvent;
        // The banner loads only when the user has no membership; otherwise adContainer stays as
        // inflated.
        if (!app.keyboard.events.AppUtils.hasMembership(this)) {
            app.keyboard.events.AppUtils.loadAdIntoContainer(this,adContainer);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Owner is cleared before dismissing, so the dialog no longer refers to the activity being
        // destroyed.
        keyboardDialog.owner = null;
        keyboardDialog.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared while paused and set again in onResume, so the dialog has an owner only while
        // this screen is in front.
        keyboardDialog.owner = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        keyboardDialog.owner = this;

        // Rebinds the font grid on return, in case the fonts or selection changed while the screen
        // was away.
        if (fontAdapter != null) fontAdapter.notifyDataSetChanged();
    }
}
