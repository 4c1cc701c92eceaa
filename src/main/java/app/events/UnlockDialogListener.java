package app.events;

import android.content.Intent;
import android.view.View;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;

/**
 * The unlock dialog's premium button (kind 0): closes the dialog and opens the premium screen for
 * the locked font, like the Home premium menu does.
 */
public final class UnlockDialogListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String fontName;
    public final int kind;

    public UnlockDialogListener(HomeActivity activity, String fontName, int kind) {
        this.activity = activity;
        this.fontName = fontName;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.unlockDialog.dismiss();
        Intent intent = new Intent(activity, NewPremiumActivity.class);
        intent.putExtra("currentFontName", fontName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
