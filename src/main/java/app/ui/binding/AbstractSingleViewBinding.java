package app.ui.binding;

import android.view.View;

import androidx.databinding.j_2;

/**
 * Adds nothing; its constructor forwards all three arguments unchanged.
 */
public abstract class AbstractSingleViewBinding extends j_2 {
    public AbstractSingleViewBinding(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
}
