package sync;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root view by the system bars and the keyboard, so its content stays clear of
 * both. getInstance/notifyChanged announce saved models, as the database code calls them.
 */
public final class SyncManager implements OnApplyWindowInsetsListener {
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    /**
     * Announces that model was saved (action 1), inserted (2) or updated (3) through adapter. The
     * app registers no model listeners, so nobody is told.
     */
    public void notifyChanged(Object model, Object adapter, int action) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
