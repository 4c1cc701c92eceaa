package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ui.widget.CheckChangeHandler;

/**
 * Holds the settings screen's eight cards and four switches. The view fields are final and set
 * once here; the two listener fields stay mutable and are read by the implementation's b().
 */
public abstract class SwitchSettingsBinding extends ViewDataBinding {
  public SwitchSettingsBinding(Object _bindingComponent, View _root,
      LinearLayout container, CardView cardFirst, CardView cardSecond, CardView cardThird,
      CardView cardFourth, CardView cardFifth, CardView cardSixth, CardView cardSeventh,
      CardView cardEighth, RelativeLayout headerLayout, SwitchCompat switchFirst,
      SwitchCompat switchSecond, SwitchCompat switchThird, SwitchCompat switchFourth,
      MaterialToolbar toolbar) {
      // Zero observed slots, so the implementation's j() reacts to no data change.
      super(_bindingComponent, _root, 0);
      this.container = container;
      this.cardFirst = cardFirst;
      this.cardSecond = cardSecond;
      this.cardThird = cardThird;
      this.cardFourth = cardFourth;
      this.cardFifth = cardFifth;
      this.cardSixth = cardSixth;
      this.cardSeventh = cardSeventh;
      this.cardEighth = cardEighth;
      this.headerLayout = headerLayout;
      this.switchFirst = switchFirst;
      this.switchSecond = switchSecond;
      this.switchThird = switchThird;
      this.switchFourth = switchFourth;
      this.toolbar = toolbar;
  }

  public final CardView cardEighth;

  public final CardView cardFifth;

  public final CardView cardFirst;

  public final CardView cardFourth;

  public final CardView cardSecond;

  public final CardView cardSeventh;

  public final CardView cardSixth;

  public final CardView cardThird;

  public final LinearLayout container;

  public final RelativeLayout headerLayout;

  public final SwitchCompat switchFirst;

  public final SwitchCompat switchFourth;

  public final SwitchCompat switchSecond;

  public final SwitchCompat switchThird;

  public final MaterialToolbar toolbar;

  public View.OnClickListener clickListener;

  public CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * Implementations store the handler in checkedListener and set its dirty bit, so the switches
   * pick it up on the next b().
   */
  public abstract void setCheckedListener(CheckChangeHandler checkedListener);

    public static final int DEFAULT_INDEX = 0;
}
