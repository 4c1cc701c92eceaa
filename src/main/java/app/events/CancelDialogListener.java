/*
 * Dialog button listener whose behavior is chosen by the kind passed at construction: kinds 0 and
 * 1 ignore the click, and any other kind cancels the dialog.
 */
package app.events;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int i) {
        this.kind = i;
    }

    private final void noopFirst(DialogInterface d, int i) {
    }

    private final void noopSecond(DialogInterface d, int i) {
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                d.cancel();
                return;
        }
    }
}
