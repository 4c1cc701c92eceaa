/*
 * Binds a layout with one text view, extending ViewDataBinding directly. The constructor maps the
 * root and the text view from their binding tags, and each full invalidate leads to one call of
 * BindingAdapters.bindText on the text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import db.model.BindingAdapters;

public final class SingleTextViewBindingImpl extends ViewDataBinding {
    public final AppCompatTextView textView;
    public long dirtyFlags;
    
    public SingleTextViewBindingImpl(final View view) {
        // Two slots: 0 is the RelativeLayout root and 1 is the text view. No id map is used.
        this(view, mapBindings(null, view, 2,
            null, null));
    }

    private SingleTextViewBindingImpl(final View view, final Object[] views) {
        super(null, view, 0);
        this.textView = (AppCompatTextView) views[1];
        // The invalidateAll at the end of the constructor overwrites this with 1.
        this.dirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on its root view so it can be found from that view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x1 is set only by invalidateAll, so bindText runs once per invalidate.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            BindingAdapters.bindText(this.textView);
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
