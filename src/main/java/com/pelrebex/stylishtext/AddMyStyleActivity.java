/*
 * Builds or edits a letter style, held as one flat list that alternates a capital and a small form
 * for each letter and is shown two per row in a grid. With a "styleId" extra, the saved
 * LetterStyle with that id is loaded from the database and its comma-joined strings are split into
 * the list; without it, the default letters are used. Picking a font through ProcessTextActivity
 * (request 101) replaces the list with that font's characters. Saving either rewrites and updates
 * the loaded style or opens a dialog to name a new one. Several fields are aliases of the same
 * list, adapter and views so the click listeners can reach them.
 */
package com.pelrebex.stylishtext;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import androidx.core.view.ViewCompat;

import app.events.AddMyStyleClickListener;

import db.model.LetterStyle;
import db.model.LetterStyleAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CancelDialogListener;
import app.events.SaveStyleListener;
import app.fonts.FontsData;
import app.keyboard.events.AppUtils;
import app.solver.QueryTypes;
import app.support.CompatHelper;

import com.pelrebex.stylishtext.adapter.MixedStyleAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;

import data.SqlStatementWrapper;

import app.keyboard.events.BaseActivity;

import java.util.ArrayList;

public class AddMyStyleActivity extends app.keyboard.events.BaseActivity {
    /**
     * Even indexes hold capitals and odd indexes hold the small form of the same letter, so the
     * item at 2k+1 always pairs with the one at 2k.
     */
    public final ArrayList letterPairs = new ArrayList();
    public final ArrayList tempItems = new ArrayList();
    /**
     * pickerChars is the same list object as tempItems, not a copy.
     */
    public final ArrayList pickerChars = tempItems;
    public ImageView imgFirst, imgSecond, imgThird, imgFourth, imgFifth;
    public int styleId = 0;
    public LetterStyle letterStyle;
    public EditText inputField;
    public LinearLayout container;
    public int selectedColor = 0;
    public MixedStyleAdapter charPickerAdapter;
    public int selectedPosition = 0;
    public String appliedAffix = "";
    public MixedStyleAdapter adapter;
    public final ArrayList fonts = new ArrayList<>();
    // The letter list, its adapter and the affix views under the names the click listeners use.
    public final ArrayList styleList = letterPairs, styleChars = letterPairs;
    public final ArrayList<String> parts = letterPairs;
    public MixedStyleAdapter styleAdapter;
    public EditText affixInput;
    public LinearLayout editorLayout;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 101 is the request code used when launching ProcessTextActivity, and -1 is RESULT_OK, so
        // a cancelled pick leaves the list untouched.
        if (i == 101 && i2 == -1) {
            int selectedFont = intent.getIntExtra("selectedFont", 0);
            // The returned index is counted in a filtered list: the default font first, then only
            // the fonts without language support. For example, index 0 is the default font and
            // index 1 is the first font whose languageSupport is false.
            fonts.clear();
            fonts.add(AdFlags.defaultFont);
            for (int fontIndex = 0; fontIndex < AdFlags.allFonts.size(); fontIndex++) {
                if (!((FontsData) AdFlags.allFonts.get(fontIndex)).languageSupport) {
                    fonts.add(AdFlags.allFonts.get(fontIndex));
                }
            }
            FontsData font = (FontsData) fonts.get(selectedFont);
            letterPairs.clear();
            // A font's array holds capitals at 0 to 25 and small letters at 26 to 51; for example,
            // charIndex 0 adds items 0 and 26, keeping the capital/small alternation.
            for (int charIndex = 0; charIndex < 26; charIndex++) {
                letterPairs.add(font.charactersArray.optString(charIndex));
                letterPairs.add(font.charactersArray.optString(charIndex + 26));
            }
            // The adapter's items is this same list, so a full redraw is all that is needed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // The interstitial is only shown to non-members when one is already loaded, and finish
        // runs either way.
        if (!AppUtils.hasMembership(this) && AppUtils.isInterstitialLoaded()) {
            AdFlags.interstitialShown = true;
            AppUtils.showInterstitialAd(this);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color and locale settings are applied before setContentView so the layout inflates
        // with them.
        SharedPreferences prefs = getSharedPreferences("StylishText", MODE_PRIVATE);
        selectedColor = prefs.getInt("selectedColor", 0);
        com.pelrebex.stylishtext.utility.AppUtils.setAppLocale(this);
        com.pelrebex.stylishtext.utility.AppUtils.applyThemeMode(this, selectedColor);
        setContentView(R.layout.activity_add_my_style);

        View mainLayout = findViewById(R.id.addMyStyleRoot);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new CompatHelper(6));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AddMyStyleClickListener(this, 0));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerCharGrid);

        imgFirst = (ImageView) findViewById(R.id.imgFirst);
        imgSecond = (ImageView) findViewById(R.id.imgSecond);
        imgThird = (ImageView) findViewById(R.id.imgThird);
        imgFourth = (ImageView) findViewById(R.id.imgFourth);
        imgFifth = (ImageView) findViewById(R.id.imgFifth);

        inputField = (EditText) findViewById(R.id.edtInputField);
        container = (LinearLayout) findViewById(R.id.ly_bottom_action);
        // The affix names point at the same input field and bottom bar views.
        affixInput = inputField;
        editorLayout = container;

        // The flag is true when the language is not English. If the user never changed the
        // language, it follows the device locale; otherwise it follows the stored "whichLanguage"
        // value. For example, with no change on a French device it is true.
        AdFlags.applyLanguage(
                AddMyStyleActivity.this,
                !getSharedPreferences("StylishText", MODE_PRIVATE).getBoolean("isLanguageChanged", false)
                        ? !AddMyStyleActivity.this.getResources().getConfiguration().locale.getLanguage().equals("en")
                        : !getSharedPreferences("StylishText", MODE_PRIVATE).getString("whichLanguage", "en").equals("en")
        );

        // In the default style, each capital is paired with the small letter at the same index of
        // the two default arrays.
        if (!getIntent().hasExtra("styleId")) {
            for (int charIndex = 0; charIndex < AdFlags.defaultCapitals.length; charIndex++) {
                letterPairs.add(AdFlags.defaultCapitals[charIndex]);
                letterPairs.add(AdFlags.defaultSmalls[charIndex]);
            }
        } else {
            styleId = getIntent().getIntExtra("styleId", 0);
            // Load the saved style with this id
            IProperty[] selections = new IProperty[0];
            Select select = new Select(selections);
            From from = new From(select, LetterStyle.class);
            SQLOperator[] conditions = {LetterStyleAdapter.idProperty.eq(styleId)};
            Where query = new Where(from, conditions);
            letterStyle = (LetterStyle) query.querySingle();
            // A limit of -1 keeps trailing empty entries, so "a,b," yields three items and a blank
            // last letter keeps its slot; smalls is read at the same index as capitals.
            String[] capitals = letterStyle.capitalLetters.split(",", -1);
            String[] smalls = letterStyle.smallLetters.split(",", -1);
            for (int charIndex = 0; charIndex < capitals.length; charIndex++) {
                letterPairs.add(capitals[charIndex]);
                letterPairs.add(smalls[charIndex]);
            }
        }

        adapter = new MixedStyleAdapter(1);
        styleAdapter = adapter;
        MixedStyleAdapter mixedAdapter = adapter;
        mixedAdapter.context = AddMyStyleActivity.this;
        // The adapter shares the letterPairs list itself, so later edits to that list appear after
        // a notify call.
        mixedAdapter.items = letterPairs;
        mixedAdapter.listener = new SqlStatementWrapper(this, 26);
        // Two columns put each letter's capital and small form on one row, which matches the
        // alternating order of the list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The five image buttons use indexes 1 to 5, and index 0 is used for the toolbar
        // navigation.
        imgFifth.setOnClickListener(new AddMyStyleClickListener(this, 1));
        imgFirst.setOnClickListener(new AddMyStyleClickListener(this, 2));
        imgSecond.setOnClickListener(new AddMyStyleClickListener(this, 3));
        imgThird.setOnClickListener(new AddMyStyleClickListener(this, 4));
        imgFourth.setOnClickListener(new AddMyStyleClickListener(this, 5));

        // The ad is only loaded for non-members, matching the membership checks made before
        // showing it.
        if (!AppUtils.hasMembership(this)) {
            AppUtils.loadInterstitialAd(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_style, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_save) {
            // letterStyle is set only when the screen opened with a "styleId" extra, so this
            // branch updates that existing row in place.
            if (letterStyle != null) {
                String capitals = "";
                String smalls = "";
                // Even indexes are joined into the capitals string and odd indexes into the smalls
                // string; items 0 and 1 start their strings, and each later item is added after a
                // comma separator. For example, the list A, a, B, b gives capitals from A and B
                // and smalls from a and b.
                for (int i = 0; i < letterPairs.size(); i++) {
                    if (i % 2 == 0) {
                        if (i == 0) {
                            capitals = (String) letterPairs.get(i);
                        } else {
                            capitals = QueryTypes.withSeparator(capitals, ",").append((String) letterPairs.get(i)).toString();
                        }
                    } else if (i == 1) {
                        smalls = (String) letterPairs.get(i);
                    } else {
                        smalls = QueryTypes.withSeparator(smalls, ",").append((String) letterPairs.get(i)).toString();
                    }
                }
                letterStyle.capitalLetters = capitals;
                letterStyle.smallLetters = smalls;
                letterStyle.update();
                if (!AppUtils.hasMembership(this) && AppUtils.isInterstitialLoaded()) {
                    AdFlags.interstitialShown = true;
                    AppUtils.showInterstitialAd(this);
                }
                // Returns RESULT_OK with an empty intent once the row has been updated.
                setResult(-1, new Intent());
                finish();
            } else {
                // For a new style, the user names it in a dialog; the positive button hands the
                // dialog's title field to SaveStyleListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                EditText editText = new EditText(this);
                View inflate = getLayoutInflater().inflate(R.layout.dialog_save_style_name, null);
                EditText edtTitle = (EditText) inflate.findViewById(R.id.edtTitle);
                builder.setTitle(getResources().getString(R.string.str_save));
                builder.setView(inflate);
                builder.setPositiveButton(getResources().getString(R.string.str_save), new SaveStyleListener(this, editText, edtTitle));
                builder.setNegativeButton(getResources().getString(R.string.str_cancel), new CancelDialogListener(0));
                builder.show();
            }
        } else if (itemId == R.id.action_font) {
            // Uses request code 101, which onActivityResult checks for. It also passes false for
            // "isLanguageSupport", in line with onActivityResult resolving the returned index only
            // among fonts without language support.
            startActivityForResult(new Intent(this, ProcessTextActivity.class)
                    .putExtra("selectedText", getResources().getString(R.string.str_awesome))
                    .putExtra("isLanguageSupport", false),
                    101
            );
        } else if (itemId == R.id.action_select_from_list) {
            // Shows the bottom action bar, which holds the affix input.
            container.setVisibility(View.VISIBLE);
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
