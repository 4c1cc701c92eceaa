/*
 * A how-to screen for the context menu. It applies the saved locale and theme, inflates its layout
 * and binds relThumb through ButterKnife. It then gives the toolbar navigation code 0 and the
 * thumbnail click code 1 on a HowtoUseMenuClickListener.
 */
package com.pelrebex.stylishtext;

import app.events.HowtoUseMenuClickListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;

public class HowtoUseContextMenu extends AppCompatActivity {
    public int selectedColor;
    @BindView(R.id.relThumb)
    RelativeLayout relThumb;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field; a missing preference reads as 0.
        selectedColor = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,selectedColor);

        setContentView(R.layout.activity_how_to_use_context);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new HowtoUseMenuClickListener(this,0));
        relThumb.setOnClickListener(new HowtoUseMenuClickListener(this,1));
    }
}
