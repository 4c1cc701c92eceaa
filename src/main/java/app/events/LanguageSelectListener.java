/*
 * Stores the keyboard language chosen on KeyboardLanguageActivity and asks the activity to
 * refresh. Each language kind writes a short language code string under 'whichLanguageKeyboard'
 * and sets 'isKeyboardLanguageChanged' to true. It then calls updateSelectedLanguage, always in
 * that order. Kind 3 is the only kind that writes nothing; it runs the activity's back handling.
 */
package app.events;

import android.view.View;

import com.pelrebex.stylishtext.KeyboardLanguageActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class LanguageSelectListener implements View.OnClickListener {
    /**
     * Kinds map to codes: 0 ms, 1 tr, 2 fa, 4 en, 5 hi, 6 de, 7 ru, 8 pt, 9 fr, 10 es. Every other
     * value, including negatives and numbers above 10, selects ar.
     */
    public final int kind;
    public final KeyboardLanguageActivity activity;

    public LanguageSelectListener(KeyboardLanguageActivity keyboardLanguageActivity, int i) {
        this.kind = i;
        this.activity = keyboardLanguageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch returns right after its work; no case falls through into the next.
        switch (this.kind) {
            // Both preference writes are issued before updateSelectedLanguage is called.
            case 0:
                KeyboardLanguageActivity keyboardLanguageActivity = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity, "whichLanguageKeyboard", "ms");
                // The changed flag is only ever set to true here, and choosing the language that
                // is already selected still sets it.
                PreferenceUtils.putBoolean(keyboardLanguageActivity, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity.updateSelectedLanguage();
                return;
            case 1:
                KeyboardLanguageActivity keyboardLanguageActivity2 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity2, "whichLanguageKeyboard", "tr");
                PreferenceUtils.putBoolean(keyboardLanguageActivity2, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity2.updateSelectedLanguage();
                return;
            case 2:
                KeyboardLanguageActivity keyboardLanguageActivity3 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity3, "whichLanguageKeyboard", "fa");
                PreferenceUtils.putBoolean(keyboardLanguageActivity3, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity3.updateSelectedLanguage();
                return;
            // Back goes through the activity's onBackPressed and leaves both preferences
            // unchanged.
            case 3:
                this.activity.onBackPressed();
                return;
            case 4:
                KeyboardLanguageActivity keyboardLanguageActivity4 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity4, "whichLanguageKeyboard", "en");
                PreferenceUtils.putBoolean(keyboardLanguageActivity4, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity4.updateSelectedLanguage();
                return;
            case 5:
                KeyboardLanguageActivity keyboardLanguageActivity5 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity5, "whichLanguageKeyboard", "hi");
                PreferenceUtils.putBoolean(keyboardLanguageActivity5, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity5.updateSelectedLanguage();
                return;
            case 6:
                KeyboardLanguageActivity keyboardLanguageActivity6 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity6, "whichLanguageKeyboard", "de");
                PreferenceUtils.putBoolean(keyboardLanguageActivity6, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity6.updateSelectedLanguage();
                return;
            case 7:
                KeyboardLanguageActivity keyboardLanguageActivity7 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity7, "whichLanguageKeyboard", "ru");
                PreferenceUtils.putBoolean(keyboardLanguageActivity7, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity7.updateSelectedLanguage();
                return;
            case 8:
                KeyboardLanguageActivity keyboardLanguageActivity8 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity8, "whichLanguageKeyboard", "pt");
                PreferenceUtils.putBoolean(keyboardLanguageActivity8, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity8.updateSelectedLanguage();
                return;
            case 9:
                KeyboardLanguageActivity keyboardLanguageActivity9 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity9, "whichLanguageKeyboard", "fr");
                PreferenceUtils.putBoolean(keyboardLanguageActivity9, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity9.updateSelectedLanguage();
                return;
            case 10:
                KeyboardLanguageActivity keyboardLanguageActivity10 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity10, "whichLanguageKeyboard", "es");
                PreferenceUtils.putBoolean(keyboardLanguageActivity10, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity10.updateSelectedLanguage();
                return;
            // The default branch doubles as the ar case, so a listener built with an unexpected
            // kind still writes a language instead of doing nothing.
            default:
                KeyboardLanguageActivity keyboardLanguageActivity11 = this.activity;
                PreferenceUtils.putString(keyboardLanguageActivity11, "whichLanguageKeyboard", "ar");
                PreferenceUtils.putBoolean(keyboardLanguageActivity11, "isKeyboardLanguageChanged", true);
                keyboardLanguageActivity11.updateSelectedLanguage();
                return;
        }
    }
}
