/*
 * Forwards every checked-state change to the listener held in delegate, so the target can be
 * swapped without re-registering on the buttons.
 */
package app.ui.binding;

import android.widget.CompoundButton;

public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
  public CompoundButton.OnCheckedChangeListener delegate;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      delegate.onCheckedChanged(buttonView, isChecked);
  }

}
