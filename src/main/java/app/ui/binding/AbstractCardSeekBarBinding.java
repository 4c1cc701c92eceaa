/*
 * Base binding for a layout holding a card and a seek bar. It keeps the root view and both widgets
 * in final fields, which CardSeekBarBindingImpl fills through this constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardSeekBarBinding extends ViewDataBinding {

    public static final int includeIndex;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final CardView cardView;

    public final AppCompatSeekBar seekBar;

    static {
        includeIndex = 0;
    }

    public AbstractCardSeekBarBinding(final Object bindingComponent, final View view, final CardView cardView,
        final AppCompatSeekBar seekBar) {
        // Zero observable slots are reserved, because this layout registers no observable fields.
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.cardView = cardView;
        this.seekBar = seekBar;
    }
}
