/*
 * Copies two views, found by id in the inflated layout, into UnlockActivity's fields when the
 * binding is constructed; ButterKnife throws if either view is absent or has another type.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills UnlockActivity's bound views (the theme grid and its section) from the inflated layout.
 */
public class UnlockActivity_ViewBinding implements Unbinder {
    public UnlockActivity_ViewBinding(UnlockActivity target, View source) {
        target.recKeyboardTheme = Utils.findRequiredViewAsType(source, R.id.recKeyboardTheme, "field 'recKeyboardTheme'", RecyclerView.class);
        target.leyKeyboards = Utils.findRequiredViewAsType(source, R.id.leyKeyboards, "field 'leyKeyboards'", LinearLayout.class);
    }

    /**
     * Nothing is cleared here, so the activity keeps both view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
