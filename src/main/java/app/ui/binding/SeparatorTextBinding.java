/*
 * Abstract binding for a row holding a text view and a separator view, both exposed as final
 * fields filled by a generated subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SeparatorTextBinding extends ViewDataBinding {
  public SeparatorTextBinding(Object _bindingComponent, View _root,
      AppCompatTextView textView, View separator) {
      // No observable fields are registered.
      super(_bindingComponent, _root, 0);
      this.textView = textView;
      this.separator = separator;
  }

  public final View separator;

  public final AppCompatTextView textView;

    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the screens read it by. */
    public static final int layoutTag = DEFAULT_INDEX;
}
