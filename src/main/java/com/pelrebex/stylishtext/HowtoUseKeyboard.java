/*
 * A how-to screen for the keyboard. It applies the saved locale and theme, then inflates the
 * layout and binds five views through ButterKnife. It then sends the toolbar navigation and four
 * clickable views to HowtoUseKeyboardClickListener instances. Each listener gets a code: 0 for
 * navigation, then 1 to 4 for add keyboard, set default, change language and the thumbnail.
 */
package com.pelrebex.stylishtext;

import app.events.HowtoUseKeyboardClickListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;

public class HowtoUseKeyboard extends AppCompatActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtAddKeyboard)
    TextView txtAddKeyboard;
    @BindView(R.id.txtSetDefault)
    TextView txtSetDefault;
    @BindView(R.id.txtChangeLanguage)
    TextView txtChangeLanguage;
    @BindView(R.id.relThumb)
    RelativeLayout relThumb;
    public int selectedColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing theme choice reads as 0.
        selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,selectedColor);

        setContentView(R.layout.activity_how_to_use_keyboard);
        // Must follow setContentView, since the bound views come from the inflated layout and are
        // used just below.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new HowtoUseKeyboardClickListener(this,0));
        txtAddKeyboard.setOnClickListener(new HowtoUseKeyboardClickListener(this,1));
        txtSetDefault.setOnClickListener(new HowtoUseKeyboardClickListener(this,2));
        txtChangeLanguage.setOnClickListener(new HowtoUseKeyboardClickListener(this,3));
        relThumb.setOnClickListener(new HowtoUseKeyboardClickListener(this,4));
    }
}
