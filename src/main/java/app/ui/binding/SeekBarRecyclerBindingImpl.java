/*
 * Binds the seek bar listener of a layout with a list and a seek bar. setSeekBarListener stores
 * the listener and sets bit 0x1, and invalidateAll sets bit 0x2. On either bit, executeBindings
 * wraps the listener in a reused JsonMapper and hands it to the seek bar. No other view is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.support.JsonMapper;
import com.pelrebex.stylishtext.R;

public final class SeekBarRecyclerBindingImpl extends AbstractSeekBarRecyclerBinding {
    /**
     * Maps the recyclerList id to slot 2, and a second id, given as a raw resource number, to slot
     * 3.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Created for the first non-null listener and reused afterwards; only its listener field
     * changes between passes.
     */
    public JsonMapper listenerBinding;
    /**
     * Starts at 0 and the constructor does not invalidate, so nothing is pending until a setter or
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.recyclerList, 2);
        SeekBarRecyclerBindingImpl.viewIdMap.put(2131362518, 3);
    }

    public SeekBarRecyclerBindingImpl(final Object bindingComponent, final View view, final RecyclerView recyclerView, final AppCompatSeekBar appCompatSeekBar) {
        super(bindingComponent, view, recyclerView, appCompatSeekBar);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SeekBar.OnSeekBarChangeListener seekBarListener = super.seekBarListener;
        JsonMapper listenerBinding;
        if ((dirtyFlags & 0x3L) != 0x0L && seekBarListener != null) {
            if ((listenerBinding = this.listenerBinding) == null) {
                this.listenerBinding = listenerBinding = new JsonMapper(29, false);
            }
            listenerBinding.listener = seekBarListener;
        }
        else {
            listenerBinding = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // With a null listener every callback passed is null, which leaves the seek bar with
            // no listener.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(super.seekBar, null, null, listenerBinding, null);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public final void setSeekBarListener(final SeekBar.OnSeekBarChangeListener seekBarListener) {
        super.seekBarListener = seekBarListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects all ids, so the listener must be set through setSeekBarListener.
        return false;
    }
}
