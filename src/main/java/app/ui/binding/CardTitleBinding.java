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
      this.cardBadge = card;
      this.txtTemplate = titleView;
  }

  public final CardView card;

  public final AppCompatTextView titleView;

  /** The card and title under the names the font list uses for them. */
  public final CardView cardBadge;

  public final AppCompatTextView txtTemplate;

    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the screens read it by. */
    public static final int initFlag = DEFAULT_INDEX;
}
