/*
 * Pushes the settings screen's two listeners onto its views. executeBindings clears the pending
 * bits. On bit 0 or the full-rebind bit, it points a single reused CheckedChangeDelegate at
 * checkedListener and installs it on the four switches. On bit 1 or the full-rebind bit, it gives
 * clickListener to the eight cards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.R;

import ui.widget.CheckChangeHandler;

public final class SwitchSettingsBindingImpl extends SwitchSettingsBinding {
  /**
   * Bit 0 is the checked listener, bit 1 the click listener, and bit 2 (value 4) the full rebind
   * from invalidateAll.
   */
  public long mDirtyFlags;

  public SwitchSettingsBindingImpl(Object _bindingComponent, View _root, LinearLayout container,
      CardView cardFirst, CardView cardSecond, CardView cardThird, CardView cardFourth,
      CardView cardFifth, CardView cardSixth, CardView cardSeventh, CardView cardEighth,
      RelativeLayout headerLayout, SwitchCompat switchFirst, SwitchCompat switchSecond,
      SwitchCompat switchThird, SwitchCompat switchFourth, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, container, cardFirst, cardSecond, cardThird, cardFourth, cardFifth, cardSixth, cardSeventh, cardEighth, headerLayout, switchFirst, switchSecond, switchThird, switchFourth, toolbar);
  }

  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps four more layout ids to binding-array slots 13 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 13);
    sViewsWithIds.put(R.id.toolbar, 14);
    sViewsWithIds.put(R.id.textView, 15);
    sViewsWithIds.put(R.id.settingsContainer, 16);
  }

  /**
   * Created on the first rebind with a non-null checked listener and then reused.
   */
  public CheckedChangeDelegate checkedDelegate;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
    View.OnClickListener clickListener = this.clickListener;

    // Example: after setCheckedListener the flags are 1. 1 & 5 = 1 selects the switch branch,
    // while 1 & 6 = 0 leaves the cards' click listeners untouched.
    long dirtyFlagsAnd0 = dirtyFlags & 5;
    CheckedChangeDelegate listenerDelegate;
    if (dirtyFlagsAnd0 != 0 && checkedListener != null) {
      // One delegate instance is reused across rebinds; only its target changes.
      listenerDelegate = checkedDelegate;
      if (listenerDelegate == null) {
        listenerDelegate = new CheckedChangeDelegate();
        checkedDelegate = listenerDelegate;
      }
      listenerDelegate.delegate = checkedListener;
    } else {
      // With no checked listener, null is installed below, which removes the switches' listeners;
      // the delegate keeps its old target but is no longer attached.
      listenerDelegate = null;
    }
    // 6 is bit 1 or bit 2, so invalidateAll (4) reapplies the click listener, null included.
    if ((dirtyFlags & 6) != 0) {
      this.cardFirst.setOnClickListener(clickListener);
      this.cardSecond.setOnClickListener(clickListener);
      this.cardThird.setOnClickListener(clickListener);
      this.cardFourth.setOnClickListener(clickListener);
      this.cardFifth.setOnClickListener(clickListener);
      this.cardSixth.setOnClickListener(clickListener);
      this.cardSeventh.setOnClickListener(clickListener);
      this.cardEighth.setOnClickListener(clickListener);
    }
    if (dirtyFlagsAnd0 != 0) {
      this.switchFirst.setOnCheckedChangeListener(listenerDelegate);
      this.switchSecond.setOnCheckedChangeListener(listenerDelegate);
      this.switchThird.setOnCheckedChangeListener(listenerDelegate);
      this.switchFourth.setOnCheckedChangeListener(listenerDelegate);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 4 hits both masks, so a full rebind sets both the card click listeners and the switch
        // listeners.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public final void setCheckedListener(CheckChangeHandler CheckedListener) {
    // The handler is stored as the plain listener; the wrapping in the delegate happens in
    // executeBindings.
    this.checkedListener = CheckedListener;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
