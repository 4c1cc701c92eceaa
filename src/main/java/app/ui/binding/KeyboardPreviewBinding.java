/*
 * Binds a keyboard preview screen's views to an observable state holder and one shared click
 * listener. The constructor gathers views into a 45-slot array through mapBindings. It passes most
 * of them to the KeyboardBinding superclass, keeps fifteen more as its own fields and then
 * requests a first full bind. Changes to the ten observable fields of BindingStateHelper arrive
 * through onFieldChange, which sets one bit per field in mDirtyFlags, and setClickListener sets
 * its own bit. executeBindings takes and clears those bits under the object lock, recomputes only
 * the values whose bits are set, and writes them to views as active states, visibilities and a
 * rebuilt rounded background.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardViewPreview;

import db.model.BindingAdapters;
import shapes.BorderWidth;
import state.BindingStateHelper;
import app.keyboard.events.AppUtils;
import com.pelrebex.stylishtext.R;

/**
 * Holds one dirty-bit word shared by the change callbacks and executeBindings; after construction
 * every read or write of mDirtyFlags happens inside synchronized(this).
 */
public final class KeyboardPreviewBinding extends KeyboardBinding {
   /**
    * Maps view ids to slots 32 to 44 of the array mapBindings fills, so the private constructor
    * can read those views by index; the static block fills it once, before any instance exists.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Pending work as bits: 0x1 to 0x200 for the observables in registration slots 0 to 9, 0x400
    * for the click listener and 0x1000 for a full rebind. It starts at -1, every bit set, until
    * the constructor's invalidateAll replaces it with 0x1000.
    */
   public long mDirtyFlags = -1L;
   public final View dividerTop2;
   /**
    * Shown and hidden together with panelRight, both driven by secondSectionVisible.
    */
   public final FrameLayout keyboardFrame;
   public final View separatorFour;
   public final AppCompatImageView iconBottom;
   public final AppCompatImageView iconTopLeft;
   public final AppCompatImageView iconTopRight;
   public final AppCompatTextView labelBottom;
   public final AppCompatTextView labelTopLeft;
   public final AppCompatTextView labelTopRight;
   public final View separatorOne;
   public final View separatorThree;
   public final View separatorTwo;
   /**
    * Gets a new rounded shape background whenever executeBindings runs with bit 0x200, 0x800 or
    * 0x1000 set.
    */
   public final FrameLayout previewFrame;
   public final FrameLayout panelLeft;
   public final FrameLayout panelRight;

