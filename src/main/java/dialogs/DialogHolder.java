package dialogs;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Carries a callback owner and a dialog-like object; kind picks the role. 14: the character
 * picker's owner (the AddMyStyle listener) and its AlertDialog, both read by the picked cell's
 * click. 15: the compose screen (callback) and its ReviewManager (dialog); when the review request
 * completes it starts the in-app review flow.
 */
public final class DialogHolder implements OnCompleteListener {
    public final int kind;
    public final Object callback;
    public final Object dialog;

    public DialogHolder(Object callback, boolean unused, Object dialog, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    /** Kind 15: a successful request opens the review flow; a failed one shows nothing. */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            ((ReviewManager) dialog).launchReviewFlow((Activity) callback, (ReviewInfo) task.getResult());
        }
    }
}
