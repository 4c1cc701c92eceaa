/*
 * Shows or hides a container from one observable flag. setLiveData marks bit 1, a change of the
 * registered ObservableBoolean marks bit 0, and invalidateAll marks bit 2. Any of them makes
 * executeBindings re-read liveData.b, re-register it under id 0 and set the container visible or
 * gone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class LiveVisibilityBindingImpl extends ViewDataBinding {
  public long mDirtyFlags;

  public LiveVisibilityBindingImpl(Object _bindingComponent, View _root, LinearLayout container) {
    // One local field id, 0, for the observed boolean.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.rootLayout = container;
  }

  public final LinearLayout container;
  /** The container under the name the binder mapper uses for it. */
  public final LinearLayout rootLayout;

  public androidx.lifecycle.H_2 liveData;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.H_2 liveData = this.liveData;
    // Starts as View.VISIBLE (0) and becomes GONE below unless the flag exists and reads true.
    int containerVisibility = 0;

    long dirtyFlagsAnd1 = dirtyFlags & 0x7;
    if (dirtyFlagsAnd1 != 0) {
        androidx.databinding.ObservableBoolean liveDataiData = null;
        if (liveData != null) {
            liveDataiData = (androidx.databinding.ObservableBoolean) liveData.b;
        }
        updateRegistration(0, liveDataiData);

        boolean shown = false;
        if (liveDataiData != null) {
            shown = liveDataiData.get();
        }
        if((dirtyFlagsAnd1) != 0) {
            if(shown) {
                            dirtyFlags |= 0x10;
            }
            else {
                            dirtyFlags |= 0x8;
            }
        }
        // Example: a null liveData gives no observable, shown stays false, and the container is
        // GONE.
        if (!shown) {
            containerVisibility = View.GONE;
        }
    }
    if ((dirtyFlags & 0x7) != 0) {
      this.container.setVisibility(containerVisibility);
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
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only id 0 is registered, and only a fieldId 0 value change marks bit 0x1; anything else is
    // ignored.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets bit 0x2 and requests a rebind, so the new holder's flag is read and registered on the
   * next pass.
   */
  public final void setLiveData(androidx.lifecycle.H_2 LiveData) {
    this.liveData = LiveData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
