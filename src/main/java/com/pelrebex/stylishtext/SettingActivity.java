/*
 * Shows the settings screen: theme-mode radios (default, light, dark), keyboard help, keyboard
 * theme and key sound rows, promotion rows, an about menu item and a language row. ButterKnife
 * binds the views after setContentView, and each row gets an ActionClickListener or
 * SettingClickListener whose integer selects the action. The back press returns RESULT_OK only
 * when MyApplication.settingsChanged was set, and it clears that flag. changeLanguage switches the
 * locale, saves it to preferences and restarts HomeActivity.
 */
package com.pelrebex.stylishtext;

import app.events.DampedCosineInterpolator;
import app.events.SettingClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import compat.ActivityHolder;
import app.keyboard.events.BaseActivity;


import java.util.Locale;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.imgDefault)
    ImageView imgDefault;
    @BindView(R.id.relDefault)
    RelativeLayout relDefault;
    @BindView(R.id.imgLight)
    ImageView imgLight;
    @BindView(R.id.relLight)
    RelativeLayout relLight;
    @BindView(R.id.imgDark)
    ImageView imgDark;
    @BindView(R.id.relDark)
    RelativeLayout relDark;
    @BindView(R.id.relHowToKeyboard)
    RelativeLayout relHowToKeyboard;
    @BindView(R.id.relKeyboardTheme)
    RelativeLayout relKeyboardTheme;
    @BindView(R.id.relKeySound)
    RelativeLayout relKeySound;
    @BindView(R.id.imgKeySound)
    ImageView imgKeySound;
    @BindView(R.id.leyTheme)
    LinearLayout leyTheme;
    @BindView(R.id.leyAd)
    RelativeLayout leyAd;
    @BindView(R.id.imgBrainFront)
    ImageView imgBrainFront;
    @BindView(R.id.relBrainGame)
    RelativeLayout relBrainGame;
    @BindView(R.id.imgWisquotesFront)
    ImageView imgWisquotesFront;
    @BindView(R.id.relWisquotes)
    RelativeLayout relWisquotes;
    @BindView(R.id.imgMeditationFront)
    ImageView imgMeditationFront;
    @BindView(R.id.relMeditation)
    RelativeLayout relMeditation;
    @BindView(R.id.imgBGRemoveFront)
    ImageView imgBGRemoveFront;
    @BindView(R.id.relEmi)
    RelativeLayout relEmi;
    @BindView(R.id.relLanguage)
    RelativeLayout relLanguage;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;

    /**
     * Saved theme choice: 0 is default, 1 is light and 2 is dark, matching the radio shown as
     * checked.
     */
    public int selectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResources().getStringArray(R.array.language_names);
        getResources().getStringArray(R.array.language_codes);

        SharedPreferences pref = getSharedPreferences("StylishText", MODE_PRIVATE);
        selectedColor = pref.getInt("selectedColor", 0);

        AppUtils.setAppLocale(SettingActivity.this);
        // Locale and theme are applied before setContentView, so the layout inflates with both.
        AppUtils.applyThemeMode(this, selectedColor);

        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView; until then the @BindView fields are still null.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //for select Theme MOde

        if (selectedColor == 0) {
            imgDefault.setImageResource(R.drawable.ic_radiocheck);
        } else if (selectedColor == 1) {
            imgLight.setImageResource(R.drawable.ic_radiocheck);
        } else if (selectedColor == 2) {
            imgDark.setImageResource(R.drawable.ic_radiocheck);
        } else {
            // Any stored value outside 0 to 2 falls back to checking the default radio.
            imgDefault.setImageResource(R.drawable.ic_radiocheck);
        }

        // The theme rows pass 0, 1 and 2 to ActionClickListener, the same values that
        // selectedColor uses.
        relDefault.setOnClickListener(new ActionClickListener(SettingActivity.this, 0));
        relLight.setOnClickListener(new ActionClickListener(SettingActivity.this, 1));
        relDark.setOnClickListener(new ActionClickListener(SettingActivity.this, 2));
        relHowToKeyboard.setOnClickListener(new SettingClickListener(SettingActivity.this, 3));
        relKeyboardTheme.setOnClickListener(new SettingClickListener(SettingActivity.this, 4));
        relKeySound.setOnClickListener(new SettingClickListener(SettingActivity.this, 5));
        updateSoundIcon();
        toolbar.setNavigationOnClickListener(new SettingClickListener(SettingActivity.this, 6));

        leyTheme.setVisibility(View.VISIBLE);

        // The ad section is shown only to users without membership.
        if (!app.keyboard.events.AppUtils.hasMembership(this)) {
            leyAd.setVisibility(View.VISIBLE);
        } else {
            leyAd.setVisibility(View.GONE);
        }

        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        // One Animation object drives all four images, so they bounce in step. The infinite repeat
        // keeps them moving while the screen is open.
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(1);
        // decay and frequency are set on the interpolator before it is attached to the animation.
        interpolator.decay = 0.2;
        interpolator.frequency = 20;
        bounceAnimation.setInterpolator(interpolator);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        imgBrainFront.startAnimation(bounceAnimation);
        imgWisquotesFront.startAnimation(bounceAnimation);
        imgMeditationFront.startAnimation(bounceAnimation);
        imgBGRemoveFront.startAnimation(bounceAnimation);
        relBrainGame.setOnClickListener(new SettingClickListener(SettingActivity.this, 7));
        relWisquotes.setOnClickListener(new SettingClickListener(SettingActivity.this, 8));
        // SettingClickListener codes 0 and 1 here are separate actions from the
        // ActionClickListener codes 0 and 1 above, because each listener class has its own code
        // table.
        relMeditation.setOnClickListener(new SettingClickListener(SettingActivity.this, 0));
        relEmi.setOnClickListener(new SettingClickListener(SettingActivity.this, 1));

        // The order must match the locale checks below, since choice indexes this array: 0 is
        // English and 11 is Türk.
        String[] languages = {"English", "हिन्दी", "Deutsche", "русский", "Português", "中文", "française", "española", "عربى", "فارسی", "Bahasa Melayu", "Türk"};
        int choice = 0;
        int dialogTheme = ActivityHolder.getThemeRes(choice, this);
        Context contextThemeWrapper = new ContextThemeWrapper(this, ActivityHolder.getThemeRes(dialogTheme, this));
        LayoutInflater localInflater = (LayoutInflater) contextThemeWrapper.getSystemService(LAYOUT_INFLATER_SERVICE);
        String alertTitle = getResources().getString(R.string.language_dialog_title);

        // Maps the active locale's language code to an index in languages. For example, "fr" gives
        // 6, "française". Any code not listed keeps 0 and shows English.
        if (getResources().getConfiguration().locale.getLanguage().equals("en"))
            choice = 0;
        else if (getResources().getConfiguration().locale.getLanguage().equals("hi"))
            choice = 1;
        else if (getResources().getConfiguration().locale.getLanguage().equals("de"))
            choice = 2;
        else if (getResources().getConfiguration().locale.getLanguage().equals("ru"))
            choice = 3;
        else if (getResources().getConfiguration().locale.getLanguage().equals("pt"))
            choice = 4;
        else if (getResources().getConfiguration().locale.getLanguage().equals("zh"))
            choice = 5;
        else if (getResources().getConfiguration().locale.getLanguage().equals("fr"))
            choice = 6;
        else if (getResources().getConfiguration().locale.getLanguage().equals("es"))
            choice = 7;
        else if (getResources().getConfiguration().locale.getLanguage().equals("ar"))
            choice = 8;
        else if (getResources().getConfiguration().locale.getLanguage().equals("fa"))
            choice = 9;
        else if (getResources().getConfiguration().locale.getLanguage().equals("ms"))
            choice = 10;
        else if (getResources().getConfiguration().locale.getLanguage().equals("tr"))
            choice = 11;
        // choice always lies between 0 and 11, because every branch assigns one of those values.
        txtLanguage.setText(languages[choice]);
        relLanguage.setOnClickListener(new SettingClickListener(SettingActivity.this, 2));
    }

    @Override
    public void onBackPressed() {
        // The flag is static and shared, so it is cleared here to keep a later visit from
        // reporting the same change again.
        if (MyApplication.settingsChanged) {
            MyApplication.settingsChanged = false;
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The about item opens InfoActivity without waiting for a result.
        if (id == R.id.action_about_app) {
            startActivity(new Intent(SettingActivity.this, InfoActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updateSoundIcon() {
        SharedPreferences pref = getSharedPreferences("StylishText", MODE_PRIVATE);
        // Defaults to true, so the sound-on icon shows until a false value has been saved.
        boolean isSoundOn = pref.getBoolean("isSoundOn", true);
        if (isSoundOn) {
            imgKeySound.setImageResource(R.drawable.ic_sound_on);
        } else {
            imgKeySound.setImageResource(R.drawable.ic_sound_off);
        }
    }

    public void changeLanguage(String lang) {
        // The locale is built from a bare language code such as "de", with no country.
        Locale myLocale = new Locale(lang);
        Configuration config = getResources().getConfiguration();
        config.setLocale(myLocale);
        // This activity's resources are updated, so the configuration read back below reports the
        // new locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Configuration sysConfig = Resources.getSystem().getConfiguration();
        sysConfig.setLocale(myLocale);
        Resources.getSystem().updateConfiguration(config, getResources().getDisplayMetrics());
        // Locale.setDefault makes the JVM default match, for code that formats with the default
        // locale.
        Locale.setDefault(myLocale);
        // These two keys are what ProcessTextActivity reads to decide whether the chosen language
        // is English.
        PreferenceUtils.putBoolean(SettingActivity.this, "isLanguageChanged", true);
        // The code is read back from the updated configuration, so it stores the language set
        // above, for example "de".
        PreferenceUtils.putString(SettingActivity.this, "whichLanguage", getResources().getConfiguration().locale.getLanguage());
        // Restart HomeActivity
        Intent refresh = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes any activities above an existing HomeActivity in the task, so the user
        // lands on the home screen rather than back in settings.
        refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(refresh);
        finish();
    }
}
