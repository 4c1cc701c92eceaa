package navigation;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.colors.ui.PanelAdapter;

/**
 * Clicks of the keyboard settings screens, picked by kind. 7 to 10: the toolbar's back arrow of
 * the custom theme, keyboard settings, language and theme screens goes back. 11: the panel's
 * "picture from the gallery" card asks the panel's picture handler to pick one.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            PanelAdapter adapter = (PanelAdapter) target;
            if (adapter.styleListener != null) {
                adapter.styleListener.onIndexSelected(-1);
            }
            return;
        }
        ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
    }
}
