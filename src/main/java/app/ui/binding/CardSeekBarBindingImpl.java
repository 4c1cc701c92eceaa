/*
 * Concrete card-and-seek-bar binding with no variables or observed fields, so its binding work
 * reduces to tracking one dirty bit. invalidateAll sets the bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import com.pelrebex.stylishtext.R;

public final class CardSeekBarBindingImpl extends AbstractCardSeekBarBinding {

    /**
     * Maps the card, mini and gallery seek bar view ids to binding slots 1, 2 and 3.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.galleryCard, 1);
        CardSeekBarBindingImpl.viewIdMap.put(R.id.mini, 2);
        CardSeekBarBindingImpl.viewIdMap.put(R.id.gallerySeekBar, 3);
    }

    public CardSeekBarBindingImpl(final Object bindingComponent, final View view, final CardView cardView,
        final AppCompatSeekBar appCompatSeekBar) {
        super(bindingComponent, view, cardView, appCompatSeekBar);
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
        // Always returns false: no observable is registered, so no change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown, because this layout declares no
        // variables.
        return false;
    }
}
