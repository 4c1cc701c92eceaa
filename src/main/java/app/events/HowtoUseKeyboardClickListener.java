/*
 * Handles the buttons of the HowtoUseKeyboard screen, choosing an action from the kind given at
 * construction. Kind 0 closes the screen, 1 opens the system input method settings and 2 shows the
 * input method picker. Kind 3 opens KeyboardLanguageActivity, and any other kind opens a tutorial
 * video link.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelrebex.stylishtext.HowtoUseKeyboard;
import com.pelrebex.stylishtext.KeyboardLanguageActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class HowtoUseKeyboardClickListener implements View.OnClickListener {
    public final int kind;
    public final HowtoUseKeyboard keyboard;

    public HowtoUseKeyboardClickListener(HowtoUseKeyboard howtoUseKeyboard, int i) {
        this.kind = i;
        this.keyboard = howtoUseKeyboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.keyboard.finish();
                return;
            case 1:
                // AppUtils.isClickAllowed gates kinds 1, 2 and the default, and a tap it rejects
                // is ignored; kinds 0 and 3 run without the check.
                if (AppUtils.isClickAllowed()) {
                    Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                    intent.setFlags(268435456);
                    this.keyboard.startActivity(intent);
                    return;
                }
                return;
            case 2:
                if (AppUtils.isClickAllowed()) {
                    ((InputMethodManager) this.keyboard.getSystemService("input_method")).showInputMethodPicker();
                    return;
                }
                return;
            case 3:
                HowtoUseKeyboard howtoUseKeyboard = this.keyboard;
                Intent intent2 = new Intent(howtoUseKeyboard, KeyboardLanguageActivity.class);
                intent2.addFlags(268435456);
                howtoUseKeyboard.startActivity(intent2);
                return;
            default:
                HowtoUseKeyboard howtoUseKeyboard2 = this.keyboard;
                if (AppUtils.isClickAllowed()) {
                    // If no app can open the video link, or starting it throws, the failure is
                    // shown as a toast and is not passed on.
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=93vYHeuDUjM"));
                        howtoUseKeyboard2.startActivity(intent3);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(howtoUseKeyboard2, howtoUseKeyboard2.getResources().getString(R.string.problem_while_process_video_link), 0).show();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
