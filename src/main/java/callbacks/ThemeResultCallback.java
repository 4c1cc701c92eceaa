package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.ObservableBoolean;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.SpeechToTextActivity;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import java.util.ArrayList;

/**
 * One class for several callbacks of activity results and window insets; kind picks the role and
 * target is the screen it works on: 11 pads the story editor's dialog window, 13 takes the picture
 * picked for a custom theme, 14 the speech recognizer's text, 15 the return from the custom theme
 * screen to the theme list.
 */
public final class ThemeResultCallback implements ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ThemeResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 13: {
                // The picked picture goes to uCrop in the shape of the keyboard's background; the
                // crop comes back to the screen's onActivityResult (request 69), which stores it as
                // the keyboard background.
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
                    CustomThemeActivity activity = (CustomThemeActivity) target;
                    View background = activity.getBinding().emojiButton;
                    Uri destination = Uri.fromFile(new File(activity.getFilesDir(), "keyboard_background_" + System.currentTimeMillis() + ".jpg"));
                    UCrop.of(data.getData(), destination).withAspectRatio(background.getWidth(), background.getHeight()).start(activity);
                }
                return;
            }
            case 14: {
                // The first recognized phrase goes to the keyboard, which commits it in its font;
                // no result sends empty text. The screen closes either way.
                SpeechToTextActivity activity = (SpeechToTextActivity) target;
                String text = "";
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (results != null && !results.isEmpty()) {
                        text = results.get(0);
                    }
                }
                Intent intent = new Intent();
                intent.setAction("refreshKeyboard");
                intent.putExtra("speechToText", text);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                activity.finish();
                return;
            }
            default: {
                // Kind 15: the custom screen shares the "_1" working copy, so the live values are
                // copied back into it and shown; they are the applied theme, so neither apply nor
                // the lock buttons are offered.
                ThemeActivity activity = (ThemeActivity) target;
                activity.saveSettings();
                activity.refreshUi();
                ((ObservableBoolean) activity.observables.c).set(false);
                ((ObservableBoolean) activity.observables.d).set(false);
            }
        }
    }

    /** Kind 11: the view keeps clear of the system bars and the keyboard. */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
