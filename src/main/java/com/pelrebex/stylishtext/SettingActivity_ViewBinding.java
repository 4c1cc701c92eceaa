package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * Binds views of the settings layout onto SettingActivity's fields. Every id below must exist in
 * the layout under the given root view.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity target, View view) {
        // Each call ties one layout id to one field. The quoted string names that field, so keep
        // it in step when a field is renamed.
        target.relDefault = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_default, "field 'relDefault'", RelativeLayout.class);
        target.relLight = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_light, "field 'relLight'", RelativeLayout.class);
        target.relDark = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_dark, "field 'relDark'", RelativeLayout.class);
        target.relKeyboardTheme = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_keyboard_theme, "field 'relKeyboardTheme'", RelativeLayout.class);
        target.leyTheme = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ley_theme, "field 'leyTheme'", LinearLayout.class);
        target.relLanguage = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_language, "field 'relLanguage'", RelativeLayout.class);
        target.imgDefault = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_default, "field 'imgDefault'", ImageView.class);
        target.imgLight = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_light, "field 'imgLight'", ImageView.class);
        target.imgKeySound = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_key_sound, "field 'imgKeySound'", ImageView.class);
        target.imgDark = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_dark, "field 'imgDark'", ImageView.class);
        target.relHowToKeyboard = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_howToKeyboard, "field 'relHowToKeyboard'", RelativeLayout.class);
        target.relKeySound = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_key_sound, "field 'relKeySound'", RelativeLayout.class);
        target.relBrainGame = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_brain_game, "field 'relBrainGame'", RelativeLayout.class);
        target.relWisquotes = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_wisquotes, "field 'relWisquotes'", RelativeLayout.class);
        target.relMeditation = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_meditation, "field 'relMeditation'", RelativeLayout.class);
        target.relEmi = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rel_emi, "field 'relEmi'", RelativeLayout.class);
        target.imgBrainFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_brain_front, "field 'imgBrainFront'", ImageView.class);
        target.imgBGRemoveFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_bg_remove_front, "field 'imgBGRemoveFront'", ImageView.class);
        target.imgWisquotesFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_wisquotes_front, "field 'imgWisquotesFront'", ImageView.class);
        target.imgMeditationFront = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_meditation_front, "field 'imgMeditationFront'", ImageView.class);
        target.txtLanguage = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_language, "field 'txtLanguage'", TextView.class);
        // leyAd is bound as a RelativeLayout even though its id uses the "ley" prefix. The cast
        // and the class argument must both match the view's real type in the layout.
        target.leyAd = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.ley_ad, "field 'leyAd'", RelativeLayout.class);
    }

    /**
     * Nothing is released here. The fields keep their view references after unbind.
     */
    @Override
    public void unbind() {}
}
