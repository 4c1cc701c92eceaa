/*
 * Holds the views of a three-card data-binding screen (three cards, two image views and three text
 * views) for subclasses to bind, with one observable slot. The constructor stores each view twice,
 * once under a positional name and once under a screen-specific alias, so both names always point
 * at the same instance; icon2 is the only view with no alias. Subclasses implement setClickHandler
 * to store the listener and schedule a rebind, and setHandler just forwards to it. uiState and
 * clickListener are plain public fields that a subclass's executeBindings reads on each pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelrebex.stylishtext.fragments.MultiCallback;

public abstract class CardListBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public View.OnClickListener clickListener;
    public MultiCallback uiState;

    public CardListBindingBase(Object binding, View root, CardView cardView1, CardView cardView2, CardView cardView3, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3) {
        // The 1 is the local observable count passed to ViewDataBinding, which gives a subclass
        // slot 0 for updateRegistration.
        super(binding, root, 1);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        // The aliases are assigned from the same parameters, so a listener or tag set through
        // textMonthlyPrice lands on label1 and backButton is icon1.
        this.textMonthlyPrice = label1;
        this.textPremiumPrice = label2;
        this.textTerms = label3;
        this.backButton = icon1;
        this.monthlyPlanLayout = cardView1;
        this.lifetimePlanLayout = cardView2;
        this.purchaseButton = cardView3;
    }

    /** The same labels under the names the premium screen uses for them. */
    public final AppCompatTextView textMonthlyPrice;
    public final AppCompatTextView textPremiumPrice;
    public final AppCompatTextView textTerms;
    /** And the views under the names the premium screen's click handler uses for them. */
    public final AppCompatImageView backButton;
    public final CardView monthlyPlanLayout;
    public final CardView lifetimePlanLayout;
    public final CardView purchaseButton;


    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;

    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    static {
        DEFAULT_INDEX = 0;
    }

    /** DEFAULT_INDEX under the name the premium screen reads it by. */
    public static final int classFlag = DEFAULT_INDEX;

    public abstract void setClickHandler(View.OnClickListener clickListener);

    /** setClickHandler under the name the premium screen calls. */
    public void setHandler(View.OnClickListener clickListener) {
        setClickHandler(clickListener);
    }
}