   static {
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.appBarLayout, 32);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.toolbar, 33);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.themePager, 34);
      KeyboardPreviewBinding.sViewsWithIds.put(2131362505, 35);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.startVertical, 36);
      KeyboardPreviewBinding.sViewsWithIds.put(2131362758, 37);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.imageLeft, 38);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.imageRight, 39);
      KeyboardPreviewBinding.sViewsWithIds.put(2131362714, 40);
      KeyboardPreviewBinding.sViewsWithIds.put(2131362510, 41);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.panelLayout, 42);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.recyclerBottom, 43);
      KeyboardPreviewBinding.sViewsWithIds.put(R.id.keyboardView, 44);
   }

   public KeyboardPreviewBinding(View root) {
      // 45 is the size of the slot array, and slots 32 to 44 hold the id-mapped views from the
      // static block; the private constructor then reads every view by its slot number.
      this(root, mapBindings(null, root, 45, null, KeyboardPreviewBinding.sViewsWithIds));
   }

   private KeyboardPreviewBinding(View root, Object[] bindings) {
      // Casts each slot to the type the superclass constructor expects, so a layout change that
      // puts another view type in a slot fails here with ClassCastException; slot numbers and
      // layout must change together.
      super(null, root, (ImageView) bindings[38], (ImageView) bindings[39], (AppCompatImageView) bindings[26],
            (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[10],
            (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[2],
            (AppCompatImageView) bindings[24], (StylishLatinKeyboardViewPreview) bindings[44],
            (LinearLayout) bindings[42], (LinearLayout) bindings[21], (LinearLayout) bindings[18],
            (LinearLayout) bindings[15], (RecyclerView) bindings[43], (RelativeLayout) bindings[30],
            (RelativeLayout) bindings[31], (MaterialToolbar) bindings[33], (View) bindings[27],
            (View) bindings[28], (View) bindings[29], (ViewPager2) bindings[34]);
      // Each bound view's tag is reset to null once the view has been captured.
      this.copyboard.setTag(null);
      this.pasteboard.setTag(null);
      this.undo.setTag(null);
      this.redo.setTag(null);
      this.clear.setTag(null);
      this.share.setTag(null);
      this.send.setTag(null);
      this.tts.setTag(null);
      this.layoutTab1.setTag(null);
      this.layoutTab2.setTag(null);
      this.layoutTab3.setTag(null);
      ((RelativeLayout) bindings[0]).setTag(null);
      this.previewFrame = (FrameLayout) bindings[1];
      this.previewFrame.setTag(null);
      this.separatorFour = (View) bindings[11];
      this.separatorFour.setTag(null);
      this.panelRight = (FrameLayout) bindings[12];
      this.panelRight.setTag(null);
      this.dividerTop2 = (View) bindings[14];
      this.dividerTop2.setTag(null);
      this.iconTopLeft = (AppCompatImageView) bindings[16];
      this.iconTopLeft.setTag(null);
      this.labelTopLeft = (AppCompatTextView) bindings[17];
      this.labelTopLeft.setTag(null);
      this.iconTopRight = (AppCompatImageView) bindings[19];
      this.iconTopRight.setTag(null);
      this.labelTopRight = (AppCompatTextView) bindings[20];
      this.labelTopRight.setTag(null);
      this.iconBottom = (AppCompatImageView) bindings[22];
      this.iconBottom.setTag(null);
      this.labelBottom = (AppCompatTextView) bindings[23];
      this.labelBottom.setTag(null);
      this.separatorOne = (View) bindings[3];
      this.separatorOne.setTag(null);
      this.separatorTwo = (View) bindings[5];
      this.separatorTwo.setTag(null);
      this.panelLeft = (FrameLayout) bindings[6];
      this.panelLeft.setTag(null);
      this.separatorThree = (View) bindings[8];
      this.separatorThree.setTag(null);
      this.keyboardFrame = (FrameLayout) bindings[9];
      this.keyboardFrame.setTag(null);
      this.toggleGif.setTag(null);
      this.toggleKeyboard.setTag(null);
      this.top.setTag(null);
      this.topLeft.setTag(null);
      this.topRight.setTag(null);
      // setRootTag and then invalidateAll run last, after every final field is assigned, because
      // invalidateAll requests a rebind that reads those fields.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      // Replaces all pending bits with 0x1000 instead of adding to them. Every mask tested in
      // executeBindings contains 0x1000, so the next pass recomputes and applies every value.
      // Example: after the constructor the flags are 0x1000, 0x1bff & 0x1000 is nonzero, and every
      // block runs, including the 0x1400 listener block.
      synchronized (this) {
         this.mDirtyFlags = 4096L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot number given to updateRegistration in executeBindings, 0 to 9.
      // fieldId 0 is the whole-object change notice, and any other fieldId or slot returns false,
      // so no rebind is scheduled. Example: colorModeSelected changes, slot 1 goes to
      // onChangeFlagTwo, bit 0x2 is set, and the next pass refreshes only undo and dividerTop2.
      switch(localFieldId) {
      case 0:
         return this.onChangeFlagOne(fieldId);
      case 1:
         return this.onChangeFlagTwo(fieldId);
      case 2:
         return this.onChangeFlagFour(fieldId);
      case 3:
         return this.onChangeFlagEight(fieldId);
      case 4:
         return this.onChangeFlagSixteen(fieldId);
      case 5:
         return this.onChangeFlagThirtyTwo(fieldId);
      case 6:
         return this.onChangeFlagSixtyFour(fieldId);
      case 7:
         return this.onChangeFlagSeven(fieldId);
      case 8:
         return this.onChangeFlagTwoFiftySix(fieldId);
      case 9:
         // Slot 9, selectedSection, is handled inline under the same rule and sets bit 0x200.
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 512L;
               return true;
            }
         }
         return false;
      default:
         return false;
      }
   }

   /**
    * Slot 3 handler for fontModeSelected: a whole-object change sets bit 0x8 and returns true, and
    * any other field id leaves the flags alone and returns false.
    */
   public final boolean onChangeFlagEight(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x8L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 2 handler for customized; same rule, bit 0x4.
    */
   public final boolean onChangeFlagFour(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x4L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 0 handler for firstSectionVisible; same rule, bit 0x1.
    */
   public final boolean onChangeFlagOne(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x1L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 8 handler for imageModeSelected; same rule, bit 0x100.
    */
   public final boolean onChangeFlagTwoFiftySix(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x100L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 7 handler for dividerVisible; same rule, bit 0x80.
    */
   public final boolean onChangeFlagSeven(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x80L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 4 handler for thirdSectionVisible; same rule, bit 0x10.
    */
   public final boolean onChangeFlagSixteen(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x10L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 6 handler for gradientModeSelected; same rule, bit 0x40.
    */
   public final boolean onChangeFlagSixtyFour(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x40L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 5 handler for secondSectionVisible; same rule, bit 0x20.
    */
   public final boolean onChangeFlagThirtyTwo(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x20L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   /**
    * Slot 1 handler for colorModeSelected; same rule, bit 0x2.
    */
   public final boolean onChangeFlagTwo(final int rowChanged) {
      boolean result = true;
      switch(rowChanged) {
      case 0:
         synchronized(this) {
            mDirtyFlags |= 0x2L;
         }
         break;
      default:
         result = false;
         break;
      }
      return result;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshots and clears the flags in one locked step, so a change that arrives while views
      // are being updated sets a new bit and is handled by a later pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // The listener and state are read once into locals, so every block in this pass uses the
      // same objects.
      View.OnClickListener listener = this.clickListener;
      BindingStateHelper state = this.stateBinder;
      boolean clearActive;
      int edgeSize;
      int undoVisibility;
      int sendVisibility;
      int topRightVisibility;
      int topLeftVisibility;
      boolean undoActive;
      int toggleGifVisibility;
      boolean sendActive;
      boolean topRightActive;
      int redoVisibility;
      int clearVisibility;
      boolean redoActive;
      boolean topLeftActive;
      boolean bottomActive;
      int topVisibility;
      // 0x1bff covers the ten field bits plus 0x800 and 0x1000. When none of them is set, the else
      // branch fills defaults that no later block applies, because each apply block tests the same
      // mask as its compute block; only the listener block can then run.
      if ((0x1bffL & dirtyFlags) != 0L) {
         // Each section tests its own field bit together with 0x800 and 0x1000, so an observable
         // is read again only when it changed or a full rebind is due.
         long topLeftDirty = dirtyFlags & 0x1801L;
         if (topLeftDirty != 0L) {
            androidx.databinding.ObservableBoolean topLeftField;
            if (state != null) {
               topLeftField = (androidx.databinding.ObservableBoolean) state.firstSectionVisible;
            } else {
               topLeftField = null;
            }
            // Points slot 0 at the current state's observable, so its later changes come back as
            // onFieldChange(0, ...); with no state the field is null and the value falls back to
            // false.
            this.updateRegistration(0, topLeftField);
            if (topLeftField != null) {
               topLeftActive = topLeftField.get();
            } else {
               topLeftActive = false;
            }
            if (topLeftDirty != 0L) {
               dirtyFlags |= topLeftActive ? 67108864L : 33554432L;
            }
            // Visibility values are View constants: 0 is VISIBLE and 8 is GONE, so a false or
            // missing value takes the view out of the layout.
            if (topLeftActive) {
               topLeftVisibility = 0;
            } else {
               topLeftVisibility = 8;
            }
         } else {
            topLeftVisibility = 0;
            topLeftActive = false;
         }
         long undoDirty = dirtyFlags & 0x1802L;
         if (undoDirty != 0L) {
            androidx.databinding.ObservableBoolean undoField;
            if (state != null) {
               // Slot 1 reads colorModeSelected; the result drives the undo active state and the
               // visibility of dividerTop2.
               undoField = (androidx.databinding.ObservableBoolean) state.colorModeSelected;
            } else {
               undoField = null;
            }
            this.updateRegistration(1, undoField);
            if (undoField != null) {
               undoActive = undoField.get();
            } else {
               undoActive = false;
            }
            if (undoDirty != 0L) {
               dirtyFlags |= undoActive ? 262144L : 131072L;
            }
            if (!undoActive) {
               undoVisibility = 8;
            } else {
               undoVisibility = 0;
            }
         } else {
            undoActive = false;
            undoVisibility = 0;
         }
         long gifDirty = dirtyFlags & 0x1804L;
         if (gifDirty != 0L) {
            androidx.databinding.ObservableBoolean gifField;
            if (state != null) {
               // customized only sets toggleGif's visibility and never an active state.
               gifField = (androidx.databinding.ObservableBoolean) state.customized;
            } else {
               gifField = null;
            }
            this.updateRegistration(2, gifField);
            boolean gifShown;
            if (gifField != null) {
               gifShown = gifField.get();
            } else {
               gifShown = false;
            }
            if (gifDirty != 0L) {
               dirtyFlags |= gifShown ? 16384L : 8192L;
            }
            if (!gifShown) {
               toggleGifVisibility = 8;
            } else {
               toggleGifVisibility = 0;
            }
         } else {
            toggleGifVisibility = 0;
         }
         long sendDirty = dirtyFlags & 0x1808L;
         if (sendDirty != 0L) {
            androidx.databinding.ObservableBoolean sendField;
            if (state != null) {
               sendField = (androidx.databinding.ObservableBoolean) state.fontModeSelected;
            } else {
               sendField = null;
            }
            this.updateRegistration(3, sendField);
            if (sendField != null) {
               sendActive = sendField.get();
            } else {
               sendActive = false;
            }
            if (sendDirty != 0L) {
               dirtyFlags |= sendActive ? 16777216L : 8388608L;
            }
            if (sendActive) {
               sendVisibility = 0;
            } else {
               sendVisibility = 8;
            }
         } else {
            sendVisibility = 0;
            sendActive = false;
         }
         // thirdSectionVisible only feeds the active states of iconBottom and labelBottom; no
         // visibility is derived from it.
         if ((dirtyFlags & 0x1810L) != 0L) {
            androidx.databinding.ObservableBoolean bottomField;
            if (state != null) {
               bottomField = (androidx.databinding.ObservableBoolean) state.thirdSectionVisible;
            } else {
               bottomField = null;
            }
            this.updateRegistration(4, bottomField);
            if (bottomField != null) {
               bottomActive = bottomField.get();
            } else {
               bottomActive = false;
            }
         } else {
            bottomActive = false;
         }
         long topRightDirty = dirtyFlags & 0x1820L;
         if (topRightDirty != 0L) {
            androidx.databinding.ObservableBoolean topRightField;
            if (state != null) {
               topRightField = (androidx.databinding.ObservableBoolean) state.secondSectionVisible;
            } else {
               topRightField = null;
            }
            this.updateRegistration(5, topRightField);
            if (topRightField != null) {
               topRightActive = topRightField.get();
            } else {
               topRightActive = false;
            }
            if (topRightDirty != 0L) {
               dirtyFlags |= topRightActive ? 268435456L : 134217728L;
            }
            if (!topRightActive) {
               topRightVisibility = 8;
            } else {
               topRightVisibility = 0;
            }
         } else {
            topRightActive = false;
            topRightVisibility = 0;
         }
         long redoDirty = dirtyFlags & 0x1840L;
         if (redoDirty != 0L) {
            androidx.databinding.ObservableBoolean redoField;
            if (state != null) {
               // gradientModeSelected drives the active states of redo and share and the
               // visibility of separatorThree and separatorFour.
               redoField = (androidx.databinding.ObservableBoolean) state.gradientModeSelected;
            } else {
               redoField = null;
            }
            this.updateRegistration(6, redoField);
            if (redoField != null) {
               redoActive = redoField.get();
            } else {
               redoActive = false;
            }
            if (redoDirty != 0L) {
               dirtyFlags |= redoActive ? 1048576L : 524288L;
            }
            if (!redoActive) {
               redoVisibility = 8;
            } else {
               redoVisibility = 0;
            }
         } else {
            redoActive = false;
            redoVisibility = 0;
         }
         long topRowDirty = dirtyFlags & 0x1880L;
         if (topRowDirty != 0L) {
            androidx.databinding.ObservableBoolean topRowField;
            if (state != null) {
               topRowField = (androidx.databinding.ObservableBoolean) state.dividerVisible;
            } else {
               topRowField = null;
            }
            this.updateRegistration(7, topRowField);
            boolean topRowShown;
            if (topRowField != null) {
               topRowShown = topRowField.get();
            } else {
               topRowShown = false;
            }
            if (topRowDirty != 0L) {
               dirtyFlags |= topRowShown ? 65536L : 32768L;
            }
            if (topRowShown) {
               topVisibility = 0;
            } else {
               // Unlike the other sections, a false dividerVisible gives 4 (INVISIBLE), so top,
               // topLeft and topRight stop drawing but keep their space in the layout.
               topVisibility = 4;
            }
         } else {
            topVisibility = 0;
         }
         long clearDirty = dirtyFlags & 0x1900L;
         if (clearDirty != 0L) {
            androidx.databinding.ObservableBoolean clearField;
            if (state != null) {
               clearField = (androidx.databinding.ObservableBoolean) state.imageModeSelected;
            } else {
               clearField = null;
            }
            // Starts at GONE and switches to VISIBLE only when imageModeSelected is true, the same
            // result the if/else gives in the other sections.
            clearVisibility = 8;
            this.updateRegistration(8, clearField);
            if (clearField != null) {
               clearActive = clearField.get();
            } else {
               clearActive = false;
            }
            if (clearDirty != 0L) {
               dirtyFlags |= clearActive ? 4194304L : 2097152L;
            }
            if (clearActive) {
               clearVisibility = 0;
            }
         } else {
            clearActive = false;
            clearVisibility = 0;
         }
         if ((dirtyFlags & 0x1a00L) != 0L) {
            // selectedSection is an ObservableInt; its value, or 0 when there is no state, becomes
            // edgeSize, which sizes the bottom edge of the preview background.
            androidx.databinding.ObservableInt edgeField = state != null ? (androidx.databinding.ObservableInt) state.selectedSection : null;
            this.updateRegistration(9, edgeField);
            if (edgeField != null) {
               edgeSize = edgeField.get();
            } else {
               edgeSize = 0;
            }
         } else {
            edgeSize = 0;
         }
      } else {
         edgeSize = 0;
         redoActive = false;
         clearActive = false;
         topRightActive = false;
         redoVisibility = 0;
         clearVisibility = 0;
         topRightVisibility = 0;
         sendActive = false;
         undoActive = false;
         topLeftActive = false;
         undoVisibility = 0;
         sendVisibility = 0;
         toggleGifVisibility = 0;
         topLeftVisibility = 0;
         bottomActive = false;
         topVisibility = 0;
      }

      if ((dirtyFlags & 0x1400L) != 0L) {
         // The same listener, possibly null, goes to twelve views whenever bit 0x400
         // (setClickListener) or 0x1000 is set; toggleGif gets none.
         this.copyboard.setOnClickListener(listener);
         this.pasteboard.setOnClickListener(listener);
         this.undo.setOnClickListener(listener);
         this.redo.setOnClickListener(listener);
         this.clear.setOnClickListener(listener);
         this.share.setOnClickListener(listener);
         this.send.setOnClickListener(listener);
         this.tts.setOnClickListener(listener);
         this.layoutTab1.setOnClickListener(listener);
         this.layoutTab2.setOnClickListener(listener);
         this.layoutTab3.setOnClickListener(listener);
         this.toggleKeyboard.setOnClickListener(listener);
      }

      if ((dirtyFlags & 0x1802L) != 0L) {
         // The active state and the paired separator's visibility come from the same boolean, so
         // they always change together.
         BindingAdapters.setActive(this.undo, undoActive);
         this.dividerTop2.setVisibility(undoVisibility);
      }

      if ((0x1840L & dirtyFlags) != 0L) {
         BindingAdapters.setActive(this.redo, redoActive);
         BindingAdapters.setActive(this.share, redoActive);
         this.separatorFour.setVisibility(redoVisibility);
         this.separatorThree.setVisibility(redoVisibility);
      }

      if ((0x1900L & dirtyFlags) != 0L) {
         BindingAdapters.setActive(this.clear, clearActive);
         this.separatorTwo.setVisibility(clearVisibility);
      }

      if ((dirtyFlags & 0x1808L) != 0L) {
         BindingAdapters.setActive(this.send, sendActive);
         this.separatorOne.setVisibility(sendVisibility);
      }

      if ((0x1a00L & dirtyFlags) != 0L) {
         // Rounded background; the bottom edge takes its size from the state's edge value
         View frame = this.previewFrame;
         EdgeTreatment topEdge = new EdgeTreatment();
         EdgeTreatment rightEdge = new EdgeTreatment();
         EdgeTreatment leftEdge = new EdgeTreatment();
         float radius = AppUtils.dpToPx(32);
         // All four corners share one RoundedCornerTreatment instance with equal 32 dp sizes; only
         // the bottom edge differs from the others.
         CornerTreatment corner = new RoundedCornerTreatment();
         AbsoluteCornerSize topLeftCornerSize = new AbsoluteCornerSize(radius);
         AbsoluteCornerSize topRightCornerSize = new AbsoluteCornerSize(radius);
         AbsoluteCornerSize bottomRightCornerSize = new AbsoluteCornerSize(radius);
         AbsoluteCornerSize bottomLeftCornerSize = new AbsoluteCornerSize(radius);
         // Example: a selectedSection of 3 gives new BorderWidth(3) as the bottom edge; with no
         // state it is BorderWidth(0).
         BorderWidth borderWidth = new BorderWidth(edgeSize);
         ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
         model.setTopLeftCorner(corner);
         model.setTopRightCorner(corner);
         model.setBottomRightCorner(corner);
         model.setBottomLeftCorner(corner);
         model.setTopLeftCornerSize(topLeftCornerSize);
         model.setTopRightCornerSize(topRightCornerSize);
         model.setBottomRightCornerSize(bottomRightCornerSize);
         model.setBottomLeftCornerSize(bottomLeftCornerSize);
         model.setTopEdge(topEdge);
         model.setRightEdge(rightEdge);
         model.setBottomEdge(borderWidth);
         model.setLeftEdge(leftEdge);
         // A new MaterialShapeDrawable is built and set each time this block runs, so the previous
         // background is replaced rather than changed.
         MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(model.build());
         Context context = frame.getContext();
         // The fill colour is resolved from a theme attribute against the frame's own context.
         shapeDrawable.setFillColor(ColorStateList.valueOf(AppUtils.resolveThemeAttr(2130970023, context)));
         frame.setBackground(shapeDrawable);
      }

      if ((dirtyFlags & 0x1820L) != 0L) {
         // A single visibility drives both panelRight and keyboardFrame, so the two show and hide
         // together.
         this.panelRight.setVisibility(topRightVisibility);
         BindingAdapters.setActive(this.iconTopRight, topRightActive);
         BindingAdapters.setActiveText(this.labelTopRight, topRightActive);
         this.keyboardFrame.setVisibility(topRightVisibility);
      }

      if ((dirtyFlags & 0x1801L) != 0L) {
         BindingAdapters.setActive(this.iconTopLeft, topLeftActive);
         BindingAdapters.setActiveText(this.labelTopLeft, topLeftActive);
         this.panelLeft.setVisibility(topLeftVisibility);
      }

      if ((dirtyFlags & 0x1810L) != 0L) {
         BindingAdapters.setActive(this.iconBottom, bottomActive);
         BindingAdapters.setActiveText(this.labelBottom, bottomActive);
      }

      if ((dirtyFlags & 0x1804L) != 0L) {
         this.toggleGif.setVisibility(toggleGifVisibility);
      }

      if ((dirtyFlags & 0x1880L) != 0L) {
         // All three top views share the VISIBLE-or-INVISIBLE value derived from dividerVisible.
         this.top.setVisibility(topVisibility);
         this.topLeft.setVisibility(topVisibility);
         this.topRight.setVisibility(topVisibility);
      }
   }

   @Override
   public final void setClickListener(View.OnClickListener clickListener) {
      // The field is written before the bit is set, so the pass that requestRebind schedules reads
      // the new listener; notifyPropertyChanged(2) also informs property observers.
      this.clickListener = clickListener;
      synchronized(this) {
         this.mDirtyFlags |= 0x400L;
      }
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
