/*
 * Base binding that holds a single RecyclerView and, unlike its sibling bindings, keeps no root
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerViewBinding extends ViewDataBinding {

    public static final int includeIndex;

    public final RecyclerView recyclerView;

    static {
        includeIndex = 0;
    }

    /** includeIndex under the name the text-art list reads it by. */
    public static final int staticFlag = includeIndex;

    public AbstractRecyclerViewBinding(final Object bindingComponent, final View view,
        final RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
