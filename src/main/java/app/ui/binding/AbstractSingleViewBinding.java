/*
 * Base binding that takes the view, the observable slot count and the binding component, and
 * passes them on in the order ViewDataBinding expects.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleViewBinding extends ViewDataBinding {
    public AbstractSingleViewBinding(final View view, final int localFieldCount, final Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
