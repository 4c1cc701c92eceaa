/*
 * Dispatches clicks on the settings screen by the action code fixed at construction. Codes 0, 1, 7
 * and the default branch open store listings; each is gated by AppUtils.isClickAllowed() and
 * ignores a missing handler. Codes 3 and 4 open keyboard screens, 5 toggles the sound preference
 * and 6 acts as back. Code 2 opens a single-choice language dialog, and ChoiceDialogListener
 * handles the selection with this listener as owner. The language labels here and the language
 * codes there are matched by position.
 */
package app.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelrebex.stylishtext.HowtoUseKeyboard;
import com.pelrebex.stylishtext.SettingActivity;
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import androidx.appcompat.app.AlertDialog;
import com.pelrebex.stylishtext.R;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context;
        switch (this.action) {
            case 0:
                // ActivityNotFoundException is swallowed, so when nothing can handle the URL the
                // click has no visible effect.
                if (AppUtils.isClickAllowed()) {
                    try {
                        context = this.activity;
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.block.puzzle.color.blast.game"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    try {
                        context = this.activity;
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.background.remover.change.bg"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;
            case 2: {
                // Twelve labels; position n must match the language code at position n in
                // ChoiceDialogListener and in the index search below.
                String[] langs = new String[]{"English", "\u0939\u093f\u0928\u094d\u0926\u0940", "Deutsche",
                        "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", "Portugu\u00eas", "\u4e2d\u6587",
                        "fran\u00e7aise", "espa\u00f1ola", "\u0639\u0631\u0628\u0649",
                        "\u0641\u0627\u0631\u0633\u06cc", "Bahasa Melayu", "T\u00fcrk"};
                SettingActivity settingActivity = this.activity;
                AlertDialog.Builder dialog = new AlertDialog.Builder(settingActivity);
                String title = settingActivity.getResources().getString(R.string.language_dialog_title);
                AlertDialog.Builder params = dialog;
                params.setTitle(title);
                // Defaults to 0, which also covers an "en" locale and any language not in the
                // list, so those users see the first entry preselected. Example: locale "fr" gives
                // 6 and "ar" gives 8.
                int languageIndex = 0;
                if (!settingActivity.getResources().getConfiguration().locale.getLanguage().equals("en")) {
                    if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("hi")) {
                        languageIndex = 1;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("de")) {
                        languageIndex = 2;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("ru")) {
                        languageIndex = 3;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("pt")) {
                        languageIndex = 4;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                        languageIndex = 5;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("fr")) {
                        languageIndex = 6;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("es")) {
                        languageIndex = 7;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
                        languageIndex = 8;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("fa")) {
                        languageIndex = 9;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("ms")) {
                        languageIndex = 10;
                    } else if (this.activity.getResources().getConfiguration().locale.getLanguage().equals("tr")) {
                        languageIndex = 11;
                    }
                }

                int checkedItem = languageIndex;
                // Passing this listener as owner lets ChoiceDialogListener reach
                // activity.changeLanguage.
                ChoiceDialogListener listener = new ChoiceDialogListener(this, 0);
                params.setSingleChoiceItems(langs, checkedItem, listener);
                dialog.create().show();
                break;
            }
            case 3:
                // Opening the guide is gated and logged; the keyboard settings launch in the next
                // case is neither.
                if (AppUtils.isClickAllowed()) {
                    context = this.activity;
                    intent = new Intent(context, HowtoUseKeyboard.class);
                    context.startActivity(intent);
                    AppUtils.logSelectContentEvent("relHowToKeyboard", "setting_activity_how_to_keyboard");
                }
                break;
            case 4: {
                context = this.activity;
                intent = new Intent(context, KeyboardSettingActivity.class);
                intent.addFlags(268435456);
                context.startActivity(intent);
                break;
            }
            case 5:
                // A missing preference counts as on (default true), so the first tap turns sound
                // off; the icon is refreshed after every toggle.
                if (PreferenceUtils.getBoolean(this.activity, "isSoundOn", true)) {
                    PreferenceUtils.setBoolean(this.activity, "isSoundOn", false);
                } else {
                    PreferenceUtils.setBoolean(this.activity, "isSoundOn", true);
                }

                this.activity.updateSoundIcon();
                break;
            case 6:
                // Delegates to the activity's back handling rather than finishing directly.
                this.activity.onBackPressed();
                break;
            case 7:
                if (AppUtils.isClickAllowed()) {
                    try {
                        context = this.activity;
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.braingames.logic.tricky.iqpuzzles"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                break;
            default:
                // Same pattern as actions 0, 1 and 7, with a different listing URL.
                if (AppUtils.isClickAllowed()) {
                    try {
                        context = this.activity;
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.animal.color.sort.puzzle.game"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
        }
    }

}
