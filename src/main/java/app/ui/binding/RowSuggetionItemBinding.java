/*
 * Data binding for a suggestion row that binds no variables and exposes a single text view. The
 * constructor maps the view tree, tags the root and calls invalidateAll, which sets the dirty flag
 * and requests a rebind. That rebind runs executeBindings, which only clears the flag, so
 * hasPendingBindings turns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrebex.stylishtext.R;

/**
 * Binding of row_suggetion_item: one word suggestion in a text view found by id. Nothing is bound
 * from code; the dirty flag only tracks a pending rebind.
 */
public final class RowSuggetionItemBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public final AppCompatTextView suggestionText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggestionText, 1);
    }

    public RowSuggetionItemBinding(final View view) {
        // mapBindings fills a two-slot array, and the text view lands in slot 1 because of the id
        // map; the private constructor reads it from there.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private RowSuggetionItemBinding(final View view, final Object[] bindings) {
        super((Object) null, view, 0);
        this.suggestionText = (AppCompatTextView) bindings[1];
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // Any non-zero value counts as pending, and 1 is the only bit this binding uses.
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
        return false;
    }
}
