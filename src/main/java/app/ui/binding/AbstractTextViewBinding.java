/*
 * Base binding for a layout with one text view, which the subclass constructor stores with the
 * root view in final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextViewBinding extends ViewDataBinding {

    public static final int includeIndex;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final AppCompatTextView textView;

    static {
        includeIndex = 0;
    }

    public AbstractTextViewBinding(final Object bindingComponent, final View view,
        final AppCompatTextView textView) {
        // No observable slots are reserved, because the layout observes nothing.
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.textView = textView;
    }
}
