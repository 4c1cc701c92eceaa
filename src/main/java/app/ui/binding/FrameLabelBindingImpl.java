/*
 * Rebinds a framed label. When bit 0 is pending, executeBindings passes the label text view to
 * BindingAdapters.bindView; no other view or variable is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import com.pelrebex.stylishtext.R;

import db.model.BindingAdapters;

public final class FrameLabelBindingImpl extends FrameLabelBinding {
  /**
   * Starts at 0; invalidateAll sets it to 1, the only bit executeBindings tests.
   */
  public long mDirtyFlags;

  public FrameLabelBindingImpl(Object _bindingComponent, View _root, FrameLayout frame,
      AppCompatTextView labelView) {
    super(_bindingComponent, _root, frame, labelView);
  }

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the two view ids to binding-array slots 2 and 3.
    sViewsWithIds.put(R.id.beginning, 2);
    sViewsWithIds.put(R.id.labelFrame, 3);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a change made during the rebind sets
      // bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    long dirtyFlagsAnd0 = dirtyFlags & 0x1;
    if (dirtyFlagsAnd0 != 0) {


                BindingAdapters.bindView(labelView);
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
        mDirtyFlags = 1;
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
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
