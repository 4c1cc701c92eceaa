/*
 * Keeps the keyboard theme screen in step with three observable flags and a click listener.
 * executeBindings takes the pending dirty bits and recomputes only the visibilities whose bits are
 * set. It re-registers each ObservableBoolean read from stateHolder so that its later changes come
 * back through onFieldChange, then writes the listener and visibilities to the views.
 * onFieldChange and setClickListener each set a single bit, while invalidateAll sets the
 * full-rebind bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardViewPreview;

public final class KeyboardPreviewBindingImpl extends KeyboardPreviewBinding2 {
  // Bits 0-2: observed states, bit 3: click listener, bit 5: full rebind.
  public long mDirtyFlags;

  public KeyboardPreviewBindingImpl(Object _bindingComponent, View _root, CardView cardTop,
      CardView cardBottom, ImageView imageLeft, ImageView imageRight, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth,
      AppCompatImageView iconFifth, StylishLatinKeyboardViewPreview keyboardPreview,
      LinearLayout panel, RecyclerView recyclerPrimary, RecyclerView recyclerSecondary,
      RelativeLayout rowFirst, RelativeLayout rowSecond, RelativeLayout rowThird,
      RelativeLayout rowFourth, RelativeLayout rowFifth, MaterialToolbar toolbar,
      View dividerFirst, View dividerSecond, View dividerThird) {
    super(_bindingComponent, _root, cardTop, cardBottom, imageLeft, imageRight, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, keyboardPreview, panel, recyclerPrimary, recyclerSecondary, rowFirst, rowSecond, rowThird, rowFourth, rowFifth, toolbar, dividerFirst, dividerSecond, dividerThird);
  }

  /**
   * Maps further view ids from the layout to binding-array slots 14 to 31.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 14);
    sViewsWithIds.put(R.id.toolbar, 15);
    sViewsWithIds.put(R.id.iconFourth, 16);
    sViewsWithIds.put(R.id.iconThird, 17);
    sViewsWithIds.put(R.id.recyclerPrimary, 18);
    sViewsWithIds.put(2131362758, 19);
    sViewsWithIds.put(R.id.imageLeft, 20);
    sViewsWithIds.put(R.id.imageRight, 21);
    sViewsWithIds.put(2131362714, 22);
    sViewsWithIds.put(2131362510, 23);
    sViewsWithIds.put(R.id.panelLayout, 24);
    sViewsWithIds.put(R.id.recyclerBottom, 25);
    sViewsWithIds.put(R.id.keyboardView, 26);
    sViewsWithIds.put(R.id.kbReviewNo, 27);
    sViewsWithIds.put(2131362359, 28);
    sViewsWithIds.put(R.id.kbReviewYes, 29);
    sViewsWithIds.put(R.id.mini, 30);
    sViewsWithIds.put(R.id.kbReviewAction, 31);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These fields are read after the flags are cleared, so a later assignment waits for the next
    // pass.
    View.OnClickListener clickListener = this.clickListener;
    com.raizlabs.android.dbflow.config.c_2 stateHolder = this.stateHolder;
    int rowSecondVisibility;
    int dividerVisibility;
    int rowFirstVisibility;

    // 0x37 covers bits 0, 1, 2, 4 and 5, every bit that can change a visibility. With only the
    // click bit (0x8) pending, the whole block is skipped.
    long dirtyFlagsAnd0 = dirtyFlags & 0x37;
    if (dirtyFlagsAnd0 != 0) {
      androidx.databinding.ObservableBoolean dividerState = null;

      long dirtyFlagsAnd01 = dirtyFlags & 0x31;
      if (dirtyFlagsAnd01 != 0) {
        androidx.databinding.ObservableBoolean rowSecondState = null;
        if (stateHolder != null) {
          rowSecondState = (androidx.databinding.ObservableBoolean) stateHolder.c;
        }
        // Registering under id 0 ties this observable's changes to onFieldChange case 0; passing
        // null drops any earlier registration under that id.
        updateRegistration(0, rowSecondState);
        boolean rowSecondShown = false;
        if (rowSecondState != null) {
          rowSecondShown = rowSecondState.get();
        }
        if((dirtyFlagsAnd01) != 0) {
          if(rowSecondShown) {
            dirtyFlags |= 0x80;
          }
          else {
            dirtyFlags |= 0x40;
          }
        }
        // rowSecond is removed from layout when the flag is false or no observable is present,
        // since rowSecondShown then stays false.
        rowSecondVisibility = rowSecondShown ? View.VISIBLE : View.GONE;
      } else {
        // Reached only when no 0x31 bit is set, and then rowSecond is not written, so this 0 is
        // not applied.
        rowSecondVisibility = 0;
      }
      long dirtyFlagsAnd02 = dirtyFlags & 0x32;
      if (dirtyFlagsAnd02 != 0) {
        androidx.databinding.ObservableBoolean rowFirstState = null;
        if (stateHolder != null) {
          rowFirstState = (androidx.databinding.ObservableBoolean) stateHolder.d;
        }
        // Id 1 pairs with onFieldChange case 1, whose handler sets bit 0x2 for this row.
        updateRegistration(1, rowFirstState);
        boolean rowFirstShown = false;
        if (rowFirstState != null) {
          rowFirstShown = rowFirstState.get();
        }
        if((dirtyFlagsAnd02) != 0) {
          if(rowFirstShown) {
            dirtyFlags |= 0x800;
          }
          else {
            dirtyFlags |= 0x400;
          }
        }
        rowFirstVisibility = rowFirstShown ? View.VISIBLE : View.GONE;
      } else {
        rowFirstVisibility = 0;
      }
      // Example: after onFieldChange(2, ..., 0) the flags are 0x4. 0x4 & 0x34 is non-zero while
      // 0x31 and 0x32 give 0, so only the dividers are recomputed.
      long dirtyFlagsAnd03 = dirtyFlags & 0x34;
      if (dirtyFlagsAnd03 != 0) {
        if (stateHolder != null) {
          dividerState = (androidx.databinding.ObservableBoolean) stateHolder.b;
        }
        updateRegistration(2, dividerState);
        boolean dividersShown = false;
        if (dividerState != null) {
          dividersShown = dividerState.get();
        }
        if((dirtyFlagsAnd03) != 0) {
          if(dividersShown) {
            dirtyFlags |= 0x200;
          }
          else {
            dirtyFlags |= 0x100;
          }
        }
        // Dividers use INVISIBLE rather than GONE, so when hidden they still take their place in
        // the layout.
        dividerVisibility = dividersShown ? View.VISIBLE : View.INVISIBLE;
      } else {
        dividerVisibility = 0;
      }
    } else {
      dividerVisibility = 0;
      rowSecondVisibility = 0;
      rowFirstVisibility = 0;
    }
    // 0x28 is bit 3 (setClickListener) or bit 5 (invalidateAll). The same listener, possibly null,
    // goes to the two cards, three icons and three rows.
    if ((dirtyFlags & 0x28) != 0) {
      this.cardTop.setOnClickListener(clickListener);
      this.cardBottom.setOnClickListener(clickListener);
      this.iconFirst.setOnClickListener(clickListener);
      this.iconSecond.setOnClickListener(clickListener);
      this.iconFifth.setOnClickListener(clickListener);
      this.rowThird.setOnClickListener(clickListener);
      this.rowFourth.setOnClickListener(clickListener);
      this.rowFifth.setOnClickListener(clickListener);
    }
    // Each view is written under the same mask that computed its value, so a default of 0 from the
    // skipped branch is never applied.
    if ((dirtyFlags & 0x32) != 0) {
      this.rowFirst.setVisibility(rowFirstVisibility);
    }
    if ((dirtyFlags & 0x31) != 0) {
      this.rowSecond.setVisibility(rowSecondVisibility);
    }
    if ((dirtyFlags & 0x34) != 0) {
      this.dividerFirst.setVisibility(dividerVisibility);
      this.dividerSecond.setVisibility(dividerVisibility);
      this.dividerThird.setVisibility(dividerVisibility);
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
        // 32 is bit 5, which is in every mask of executeBindings, so a full rebind recomputes all
        // three visibilities and reapplies the listener.
        mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the id given to updateRegistration: 0 is the observable driving rowSecond,
    // 1 the one driving rowFirst, and 2 the divider flag.
    switch (localFieldId) {
      case 0 :
        return onFirstStateChanged(fieldId);
      case 1 :
        return onSecondStateChanged(fieldId);
      case 2 :
        // fieldId 0 is the id an ObservableBoolean reports for a change of its value; any other id
        // is ignored and false is returned.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  /**
   * Marks bit 0x1, which executeBindings reads through mask 0x31 to refresh rowSecond only.
   */
  public final boolean onFirstStateChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Marks bit 0x2, read through mask 0x32, so only rowFirst is refreshed.
   */
  public final boolean onSecondStateChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      // Bit 0x8 alone makes the next pass reapply the listener and skip all visibility work.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
