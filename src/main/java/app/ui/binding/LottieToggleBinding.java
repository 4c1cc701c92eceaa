/*
 * Binds a two-option toggle screen. One ObservableBoolean, taken from uiState.target, decides
 * which of two plan rows looks selected, and one click listener is attached to three cards and the
 * first icon. Changes reach the views through dirty bits: 1 is the toggle observable, 4 the click
 * listener and 8 a full invalidate. executeBindings refreshes only the groups whose masks, 11 and
 * 12, meet the pending bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.fragments.MultiCallback;

import db.model.BindingAdapters;

public final class LottieToggleBinding extends CardListBindingBase {
    /**
     * These are the view IDs found by ID rather than by layout tag, placed in slots 13–17 of the
     * 18-slot array from mapBindings; slots 0–12 are located by their layout tags.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.toggleCardView, 13);
        viewIdIndex.put(R.id.toolbar, 14);
        viewIdIndex.put(R.id.toggleCardViewMain, 15);
        viewIdIndex.put(R.id.toggleAnimView, 16);
        viewIdIndex.put(R.id.toggleReset, 17);
    }

    /**
     * The field starts at -1, with every bit set, until the constructor's invalidateAll replaces
     * it with 8. 8 is inside both masks 11 and 12, so the first executeBindings refreshes
     * everything.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView labelOne;
    public final LinearLayout rowOne;
    public final AppCompatImageView iconOne;

    public final AppCompatTextView labelTwo;
    public final LinearLayout rowTwo;
    public final AppCompatImageView iconTwo;

    public LottieToggleBinding(View root) {
        this(root, mapBindings(null, root, 18, null, viewIdIndex));
    }

    private LottieToggleBinding(View root, Object[] bindings) {
        super(null, root, (CardView) bindings[12], (CardView) bindings[7], (CardView) bindings[2],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[13],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[17]);
        // This clears the tags that mapBindings used to find these views. The three cards and
        // icon1 are the views that later receive the click listener; the base class also holds
        // them as monthlyPlanLayout, lifetimePlanLayout, purchaseButton and backButton.
        this.cardView1.setTag(null);
        this.cardView2.setTag(null);
        this.cardView3.setTag(null);
        this.icon1.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[10];
        this.labelOne = appCompatTextView1;
        this.labelOne.setTag(null);
        LinearLayout linearLayout1 = (LinearLayout) bindings[3];
        this.rowOne = linearLayout1;
        this.rowOne.setTag(null);
        AppCompatImageView appCompatImageView1 = (AppCompatImageView) bindings[4];
        this.iconOne = appCompatImageView1;
        this.iconOne.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[5];
        this.labelTwo = appCompatTextView2;
        this.labelTwo.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[8];
        this.rowTwo = linearLayout2;
        this.rowTwo.setTag(null);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[9];
        this.iconTwo = appCompatImageView2;
        this.iconTwo.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        boolean changed = false;
        // Only a whole-object notification (property id 0, which ObservableBoolean.set sends) on
        // slot 0 marks bit 1. Returning true lets the base class schedule a rebind.
        switch (fieldId) {
            case 0:
                if (fieldIndex == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 4 is only in mask 12, so a new listener is re-attached without re-reading the
            // toggle.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a toggle arriving during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MultiCallback uiState = this.uiState;
        View.OnClickListener clickListener = this.clickListener;
        boolean notToggled = false;
        boolean toggled = false;
        if ((dirtyFlags & 11L) != 0L) {
            androidx.databinding.ObservableBoolean toggleState = null;
            // With no uiState the toggle reads as false, so notToggled is true and row two shows
            // as selected.
            if (uiState != null) {
                toggleState = (androidx.databinding.ObservableBoolean) uiState.target;
            }

            this.updateRegistration(0, toggleState);
            toggled = toggleState == null ? false : toggleState.get();
            notToggled = !toggled;
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.cardView1.setOnClickListener(clickListener);
            this.cardView2.setOnClickListener(clickListener);
            this.cardView3.setOnClickListener(clickListener);
            this.icon1.setOnClickListener(clickListener);
        }

        // For example, when toggled is true, rowOne gets the selected background and checked icon
        // and rowTwo gets the unselected pair. labelTwo and label2 receive true, while labelOne
        // and label1 receive false. Because the two flags are complements, exactly one row ever
        // shows as selected.
        if ((dirtyFlags & 11L) != 0L) {
            BindingAdapters.bindToggleLabel(this.labelOne, notToggled);
            LinearLayout rowOne = this.rowOne;
            rowOne.setBackgroundResource(toggled ? R.drawable.bg_plan_selected : R.drawable.bg_plan_unselected);
            AppCompatImageView iconOne = this.iconOne;
            iconOne.setImageResource(toggled ? R.drawable.ic_plan_checked : R.drawable.ic_plan_unchecked);
            BindingAdapters.bindToggleLabel(this.labelTwo, toggled);
            LinearLayout rowTwo = this.rowTwo;
            rowTwo.setBackgroundResource(notToggled ? R.drawable.bg_plan_selected : R.drawable.bg_plan_unselected);
            AppCompatImageView iconTwo = this.iconTwo;
            iconTwo.setImageResource(notToggled ? R.drawable.ic_plan_checked : R.drawable.ic_plan_unchecked);
            BindingAdapters.bindToggleLabel(this.label1, notToggled);
            BindingAdapters.bindToggleLabel(this.label2, toggled);
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; uiState and the listener are set through the fields
        // and setClickHandler instead.
        return false;
    }
}
