/*
 * Base binding for a panel of three tappable rows and two seek bars, driven by a click listener, a
 * seek bar listener and a viewModel whose selected mode SeekBarPanelBindingImpl observes. The
 * subclass implements both abstract setters, which store the value, mark the binding dirty and
 * request a rebind. The panel-named alias only forwards to setClickListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import app.events.ActivityCallback;

public abstract class AbstractSeekBarPanelBinding extends ViewDataBinding {

    public View.OnClickListener clickListener;

    public static final int includeIndex;

    public SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Assigning this field directly marks nothing dirty, so executeBindings uses it only when some
     * other change triggers a pass.
     */
    public ActivityCallback viewModel;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final  LinearLayout firstLayout;
    public final  AppCompatSeekBar firstSeekBar;
    public final LinearLayout secondLayout;
    public final  AppCompatSeekBar secondSeekBar;
    public final  LinearLayout thirdLayout;

    static {
        includeIndex = 0;
    }

    public AbstractSeekBarPanelBinding(final Object bindingComponent, final View view, final LinearLayout firstLayout,
        final LinearLayout secondLayout, final LinearLayout thirdLayout,
        final AppCompatSeekBar firstSeekBar, final AppCompatSeekBar secondSeekBar) {
        // One observable slot is reserved: slot 0 holds the selected-mode ObservableInt that the
        // subclass registers.
        super(bindingComponent, view, 1);
        this.mRoot = view;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
    }

    public abstract void setClickListener(
        final View.OnClickListener p0);

    public abstract void setSeekBarListener(
        final SeekBar.OnSeekBarChangeListener p0);

    /** setClickListener under the name the colour settings list calls. */
    public void setPanelClickListener(final View.OnClickListener listener) {
        setClickListener(listener);
    }
}
