/*
 * A keyboard-language picker with eleven rows and a matching flag image for each language.
 * onCreate looks up the views and gives each row a LanguageSelectListener code. Rows 1 to 8 get 4
 * to 11, rows 9 to 11 get 0 to 2 and the toolbar navigation gets 3. updateSelectedLanguage works
 * out the current language from preferences or the device locale and sends a local
 * "refreshLanguage" broadcast. It then marks exactly one flag as selected. onCreate calls it last,
 * once every flag view has been found.
 */
package com.pelrebex.stylishtext;

import app.events.LanguageSelectListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelrebex.stylishtext.utility.AppUtils;

public class KeyboardLanguageActivity extends AppCompatActivity {
    public LinearLayout languageRow1;
    public LinearLayout languageRow2;
    public LinearLayout languageRow3;
    public LinearLayout languageRow4;
    public LinearLayout languageRow5;
    public LinearLayout languageRow6;
    public LinearLayout languageRow7;
    public LinearLayout languageRow8;
    public LinearLayout languageRow9;
    public LinearLayout languageRow10;
    public LinearLayout languageRow11;
    public ImageView flagEnglish;
    public ImageView flagHindi;
    public ImageView flagGerman;
    public ImageView flagRussian;
    public ImageView flagPortuguese;
    public ImageView flagFrench;
    public ImageView flagSpanish;
    public ImageView flagArabic;
    public ImageView flagMalay;
    public ImageView flagTurkish;
    public ImageView flagPersian;
    public int selectedColor;

    /**
     * Public so the row listeners can call it again after a change; every call sends the
     * broadcast, including the first call from onCreate.
     */
    public final void updateSelectedLanguage() {
        String language;
        // A saved choice is used only once this flag is set, and a missing saved value falls back
        // to "en".
        if (getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false)) {
            language = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
        }
        else
        {
            // Without a saved choice, the device locale's language code decides, for example "de"
            // for a German device.
            language = this.getResources().getConfiguration().locale.getLanguage();
        }

        Intent intent = new Intent();
        intent.setAction("refreshLanguage");
        // Sent through the app-local broadcast manager, so only receivers registered in this app
        // see it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // All flags are reset first, so after the switch exactly one shows as selected.
        flagEnglish.setImageResource(R.drawable.bg_deselected_flag);
        flagHindi.setImageResource(R.drawable.bg_deselected_flag);
        flagGerman.setImageResource(R.drawable.bg_deselected_flag);
        flagRussian.setImageResource(R.drawable.bg_deselected_flag);
        flagPortuguese.setImageResource(R.drawable.bg_deselected_flag);
        flagFrench.setImageResource(R.drawable.bg_deselected_flag);
        flagSpanish.setImageResource(R.drawable.bg_deselected_flag);
        flagArabic.setImageResource(R.drawable.bg_deselected_flag);
        flagMalay.setImageResource(R.drawable.bg_deselected_flag);
        flagTurkish.setImageResource(R.drawable.bg_deselected_flag);
        flagPersian.setImageResource(R.drawable.bg_deselected_flag);

        // Matching is on the bare two-letter code, so regional variants such as "pt" from a
        // Brazilian locale still match.
        switch (language) {
            case "en":
                flagEnglish.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "hi":
                flagHindi.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "de":
                flagGerman.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "ru":
                flagRussian.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "pt":
                flagPortuguese.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "fr":
                flagFrench.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "es":
                flagSpanish.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "ar":
                flagArabic.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "ms":
                flagMalay.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "tr":
                flagTurkish.setImageResource(R.drawable.bg_selected_flag);
                break;
            case "fa":
                flagPersian.setImageResource(R.drawable.bg_selected_flag);
                break;
            // Any other code, for example "ja", marks English.
            default:
                flagEnglish.setImageResource(R.drawable.bg_selected_flag);
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedColor = getSharedPreferences("StylishText",MODE_PRIVATE).getInt("selectedColor",0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,selectedColor);

        setContentView(R.layout.activity_keyboard_language);

        languageRow1 = findViewById(R.id.linearLayout_row1);
        languageRow11 = findViewById(R.id.linearLayout_row11);
        languageRow2 = findViewById(R.id.linearLayout_row2);
        languageRow3 = findViewById(R.id.linearLayout_row3);
        languageRow4 = findViewById(R.id.linearLayout_row4);
        languageRow5 = findViewById(R.id.linearLayout_row5);
        languageRow6 = findViewById(R.id.linearLayout_row6);
        languageRow7 = findViewById(R.id.linearLayout_row7);
        languageRow8 = findViewById(R.id.linearLayout_row8);
        languageRow9 = findViewById(R.id.linearLayout_row9);
        languageRow10 = findViewById(R.id.linearLayout_row10);
        flagEnglish = findViewById(R.id.imageView_selectedFlag);
        flagHindi = findViewById(R.id.imageView_hindiFlag);
        flagGerman = findViewById(R.id.imageView_germanFlag);
        flagRussian = findViewById(R.id.imageView_russianFlag);
        flagPortuguese = findViewById(R.id.iconPortuguese);
        flagFrench = findViewById(R.id.imageView_frenchFlag);
        flagSpanish = findViewById(R.id.imageView_spanishFlag);
        flagArabic = findViewById(R.id.imageView_arabicFlag);
        flagMalay = findViewById(R.id.imageView_malayFlag);
        flagTurkish = findViewById(R.id.imageView_turkishFlag);
        flagPersian = findViewById(R.id.imageView_persianFlag);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.language));
        // Toolbar navigation uses code 3, which sits between the codes given to the rows.
        toolbar.setNavigationOnClickListener(new LanguageSelectListener(this,3));

        // Rows 1 to 8 take codes 4 to 11 and rows 9 to 11 take 0 to 2, so a row's code differs
        // from its position.
        languageRow1.setOnClickListener(new LanguageSelectListener(this,4));
        languageRow2.setOnClickListener(new LanguageSelectListener(this,5));
        languageRow3.setOnClickListener(new LanguageSelectListener(this,6));
        languageRow4.setOnClickListener(new LanguageSelectListener(this,7));
        languageRow5.setOnClickListener(new LanguageSelectListener(this,8));
        languageRow6.setOnClickListener(new LanguageSelectListener(this,9));
        languageRow7.setOnClickListener(new LanguageSelectListener(this,10));
        languageRow8.setOnClickListener(new LanguageSelectListener(this,11));
        languageRow9.setOnClickListener(new LanguageSelectListener(this,0));
        languageRow10.setOnClickListener(new LanguageSelectListener(this,1));
        languageRow11.setOnClickListener(new LanguageSelectListener(this,2));

        // Run last, because it needs every flag view found above.
        updateSelectedLanguage();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation acts like back before the default up handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
