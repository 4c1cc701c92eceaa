/*
 * Copies a row's preview text to the clipboard on long press for three adapters, chosen by kind: 0
 * for TextListAdapter rows, 1 for FontListAdapter rows and any other value for PrefixListAdapter
 * rows. Each branch casts owner and holder to the matching adapter and view-holder types, labels
 * the clip with the app name and shows a short toast.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    /**
     * Must agree with the runtime types of owner and holder; a mismatch throws ClassCastException
     * on the first long press.
     */
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int i) {
        this.kind = i;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextListAdapter textListAdapter;
        PrefixListAdapter prefixListAdapter;
        switch (this.kind) {
            case 0:
                textListAdapter = (TextListAdapter) this.owner;
                ((ClipboardManager) textListAdapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(textListAdapter.context.getResources().getString(R.string.app_name), ((ArtsListAdapter$ViewHolder) this.holder).txtPreview.getText().toString()));
                Context context = textListAdapter.context;
                Toast.makeText(context, context.getResources().getString(R.string.txtCopiedToClipboard), 0).show();
                // Returning true marks the long press as consumed, so the view does not also
                // deliver a normal click for the same press.
                return true;
            case 1:
                FontListAdapter fontListAdapter2 = (FontListAdapter) this.owner;
                // This is the one guarded branch. Any exception from the casts or the clipboard
                // call shows the copy-error toast instead, and the press still counts as handled.
                try {
                    ((ClipboardManager) fontListAdapter2.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(fontListAdapter2.context.getResources().getString(R.string.app_name), ((FontListAdapterNew$ViewHolder) this.holder).txtPreview.getText().toString()));
                    Context context2 = fontListAdapter2.context;
                    Toast.makeText(context2, context2.getResources().getString(R.string.txtCopiedToClipboard), 0).show();
                } catch (Exception e) {
                    Context context3 = fontListAdapter2.context;
                    Toast.makeText(context3, context3.getResources().getString(R.string.txtTextCopyError), 0).show();
                }
                return true;
            default:
                prefixListAdapter = (PrefixListAdapter) this.owner;
                ((ClipboardManager) prefixListAdapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(prefixListAdapter.context.getResources().getString(R.string.app_name), ((PrefixListAdapter$ViewHolder) this.holder).txtPreview.getText().toString()));
                Context context4 = prefixListAdapter.context;
                Toast.makeText(context4, context4.getResources().getString(R.string.txtCopiedToClipboard), 0).show();
                return true;
        }
    }
}
