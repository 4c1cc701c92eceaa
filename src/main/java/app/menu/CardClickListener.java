package app.menu;

import android.content.Context;
import android.view.View;

import app.colors.ui.FontAdapter;
import app.fonts.FontsData;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

/**
 * A tap on a font card of the theme screens' font strip: the font becomes the keyboard's font
 * ("defaultKeyboardStyleNew") and the screen's preview redraws its keys in it. A pro font stays
 * locked unless the user is a member or has unlocked it.
 */
public final class CardClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;
    public final CardViewHolder holder;

    public CardClickListener(FontAdapter adapter, int position, CardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // In the font strip the adapter keeps the screen as its context.
        Context context = (Context) adapter.transparentLabel;
        if (AppUtils.isLockedForUser(context, (FontsData) adapter.items.get(position))) {
            return;
        }
        PreferenceUtils.putInt(context, position, "defaultKeyboardStyleNew");
        if (context instanceof ThemeActivity) {
            ((ThemeActivity) context).refreshUi();
        } else if (context instanceof CustomThemeActivity) {
            ((CustomThemeActivity) context).applyPreferences();
        }
    }
}
