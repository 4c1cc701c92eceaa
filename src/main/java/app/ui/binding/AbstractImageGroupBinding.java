/*
 * Base binding for a layout with five image views, which the constructor keeps with the root view
 * in final fields set once.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageGroupBinding extends ViewDataBinding {

    public static final int includeIndex;

    /** The root view under the name the list holders read it by. */
    public final View mRoot;

    /**
     * The fields are declared in alphabetical order, but the constructor takes the images first to
     * fifth, so callers must pass arguments in constructor order.
     */
    public final AppCompatImageView fifthImage;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;

    static {
        includeIndex = 0;
    }

    public AbstractImageGroupBinding(final Object bindingComponent, final View view,
        final AppCompatImageView firstImage, final AppCompatImageView secondImage,
        final AppCompatImageView thirdImage, final AppCompatImageView fourthImage,
        final AppCompatImageView fifthImage) {
        // Zero observable slots are reserved, since this layout watches no observable values.
        super(bindingComponent, view, 0);
        this.mRoot = view;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }
}
