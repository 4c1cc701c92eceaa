/*
 * Abstract data-binding holder for a layout with a card and a label text view, exposing both as
 * final fields that a generated subclass fills from the inflated view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardLabelBinding extends ViewDataBinding {
  public CardLabelBinding(Object _bindingComponent, View _root,
      CardView card, AppCompatTextView labelView) {
      // Registers no observable fields.
      super(_bindingComponent, _root, 0);
      this.card = card;
      this.labelView = labelView;
  }

  public final CardView card;

  public final AppCompatTextView labelView;

    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the screens read it by. */
    public static final int layoutTag = DEFAULT_INDEX;
}
