/*
 * Acts on the styled text shown in a status row's txtPreview when one of its footer icons is
 * tapped. kind 0 opens a system share chooser. kind 1 copies the text and then opens
 * instagram.com. Any other kind only copies. Every branch runs only when AppUtils.isClickAllowed()
 * returns true. Each reaches the owning StatusFragment through a different handler field of the
 * BioListAdapter, passes the row's StatusItem id to reportStatusUsed, and logs a select-content
 * event with its own labels.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.pelrebex.stylishtext.R;

import com.pelrebex.stylishtext.fragments.BioResponseCallback;
import com.pelrebex.stylishtext.fragments.FontClickHandler;
import com.pelrebex.stylishtext.fragments.FragmentHolder;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

import model.StatusItem;

/**
 * Multi-purpose click listener for the three footer action icons on a
 * {@link BioListAdapter} row: share, Instagram and copy-icon. The {@code kind}
 * selects the action.
 */
public final class BioActionClickListener implements View.OnClickListener {

    /**
     * BioListAdapter.onBindViewHolder sets kind to 0 for imgShare, 1 for imgWhatsApp and 2 for
     * imgCopy; 2 falls to the default branch.
     */
    public final int kind;
    public final BioListAdapter adapter;
    /**
     * The bind-time position indexes statusFragment.bioItems, not adapter.items, so the reported
     * id belongs to this row only while both lists keep the same order.
     */
    public final int position;
    /**
     * The holder is read at click time, so the text used is whatever txtPreview shows then, i.e.
     * the styled form set in onBindViewHolder.
     */
    public final BioListAdapter$ViewHolder holder;

    public BioActionClickListener(BioListAdapter adapter, int position, BioListAdapter$ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                if (AppUtils.isClickAllowed()) {
                    FontClickHandler fontClickHandler = adapter.fontClickHandler;
                    TextView textView = holder.txtPreview;
                    fontClickHandler.getClass();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                    StatusFragment statusFragment = fontClickHandler.editor;
                    // The chooser title is the app_name string, and startActivity is called on the
                    // fragment rather than on the activity.
                    statusFragment.startActivity(Intent.createChooser(intent, statusFragment.activity.getResources().getString(R.string.app_name)));
                    // Appending "" turns the id into a String before it is reported.
                    statusFragment.reportStatusUsed(((StatusItem) statusFragment.bioItems.get(position)).getId() + "");
                    AppUtils.logSelectContentEvent("imgShare", "status_share");
                }
                break;
            }
            case 1: {
                if (AppUtils.isClickAllowed()) {
                    BioResponseCallback bioResponseCallback = adapter.bioResponseCallback;
                    TextView textView = holder.txtPreview;
                    StatusFragment statusFragment = bioResponseCallback.fragment;
                    ClipboardManager clipboardManager = (ClipboardManager) statusFragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is the app name, and the clip content is the styled preview
                    // text.
                    ClipData clipData = ClipData.newPlainText(statusFragment.activity.getResources().getString(R.string.app_name), textView.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(statusFragment.activity, statusFragment.activity.getResources().getString(R.string.txtCopiedToClipboard), Toast.LENGTH_SHORT).show();
                    // The id is reported after the copy and before Instagram is opened, so it is
                    // recorded even if the launch below throws.
                    statusFragment.reportStatusUsed(((StatusItem) statusFragment.bioItems.get(position)).getId() + "");
                    Uri uri = Uri.parse("http://instagram.com/");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    // Pinning the package means only the Instagram app can take the first intent.
                    // Without it installed, startActivity throws ActivityNotFoundException.
                    likeIng.setPackage("com.instagram.android");

                    try {
                        statusFragment.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        // The fallback opens the same URL with no package set, so any app that
                        // handles http links can take it.
                        statusFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")));
                    }
                    AppUtils.logSelectContentEvent("imgInsta", "status_insta");
                }
                break;
            }
            // This branch repeats case 1's copy, toast and report steps without opening another
            // app. It gets the fragment from adapter.copyHolder instead of bioResponseCallback.
            default: {
                if (AppUtils.isClickAllowed()) {
                    FragmentHolder fragmentHolder = adapter.copyHolder;
                    TextView textView = holder.txtPreview;
                    StatusFragment statusFragment = fragmentHolder.fragment;
                    ClipboardManager clipboardManager = (ClipboardManager) statusFragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(statusFragment.activity.getResources().getString(R.string.app_name), textView.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(statusFragment.activity, statusFragment.activity.getResources().getString(R.string.txtCopiedToClipboard), Toast.LENGTH_SHORT).show();
                    statusFragment.reportStatusUsed(((StatusItem) statusFragment.bioItems.get(position)).getId() + "");
                    AppUtils.logSelectContentEvent("imgCopy", "status_copy_icon");
                }
                break;
            }
        }
    }
}
