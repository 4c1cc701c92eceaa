/*
 * Base binding for a layout with one RecyclerView used as a list. The root and the list are stored
 * once, in final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerListBinding extends ViewDataBinding {

    public static final int includeIndex;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    public final RecyclerView recyclerView;

    static {
        includeIndex = 0;
    }

    public AbstractRecyclerListBinding(final Object bindingComponent, final View view,
        final RecyclerView recyclerView) {
        // No observable slots are reserved, so no field of this binding is watched.
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.recyclerView = recyclerView;
    }
}
