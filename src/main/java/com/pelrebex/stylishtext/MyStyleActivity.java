/*
 * Lists the user's saved letter styles. It reads every LetterStyle row from DBFlow, turns each row
 * into a name and a short preview, and hands those lists to a MyStyleAdapter in a vertical
 * RecyclerView, showing an empty view when there are none. The add menu item opens
 * AddMyStyleActivity with request code 106. A RESULT_OK reply reloads the list and sets
 * hasChanges, which makes the back press return RESULT_OK to the caller.
 */
package com.pelrebex.stylishtext;

import app.holder.MultiTypeHolder;
import app.listeners.ScreenClickListener;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.From;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import db.model.LetterStyle;

import data.SqlStatementWrapper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.adapter.MyStyleAdapter;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.keyboard.events.BaseActivity;

import java.util.ArrayList;

public class MyStyleActivity extends BaseActivity {

    public ArrayList styleNames = new ArrayList(), styleIds = new ArrayList(), stylePreviews = new ArrayList();
    public int selectedColor;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public MyStyleAdapter adapter;
    public boolean hasChanges = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("StylishText", MODE_PRIVATE);
        // Theme choice stored by the settings screen; 0 is used when nothing has been saved.
        selectedColor = pref.getInt("selectedColor", 0);

        AppUtils.setAppLocale(MyStyleActivity.this);
        AppUtils.applyThemeMode(this, selectedColor);

        setContentView(R.layout.activity_my_style);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 3));


        recyclerView = findViewById(R.id.recyclerMyStyles);
        emptyView = findViewById(R.id.empty_view);
        loadStyles();


    }

    public void loadStyles() {
        // An empty property array selects all columns, so the query returns every saved style with
        // all its fields.
        From letterStyles = new From(new Select(new IProperty[0]), LetterStyle.class);
        final ArrayList savedStylesList = (ArrayList) letterStyles.queryList();
        // Fresh lists replace the old ones on each reload, so the adapter built below never shares
        // entries with the previous one.
        styleIds = new ArrayList<Integer>();
        styleNames = new ArrayList<String>();
        stylePreviews = new ArrayList<String>();
        for (int i = 0; i < savedStylesList.size(); i++) {
            styleIds.add(((LetterStyle) savedStylesList.get(i)).id);
            styleNames.add(((LetterStyle) savedStylesList.get(i)).styleName);
            String caps = ((LetterStyle) savedStylesList.get(i)).capitalLetters;
            String smll = ((LetterStyle) savedStylesList.get(i)).smallLetters;
            // capitalLetters and smallLetters are comma-separated letter lists, and the preview
            // interleaves the first two of each. For example "A,B,C" and "a,b,c" give "A a B b".
            // Each list needs at least two entries for index 1 to exist.
            String[] newCaps = caps.split(",");
            String[] newSmll = smll.split(",");
            stylePreviews.add(newCaps[0] + " " + newSmll[0] + " " + newCaps[1] + " " + newSmll[1]);
        }
        // A new adapter is built on every reload instead of updating the old one, so the
        // RecyclerView is rebound to the current lists.
        adapter = new MyStyleAdapter();
        adapter.context = MyStyleActivity.this;
        adapter.names = styleNames;
        adapter.previews = stylePreviews;
        getResources().getString(R.string.app_name);
        adapter.adapterHelper = new MultiTypeHolder(this, 26);
        adapter.styleEditor = new SqlStatementWrapper(this, 28);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Visibility is recomputed on every reload, so the empty view follows the current number
        // of styles.
        if (styleNames.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 106 matches the request code that onOptionsItemSelected uses to open AddMyStyleActivity.
        if (requestCode == 106) {
            if(resultCode == RESULT_OK) {
                loadStyles();
                hasChanges = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            // RESULT_OK is set only when a style was added during this visit; otherwise the caller
            // gets the default canceled result.
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_style_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_my_style) {
            startActivityForResult(new Intent(this, AddMyStyleActivity.class), 106);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
