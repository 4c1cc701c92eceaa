/*
 * Routes a click on a StyledTextFragment to one action, chosen by the actionId fixed at
 * construction. The actions are going back, opening the font picker with the trimmed output text,
 * offering copy or share in a dialog, or hiding the button bar and updating the text. Most
 * branches do nothing when AppUtils.isClickAllowed() returns false; case 0 and the dialog case do
 * not check it.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.ChoiceDialogListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.StatusFontSelectActivity;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class StatusActionListener implements View.OnClickListener {
	public final int actionId;
	public final StyledTextFragment owner;

	public StatusActionListener(StyledTextFragment owner, int actionId) {
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Any actionId other than 0 to 3 falls to the default branch.
		switch (actionId) {
			case 0: owner.activity.onBackPressed(); break;
			case 1: {
				if (AppUtils.isClickAllowed()) {
					Intent statusActivityIntent = new Intent(owner.activity, StatusFontSelectActivity.class);
					statusActivityIntent.putExtra("selectedText", owner.outputText.getText().toString().trim());
					owner.startActivityForResult(statusActivityIntent, 101);
					AppUtils.logSelectContentEvent("imgSelect", "status_fon_select");
				}
				break;
			}
			case 2: {
				String[] shareOptions = new String[]{owner.activity.getResources().getString(R.string.txt_copy), owner.activity.getResources().getString(R.string.action_share)};
				// The tapped row index goes to ChoiceDialogListener in mode 2; it follows
				// shareOptions order, so 0 is copy and 1 is share.
				new AlertDialog.Builder(owner.activity).setTitle(owner.activity.getResources().getString(R.string.txt_set_action)).setItems(shareOptions, new ChoiceDialogListener(this, 2)).show();
				break;
			}
			case 3: if (AppUtils.isClickAllowed())
				owner.activity.onBackPressed(); break;
			default: {
				if (AppUtils.isClickAllowed()) {
					owner.buttonLayout.setVisibility(View.GONE);
					owner.updateText();
				}
				break;
			}
		}
	}
}
