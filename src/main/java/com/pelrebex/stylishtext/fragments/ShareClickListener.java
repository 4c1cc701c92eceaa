/*
 * Copies a given TextView's text to the clipboard, shows a confirmation toast and closes the
 * fragment's pending dialog. Action 0 also opens the social app by its package name and falls back
 * to any viewer for the same address when that app is missing. Every other code takes only the
 * copy path.
 */
package com.pelrebex.stylishtext.fragments;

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

public final class ShareClickListener implements View.OnClickListener {
    public final StatusFragment fragment;
    /**
     * The source of the copied text, read when the click happens, not when the listener is built.
     */
    public final TextView textView;
    public final int action;

    public ShareClickListener(StatusFragment fragment, TextView textView, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Listed first but still matched last: every code except 0 lands here.
            default:
                ClipboardManager clipboard = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(fragment.getResources().getString(R.string.action_share), textView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_copied2clipboard), Toast.LENGTH_SHORT).show();
                // The dialog is dismissed after the copy, so its text view is read before the
                // dialog goes away.
                fragment.pendingRequest.dismiss();
                break;
            case 0:
                ClipboardManager clipboard2 = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip2 = ClipData.newPlainText(fragment.getResources().getString(R.string.action_share), textView.getText().toString());
                clipboard2.setPrimaryClip(clip2);
                Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_copied2clipboard), Toast.LENGTH_SHORT).show();
                fragment.pendingRequest.dismiss();
                Uri uri = Uri.parse("http://instagram.com/");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is not installed.
                likeIng.setPackage("com.instagram.android");
                try {
                    fragment.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    // Without a package, any app that can view the address handles it.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")));
                }
        }

    }
}
