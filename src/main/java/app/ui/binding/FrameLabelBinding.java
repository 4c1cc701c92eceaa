package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes a frame and its label. There are no observed slots, so the binding never reacts to data
 * changes.
 */
public abstract class FrameLabelBinding extends ViewDataBinding {
  public FrameLabelBinding(Object _bindingComponent, View _root,
      FrameLayout frame, AppCompatTextView labelView) {
      super(_bindingComponent, _root, 0);
      this.frame = frame;
      this.labelView = labelView;
      this.textView = labelView;
  }

  public final FrameLayout frame;

  public final AppCompatTextView labelView;

  /** The label under the name the binder mapper uses for it. */
  public final AppCompatTextView textView;

    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the colour list reads it by. */
    public static final int staticFlag = DEFAULT_INDEX;
}
