/*
 * An abstract data-binding base that holds a keyboard layout's views as final fields. Its
 * constructor fills them once from the views a concrete binding passes in. The constructor then
 * copies the same references into several groups of alias fields, so one view can be reached
 * through up to three names and no alias creates a new view. A subclass must implement
 * setClickListener. The two mutable fields hold a click listener and a state helper for that
 * subclass to use.
 */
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

public abstract class KeyboardBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    /**
     * This field is public and not final, so it can be replaced after construction. The abstract
     * setClickListener is the hook a subclass provides for storing a new listener here.
     */
    public View.OnClickListener clickListener;
    /**
     * This field is mutable like clickListener, and this class never reads it.
     */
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
    /** The same views under the names the theme screen uses for them. */
    public final AppCompatImageView micButton;
    public final AppCompatImageView pasteButton;
    public final AppCompatImageView copyButton;
    public final LinearLayout toolbarContainer;
    public final View dividerTop;
    public final View dividerBottom;
    public final View dividerSide;
    public final ImageView emojiButton;
    public final ImageView closeButton;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;
    /** And under the names the preview binding uses for them. */
    public final AppCompatImageView copyboard;
    public final AppCompatImageView pasteboard;
    public final AppCompatImageView undo;
    public final AppCompatImageView redo;
    public final AppCompatImageView clear;
    public final AppCompatImageView share;
    public final AppCompatImageView send;
    public final AppCompatImageView tts;
    public final LinearLayout layoutTab1;
    public final LinearLayout layoutTab2;
    public final LinearLayout layoutTab3;
    public final RelativeLayout toggleGif;
    public final RelativeLayout toggleKeyboard;
    public final View top;
    public final View topLeft;
    public final View topRight;
    /** And under the names the theme screen's click handler uses for them. */
    public final LinearLayout firstTab;
    public final LinearLayout secondTab;
    public final LinearLayout thirdTab;
    public final AppCompatImageView firstPageButton;
    public final AppCompatImageView secondPageButton;
    public final AppCompatImageView thirdPageButton;
    public final AppCompatImageView thirdPageAltButton;
    public final AppCompatImageView fourthPageButton;
    public final RelativeLayout applyButton;
    public final ViewPager2 viewPager;
    public final RelativeLayout gifPanel;

    /**
     * Every view is taken by position. Adjacent parameters share types: eight AppCompatImageViews
     * in a row and four LinearLayouts. Swapping two of them would still compile but would bind the
     * wrong view, so the order must match what the concrete binding passes.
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
        // The 10 is the number of local observable-registration slots the ViewDataBinding base
        // reserves for this binding's field listeners.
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
        // From here on only references are copied. Changing visibility through micButton changes
        // the same view as imageView8 and tts, because all three names point at one object.
        this.micButton = imageView8;
        this.pasteButton = imageView2;
        this.copyButton = imageView1;
        this.toolbarContainer = linearLayout;
        this.dividerTop = view2;
        this.dividerBottom = view3;
        this.dividerSide = view4;
        // emojiButton and closeButton alias textProperty and imageProperty, which are the only
        // plain ImageView fields besides the alias groups.
        this.emojiButton = textProperty;
        this.closeButton = imageProperty;
        this.toolbar = toolChange;
        this.pager = stylesList;
        this.copyboard = imageView1;
        this.pasteboard = imageView2;
        this.undo = imageView3;
        this.redo = imageView6;
        this.clear = imageView5;
        this.share = imageView4;
        this.send = imageView7;
        this.tts = imageView8;
        // The tab aliases run in reverse: tab 1 is linearLayout4 and tab 3 is linearLayout2. For
        // example, firstTab and layoutTab1 are both linearLayout4.
        this.layoutTab1 = linearLayout4;
        this.layoutTab2 = linearLayout3;
        this.layoutTab3 = linearLayout2;
        this.toggleGif = relTop;
        this.toggleKeyboard = relBottom;
        this.top = view2;
        this.topLeft = view3;
        this.topRight = view4;
        this.firstTab = linearLayout4;
        this.secondTab = linearLayout3;
        this.thirdTab = linearLayout2;
        // Several page buttons share views with action aliases. For example, imageView4 is both
        // thirdPageAltButton and share, and imageView5 is both secondPageButton and clear. A
        // listener or visibility change set through one name shows up under the other.
        this.firstPageButton = imageView3;
        this.secondPageButton = imageView5;
        this.thirdPageButton = imageView6;
        this.thirdPageAltButton = imageView4;
        this.fourthPageButton = imageView7;
        // applyButton and toggleKeyboard both hold relBottom, and gifPanel and toggleGif both hold
        // relTop. Each pair is one view.
        this.applyButton = relBottom;
        this.viewPager = stylesList;
        this.gifPanel = relTop;
    }

    /**
     * A subclass implements this to store the listener and attach it to its views. The base only
     * declares the field it can use.
     */
    public abstract void setClickListener(View.OnClickListener listener);
}
