/*
 * Binds a text-with-separator layout. A three-slot view map supplies the root, text view and
 * separator, and each full rebind hands the root layout to BindingAdapters.bindView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import com.pelrebex.stylishtext.R;

import db.model.BindingAdapters;

public final class SeparatorTextBindingImpl extends SeparatorTextBinding {
  /**
   * -1 marks everything pending until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1;

  public SeparatorTextBindingImpl(View _root) {
    this(_root, mapBindings(null, _root, 3, null, sViewsWithIds));
  }

  private SeparatorTextBindingImpl(View _root, Object[] bindings) {
    // Slot 1 is the text view and slot 2 the separator, matching sViewsWithIds; slot 0 is the
    // root.
    super(null, _root, (AppCompatTextView) bindings[1], (View) bindings[2]);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    // Ties this binding to the root view after the root's own tag is cleared, then the first
    // rebind is scheduled.
    setRootTag(_root);
    invalidateAll();
  }

  public final RelativeLayout root;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.separator, 2);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // After construction, only invalidateAll sets bit 0.
    long dirtyFlagsAnd0 = dirtyFlags & 0x1;
    if (dirtyFlagsAnd0 != 0) {


                BindingAdapters.bindView(root);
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
