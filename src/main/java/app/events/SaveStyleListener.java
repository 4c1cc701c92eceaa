/*
 * Handles the save button of the add-style dialog. With a non-blank name, it joins the activity's
 * parts into two comma-separated letter lists and saves them as a LetterStyle. It may show an
 * interstitial, then closes the activity with result -1, which is RESULT_OK. A blank name only
 * shows a toast, and the activity stays open.
 */
package app.events;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import db.model.LetterStyle;

public final class SaveStyleListener implements DialogInterface.OnClickListener {
    public final AddMyStyleActivity activity;
    public final EditText firstField;
    public final EditText nameField;

    public SaveStyleListener(AddMyStyleActivity addMyStyleActivity, EditText editText, EditText editText2) {
        this.activity = addMyStyleActivity;
        this.firstField = editText;
        this.nameField = editText2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = "";
        this.firstField.getText().toString();
        if (!this.nameField.getText().toString().trim().equals("")) {
            int i2 = 0;
            String str2 = str;
            // Entries at even positions form one comma-separated list, odd positions the other
            while (i2 < this.activity.parts.size()) {
                // Worked example: parts [A, a, B, b] give "A,B" and "a,b". An empty parts list
                // leaves both strings empty, and they are saved like that.
                if (i2 % 2 == 0) {
                    // The first entry of a list starts it; later ones are joined with a comma.
                    if (i2 == 0) {
                        str = this.activity.parts.get(i2);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(",");
                        sb.append(this.activity.parts.get(i2));
                        str = sb.toString();
                    }
                } else if (i2 == 1) {
                    str2 = this.activity.parts.get(i2);
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(str2);
                    sb2.append(",");
                    sb2.append(this.activity.parts.get(i2));
                    str2 = sb2.toString();
                }
                i2++;
            }
            // Even-position entries are stored as capitalLetters and odd-position entries as
            // smallLetters; the name is trimmed before it is saved.
            LetterStyle letterStyle = new LetterStyle();
            letterStyle.smallLetters = str2;
            letterStyle.capitalLetters = str;
            letterStyle.styleName = this.nameField.getText().toString().trim();
            letterStyle.save();
            // The interstitial is shown only to users without a membership and only when one is
            // already loaded. interstitialPending is set before the ad is shown.
            if (!app.keyboard.events.AppUtils.hasMembership(this.activity) && app.keyboard.events.AppUtils.isInterstitialLoaded()) {
                AdFlags.interstitialPending = true;
                app.keyboard.events.AppUtils.showInterstitialAd(this.activity);
            }
            AppUtils.logSelectContentEvent("dialogSave", "add_style_save");
            // Result -1 is RESULT_OK; it is set before finish so that the calling screen receives
            // it.
            this.activity.setResult(-1, new Intent());
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.save_style_name_empty), 0).show();
    }
}
