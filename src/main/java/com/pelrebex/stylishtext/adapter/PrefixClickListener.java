/*
 * Handles taps on prefix rows, and the action code chosen at construction selects the branch. Code
 * 0 shares through a chooser, 1 sends to WhatsApp and falls back to a chooser, 2 copies to the
 * clipboard with a toast, and any other value opens DetailActivity. Each branch reads the row's
 * txtPreview text at tap time and reaches the TextArtListFragment through a different
 * PrefixListAdapter field: viewModel, host, styleHelper or shareHelper. After acting, each branch
 * logs a select-content event. All branches do nothing unless AppUtils.isClickAllowed() returns
 * true.
 */
package com.pelrebex.stylishtext.adapter;

import app.events.ActivityCallback;
import pangle.ads.ListenerDispatcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.H_2;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.fragments.TextArtListFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class PrefixClickListener implements View.OnClickListener {
    public final int action;
    public final PrefixListAdapter adapter;
    public final PrefixListAdapter$ViewHolder holder;

    /**
     * The position argument is not kept; only the adapter, the holder and the action code are
     * stored.
     */
    public PrefixClickListener(PrefixListAdapter adapter, int position, PrefixListAdapter$ViewHolder vh, int clickAction) {
        this.action = clickAction;
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    H_2 vmHelper = this.adapter.viewModel;
                    TextView txtPreview = this.holder.txtPreview;

                    // getClass() throws NullPointerException before any intent is built if the
                    // adapter's viewModel is null.
                    vmHelper.getClass();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The text is read from the view at tap time, so the shared string is what the
                    // row currently shows.
                    intent.putExtra(Intent.EXTRA_TEXT, txtPreview.getText().toString());
                    ((TextArtListFragment) vmHelper.b).startActivity(Intent.createChooser(intent, ((TextArtListFragment) vmHelper.b).activity.getResources().getString(R.string.app_name)));
                    AppUtils.logSelectContentEvent("itemShare", "prefix_share");
                }
                break;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    MultiCallback multiHelper = this.adapter.host;
                    TextView txtPreview = this.holder.txtPreview;

                    Intent whatsapp;
                    try {
                        whatsapp = new Intent(Intent.ACTION_SEND);
                        whatsapp.setType("text/plain");
                        // setPackage limits the intent to WhatsApp. If WhatsApp is missing,
                        // startActivity throws, and the catch falls back to a general chooser.
                        whatsapp.setPackage("com.whatsapp");
                        whatsapp.putExtra(Intent.EXTRA_TEXT, txtPreview.getText().toString());
                        ((TextArtListFragment) multiHelper.target).startActivity(whatsapp);
                    } catch (Exception e) {
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        intent2.setType("text/plain");
                        intent2.putExtra(Intent.EXTRA_TEXT, txtPreview.getText().toString());
                        ((TextArtListFragment) multiHelper.target).startActivity(Intent.createChooser(intent2, ((TextArtListFragment) multiHelper.target).activity.getResources().getString(R.string.app_name)));
                    }
                    // This event is logged on both the WhatsApp path and the fallback path.
                    AppUtils.logSelectContentEvent("imgWhatsapp", "prefix_whatsapp");
                }
                break;
            case 2:
                if (AppUtils.isClickAllowed()) {
                    ActivityCallback copyHelper = this.adapter.styleHelper;
                    TextView txtPreview = this.holder.txtPreview;

                    ClipboardManager clipboardManager = (ClipboardManager) ((TextArtListFragment) copyHelper.target).activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is labeled with the app name and holds the preview text.
                    ClipData clip = ClipData.newPlainText(((TextArtListFragment) copyHelper.target).activity.getResources().getString(R.string.app_name), txtPreview.getText().toString());
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(((TextArtListFragment) copyHelper.target).activity, ((TextArtListFragment) copyHelper.target).activity.getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                    AppUtils.logSelectContentEvent("imgCopy", "prefix_copy");
                }

                break;
            default:
                if (AppUtils.isClickAllowed()) {
                    ListenerDispatcher previewHelper = this.adapter.shareHelper;
                    TextView txtPreview = this.holder.txtPreview;

                    previewHelper.getClass();
                    // The preview text and isPrefix=true go as extras. After the activity starts,
                    // onDetailOpened is called on the fragment's activity.
                    Intent intent = new Intent(((TextArtListFragment) previewHelper.target).activity, DetailActivity.class);
                    intent.putExtra("previewText", txtPreview.getText().toString());
                    intent.putExtra("isPrefix", true);
                    ((TextArtListFragment) previewHelper.target).startActivity(intent);
                    ((TextArtListFragment) previewHelper.target).activity.onDetailOpened();
                    AppUtils.logSelectContentEvent("itemView", "prefix_preview");
                }
                break;
        }
    }
}
