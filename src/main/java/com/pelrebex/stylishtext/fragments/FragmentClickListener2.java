/*
 * Click handler for StyleListFragment views that acts on the bottom panel of the fragment's
 * HomeActivity. The int mode picks the action: mode 0 toggles the panel, but only when
 * AppUtils.isClickAllowed() returns true, and any other mode hides it without that check.
 */
package com.pelrebex.stylishtext.fragments;

import android.view.View;

import com.pelrebex.stylishtext.utility.AppUtils;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int mode;
    public final StyleListFragment fragment;

    public FragmentClickListener2(StyleListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.mode == 0) {
            if (AppUtils.isClickAllowed()) {
                this.fragment.activity.toggleBottomPanel();
            }
        } else {
            this.fragment.activity.hideBottomPanel();
        }
    }
}
