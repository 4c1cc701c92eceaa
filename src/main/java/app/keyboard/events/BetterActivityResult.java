package app.keyboard.events;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * One launcher registered when the activity is created; each launch first sets the callback
 * (c) that gets the result of the activity it starts through the launcher (b).
 */
public final class BetterActivityResult {
    public final ActivityResultLauncher<Intent> b;
    public ActivityResultCallback<ActivityResult> c;

    public BetterActivityResult(ActivityResultCaller caller, ActivityResultContracts.StartActivityForResult contract) {
        this.b = caller.registerForActivityResult(contract, result -> {
            ActivityResultCallback<ActivityResult> callback = c;
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }
}
