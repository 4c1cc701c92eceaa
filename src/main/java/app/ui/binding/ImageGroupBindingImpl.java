/*
 * Concrete five-image binding with no data expressions, which only tracks whether a rebind is
 * pending. invalidateAll marks the flag with 1 and schedules a rebind, executeBindings clears the
 * mark, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.pelrebex.stylishtext.R;

public final class ImageGroupBindingImpl extends AbstractImageGroupBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Slots do not follow the image names: first is 1, third 2, second 3, fifth 4 and fourth
        // 5. Look up a slot here rather than inferring it from the name.
        viewIdMap = new SparseIntArray();
        ImageGroupBindingImpl.viewIdMap
            .put(R.id.imageFirst, 1);
        ImageGroupBindingImpl.viewIdMap
            .put(R.id.imageThird, 2);
        ImageGroupBindingImpl.viewIdMap
            .put(R.id.imageSecond, 3);
        ImageGroupBindingImpl.viewIdMap
            .put(R.id.imageFifth, 4);
        ImageGroupBindingImpl.viewIdMap
            .put(R.id.imageFourth, 5);
    }

    public ImageGroupBindingImpl(final Object bindingComponent, final View view,
        final AppCompatImageView appCompatImageView, final AppCompatImageView appCompatImageView2,
        final AppCompatImageView appCompatImageView3, final AppCompatImageView appCompatImageView4,
        final AppCompatImageView appCompatImageView5) {
        super(bindingComponent, view, appCompatImageView, appCompatImageView2, appCompatImageView3,
            appCompatImageView4, appCompatImageView5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only clears the pending mark.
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
        // The rebind is requested after the lock is released, so the request is not made while
        // this binding's monitor is held.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // No observables are registered, so no field change applies.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
