/*
 * Abstract binding for a keyboard theme screen that holds its cards, icons, rows, dividers, lists,
 * toolbar and a keyboard preview view. The constructor stores each view once and then exposes many
 * of them again under alias fields, so several names reach the same object. A subclass reads
 * stateHolder to show or hide two rows and the dividers. setClickListener routes one listener to
 * both cards, three icons and three rows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardViewPreview;

public abstract class KeyboardPreviewBinding2 extends ViewDataBinding {
  public KeyboardPreviewBinding2(Object _bindingComponent, View _root,
      CardView cardTop, CardView cardBottom, ImageView imageLeft, ImageView imageRight,
      AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
      AppCompatImageView iconFourth, AppCompatImageView iconFifth,
      StylishLatinKeyboardViewPreview keyboardPreview, LinearLayout panel,
      RecyclerView recyclerPrimary, RecyclerView recyclerSecondary, RelativeLayout rowFirst,
      RelativeLayout rowSecond, RelativeLayout rowThird, RelativeLayout rowFourth,
      RelativeLayout rowFifth, MaterialToolbar toolbar, View dividerFirst, View dividerSecond,
      View dividerThird) {
      // Three local field ids, 0 to 2, for the three ObservableBoolean values the subclass
      // registers from stateHolder.
      super(_bindingComponent, _root, 3);
      this.cardTop = cardTop;
      this.cardBottom = cardBottom;
      this.imageLeft = imageLeft;
      this.imageRight = imageRight;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.iconThird = iconThird;
      this.iconFourth = iconFourth;
      this.iconFifth = iconFifth;
      this.keyboardPreview = keyboardPreview;
      this.panel = panel;
      this.recyclerPrimary = recyclerPrimary;
      this.recyclerSecondary = recyclerSecondary;
      this.rowFirst = rowFirst;
      this.rowSecond = rowSecond;
      this.rowThird = rowThird;
      this.rowFourth = rowFourth;
      this.rowFifth = rowFifth;
      this.toolbar = toolbar;
      this.dividerFirst = dividerFirst;
      this.dividerSecond = dividerSecond;
      this.dividerThird = dividerThird;
      // Every alias shares its object with one of the constructor's parameters, so setting a
      // property through one name changes it for all of that view's names.
      this.borderFirst = dividerFirst;
      this.borderSecond = dividerSecond;
      this.borderThird = dividerThird;
      this.cardView1 = cardTop;
      this.cardView2 = cardBottom;
      // The imageView aliases skip iconThird and iconFourth: imageView3 is iconFifth, matching the
      // three icons the subclass gives the click listener.
      this.imageView1 = iconFirst;
      this.imageView2 = iconSecond;
      this.imageView3 = iconFifth;
      this.relativeLayout1 = rowFirst;
      this.relativeLayout2 = rowSecond;
      this.relativeLayout3 = rowThird;
      this.relativeLayout4 = rowFourth;
      this.relativeLayout5 = rowFifth;
      this.plainView1 = dividerFirst;
      this.plainView2 = dividerSecond;
      this.plainView3 = dividerThird;
      // defaultThemeLayout and customThemeLayout are the top and bottom cards; applyButton,
      // premiumButton and previewButton are rows three to five.
      this.defaultThemeLayout = cardTop;
      this.customThemeLayout = cardBottom;
      this.applyButton = rowThird;
      this.premiumButton = rowFourth;
      this.previewButton = rowFifth;
  }

  /** The dividers under the names the theme screen colours them by. */
  public final View borderFirst;

  public final View borderSecond;

  public final View borderThird;

  /** And under the names the binder mapper uses for them. */
  public final CardView cardView1;

  public final CardView cardView2;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView3;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  public final RelativeLayout relativeLayout4;

  public final RelativeLayout relativeLayout5;

  public final View plainView1;

  public final View plainView2;

  public final View plainView3;

  /** And under the names the theme list's click handler uses for them. */
  public final CardView defaultThemeLayout;

  public final CardView customThemeLayout;

  public final RelativeLayout applyButton;

  public final RelativeLayout premiumButton;

  public final RelativeLayout previewButton;

  public final CardView cardBottom;

  public final CardView cardTop;

  public final View dividerFirst;

  public final View dividerSecond;

  public final View dividerThird;

  public final AppCompatImageView iconFifth;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconFourth;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final StylishLatinKeyboardViewPreview keyboardPreview;

  public final LinearLayout panel;

  public final RecyclerView recyclerPrimary;

  public final RecyclerView recyclerSecondary;

  public final RelativeLayout rowFifth;

  public final RelativeLayout rowFirst;

  public final RelativeLayout rowFourth;

  public final RelativeLayout rowSecond;

  public final RelativeLayout rowThird;

  public final MaterialToolbar toolbar;

  /**
   * Read by the subclass's executeBindings. Set it through setClickListener so that the click bit
   * is marked and a rebind is requested.
   */
  public View.OnClickListener clickListener;

  /**
   * The subclass casts its c, d and b members to ObservableBoolean to drive rowSecond, rowFirst
   * and the dividers. This is a plain field, so a new value is read only when a rebind runs.
   */
  public com.raizlabs.android.dbflow.config.c_2 stateHolder;

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

    public static final int DEFAULT_INDEX = 0;
}
