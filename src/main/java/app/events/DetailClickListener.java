/*
 * Handles clicks on the detail screen's buttons, with actionType choosing the action. Cases 0 to 2
 * open one option panel, 3 copies the preview text, 4 shares it through the system chooser, and 5
 * shares it to a single package with the chooser as a fallback. Case 6 collapses the panel area, 7
 * acts as the back button, and any other value toggles the soft keyboard. Cases 0, 1, 2 and 6 keep
 * isPanelOpen in line with what is shown and hide the keyboard.
 */
package app.events;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class DetailClickListener implements View.OnClickListener {
    public final int actionType;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity detailActivity, int i) {
        this.actionType = i;
        this.activity = detailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Cases 0-2 show exactly one of the three option panels
                this.activity.stylePanel.setVisibility(0);
                this.activity.decorationPanel.setVisibility(8);
                this.activity.symbolPanel.setVisibility(8);
                this.activity.isPanelOpen = true;
                AppUtils.hideKeyboard(this.activity.previewEditText, this.activity);
                return;
            case 1:
                this.activity.stylePanel.setVisibility(8);
                this.activity.decorationPanel.setVisibility(0);
                this.activity.symbolPanel.setVisibility(8);
                this.activity.isPanelOpen = true;
                AppUtils.hideKeyboard(this.activity.previewEditText, this.activity);
                return;
            case 2:
                this.activity.stylePanel.setVisibility(8);
                this.activity.decorationPanel.setVisibility(8);
                this.activity.symbolPanel.setVisibility(0);
                this.activity.isPanelOpen = true;
                AppUtils.hideKeyboard(this.activity.previewEditText, this.activity);
                return;
            case 3:
                // An empty preview shows a short toast instead of copying. Only the exact empty
                // string counts as empty, so text made only of spaces is still copied.
                if (this.activity.previewEditText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.detail_empty_text), 0).show();
                } else {
                    try {
                        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(this.activity.getResources().getString(R.string.app_name), this.activity.previewEditText.getText().toString()));
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.txtCopiedToClipboard), 0).show();
                    } catch (Exception e) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.detail_copy_error), 0).show();
                    }
                }
                return;
            case 4:
                if (this.activity.previewEditText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.detail_empty_text), 0).show();
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", this.activity.previewEditText.getText().toString());
                    // The chooser makes the system ask which app receives the text each time, with
                    // the app name as its title.
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)));
                    AppUtils.hideKeyboard(this.activity.previewEditText, this.activity);
                }
                return;
            case 5:
                if (this.activity.previewEditText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.detail_empty_text), 0).show();
                } else {
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        // setPackage limits the intent to one app. If that app is missing,
                        // startActivity throws, and the catch below opens the chooser instead.
                        intent2.setPackage("com.whatsapp");
                        intent2.putExtra("android.intent.extra.TEXT", this.activity.previewEditText.getText().toString());
                        this.activity.startActivity(intent2);
                    } catch (Exception e2) {
                        // WhatsApp not available: fall back to the system chooser
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.setType("text/plain");
                        intent3.putExtra("android.intent.extra.TEXT", this.activity.previewEditText.getText().toString());
                        this.activity.startActivity(Intent.createChooser(intent3, this.activity.getResources().getString(R.string.app_name)));
                    }
                }
                return;
            case 6:
                // Collapse the option panels
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.panelContainer.getLayoutParams();
                // Setting the container's height to 0 collapses the panel area. The options layout
                // is then hidden and the bottom bar shown in its place.
                layoutParams.height = 0;
                this.activity.panelContainer.setLayoutParams(layoutParams);
                this.activity.optionsLayout.setVisibility(8);
                this.activity.bottomBar.setVisibility(0);
                this.activity.isPanelOpen = false;
                AppUtils.hideKeyboard(this.activity.previewEditText, this.activity);
                return;
            case 7:
                this.activity.onBackPressed();
                return;
            default:
                ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInputFromWindow(this.activity.previewEditText.getApplicationWindowToken(), 2, 0);
                return;
        }
    }
}
