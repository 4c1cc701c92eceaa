package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Each view is looked up by id, and the string names the field it fills.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.edtEmail = ViewUtils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtText = ViewUtils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", EditText.class);
        target.btnSend = ViewUtils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
        target.txtTitle = ViewUtils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    }
}
