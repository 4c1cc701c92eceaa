/*
 * A click listener that stores an integer kind; its click handler and its private press and
 * release methods run no code.
 */
package app.events;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public final int kind;

    public EmptyClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
        }
    }

    private final void onPress(View view) {
    }

    private final void onRelease(View view) {
    }
}
