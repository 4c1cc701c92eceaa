package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelrebex.stylishtext.fragments.MultiCallback;

/**
 * Holds three cards, two icons and three labels supplied by the subclass constructor. All of them
 * are assigned before any subclass constructor code runs.
 */
public abstract class CardListBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_INDEX;
    /**
     * Written by the subclass implementation of setClickHandler. uiState is read by the subclass
     * when it binds.
     */
    public View.OnClickListener clickListener;
    public MultiCallback uiState;

    public CardListBindingBase(Object binding, View root, CardView cardView1, CardView cardView2, CardView cardView3, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3) {
        super(binding, root, 1);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }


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

    /**
     * Implementations store the listener and mark their click dirty bit.
     */
    public abstract void setClickHandler(View.OnClickListener clickListener);
}
