/*
 * Binding for a layout whose one mapped view is symbolText. It binds no data and only tracks, with
 * a 0-or-1 flag, whether invalidateAll has requested a pass that executeBindings has not yet run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.pelrebex.stylishtext.R;


public final class SingleViewBindingImpl extends AbstractSingleViewBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(R.id.symbolText, 1);
    }
    
    /**
     * The parameter order is view, slot count, component, unlike the sibling bindings.
     */
    public SingleViewBindingImpl(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is unknown here.
        return false;
    }
}
