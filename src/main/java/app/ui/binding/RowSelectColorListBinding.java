/*
 * Binds the three image views of row_select_color_list, each exposed under two names, with no
 * variables or observed fields. executeBindings only clears the dirty flag, invalidateAll sets it
 * to 1 and requests a rebind, and hasPendingBindings reports whether it is non-zero. The flag is
 * always read and written under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelrebex.stylishtext.R;

/**
 * Binding of row_select_color_list: three image views found by id. Nothing is bound from code;
 * the dirty flag only tracks a pending rebind.
 */
public final class RowSelectColorListBinding extends ViewDataBinding {

    /**
     * Maps each image's view id to its index, 1 to 3, in the bound-views array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    /** The same images under the names the font list uses for them. */
    public final AppCompatImageView imgColor;
    public final AppCompatImageView imgCustom;
    public final AppCompatImageView imgSelected;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectColorFirst, 1);
        sViewsWithIds.put(R.id.selectColorSecond, 2);
        sViewsWithIds.put(R.id.selectColorThird, 3);
    }

    /**
     * Parameters come first, third, second: the middle one is stored as thirdImage and
     * imgSelected.
     */
    public RowSelectColorListBinding(final Object bindingComponent, final View view,
        final AppCompatImageView firstImage, final AppCompatImageView thirdImage,
        final AppCompatImageView secondImage) {
        // Zero local observable fields, so onFieldChange has nothing to watch.
        super(bindingComponent, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.imgColor = firstImage;
        this.imgCustom = secondImage;
        this.imgSelected = thirdImage;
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind until executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not set.
        return false;
    }
}
