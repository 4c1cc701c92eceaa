/*
 * Binds the seek bar panel. The constructor lays out the panel's views from their binding tags. On
 * each rebind the binding attaches the click listener to the three rows, routes both seek bars to
 * the seek bar listener, and reflects viewModel.selectedMode in three selectable images and two
 * optional layouts. Setters and the observed mode set bits in dirtyFlags (0x1 mode, 0x2 click
 * listener, 0x4 seek bar listener, 0x10 full invalidate). executeBindings swaps those bits out
 * under the lock and touches only the views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.SeekBarBindingAdapter;

import callbacks.RewardEarnedListener;
import app.events.ActivityCallback;
import com.pelrebex.stylishtext.R;
import db.model.BindingAdapters;

public final class SeekBarPanelBindingImpl extends AbstractSeekBarPanelBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Adapter object shared by both seek bars. It is created the first time it is needed, and
     * after that only its listener field is replaced.
     */
    public RewardEarnedListener listenerBinding;
    public long dirtyFlags = -1L;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.shapeOptions, 11);
    }

    public SeekBarPanelBindingImpl(final View view) {
        // mapBindings fills a 12-slot array: slot 11 through viewIdMap by the shapeOptions id, and
        // the other slots from the views' binding tags.
        this(view, mapBindings(null, view, 12,
            null, SeekBarPanelBindingImpl.viewIdMap));
    }

    private SeekBarPanelBindingImpl(final View view, final Object[] array) {
        // Slot order matters: slots 3, 5 and 1 become the first, second and third rows, and slots
        // 10 and 8 become the first and second seek bars.
        super(null, view, (LinearLayout) array[3],
            (LinearLayout) array[5], (LinearLayout) array[1],
            (AppCompatSeekBar) array[10], (AppCompatSeekBar) array[8]);
        final LinearLayout linearLayout = (LinearLayout) array[11];
        super.firstLayout.setTag(null);
        super.secondLayout.setTag(null);
        super.thirdLayout.setTag(null);
        final RelativeLayout relativeLayout = (RelativeLayout) array[0];
        relativeLayout.setTag(null);
        (this.firstImage = (AppCompatImageView) array[2]).setTag(null);
        (this.secondImage = (AppCompatImageView) array[4]).setTag(null);
        (this.thirdImage = (AppCompatImageView) array[6]).setTag(null);
        (this.fourthLayout = (LinearLayout) array[7]).setTag(null);
        (this.fifthLayout = (LinearLayout) array[9]).setTag(null);
        super.firstSeekBar.setTag(null);
        super.secondSeekBar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so bits a setter sets during this
            // pass stay for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = super.clickListener;
        final SeekBar.OnSeekBarChangeListener seekBarListener = super.seekBarListener;
        final ActivityCallback viewModel = super.viewModel;
        ObservableInt selectedMode = null;
        RewardEarnedListener listenerBinding;
        // 0x14 is the seek bar listener bit or a full invalidate. With a null listener,
        // listenerBinding stays null.
        if ((dirtyFlags & 0x14L) != 0x0L && seekBarListener != null) {
            if ((listenerBinding = this.listenerBinding) == null) {
                this.listenerBinding = (listenerBinding = new RewardEarnedListener(26, false));
            }
            listenerBinding.listener = seekBarListener;
        }
        else {
            listenerBinding = null;
        }
        final long modeDirty = dirtyFlags & 0x19L;
        boolean isSecond;
        boolean isFirst;
        int visibility;
        int visibility2;
        boolean isThird;
        if (modeDirty != 0x0L) {
            // A null viewModel or a null selectedMode falls back to mode 0, which selects no
            // image.
            if (viewModel != null) {
                selectedMode = (ObservableInt) viewModel.selectedMode;
            }
            // Registers the ObservableInt in slot 0 so its changes reach onFieldChange. Passing
            // null drops any earlier registration.
            this.updateRegistration(0, selectedMode);
            final int mode;
            if (selectedMode != null) {
                mode = selectedMode.get();
            } else {
                mode = 0;
            }
            isFirst = (mode == 1);
            isThird = (mode == 3);
            isSecond = (mode == 2);
            if (modeDirty != 0x0L) {
                if (isFirst) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0x0L) {
                if (isThird) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE: mode 1 shows fourthLayout and mode 3 hides
            // fifthLayout. For mode 2, only secondImage is selected, fourthLayout is gone and
            // fifthLayout is visible.
            visibility = (isFirst ? 0 : 8);
            visibility2 = (isThird ? 8 : 0);
        }
        else {
            isSecond = false;
            visibility = 0;
            isThird = false;
            isFirst = false;
            visibility2 = 0;
        }
        // Runs on a click listener change or a full invalidate. A null listener is set as-is on
        // every row.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            super.firstLayout.setOnClickListener(clickListener);
            super.secondLayout.setOnClickListener(clickListener);
            super.thirdLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            BindingAdapters.bindSelected(this.firstImage, isFirst);
            BindingAdapters.bindSelected(this.secondImage, isSecond);
            BindingAdapters.bindSelected(this.thirdImage, isThird);
            this.fourthLayout.setVisibility(visibility);
            this.fifthLayout.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            // Only the progress-changed callback is supplied. When listenerBinding is null, all
            // four callbacks are null and the seek bar's listener is cleared.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(super.firstSeekBar, null, null, listenerBinding, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(super.secondSeekBar, null, null, listenerBinding, null);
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
            // 16 is bit 0x10, which every mask in executeBindings includes, so a full pass
            // refreshes all views.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Only slot 0, the selected mode, is registered. ObservableInt reports changes with field
        // id 0, which sets bit 0x1 and returns true so a rebind follows.
        if (localFieldId != 0) {
            return false;
        }
        final ObservableInt mode = (ObservableInt) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClickListener(final View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 makes the next pass attach the listener again to all three rows.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void setSeekBarListener(final SeekBar.OnSeekBarChangeListener seekBarListener) {
        super.seekBarListener = seekBarListener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so listeners must be set through the typed setters.
        return false;
    }
}
