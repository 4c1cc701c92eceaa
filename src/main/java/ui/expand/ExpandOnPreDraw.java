/*
 * A one-shot pre-draw hook: just before the anchor view next draws, it passes the floating action
 * button, the anchor and a value taken from the button to the behavior. It does this only when the
 * behavior's field a still equals the state given to the constructor.
 */
package ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int expectedState;
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final I4.a_2 fab;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View anchorView, int state, I4.a_2 fab) {
        super();
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = state;
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregistering first makes this run only once.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if(behavior.a == expectedState) {
            behavior.s((View) fab, anchorView, ((FloatingActionButton) fab).o.a, false);
        }
        return false; // Cancels the current drawing pass
    }
}
