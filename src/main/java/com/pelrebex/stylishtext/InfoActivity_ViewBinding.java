package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import binding.ViewUtils;

public class InfoActivity_ViewBinding implements Unbinder {
    public InfoActivity_ViewBinding(InfoActivity target, View source) {
        target.relHowToUse = ViewUtils.findRequiredViewAsType(source, R.id.relHowToUse, "field 'relHowToUse'", RelativeLayout.class);
        // viewContext is a plain View. This lookup takes the field name before the id, unlike the
        // typed lookups around it.
        target.viewContext = ViewUtils.findRequiredView(source, "field 'viewContext'", R.id.viewContext);
        target.relRateUs = ViewUtils.findRequiredViewAsType(source, R.id.relRateUs, "field 'relRateUs'", RelativeLayout.class);
        target.relMoreApps = ViewUtils.findRequiredViewAsType(source, R.id.relMoreApps, "field 'relMoreApps'", RelativeLayout.class);
        target.relPolicy = ViewUtils.findRequiredViewAsType(source, R.id.relPolicy, "field 'relPolicy'", RelativeLayout.class);
        target.relAbout = ViewUtils.findRequiredViewAsType(source, R.id.relAbout, "field 'relAbout'", RelativeLayout.class);
        target.relShare = ViewUtils.findRequiredViewAsType(source, R.id.relShare, "field 'relShare'", RelativeLayout.class);
        target.relRequestFeature = ViewUtils.findRequiredViewAsType(source, R.id.relRequestFeature, "field 'relRequestFeature'", RelativeLayout.class);
        target.relFeedback = ViewUtils.findRequiredViewAsType(source, R.id.relFeedback, "field 'relFeedback'", RelativeLayout.class);
    }
}
