/*
 * Handles taps on a font-style row. kind 0 shares the preview text through a chooser, 1 sends it
 * to WhatsApp, 2 copies it, 3 opens DetailActivity, and other kinds make the row's font the
 * default style. Every branch runs only when AppUtils.isClickAllowed() returns true, and each
 * reaches the StyleListFragment through a different adapter field. Kinds 0 to 3 first ask
 * AppUtils.isLockedForUser about the FontsData at position in the shared AdFlags.fontList. If it
 * is locked, they show the activity's unlock dialog with the font name instead of acting. position
 * indexes AdFlags.fontList directly, so rows must follow that list's order.
 */
package com.pelrebex.stylishtext.adapter;

import pangle.ads.ListenerDispatcher;
import app.events.ActivityCallback;
import app.fonts.FontsData;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.FragmentRef;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.fragments.StyleListFragment;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

/**
 * Shared click listener for the share / whatsapp / copy / preview / default
 * triggers of a {@link FontListAdapter} row. The {@code kind} selects the action.
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * 0, 1, 2 and 3 pick share, WhatsApp, copy and detail; any other value runs the set-default
     * branch.
     */
    public final int kind;
    public final FontListAdapter adapter;
    public final int position;
    public final FontListAdapterNew$ViewHolder holder;

    public ItemClickListener(FontListAdapter adapter, int position, FontListAdapterNew$ViewHolder holder, int kind) {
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
                    FragmentRef fragmentRef = adapter.fragment;
                    TextView textView = holder.txtPreview;
                    StyleListFragment styleListFragment = fragmentRef.fragment;
                    // The keyboard is hidden before the lock check, so it closes whether the
                    // unlock dialog or the chooser follows.
                    AppUtils.hideKeyboard(styleListFragment.inputText, styleListFragment.activity);
                    if (AppUtils.isLockedForUser(styleListFragment.activity, (FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position))) {
                        styleListFragment.activity.showUnlockDialog(((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).name);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                        styleListFragment.startActivity(Intent.createChooser(intent, styleListFragment.activity.getResources().getString(R.string.app_name)));
                        AppUtils.logSelectContentEvent("imgShare", "text_share");
                    }
                }
                break;
            }
            case 1: {
                if (AppUtils.isClickAllowed()) {
                    MultiCallback multiCallback = adapter.host;
                    int position = this.position;
                    TextView textView = holder.txtPreview;
                    StyleListFragment styleListFragment = (StyleListFragment) multiCallback.target;
                    // The try covers the lock check and the WhatsApp launch. If WhatsApp is
                    // absent, the package-restricted startActivity throws and the catch opens the
                    // generic chooser instead. Because any Exception is caught, a failure in
                    // isLockedForUser or fontList.get also ends in the chooser.
                    try {
                        AppUtils.hideKeyboard(styleListFragment.inputText, styleListFragment.activity);
                        if (AppUtils.isLockedForUser(styleListFragment.activity, (FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position))) {
                            styleListFragment.activity.showUnlockDialog(((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).name);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                            styleListFragment.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
                        styleListFragment.startActivity(Intent.createChooser(intent, styleListFragment.activity.getResources().getString(R.string.app_name)));
                    }
                    // The event is logged after the try, whether the text went to WhatsApp, the
                    // chooser, or the unlock dialog was shown.
                    AppUtils.logSelectContentEvent("imgWhatsApp", "text_whatsapp");
                }
                break;
            }
            case 2: {
                if (AppUtils.isClickAllowed()) {
                    ActivityCallback activityCallback = adapter.styleHelper;
                    int position = this.position;
                    TextView textView = holder.txtPreview;
                    StyleListFragment styleListFragment = (StyleListFragment) activityCallback.target;
                    // This branch does not hide the keyboard. Any exception from the lock check or
                    // the clipboard calls shows txtTextCopyError instead of the copied toast.
                    try {
                        if (AppUtils.isLockedForUser(styleListFragment.activity, (FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position))) {
                            styleListFragment.activity.showUnlockDialog(((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).name);
                        } else {
                            ClipboardManager clipboardManager = (ClipboardManager) styleListFragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(styleListFragment.activity.getResources().getString(R.string.app_name), textView.getText().toString());
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(styleListFragment.activity, styleListFragment.activity.getResources().getString(R.string.txtCopiedToClipboard), Toast.LENGTH_SHORT).show();
                            // Only this path logs, so failed copies and locked fonts record no
                            // copy event.
                            AppUtils.logSelectContentEvent("imgCopy", "text_copy");
                        }
                    } catch (Exception e2) {
                        Toast.makeText(styleListFragment.activity, styleListFragment.activity.getResources().getString(R.string.txtTextCopyError), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                if (AppUtils.isClickAllowed()) {
                    com.pelrebex.stylishtext.fragments.FragmentRef fragmentRef = adapter.statusFragment;
                    TextView textView = holder.txtPreview;
                    StyleListFragment styleListFragment = fragmentRef.fragment;
                    if (AppUtils.isLockedForUser(styleListFragment.activity, (FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position))) {
                        styleListFragment.activity.showUnlockDialog(((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).name);
                    } else {
                        // previewText carries the styled text, and previewFontPosition carries the
                        // index into AdFlags.fontList for the font used.
                        Intent intent = new Intent(styleListFragment.activity, DetailActivity.class);
                        intent.putExtra("previewText", textView.getText().toString());
                        intent.putExtra("previewFontPosition", position);

                        styleListFragment.startActivity(intent);
                        // showInterstitialIfDue is called right after DetailActivity is started,
                        // from the same tap.
                        styleListFragment.activity.showInterstitialIfDue();
                    }
                }
                break;
            }
            default: {
                if (AppUtils.isClickAllowed()) {
                    ListenerDispatcher listenerDispatcher = adapter.shareHelper;
                    TextView txtPreview = holder.txtPreview;
                    listenerDispatcher.getClass();
                    // Tapping the row that is already default skips the preference writes and
                    // refresh; the event below is still logged.
                    if (!((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).isDefault) {
                        StyleListFragment styleListFragment = (StyleListFragment) listenerDispatcher.target;
                        // The chosen position and its font name are saved in preferences under
                        // "defaultStyle" and "defaultStyleName".
                        PreferenceUtils.putInt(styleListFragment.activity, position, "defaultStyle");
                        PreferenceUtils.putString(styleListFragment.activity, "defaultStyleName", ((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).name);
                        // Every font's flag is cleared before the chosen one is set, so exactly
                        // one stays default. For example, if index 2 was default and index 5 is
                        // tapped, the loop clears 2 and then 5 is set.
                        for (int i = 0; i < com.pelrebex.stylishtext.utility.AdFlags.fontList.size(); i++) {
                            ((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(i)).isDefault = false;
                        }
                        ((FontsData) com.pelrebex.stylishtext.utility.AdFlags.fontList.get(position)).isDefault = true;
                        // notifyDataSetChanged rebinds every row, so both the old and the new
                        // default rows reflect their updated isDefault flags.
                        styleListFragment.adapter.notifyDataSetChanged();
                    }
                    AppUtils.logSelectContentEvent("imgDefault", "text_style_default");
                }
                break;
            }
        }
    }
}
