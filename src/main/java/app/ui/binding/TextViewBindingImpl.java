/*
 * Concrete text view binding with no bound data. invalidateAll sets a dirty flag and requests a
 * rebind, executeBindings clears the flag, and hasPendingBindings is true only in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import com.pelrebex.stylishtext.R;

public final class TextViewBindingImpl extends AbstractTextViewBinding {
    /**
     * One entry: the textView id at slot 1.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    
    static {
        (viewIdMap = new SparseIntArray()).put(R.id.textView, 1);
    }
    
    public TextViewBindingImpl(final Object bindingComponent, final View view, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, appCompatTextView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only resets the flag.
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
        // Called outside the synchronized block, after the flag has been set.
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no variables, so this returns false for every id.
        return false;
    }
}
