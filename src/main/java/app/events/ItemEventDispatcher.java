package app.events;

import androidx.databinding.ObservableBoolean;

import app.keyboard.events.IndexCallback;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;

/**
 * A colour picked on the custom-theme screen's text tab (kind 14): the preview is redrawn from
 * the working settings and the screen notes unsaved changes.
 */
public final class ItemEventDispatcher implements IndexCallback {
    public final CustomThemeActivity activity;
    public final int kind;

    public ItemEventDispatcher(CustomThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.applyPreferences();
        activity.observables.customized.set(true);
    }
}
