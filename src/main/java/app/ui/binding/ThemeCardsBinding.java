/*
 * Declares the common shape of a data-binding class for a screen of thirteen cards under a
 * toolbar. It holds those views as final fields, plus a click handler and a LanguageListViewModel
 * that can be bound to the screen. Subclasses supply setClickHandler, and setHandler only forwards
 * to it.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;

import viewmodel.LanguageListViewModel;

public abstract class ThemeCardsBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   /** DEFAULT_INDEX under the name the screens read it by. */
   public static final int classFlag = DEFAULT_INDEX;
   public final CardView cardEight;
   public final CardView cardEleven;
   public final CardView cardFive;
   public final CardView cardFour;
   public final CardView cardNine;
   public final CardView cardOne;
   public final CardView cardSeven;
   public final CardView cardSix;
   public final CardView cardTen;
   public final CardView cardThirteen;
   public final CardView cardThree;
   public final CardView cardTwelve;
   public final CardView cardTwo;
   /**
    * Nothing here assigns it, so it stays null unless a subclass stores a handler.
    */
   public View.OnClickListener clickHandler;
   public final MaterialToolbar toolbar;
   public LanguageListViewModel viewModel;

   public ThemeCardsBinding(Object bindingComponent, View root, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, CardView cardFive, CardView cardSix, CardView cardSeven, CardView cardEight, CardView cardNine, CardView cardTen, CardView cardEleven, CardView cardTwelve, CardView cardThirteen, MaterialToolbar toolbar) {
      // 13 is the number of observable-registration slots this binding asks ViewDataBinding to
      // reserve.
      super(bindingComponent, root, 13);
      this.cardOne = cardOne;
      this.cardTwo = cardTwo;
      this.cardThree = cardThree;
      this.cardFour = cardFour;
      this.cardFive = cardFive;
      this.cardSix = cardSix;
      this.cardSeven = cardSeven;
      this.cardEight = cardEight;
      this.cardNine = cardNine;
      this.cardTen = cardTen;
      this.cardEleven = cardEleven;
      this.cardTwelve = cardTwelve;
      this.cardThirteen = cardThirteen;
      this.toolbar = toolbar;
   }

   /**
    * Each subclass decides how the handler is stored and whether a rebind follows.
    */
   public abstract void setClickHandler(View.OnClickListener clickHandler);

   /** setClickHandler under the name the language screen calls. */
   public void setHandler(View.OnClickListener clickHandler) {
      // Forwards with no checks, so a null handler is passed on unchanged.
      setClickHandler(clickHandler);
   }
}
