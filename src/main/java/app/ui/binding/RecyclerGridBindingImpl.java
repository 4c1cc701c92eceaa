/*
 * Concrete grid binding with nothing to bind. A dirty flag of 0 or 1 records whether invalidateAll
 * has asked for a rebind that executeBindings has not yet run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.pelrebex.stylishtext.R;

public final class RecyclerGridBindingImpl extends AbstractRecyclerGridBinding {
    /**
     * Holds one entry: the recyclerGrid id at slot 1.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(R.id.recyclerGrid, 1);
    }
    
    public RecyclerGridBindingImpl(final Object bindingComponent, final View view, final RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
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
                // Returns false once executeBindings has reset the flag, and true from
                // invalidateAll until then.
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
        // Always returns false, because no observable is watched.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since none is declared.
        return false;
    }
}
