package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;

/**
 * Nothing is bound from code; the dirty flag only tracks a pending rebind.
 */
public final class SingleViewBindingImpl extends AbstractSingleViewBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(2131363044, 1);
    }
    
    public SingleViewBindingImpl(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
    
    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
    
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.k();
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final a_2 observable) {
        return false;
    }
}
