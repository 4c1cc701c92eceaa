package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a card and its title text. There are no observed slots, so nothing reacts to data changes.
 */
public abstract class CardTitleBinding extends ViewDataBinding {
  public CardTitleBinding(Object _bindingComponent, View _root,
      CardView card, AppCompatTextView titleView) {
      super(_bindingComponent, _root, 0);
      this.card = card;
      this.titleView = titleView;
  }

  public final CardView card;

  public final AppCompatTextView titleView;

    public static final int DEFAULT_INDEX = 0;
}
