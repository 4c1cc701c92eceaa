/*
 * Handles the share (0), WhatsApp (1) and copy (any other code) buttons on TextListAdapter status
 * rows. Each branch reaches the StyledTextFragment through a different adapter field: text,
 * shareHandler or whatsAppHandler. After acting, each branch calls sendStatusUsed with the id of
 * the StatusItem at the stored position in the fragment's items, then logs a select-content event.
 * All branches do nothing unless AppUtils.isClickAllowed() returns true.
 */
package com.pelrebex.stylishtext.adapter;

import pangle.ads.ListenerDispatcher;
import model.StatusItem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.H_2;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.FontHolder;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class StatusClickListener implements View.OnClickListener {
    /**
     * Captured at bind time and used to look up the StatusItem in the fragment's items.
     */
    public final int position;
    public final int action;
    public final StatusListAdapter$ViewHolder holder;
    public final TextListAdapter adapter;

    public StatusClickListener(TextListAdapter adapter, int position, StatusListAdapter$ViewHolder vh, int type) {
        this.action = type;
        this.adapter = adapter;
        this.position = position;
        this.holder = vh;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    // Cast chain: the adapter's text field is an H_2, its b field is a
                    // ListenerDispatcher, and that dispatcher's target is the StyledTextFragment.
                    H_2 bridge0 = (H_2) this.adapter.text;
                    TextView tvPreview0 = this.holder.txtPreview;
                    bridge0.getClass();
                    // The id is passed as a string built with "" + getId(). For example, id 42
                    // becomes "42".
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.putExtra(Intent.EXTRA_TEXT, tvPreview0.getText().toString());
                    ((StyledTextFragment) ((ListenerDispatcher) bridge0.b).target).startActivity(Intent.createChooser(intentShare, ((StyledTextFragment) ((ListenerDispatcher) bridge0.b).target).activity.getResources().getString(R.string.app_name)));
                    ((StyledTextFragment) ((ListenerDispatcher) bridge0.b).target).sendStatusUsed("" + ((StatusItem) ((StyledTextFragment) ((ListenerDispatcher) bridge0.b).target).items.get(this.position)).getId());
                    AppUtils.logSelectContentEvent("imgShare", "status_share");
                }
                break;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    // For WhatsApp, shareHandler is a MultiCallback whose target is the
                    // ListenerDispatcher holding the fragment.
                    MultiCallback bridge1 = (MultiCallback) this.adapter.shareHandler;
                    TextView tvPreview1 = this.holder.txtPreview;
                    ListenerDispatcher dispatcher1 = (ListenerDispatcher) bridge1.target;
                    Intent intentWhatsApp;
                    try {
                        intentWhatsApp = new Intent(Intent.ACTION_SEND);
                        intentWhatsApp.setType("text/plain");
                        // setPackage limits the intent to WhatsApp. If that throws at start, the
                        // catch opens a general chooser instead.
                        intentWhatsApp.setPackage("com.whatsapp");
                        intentWhatsApp.putExtra(Intent.EXTRA_TEXT, tvPreview1.getText().toString());
                        ((StyledTextFragment) dispatcher1.target).startActivity(intentWhatsApp);
                    } catch (Exception e) {
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        intent2.setType("text/plain");
                        intent2.putExtra(Intent.EXTRA_TEXT, tvPreview1.getText().toString());
                        ((StyledTextFragment) dispatcher1.target).startActivity(Intent.createChooser(intent2, ((StyledTextFragment) dispatcher1.target).activity.getResources().getString(R.string.app_name)));
                    }

                    ((StyledTextFragment) dispatcher1.target).sendStatusUsed("" + ((StatusItem) ((StyledTextFragment) dispatcher1.target).items.get(this.position)).getId());
                    // By this point sendStatusUsed has run on both the WhatsApp path and the
                    // fallback path.
                    AppUtils.logSelectContentEvent("imgWhatsapp", "status_whatsapp");
                }
                break;
            default:
                 if (AppUtils.isClickAllowed()) {
                     // Copying goes through whatsAppHandler, a FontHolder whose source dispatcher
                     // targets the fragment.
                     FontHolder bridge2 = (FontHolder) this.adapter.whatsAppHandler;
                     TextView tvPreview2 = this.holder.txtPreview;
                     ListenerDispatcher outer = bridge2.source;
                     ClipboardManager clipboardManager1 = (ClipboardManager) ((StyledTextFragment) outer.target).activity.getSystemService(Context.CLIPBOARD_SERVICE);
                     // The clip is labeled with the app name and holds the row's current preview
                     // text.
                     ClipData clip = ClipData.newPlainText(((StyledTextFragment) outer.target).activity.getResources().getString(R.string.app_name), tvPreview2.getText().toString());
                     clipboardManager1.setPrimaryClip(clip);
                     Toast.makeText(((StyledTextFragment) outer.target).activity, ((StyledTextFragment) outer.target).activity.getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                     ((StyledTextFragment) outer.target).sendStatusUsed("" + ((StatusItem) ((StyledTextFragment) outer.target).items.get(this.position)).getId());
                     AppUtils.logSelectContentEvent("imgCopy", "status_copy_icon");
                 }
                break;
        }
    }
}
