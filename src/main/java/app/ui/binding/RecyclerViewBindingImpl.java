package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Nothing is bound from code here. The dirty flag only records that a rebind is pending.
 */
public final class RecyclerViewBindingImpl extends AbstractRecyclerViewBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(2131362684, 1);
    }
    
    public RecyclerViewBindingImpl(final Object bindingComponent, final View view, final RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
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
