/*
 * Assigns the nine bound fields of an InfoActivity from the given root view. The eight rows are
 * fetched with a type check as RelativeLayout. viewContext uses findRequiredView without a type
 * check, because its field is a plain View. Every lookup throws when its id is missing. unbind is
 * empty.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {
    public InfoActivity_ViewBinding(InfoActivity target, View source) {
        target.relHowToUse = Utils.findRequiredViewAsType(source, R.id.relHowToUse, "field 'relHowToUse'", RelativeLayout.class);
        target.viewContext = Utils.findRequiredView(source, R.id.viewContext, "field 'viewContext'");
        target.relRateUs = Utils.findRequiredViewAsType(source, R.id.relRateUs, "field 'relRateUs'", RelativeLayout.class);
        target.relMoreApps = Utils.findRequiredViewAsType(source, R.id.relMoreApps, "field 'relMoreApps'", RelativeLayout.class);
        target.relPolicy = Utils.findRequiredViewAsType(source, R.id.relPolicy, "field 'relPolicy'", RelativeLayout.class);
        target.relAbout = Utils.findRequiredViewAsType(source, R.id.relAbout, "field 'relAbout'", RelativeLayout.class);
        target.relShare = Utils.findRequiredViewAsType(source, R.id.relShare, "field 'relShare'", RelativeLayout.class);
        target.relRequestFeature = Utils.findRequiredViewAsType(source, R.id.relRequestFeature, "field 'relRequestFeature'", RelativeLayout.class);
        target.relFeedback = Utils.findRequiredViewAsType(source, R.id.relFeedback, "field 'relFeedback'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
