/*
 * Base binding for a layout with a RecyclerView and a seek bar, where the seek bar's listener is a
 * settable binding variable. SeekBarRecyclerBindingImpl implements setSeekBarListener, which
 * stores the listener and schedules a rebind, and setSliderListener only forwards to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSeekBarRecyclerBinding extends ViewDataBinding {

    public static final int includeIndex;

    /**
     * setSeekBarListener writes this field. Assigning it directly marks nothing dirty, so the seek
     * bar is not updated until a later rebind covers it.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final RecyclerView recyclerView;

    public final AppCompatSeekBar seekBar;

    static {
        includeIndex = 0;
    }

    public AbstractSeekBarRecyclerBinding(final Object bindingComponent, final View view,
        final RecyclerView recyclerView, final AppCompatSeekBar seekBar) {
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }

    public abstract void setSeekBarListener(
        final SeekBar.OnSeekBarChangeListener p0);

    /** setSeekBarListener under the name the colour settings list calls. */
    public void setSliderListener(final SeekBar.OnSeekBarChangeListener listener) {
        setSeekBarListener(listener);
    }
}
