/*
 * Looks up each settings-screen view by its resource id inside the given root view and stores it
 * in the matching public field of SettingActivity, so the activity can use those fields once this
 * constructor returns. Butter Knife's findRequiredViewAsType throws if an id is absent from the
 * layout or the view is not of the stated class, and it names the field in the message. A binding
 * must therefore be created after the layout is inflated.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Each field is written once here. The imgDefault, imgLight and imgDark icons bound here are
     * the ones ActionClickListener toggles, so renaming or dropping one of those ids in the layout
     * fails at bind time rather than on a later click.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View view) {
        target.relDefault = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relDefault, "field 'relDefault'", RelativeLayout.class);
        target.relLight = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relLight, "field 'relLight'", RelativeLayout.class);
        target.relDark = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relDark, "field 'relDark'", RelativeLayout.class);
        target.relKeyboardTheme = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relKeyboardTheme, "field 'relKeyboardTheme'", RelativeLayout.class);
        target.leyTheme = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.leyTheme, "field 'leyTheme'", LinearLayout.class);
        target.relLanguage = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relLanguage, "field 'relLanguage'", RelativeLayout.class);
        target.imgDefault = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgDefault, "field 'imgDefault'", ImageView.class);
        target.imgLight = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgLight, "field 'imgLight'", ImageView.class);
        target.imgKeySound = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgKeySound, "field 'imgKeySound'", ImageView.class);
        target.imgDark = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgDark, "field 'imgDark'", ImageView.class);
        target.relHowToKeyboard = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relHowToKeyboard, "field 'relHowToKeyboard'", RelativeLayout.class);
        target.relKeySound = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relKeySound, "field 'relKeySound'", RelativeLayout.class);
        target.relBrainGame = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relBrainGame, "field 'relBrainGame'", RelativeLayout.class);
        target.relWisquotes = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relWisquotes, "field 'relWisquotes'", RelativeLayout.class);
        target.relMeditation = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relMeditation, "field 'relMeditation'", RelativeLayout.class);
        target.relEmi = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.relEmi, "field 'relEmi'", RelativeLayout.class);
        target.imgBrainFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgBrainFront, "field 'imgBrainFront'", ImageView.class);
        target.imgBGRemoveFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgBGRemoveFront, "field 'imgBGRemoveFront'", ImageView.class);
        target.imgWisquotesFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgWisquotesFront, "field 'imgWisquotesFront'", ImageView.class);
        target.imgMeditationFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgMeditationFront, "field 'imgMeditationFront'", ImageView.class);
        target.txtLanguage = (TextView) Utils.findRequiredViewAsType(view, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
        // leyAd is bound as a RelativeLayout, so the view with this id in the layout must be that
        // class or a subclass of it for the type check to pass.
        target.leyAd = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.leyAd, "field 'leyAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {}
}
