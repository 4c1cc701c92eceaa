/*
 * Handles clicks for the status screen's controls, with the action code set at construction
 * choosing which branch runs. Each branch reads and changes the fragment's public views, its
 * keyboardVisible flag, its pendingRequest dialog and its activity directly, so those must be set
 * up before any click arrives. The branches switch panels and tabs, copy or share the input text,
 * open the font selection screen, collapse or toggle the keyboard, and refresh bio text. Any code
 * without a case falls to the default branch.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.ChoiceDialogListener;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.StatusFontSelectActivity;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fragment whose views and state every branch reads and changes; one listener instance serves
     * one control.
     */
    public final StatusFragment fragment;
    /**
     * Fixed at construction; any value outside 0 to 14 runs the default branch.
     */
    public final int action;

    public ActionClickListener(StatusFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                // Cases 1 to 3 each make one of font grid, footer layout and bottom bar visible
                // and hide the other two, then close the soft keyboard.
                fragment.fontGrid.setVisibility(View.VISIBLE);
                fragment.footerLayout.setVisibility(View.GONE);
                fragment.bottomBar.setVisibility(View.GONE);
                fragment.keyboardVisible = true;
                AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                break;
            case 2:
                fragment.fontGrid.setVisibility(View.GONE);
                fragment.footerLayout.setVisibility(View.VISIBLE);
                fragment.bottomBar.setVisibility(View.GONE);
                fragment.keyboardVisible = true;
                AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                break;
            case 3:
                fragment.fontGrid.setVisibility(View.GONE);
                fragment.footerLayout.setVisibility(View.GONE);
                fragment.bottomBar.setVisibility(View.VISIBLE);
                fragment.keyboardVisible = true;
                AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                break;
            case 4:
                // equalsIgnoreCase("") only matches zero-length input, so text made only of spaces
                // is still copied.
                if (fragment.inputText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_please_text), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Any exception while using the clipboard is caught and shown as an error
                        // toast.
                        ClipboardManager clipboard = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip label is the share string; the content is the raw input text,
                        // not the preview.
                        ClipData clip = ClipData.newPlainText(fragment.getResources().getString(R.string.action_share), fragment.inputText.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_copied2clipboard), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 5:
                if (AppUtils.isClickAllowed()) {
                    Intent i = new Intent(fragment.activity, StatusFontSelectActivity.class);
                    // Sends the trimmed preview text rather than the input field; request code 101
                    // comes back with the result to the fragment.
                    i.putExtra("selectedText", fragment.previewText.getText().toString().trim());
                    fragment.startActivityForResult(i, 101);
                    // Only this branch logs the event; case 11 is otherwise the same.
                    AppUtils.logSelectContentEvent("imgSelect", "status_fon_select");
                }
                break;
            case 6:
                if (fragment.inputText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_please_text), Toast.LENGTH_SHORT).show();
                } else {
                    // Plain-text ACTION_SEND is wrapped in a chooser, so the user picks the target
                    // app each time.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, fragment.inputText.getText().toString());
                    fragment.startActivity(Intent.createChooser(sharingIntent, fragment.getResources().getString(R.string.action_share)));
                    AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                }
                break;
            case 7:
                // The cast requires keyboardPanel to sit in a RelativeLayout; any other parent's
                // params throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.keyboardPanel.getLayoutParams();
                // A height of 0 collapses the panel but keeps it in the layout; keyboardVisible
                // false records that state.
                params.height = 0;
                fragment.keyboardPanel.setLayoutParams(params);
                fragment.keyboardShownPanel.setVisibility(View.GONE);
                fragment.keyboardHiddenPanel.setVisibility(View.VISIBLE);
                fragment.keyboardVisible = false;
                AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                break;
            case 8:
                if (fragment.inputText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_please_text), Toast.LENGTH_SHORT).show();
                } else {
                    // The text is copied before the other app opens so it can be pasted there.
                    ClipboardManager clipboard = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(fragment.activity.getResources().getString(R.string.action_share), fragment.inputText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.toast_copied2clipboard), Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("http://instagram.com/");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    // setPackage limits the intent to one app; when it is not installed,
                    // startActivity throws ActivityNotFoundException.
                    likeIng.setPackage("com.instagram.android");
                    try {
                        fragment.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        // The same address without a package lets any app that can view it handle
                        // the link.
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")));
                    }
                }
                break;
            case 9:
                // Item order sets the index the dialog reports; ChoiceDialogListener gets this
                // listener and code 1.
                final String[] shareOptions = {fragment.activity.getResources().getString(R.string.action_copy),
                        fragment.activity.getResources().getString(R.string.txt_sort_newest)};
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setTitle(fragment.activity.getResources().getString(R.string.choose_action));
                builder.setItems(shareOptions, new ChoiceDialogListener(this, 1));
                builder.show();
                break;
            case 10:
                // The activity's keyboard layout is reset before the pending dialog is closed.
                fragment.activity.resetKeyboardLayout();
                fragment.pendingRequest.dismiss();
                break;
            case 11:
                if (AppUtils.isClickAllowed()) {
                    Intent i = new Intent(fragment.activity, StatusFontSelectActivity.class);
                    i.putExtra("selectedText", fragment.previewText.getText().toString().trim());
                    fragment.startActivityForResult(i, 101);
                }
                break;
            case 12:
                if (AppUtils.isClickAllowed()) {
                    // Same effect as the default branch, but only when isClickAllowed returns
                    // true.
                    fragment.cardButton.setVisibility(View.GONE);
                    fragment.refreshBioText();
                }
                break;
            case 13:
                // Cases 13 and 14 mirror each other: the selected tab's text turns blue, the other
                // grey; INVISIBLE keeps a view's space while GONE removes it.
                fragment.titleText.setTextColor(Color.parseColor("#1D91FF"));
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.INVISIBLE);
                fragment.subtitleText.setTextColor(Color.parseColor("#808080"));
                fragment.fontBar.setVisibility(View.VISIBLE);
                fragment.sideBar.setVisibility(View.GONE);
                AppUtils.hideKeyboard(fragment.inputText, fragment.activity);
                fragment.activity.onFontTabSelected();
                break;
            case 14:
                fragment.subtitleText.setTextColor(Color.parseColor("#1D91FF"));
                fragment.titleText.setTextColor(Color.parseColor("#808080"));
                fragment.fontBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.INVISIBLE);
                fragment.sideBar.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.VISIBLE);
                // toggleSoftInputFromWindow flips the current state, so the keyboard appears only
                // if it was hidden before.
                InputMethodManager imm2 = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInputFromWindow(fragment.inputText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                fragment.inputText.requestFocus();
                fragment.activity.onKeyboardTabSelected();
                break;
            case 0:
                // Only toggles the keyboard; focus and the keyboardVisible flag are left
                // unchanged.
                InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(fragment.inputText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                break;
            default:
                // Runs without the isClickAllowed check that case 12 has.
                fragment.cardButton.setVisibility(View.GONE);
                fragment.refreshBioText();
                break;
        }
    }
}
