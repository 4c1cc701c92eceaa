package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.a_2;

/**
 * Nothing is bound from code here. The dirty flag only records that a rebind is pending.
 */
public final class TextViewBindingImpl extends AbstractTextViewBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(2131362982, 1);
    }
    
    public TextViewBindingImpl(final Object bindingComponent, final View view, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, appCompatTextView);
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
            // Any nonzero value counts as pending for e().
            this.dirtyFlags = 1L;
        }
        this.k();
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final a_2 observable) {
        return false;
    }
}
