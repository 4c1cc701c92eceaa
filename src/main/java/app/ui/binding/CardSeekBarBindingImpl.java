package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.a_2;

/**
 * Nothing is bound from code; the dirty flag only tracks a pending rebind.
 */
public final class CardSeekBarBindingImpl extends AbstractCardSeekBarBinding {

    /**
     * Three entries, with values 1 to 3.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(2131362062, 1);
        CardSeekBarBindingImpl.viewIdMap.put(2131362278, 2);
        CardSeekBarBindingImpl.viewIdMap.put(2131362779, 3);
    }

    public CardSeekBarBindingImpl(final Object bindingComponent, final View view, final CardView cardView,
        final AppCompatSeekBar appCompatSeekBar) {
        super(bindingComponent, view, cardView, appCompatSeekBar);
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
