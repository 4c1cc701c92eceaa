/*
 * Fills each of AboutusActivity's ten view fields by looking up its id under the given root view
 * and casting it to the field's type, with the quoted field name used to identify the field if the
 * lookup fails. unbind has an empty body, so the fields stay set after unbinding.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AboutusActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is a required one, so the layout must contain every id with a matching view type
     * for binding to succeed.
     */
    public AboutusActivity_ViewBinding(AboutusActivity target, View source) {
        target.imgBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.txtVersion = (TextView) Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.constraintLayout = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.relMain = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.relMain, "field 'relMain'", RelativeLayout.class);
        target.leySaveWater = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.leySaveWater, "field 'leySaveWater'", LinearLayout.class);
        target.imgFacebook = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgFacebook, "field 'imgFacebook'", ImageView.class);
        target.imgInsta = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgInsta, "field 'imgInsta'", ImageView.class);
        target.imgTwitter = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgTwitter, "field 'imgTwitter'", ImageView.class);
        target.imgWebsite = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgWebsite, "field 'imgWebsite'", ImageView.class);
        target.imgYoutube = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgYoutube, "field 'imgYoutube'", ImageView.class);
    }

    public void unbind() {
    }
}
