/*
 * Handles the four per-row taps of the text-art list. TextListAdapter creates one instance per
 * button with an action code. onClick reads the row's current preview text from the held view
 * holder and passes it to a FontListFragment reached through one of the adapter's handler fields.
 * Code 0 opens a share chooser, 1 sends to one fixed app package and falls back to the chooser, 2
 * copies to the clipboard with a toast, and any other code opens DetailActivity. Each branch does
 * nothing unless AppUtils.isClickAllowed() returns true, and each finishes by logging a
 * select-content event.
 */
package com.pelrebex.stylishtext.adapter;

import app.events.ActivityCallback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.H_2;

import app.keyboard.events.BaseActivity;

import pangle.ads.ListenerDispatcher;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.FontListFragment;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class ItemActionClickListener implements View.OnClickListener {
    public final TextListAdapter owner;
    public final ArtsListAdapter$ViewHolder holder;

    /**
     * Selects the branch in onClick. TextListAdapter passes 0 to 3 for share, the fixed-package
     * send, copy and the row body, and any value other than 0, 1 or 2 takes the default branch.
     */
    public final int action;

    /**
     * The text is not captured here but read from the holder at tap time, so the action uses
     * whatever the recycled holder shows when it is tapped.
     */
    public ItemActionClickListener(TextListAdapter textListAdapter, int position, ArtsListAdapter$ViewHolder artsListAdapter$ViewHolder, int i) {
        this.action = i;
        this.owner = textListAdapter;
        this.holder = artsListAdapter$ViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TextListAdapter textListAdapter = this.owner;
        ArtsListAdapter$ViewHolder artsListAdapter$ViewHolder = this.holder;
        switch (this.action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    // The cast requires shareHandler to hold an ActivityCallback whose target is a
                    // FontListFragment; any other type throws ClassCastException at tap time.
                    ActivityCallback activityCallback = (ActivityCallback) textListAdapter.shareHandler;
                    TextView textView = artsListAdapter$ViewHolder.txtPreview;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                    FontListFragment fontListFragment = (FontListFragment) activityCallback.target;
                    // Wrapping the intent in createChooser makes the system show an app picker
                    // titled with the app name instead of going to a default handler.
                    fontListFragment.startActivity(Intent.createChooser(intent, fontListFragment.activity.getResources().getString(R.string.app_name)));
                    AppUtils.logSelectContentEvent("imgShare", "arts_share");
                    return;
                }
                return;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    ListenerDispatcher listenerDispatcher = (ListenerDispatcher) textListAdapter.whatsAppHandler;
                    TextView txt = artsListAdapter$ViewHolder.txtPreview;
                    FontListFragment fontListFragment = (FontListFragment) listenerDispatcher.target;
                    // The first attempt pins the intent to one package. If startActivity throws,
                    // for example ActivityNotFoundException when that app is absent, the catch
                    // rebuilds the same send without the package and shows the chooser. The event
                    // is logged in both cases.
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.TEXT", txt.getText().toString());
                        fontListFragment.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", txt.getText().toString());
                        fontListFragment.startActivity(Intent.createChooser(intent, fontListFragment.activity.getResources().getString(R.string.app_name)));
                    }
                    AppUtils.logSelectContentEvent("imgWhatsApp", "arts_whatsapp");
                    return;
                }
                return;
            case 2:
                if (AppUtils.isClickAllowed()) {
                    // copyHandler must be an H_2 whose field b holds the FontListFragment. The
                    // clip is labelled with the app name and carries the row's text.
                    H_2 copyHandler = (H_2) textListAdapter.copyHandler;
                    TextView textView2 = artsListAdapter$ViewHolder.txtPreview;
                    FontListFragment fontListFragment = (FontListFragment) copyHandler.b;
                    ((ClipboardManager) fontListFragment.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(fontListFragment.activity.getResources().getString(R.string.app_name), textView2.getText().toString()));
                    HomeActivity baseActivity = fontListFragment.activity;
                    Toast.makeText(baseActivity, baseActivity.getResources().getString(R.string.txtCopiedToClipboard), android.widget.Toast.LENGTH_SHORT).show();
                    AppUtils.logSelectContentEvent("imgCopy", "arts_copy");
                    return;
                }
                return;
            // TextListAdapter's row click reaches this branch with code 3. The row text goes to
            // DetailActivity under the "previewText" extra, and the host activity's
            // afterStartActivity runs right after the launch call.
            default:
                if (AppUtils.isClickAllowed()) {
                    MultiCallback multiCallback = (MultiCallback) textListAdapter.previewHandler;
                    TextView txt2 = artsListAdapter$ViewHolder.txtPreview;
                    FontListFragment fontListFragment2 = (FontListFragment) multiCallback.target;
                    Intent intent2 = new Intent(fontListFragment2.activity, DetailActivity.class);
                    intent2.putExtra("previewText", txt2.getText().toString());
                    fontListFragment2.startActivity(intent2);
                    fontListFragment2.activity.afterStartActivity();
                    AppUtils.logSelectContentEvent("itemView", "arts_preview");
                    return;
                }
                return;
        }
    }
}
