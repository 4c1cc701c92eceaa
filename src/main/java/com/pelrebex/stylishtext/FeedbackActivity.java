/*
 * A single screen for either feedback or a feature request, chosen by the int extra
 * "feedbackType". With 0 it shows the feedback title, heading and button text and sets requestKind
 * to "feedback". Any other value shows the feature-request texts and sets "requestFeature". The
 * @BindView fields are filled by ButterKnife.bind right after setContentView and must not be used
 * before it. Sending and toolbar navigation go to listener objects that get this activity and a
 * code.
 */
package com.pelrebex.stylishtext;

import app.listeners.ScreenClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.keyboard.events.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrebex.stylishtext.utility.AppUtils;

public class FeedbackActivity extends BaseActivity {
    public int feedbackType = 0;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtText)
    EditText edtText;
    public String requestKind = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("selectedColor", 0);
        AppUtils.setAppLocale(this);
        AppUtils.applyThemeMode(this,color);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // A missing extra reads as 0, so the screen defaults to feedback.
        feedbackType = getIntent().getIntExtra("feedbackType", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (feedbackType == 0) {
            toolbar.setTitle(getResources().getString(R.string.feedback));
            txtTitle.setText(getResources().getString(R.string.share_your_experience));
            btnSend.setText(getResources().getString(R.string.send_feedback));
            requestKind = "feedback";
        }
        else {
            toolbar.setTitle(getResources().getString(R.string.request_a_feature));
            txtTitle.setText(getResources().getString(R.string.txt_feature));
            btnSend.setText(getResources().getString(R.string.request_a_feature));
            requestKind = "requestFeature";
        }

        toolbar.setNavigationOnClickListener(new ScreenClickListener(this,2));

        // The send listener gets this activity and can read requestKind together with the two
        // EditText fields.
        btnSend.setOnClickListener(new ActionClickListener(this,3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's home item closes the screen; all other items go to the default
        // handling.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
