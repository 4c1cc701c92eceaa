package keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * An invisible, zero-width popup as tall as the screen that resizes with the soft keyboard. Once
 * shown at anchorView (the activity's content view), each layout change of the popup reports the
 * keyboard height to listener.
 */
public class KeyboardPopup extends PopupWindow {
    public KeyboardHeightListener listener;
    public final View anchorView;
    public final Activity activity;
    public final View popupView;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.anchorView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::reportHeight);
    }

    /** The listener told of height changes; KeyboardDialog keeps it under another name. */
    protected KeyboardHeightListener heightListener() {
        return listener;
    }

    private void reportHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        KeyboardHeightListener target = heightListener();
        if (target != null) {
            target.onKeyboardHeightChanged(screenSize.y - visible.bottom);
        }
    }
}
