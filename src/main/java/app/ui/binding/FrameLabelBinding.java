package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.j_2;

/**
 * Exposes a frame and its label. There are no observed slots, so the binding never reacts to data
 * changes.
 */
public abstract class FrameLabelBinding extends j_2 {
  public FrameLabelBinding(Object _bindingComponent, View _root,
      FrameLayout frame, AppCompatTextView labelView) {
      super(_root, 0, _bindingComponent);
      this.frame = frame;
      this.labelView = labelView;
  }

  public final FrameLayout frame;

  public final AppCompatTextView labelView;

    public static final int DEFAULT_INDEX = 0;
}
