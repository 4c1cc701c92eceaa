package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardViewPreview;

import state.BindingStateHelper;

/**
 * Abstract base for the keyboard screen binding. It holds the views, and concrete subclasses bind
 * values to them.
 */
public abstract class KeyboardBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    /**
     * Neither field is set by the constructor. Both stay null until assigned from outside.
     */
    public View.OnClickListener clickListener;
    public BindingStateHelper stateBinder;

    public final ImageView textProperty;
    public final ImageView imageProperty;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView7;
    public final AppCompatImageView imageView8;
    public final StylishLatinKeyboardViewPreview keyboardPreview;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final RecyclerView recycle1;
    public final RelativeLayout relTop;
    public final RelativeLayout relBottom;
    public final MaterialToolbar toolChange;
    public final View view2;
    public final View view3;
    public final View view4;
    public final ViewPager2 stylesList;

    /**
     * Each view is stored as passed. The constructor checks none of them for null.
     */
    public KeyboardBinding(Object bindingComponent, View root, ImageView textProperty, ImageView imageProperty,
                           AppCompatImageView imageView1, AppCompatImageView imageView2,
                           AppCompatImageView imageView3, AppCompatImageView imageView4,
                           AppCompatImageView imageView5, AppCompatImageView imageView6,
                           AppCompatImageView imageView7, AppCompatImageView imageView8,
                           StylishLatinKeyboardViewPreview keyboardPreview, LinearLayout linearLayout,
                           LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
                           RecyclerView recycle1, RelativeLayout relTop, RelativeLayout relBottom,
                           MaterialToolbar toolChange, View view2, View view3, View view4,
                           ViewPager2 stylesList) {
        // The count 10 and the binding component go to the superclass, and the root view is the
        // one passed in.
        super(bindingComponent, root, 10);
        this.textProperty = textProperty;
        this.imageProperty = imageProperty;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.keyboardPreview = keyboardPreview;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.recycle1 = recycle1;
        this.relTop = relTop;
        this.relBottom = relBottom;
        this.toolChange = toolChange;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.stylesList = stylesList;
    }

    /**
     * Subclasses store the listener and mark it dirty, so the next binding pass attaches it to
     * their clickable views.
     */
    public abstract void setClickListener(View.OnClickListener listener);
}
