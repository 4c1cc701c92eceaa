/*
 * Runs deferred work for the fragment, selected by the action code. Code 0 shows the keyboard
 * popup at its anchor with a transparent background. Any other code shows the hidden-keyboard
 * panel, hides the shown one, redraws the side bar and focuses the input.
 */
package com.pelrebex.stylishtext.fragments;

import keyboard.KeyboardPopup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

public final class DeferredActionRunnable implements Runnable {
    public final StatusFragment fragment;
    public final int action;

    public DeferredActionRunnable(StatusFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                KeyboardPopup popupDialog = fragment.popupDialog;
                View anchorView = popupDialog.anchorView;
                // The popup can only be shown once the anchor is attached to a window
                if (!popupDialog.isShowing()
                        && anchorView.getWindowToken() != null) {
                    // ColorDrawable(0) is fully transparent, since every ARGB channel is 0.
                    popupDialog.setBackgroundDrawable(new ColorDrawable(0));
                    // NO_GRAVITY with offsets 0 and 0 puts the popup at the window's top-left
                    // corner.
                    popupDialog.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                }
                break;
            default:
                fragment.keyboardHiddenPanel.setVisibility(View.VISIBLE);
                fragment.keyboardShownPanel.setVisibility(View.GONE);
                fragment.sideBar.invalidate();
                fragment.inputText.requestFocus();
        }
    }
}
