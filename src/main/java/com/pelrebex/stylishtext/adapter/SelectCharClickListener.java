/*
 * Handles two kinds of tap, chosen by the action code. With code 0, a glyph tapped in the picker
 * dialog opened by CharPickClickListener replaces AddMyStyleActivity.styleChars at
 * selectedPosition, refreshes the style list and closes the dialog. Any other code opens
 * DetailActivity with the tapped status row's preview text and logs a status_preview event. Both
 * branches do nothing unless AppUtils.isClickAllowed() returns true.
 */
package com.pelrebex.stylishtext.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import data.SqlStatementWrapper;
import dialogs.DialogHolder;

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.fragments.FontHolder;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class SelectCharClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int action;
    public final RecyclerView.Adapter adapter;

    /**
     * The position argument is not kept; the branches use only the holder's current text.
     */
    public SelectCharClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int clickAction) {
        this.action = clickAction;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    MixedStyleAdapter this$InnerCharPickerAdapter = (MixedStyleAdapter) this.adapter;
                    // The picker adapter's listener is the DialogHolder built in
                    // CharPickClickListener. Its callback leads back to the activity, and its
                    // dialog is the one to dismiss.
                    DialogHolder holder = (DialogHolder) this$InnerCharPickerAdapter.listener;
                    TextView txtPreview = ((MystyleSelectCharAdapter.ViewHolder) this.holder).txtPreview;

                    SqlStatementWrapper x = (SqlStatementWrapper) holder.callback;
                    AddMyStyleActivity activity = (AddMyStyleActivity) x.target;

                    // set replaces an entry without changing the list size. selectedPosition must
                    // already be a valid index, or this throws IndexOutOfBoundsException.
                    activity.styleChars.set(activity.selectedPosition, txtPreview.getText().toString());

                    ((AddMyStyleActivity) x.target).styleAdapter.notifyDataSetChanged();
                    ((AlertDialog) holder.dialog).dismiss();
                }
                break;
            default:
                if (AppUtils.isClickAllowed()) {
                    // Here the adapter must be a TextListAdapter whose previewHandler is a
                    // FontHolder, and the holder must be a StatusListAdapter$ViewHolder.
                    FontHolder host = (FontHolder) ((TextListAdapter) this.adapter).previewHandler;
                    TextView tv = ((StatusListAdapter$ViewHolder) this.holder).txtPreview;
                    host.getClass();
                    Intent intent = new Intent(((StyledTextFragment) host.source.target).activity, DetailActivity.class);
                    intent.putExtra("previewText", tv.getText().toString());
                    ((StyledTextFragment) host.source.target).startActivity(intent);
                    ((StyledTextFragment) host.source.target).activity.onDetailOpened();
                    AppUtils.logSelectContentEvent("itemView", "status_preview");
                }
                break;
        }
    }
}
