package com.stylish.app;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelrebex.stylishtext.UnlockActivity;

/**
 * The unlock dialog's premium button: closes the dialog and opens the screen's purchase sheet.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final UnlockActivity activity;

    public PremiumClickListener(UnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.unlockDialog.dismiss();
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        activity.dimView.setVisibility(View.VISIBLE);
    }
}
