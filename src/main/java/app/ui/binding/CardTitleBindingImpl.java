/*
 * Binds a card-and-title layout. The view map fills the card, title and root fields, and each full
 * rebind passes the root RelativeLayout to BindingAdapters.bindView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import com.pelrebex.stylishtext.R;

import db.model.BindingAdapters;

public final class CardTitleBindingImpl extends CardTitleBinding {
  /**
   * Starts with every bit set; the constructor's invalidateAll then leaves only bit 0.
   */
  public long mDirtyFlags = -1;

  public CardTitleBindingImpl(View _root) {
    // Three slots: 0 is the root, 1 is the title view and 2 is the card, placed by the ids in
    // sViewsWithIds.
    this(_root, mapBindings(null, _root, 3, null, sViewsWithIds));
  }

  private CardTitleBindingImpl(View _root, Object[] bindings) {
    super(null, _root, (CardView) bindings[2], (AppCompatTextView) bindings[1]);
    this.root = (RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag ties this binding to the root view.
    this.root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  public final RelativeLayout root;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.cardTitle, 2);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    long dirtyFlagsAnd0 = dirtyFlags & 0x1;
    // Only bit 0 triggers work, and invalidateAll is what sets it.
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
