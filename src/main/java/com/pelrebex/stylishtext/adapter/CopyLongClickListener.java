/*
 * On long press, copies a list row's displayed text to the clipboard, shows a copied toast,
 * reports the row's StatusItem id to the owning fragment and logs a select-content event. Adapter
 * and holder are held as plain RecyclerView types so one class serves two lists, and kind decides
 * how they are cast back. kind 0 expects a BioListAdapter and its holder and reaches a
 * StatusFragment through copyHandler. Any other kind expects a TextListAdapter with a
 * StatusListAdapter$ViewHolder and reaches a StyledTextFragment through two chained
 * ListenerDispatcher targets. Both branches return true, which consumes the long press so the
 * row's normal click is not also delivered.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.BaseActivity;
import com.pelrebex.stylishtext.R;

import com.pelrebex.stylishtext.fragments.CodePointInsertHandler;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

import pangle.ads.ListenerDispatcher;
import model.StatusItem;

/**
 * Shared long-click listener that copies a row's styled text to the
 * clipboard. Two variants are dispatched by {@code kind}: one for
 * {@link BioListAdapter} rows and one for {@link TextListAdapter} rows.
 */
public final class CopyLongClickListener implements View.OnLongClickListener {

    /**
     * kind must match the adapter's real type; a mismatch throws ClassCastException at the first
     * cast in onLongClick.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * position indexes the fragment's own list (bioItems or items), not the adapter's, to find the
     * id to report.
     */
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;

    public CopyLongClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                // Unlike the tap listeners, neither branch checks AppUtils.isClickAllowed().
                CodePointInsertHandler copyHandler = ((BioListAdapter) adapter).copyHandler;
                TextView textView = ((BioListAdapter$ViewHolder) viewHolder).txtPreview;
                StatusFragment statusFragment = copyHandler.editor;
                ClipboardManager clipboardManager = (ClipboardManager) statusFragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(statusFragment.activity.getResources().getString(R.string.app_name), textView.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(statusFragment.activity, statusFragment.activity.getResources().getString(R.string.txtCopiedToClipboard), Toast.LENGTH_SHORT).show();
                statusFragment.reportStatusUsed(((StatusItem) statusFragment.bioItems.get(position)).getId() + "");
                AppUtils.logSelectContentEvent("imgCopy", "status_copy_long");
                return true;
            }
            default: {
                // The fragment is found two dispatchers deep: copyHandler's target is another
                // ListenerDispatcher, whose target is the StyledTextFragment. Each cast depends on
                // that wiring.
                ListenerDispatcher copyHelper = (ListenerDispatcher) ((TextListAdapter) adapter).copyHandler;
                TextView textView = ((StatusListAdapter$ViewHolder) viewHolder).txtPreview;
                ListenerDispatcher fragmentDispatcher = (ListenerDispatcher) copyHelper.target;
                ClipboardManager clipboardManager = (ClipboardManager) ((StyledTextFragment) fragmentDispatcher.target).activity.getSystemService(Context.CLIPBOARD_SERVICE);
                StyledTextFragment styledTextFragment = (StyledTextFragment) fragmentDispatcher.target;
                ClipData clipData = ClipData.newPlainText(styledTextFragment.activity.getResources().getString(R.string.app_name), textView.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Context context = styledTextFragment.activity;
                Toast.makeText(context, context.getResources().getString(R.string.txtCopiedToClipboard), Toast.LENGTH_SHORT).show();
                // This branch reports through sendStatusUsed on StyledTextFragment, where the
                // other uses StatusFragment.reportStatusUsed.
                styledTextFragment.sendStatusUsed(((StatusItem) styledTextFragment.items.get(position)).getId() + "");
                // Both branches log the same labels, so analytics cannot tell which list the long
                // press came from.
                AppUtils.logSelectContentEvent("imgCopy", "status_copy_long");
                return true;
            }
        }
    }
}
