/*
 * Abstract binding for a keyboard settings screen with a toolbar, a header, a container, eight
 * cards and four switches, each also reachable through several alias fields. A subclass applies
 * clickListener to the eight cards. It also wraps the listener given to setCheckedListener so that
 * it receives the four switches' checked changes. setHandler is a second entry point to that same
 * setter.
 */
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

public abstract class SwitchSettingsBinding extends ViewDataBinding {
  public SwitchSettingsBinding(Object _bindingComponent, View _root,
      LinearLayout container, CardView cardFirst, CardView cardSecond, CardView cardThird,
      CardView cardFourth, CardView cardFifth, CardView cardSixth, CardView cardSeventh,
      CardView cardEighth, RelativeLayout headerLayout, SwitchCompat switchFirst,
      SwitchCompat switchSecond, SwitchCompat switchThird, SwitchCompat switchFourth,
      MaterialToolbar toolbar) {
      // No observable fields; the bound values are the two listeners.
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
      // Each switch gets four aliases besides its own name, so switchFirst, switchSound,
      // soundSwitch, switchView1 and optionOneSwitch are one object; the other three switches
      // follow the same pattern.
      this.switchSound = switchFirst;
      this.switchVibration = switchSecond;
      this.switchSuggestion = switchThird;
      this.switchAutoCapitalization = switchFourth;
      // llAd is the outer container and premiumView the eighth card.
      this.llAd = container;
      this.premiumView = cardEighth;
      this.soundSwitch = switchFirst;
      this.vibrationSwitch = switchSecond;
      this.suggestionSwitch = switchThird;
      this.autoCapitalizationSwitch = switchFourth;
      // cardViewN is the Nth card for N from 1 to 8 in order, and rootLayout is headerLayout.
      this.cardView1 = cardFirst;
      this.cardView2 = cardSecond;
      this.cardView3 = cardThird;
      this.cardView4 = cardFourth;
      this.cardView5 = cardFifth;
      this.cardView6 = cardSixth;
      this.cardView7 = cardSeventh;
      this.cardView8 = cardEighth;
      this.rootLayout = headerLayout;
      this.switchView1 = switchFirst;
      this.switchView2 = switchSecond;
      this.switchView3 = switchThird;
      this.switchView4 = switchFourth;
      // Options one to four pair each of the first four cards with the switch in the same
      // position.
      this.optionOneLayout = cardFirst;
      this.optionOneSwitch = switchFirst;
      this.optionTwoLayout = cardSecond;
      this.optionTwoSwitch = switchSecond;
      this.optionThreeLayout = cardThird;
      this.optionThreeSwitch = switchThird;
      this.optionFourLayout = cardFourth;
      this.optionFourSwitch = switchFourth;
      // Cards five to eight become languageLayout, themeLayout, infoLayout and
      // manageSubscriptionLayout, so cardEighth has four names.
      this.languageLayout = cardFifth;
      this.themeLayout = cardSixth;
      this.infoLayout = cardSeventh;
      this.manageSubscriptionLayout = cardEighth;
  }

  /** The same views under the names the settings screen uses for them. */
  public final SwitchCompat switchSound;

  public final SwitchCompat switchVibration;

  public final SwitchCompat switchSuggestion;

  public final SwitchCompat switchAutoCapitalization;

  public final LinearLayout llAd;

  public final CardView premiumView;

  public final SwitchCompat soundSwitch;

  public final SwitchCompat vibrationSwitch;

  public final SwitchCompat suggestionSwitch;

  public final SwitchCompat autoCapitalizationSwitch;

  /** The same views under the names the binder mapper uses for them. */
  public final CardView cardView1;

  public final CardView cardView2;

  public final CardView cardView3;

  public final CardView cardView4;

  public final CardView cardView5;

  public final CardView cardView6;

  public final CardView cardView7;

  public final CardView cardView8;

  public final RelativeLayout rootLayout;

  public final SwitchCompat switchView1;

  public final SwitchCompat switchView2;

  public final SwitchCompat switchView3;

  public final SwitchCompat switchView4;

  /** And under the names the settings screen's click handler uses for them. */
  public final CardView optionOneLayout;

  public final SwitchCompat optionOneSwitch;

  public final CardView optionTwoLayout;

  public final SwitchCompat optionTwoSwitch;

  public final CardView optionThreeLayout;

  public final SwitchCompat optionThreeSwitch;

  public final CardView optionFourLayout;

  public final SwitchCompat optionFourSwitch;

  public final CardView languageLayout;

  public final CardView themeLayout;

  public final CardView infoLayout;

  public final CardView manageSubscriptionLayout;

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

  /**
   * Read by the subclass's executeBindings whenever bit 1 or the full-rebind bit is set, and then
   * given to all eight cards.
   */
  public View.OnClickListener clickListener;

  /**
   * A null value makes the next rebind remove the listener from all four switches.
   */
  public CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * The implementation stores the handler in checkedListener, so a CheckChangeHandler is an
   * OnCheckedChangeListener; it also sets bit 0 and requests a rebind.
   */
  public abstract void setCheckedListener(CheckChangeHandler checkedListener);

  /** setCheckedListener under the name the settings screen calls. */
  public void setHandler(CheckChangeHandler handler) {
      setCheckedListener(handler);
  }

    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the screens read it by. */
    public static final int classFlag = DEFAULT_INDEX;
}
