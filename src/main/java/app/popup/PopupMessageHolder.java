package app.popup;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A popup's buttons and the message each one sends when tapped; after any tap the handler is
 * told (what = 1) to close the dialog (ScreenClickListener kind 10).
 */
public final class PopupMessageHolder {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final Handler handler;
    public final DialogInterface dialog;

    public PopupMessageHolder(DialogInterface dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }
}
