/*
 * A settings and info menu. It applies the saved locale and theme, binds the menu rows through
 * ButterKnife and gives each row an InfoClickListener with its own code. Rate, more apps, how to
 * use, policy, about, share, feedback and request feature get 0 to 7, and the toolbar navigation
 * gets 8. Back simply finishes the screen.
 */
package com.pelrebex.stylishtext;

import app.events.InfoClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;

public class InfoActivity extends AppCompatActivity {
    @BindView(R.id.relAbout)
    RelativeLayout relAbout;
    @BindView(R.id.relRateUs)
    RelativeLayout relRateUs;
    @BindView(R.id.relMoreApps)
    RelativeLayout relMoreApps;
    @BindView(R.id.relHowToUse)
    RelativeLayout relHowToUse;
    @BindView(R.id.relPolicy)
    RelativeLayout relPolicy;
    @BindView(R.id.relShare)
    RelativeLayout relShare;
    @BindView(R.id.relFeedback)
    RelativeLayout relFeedback;
    @BindView(R.id.relRequestFeature)
    RelativeLayout relRequestFeature;
    @BindView(R.id.viewContext)
    View viewContext;
    public int selectedColor;

    @Override
    public final void onBackPressed() {
        // Overrides the default to finish directly.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,selectedColor);

        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Listener codes follow this order; changing one means matching it in the listener.
        relRateUs.setOnClickListener(new InfoClickListener(this, 0));
        relMoreApps.setOnClickListener(new InfoClickListener(this, 1));
        relHowToUse.setOnClickListener(new InfoClickListener(this, 2));
        relPolicy.setOnClickListener(new InfoClickListener(this, 3));
        relAbout.setOnClickListener(new InfoClickListener(this, 4));
        relShare.setOnClickListener(new InfoClickListener(this, 5));
        relFeedback.setOnClickListener(new InfoClickListener(this, 6));
        relRequestFeature.setOnClickListener(new InfoClickListener(this, 7));
        toolbar.setNavigationOnClickListener(new InfoClickListener(this, 8));
    }
}
