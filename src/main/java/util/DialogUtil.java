package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * The app's message dialog: one message with an OK button. Kind 1 marks a premium item; its OK
 * opens the premium screen. Also the three-part string join some callers use.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static void showMessage(Context context, int messageId, Activity activity, int kind) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(messageId);
        if (kind == 1) {
            builder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> activity.startActivity(
                    new Intent().setClassName(activity, "com.pelrebex.stylishtext.PremiumActivity")));
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }

    public static void showDialog(Context context, int messageId, Activity activity, int kind) {
        showMessage(context, messageId, activity, kind);
    }

    public static void showAlert(Context context, int messageId, Activity activity, int kind) {
        showMessage(context, messageId, activity, kind);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
