/*
 * Fills the five bound fields of a HowtoUseKeyboard from the given root view. Each lookup is
 * required: a missing id or a view of another type throws instead of leaving a field null. unbind
 * is empty and clears nothing.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HowtoUseKeyboard_ViewBinding implements Unbinder {
    public HowtoUseKeyboard_ViewBinding(HowtoUseKeyboard target, View source) {
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtAddKeyboard = Utils.findRequiredViewAsType(source, R.id.txtAddKeyboard, "field 'txtAddKeyboard'", TextView.class);
        target.txtSetDefault = Utils.findRequiredViewAsType(source, R.id.txtSetDefault, "field 'txtSetDefault'", TextView.class);
        target.txtChangeLanguage = Utils.findRequiredViewAsType(source, R.id.txtChangeLanguage, "field 'txtChangeLanguage'", TextView.class);
        target.relThumb = Utils.findRequiredViewAsType(source, R.id.relThumb, "field 'relThumb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
