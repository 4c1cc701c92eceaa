/*
 * Handles taps on a status row. A tap on the preview opens a dialog for the row's text; a tap on
 * the edit icon loads that text into the fragment's editor. kind 0 stores the text in
 * StatusFragment.lastStatusText and builds a non-cancelable AlertDialog from dialog_bio_preview
 * with share, WhatsApp and copy buttons, kept in pendingRequest. Any other kind recolours the
 * fragment's header, switches panel visibility, fills inputText, toggles the soft keyboard and
 * asks the activity and fragment to relayout. Both branches read the text from the holder's
 * txtPreview.
 */
package com.pelrebex.stylishtext.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.events.BaseActivity;
import base.DialogParams;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.ActionClickListener;
import com.pelrebex.stylishtext.fragments.CodePointInsertHandler;
import com.pelrebex.stylishtext.fragments.FragmentHolder;
import com.pelrebex.stylishtext.fragments.ShareClickListener;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

/**
 * Shared click listener for a {@link BioListAdapter} row's
 * {@code itemView} (preview) and its edit icon. The {@code kind} selects which
 * of the two actions runs.
 */
public final class BioItemClickListener implements View.OnClickListener {

    /**
     * BioListAdapter passes 0 for the row's itemView and 1 for imgEdit; 1 falls to the default
     * branch.
     */
    public final int kind;
    public final BioListAdapter adapter;
    public final BioListAdapter$ViewHolder holder;

    public BioItemClickListener(BioListAdapter adapter, int position, BioListAdapter$ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                if (AppUtils.isClickAllowed()) {
                    CodePointInsertHandler codePointInsertHandler = adapter.previewHandler;
                    TextView textView = holder.txtPreview;
                    codePointInsertHandler.getClass();
                    String charSequence = textView.getText().toString();
                    StatusFragment statusFragment = codePointInsertHandler.editor;
                    // The dialog's preview TextView is filled from lastStatusText, so the field
                    // must be set before setText below.
                    statusFragment.lastStatusText = charSequence;
                    View dialogView = statusFragment.getLayoutInflater().inflate(R.layout.dialog_bio_preview, null);
                    LinearLayout imgCopy = dialogView.findViewById(R.id.img_copy);
                    LinearLayout imgWhatsApp = dialogView.findViewById(R.id.img_whatsApp);
                    TextView texView_preView = dialogView.findViewById(R.id.texView_preView);
                    TextView txtView_more = dialogView.findViewById(R.id.txtView_more);

                    texView_preView.setText(statusFragment.lastStatusText);

                    // Both ShareClickListener instances get the preview TextView, with kinds 0 and
                    // 1. The copy button's ActionClickListener gets only the fragment.
                    txtView_more.setOnClickListener(new ShareClickListener(statusFragment, texView_preView, 0));
                    imgCopy.setOnClickListener(new ActionClickListener(statusFragment, 10));
                    imgWhatsApp.setOnClickListener(new ShareClickListener(statusFragment, texView_preView, 1));

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(statusFragment.activity);
                    builder.setView(dialogView);
                    // setCancelable(false) keeps Back and outside taps from closing the dialog.
                    // pendingRequest keeps the shown dialog reachable from the fragment.
                    statusFragment.pendingRequest = builder.create();
                    statusFragment.pendingRequest.setCancelable(false);
                    // The transparent window background replaces the default dialog frame, so only
                    // the inflated layout is drawn.
                    statusFragment.pendingRequest.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    statusFragment.pendingRequest.show();
                    Activity baseActivity = statusFragment.activity;
                    baseActivity.getClass();
                    AppUtils.logSelectContentEvent("itemView", "status_preview");
                }
                break;
            }
            default: {
                // Unlike the preview branch, this one runs without the AppUtils.isClickAllowed()
                // gate.
                FragmentHolder fragmentHolder = adapter.editHolder;
                TextView textView = holder.txtPreview;
                StatusFragment statusFragment = fragmentHolder.fragment;
                // The title turns grey (#808080) and the subtitle blue (#1D91FF).
                statusFragment.titleText.setTextColor(Color.parseColor("#808080"));
                statusFragment.subtitleText.setTextColor(Color.parseColor("#1D91FF"));

                // emptyView becomes INVISIBLE rather than GONE, so it still takes its layout space
                // while rootLayout and loadingView are shown.
                statusFragment.fontBar.setVisibility(View.GONE);
                statusFragment.emptyView.setVisibility(View.INVISIBLE);
                statusFragment.rootLayout.setVisibility(View.VISIBLE);
                statusFragment.loadingView.setVisibility(View.VISIBLE);
                // inputText is filled before the keyboard toggle, so the keyboard opens over the
                // loaded text.
                statusFragment.inputText.setText(textView.getText().toString());
                ((InputMethodManager) statusFragment.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(statusFragment.inputText.getApplicationWindowToken(), 2, 0);
                // The activity relayout runs first, then the fragment's own resetKeyboardLayout.
                statusFragment.activity.updateLayout();
                statusFragment.resetKeyboardLayout();
                break;
            }
        }
    }
}
