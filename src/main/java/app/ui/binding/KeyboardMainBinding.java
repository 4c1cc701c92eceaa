/*
 * Defines the abstract data-binding base for the keyboard screen. It keeps one final reference to
 * each view of the layout, all handed in through a single constructor, plus two mutable fields for
 * a view model and a click listener. The constructor stores each view argument in its matching
 * field and, for many views, in a second field as well, so those views can be reached under two
 * names that point at the same object. Nothing here inflates views or handles clicks; any concrete
 * subclass must supply setClickListener. The only required order is the one Java imposes: the base
 * constructor runs before any field is assigned.
 */
package app.ui.binding;

/**
 * Abstract because setClickListener has no body. It extends ViewDataBinding, which holds the root
 * view and the change tracking that the constructor's third argument sizes.
 */
public abstract class KeyboardMainBinding extends androidx.databinding.ViewDataBinding {

    /**
     * It has no initializer and is set in the static block, so Java does not treat it as a
     * compile-time constant. Other classes read its value when this class is initialized instead
     * of having 0 inlined into them.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * This field is public and not final, and this class never writes it, so it stays null until
     * outside code assigns it. The constructor does not take it.
     */
    public viewmodel.KeyboardViewModel stateHolder;

    /**
     * Like stateHolder, this field is never written here. Whether an implementation of
     * setClickListener stores its argument in this field depends on the subclass.
     */
    public android.view.View.OnClickListener clickListener;

    /**
     * Each view field from here to the end of the list is final and set once by the constructor. A
     * null argument leaves the field, and any alias of it, null.
     */
    public final androidx.cardview.widget.CardView topCard;
    public final androidx.cardview.widget.CardView middleCard;
    public final androidx.cardview.widget.CardView bottomCard;
    public final com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardView keyboardView;
    public final androidx.appcompat.widget.AppCompatEditText inputField;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final androidx.appcompat.widget.AppCompatImageView searchButton;
    /**
     * actionIcon, emojiIcon and gifIcon are plain ImageView fields. Unlike the AppCompat icons
     * around them, the constructor gives them no second name.
     */
    public final android.widget.ImageView actionIcon;
    public final android.widget.ImageView emojiIcon;
    public final androidx.appcompat.widget.AppCompatImageView micIcon;
    public final androidx.appcompat.widget.AppCompatImageView settingsIcon;
    public final com.giphy.sdk.ui.views.GiphyGridView giphyGrid;
    public final android.widget.HorizontalScrollView suggestionScroll;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    public final android.widget.ImageView gifIcon;
    public final androidx.appcompat.widget.AppCompatImageView copyIcon;
    public final androidx.appcompat.widget.AppCompatImageView pasteIcon;
    public final androidx.appcompat.widget.AppCompatImageView undoIcon;
    public final androidx.appcompat.widget.AppCompatImageView redoIcon;
    public final androidx.appcompat.widget.AppCompatImageView clearIcon;
    public final androidx.appcompat.widget.AppCompatImageView sendIcon;
    public final androidx.appcompat.widget.AppCompatImageView sortIcon;
    /**
     * Each of these two frames is also stored as colorBarLeft or colorBarRight, so each pair of
     * names refers to one view.
     */
    public final android.widget.FrameLayout leftFrame;
    public final android.widget.FrameLayout rightFrame;
    /** The side frames, as the palette task names them: they take the background image's colour. */
    public final android.widget.FrameLayout colorBarLeft;
    public final android.widget.FrameLayout colorBarRight;
    /**
     * Typed as LiveVisibilityBindingImpl rather than as a View. It is stored exactly as given and
     * has no alias.
     */
    public final LiveVisibilityBindingImpl keyboardState;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.LinearLayout fontListLayout;
    public final android.widget.LinearLayout colorListLayout;
    public final android.widget.RelativeLayout tabLayout;
    public final android.widget.LinearLayout styleListLayout;
    /**
     * None of the five recyclers gets a second name in the constructor.
     */
    public final androidx.recyclerview.widget.RecyclerView fontRecycler;
    public final androidx.recyclerview.widget.RecyclerView styleRecycler;
    public final androidx.recyclerview.widget.RecyclerView emojiRecycler;
    public final androidx.recyclerview.widget.RecyclerView symbolRecycler;
    public final androidx.recyclerview.widget.RecyclerView historyRecycler;
    public final android.widget.LinearLayout footerLayout;
    /**
     * Of the panels, only optionsPanel, emojiPanel, symbolPanel, settingsPanel, promoPanel,
     * tipPanel and infoPanel get alias fields. searchPanel, gifPanel and helpPanel are reachable
     * only by the names declared here.
     */
    public final android.widget.RelativeLayout optionsPanel;
    public final android.widget.RelativeLayout searchPanel;
    public final android.widget.RelativeLayout emojiPanel;
    public final android.widget.RelativeLayout symbolPanel;
    public final android.widget.RelativeLayout gifPanel;
    public final android.widget.RelativeLayout settingsPanel;
    public final android.widget.RelativeLayout helpPanel;
    public final android.widget.RelativeLayout promoPanel;
    public final android.widget.LinearLayout bottomBar;
    public final android.widget.RelativeLayout tipPanel;
    public final android.widget.RelativeLayout infoPanel;
    /**
     * None of the text views, including footerText below, is given an alias.
     */
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final androidx.appcompat.widget.AppCompatTextView counterText;
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final android.widget.TextView footerText;
    public final android.view.View dividerTop;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    /**
     * fontPager keeps a single name, while colorPager is also stored as viewPager.
     */
    public final androidx.viewpager2.widget.ViewPager2 fontPager;
    public final androidx.viewpager2.widget.ViewPager2 colorPager;
    /** The same views under the names the keyboard binding's implementation uses for them. */
    public final androidx.cardview.widget.CardView cardView12;
    public final androidx.cardview.widget.CardView cardView31;
    public final androidx.cardview.widget.CardView cardView32;
    /**
     * The twelve icon aliases map, in the order declared, to back, search, mic, settings, close,
     * copy, paste, undo, redo, clear, send and sort. For example, imageView9 is the same object as
     * closeIcon, so hiding one hides the other.
     */
    public final androidx.appcompat.widget.AppCompatImageView imageView5;
    public final androidx.appcompat.widget.AppCompatImageView imageView17;
    public final androidx.appcompat.widget.AppCompatImageView imageView20;
    public final androidx.appcompat.widget.AppCompatImageView imageView11;
    public final androidx.appcompat.widget.AppCompatImageView imageView9;
    public final androidx.appcompat.widget.AppCompatImageView imageView6;
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    public final androidx.appcompat.widget.AppCompatImageView imageView23;
    public final androidx.appcompat.widget.AppCompatImageView imageView19;
    public final androidx.appcompat.widget.AppCompatImageView imageView26;
    public final androidx.appcompat.widget.AppCompatImageView imageView22;
    public final androidx.appcompat.widget.AppCompatImageView imageView8;
    /**
     * relativeLayout18 is headerLayout and linearLayout16 is styleListLayout. The remaining
     * relativeLayout and linearLayout aliases point at panels or at bottomBar, as the end of the
     * constructor assigns them.
     */
    public final android.widget.RelativeLayout relativeLayout18;
    public final android.widget.LinearLayout linearLayout16;
    public final android.widget.RelativeLayout relativeLayout7;
    public final android.widget.RelativeLayout relativeLayout30;
    public final android.widget.RelativeLayout relativeLayout1;
    public final android.widget.RelativeLayout relativeLayout0;
    public final android.widget.RelativeLayout relativeLayout29;
    public final android.widget.LinearLayout linearLayout24;
    public final android.widget.RelativeLayout relativeLayout21;
    public final android.widget.RelativeLayout relativeLayout28;
    /**
     * view13, view14 and view15 are dividerTop, dividerMiddle and dividerBottom, in that order.
     */
    public final android.view.View view13;
    public final android.view.View view14;
    public final android.view.View view15;
    /**
     * This field is final like the rest but has no constructor parameter of its own; its value is
     * copied from another argument.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Callers must pass views in this parameter order, which differs from the field declaration
     * order. For example, inputField comes fourth and keyboardView comes after the icons. Many
     * parameters share a type, so a swapped pair compiles but binds the wrong views.
     * _bindingComponent and _root go straight to the base class.
     */
    public KeyboardMainBinding(Object _bindingComponent, android.view.View _root,
        androidx.cardview.widget.CardView topCard,
        androidx.cardview.widget.CardView middleCard,
        androidx.cardview.widget.CardView bottomCard,
        androidx.appcompat.widget.AppCompatEditText inputField,
        android.widget.FrameLayout leftFrame,
        android.widget.FrameLayout rightFrame,
        com.giphy.sdk.ui.views.GiphyGridView giphyGrid,
        android.widget.HorizontalScrollView suggestionScroll,
        androidx.appcompat.widget.AppCompatImageView backButton,
        androidx.appcompat.widget.AppCompatImageView searchButton,
        android.widget.ImageView actionIcon,
        android.widget.ImageView emojiIcon,
        androidx.appcompat.widget.AppCompatImageView micIcon,
        androidx.appcompat.widget.AppCompatImageView settingsIcon,
        androidx.appcompat.widget.AppCompatImageView closeIcon,
        android.widget.ImageView gifIcon,
        androidx.appcompat.widget.AppCompatImageView copyIcon,
        androidx.appcompat.widget.AppCompatImageView pasteIcon,
        androidx.appcompat.widget.AppCompatImageView undoIcon,
        androidx.appcompat.widget.AppCompatImageView redoIcon,
        androidx.appcompat.widget.AppCompatImageView clearIcon,
        androidx.appcompat.widget.AppCompatImageView sendIcon,
        androidx.appcompat.widget.AppCompatImageView sortIcon,
        com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardView keyboardView,
        LiveVisibilityBindingImpl keyboardState,
        android.widget.RelativeLayout headerLayout,
        android.widget.LinearLayout fontListLayout,
        android.widget.LinearLayout colorListLayout,
        android.widget.RelativeLayout tabLayout,
        android.widget.LinearLayout styleListLayout,
        androidx.recyclerview.widget.RecyclerView fontRecycler,
        androidx.recyclerview.widget.RecyclerView styleRecycler,
        androidx.recyclerview.widget.RecyclerView emojiRecycler,
        androidx.recyclerview.widget.RecyclerView symbolRecycler,
        androidx.recyclerview.widget.RecyclerView historyRecycler,
        android.widget.LinearLayout footerLayout,
        android.widget.RelativeLayout optionsPanel,
        android.widget.RelativeLayout searchPanel,
        android.widget.RelativeLayout emojiPanel,
        android.widget.RelativeLayout symbolPanel,
        android.widget.RelativeLayout gifPanel,
        android.widget.RelativeLayout settingsPanel,
        android.widget.RelativeLayout helpPanel,
        android.widget.RelativeLayout promoPanel,
        android.widget.LinearLayout bottomBar,
        android.widget.RelativeLayout tipPanel,
        android.widget.RelativeLayout infoPanel,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatTextView subtitleText,
        androidx.appcompat.widget.AppCompatTextView hintText,
        androidx.appcompat.widget.AppCompatTextView counterText,
        androidx.appcompat.widget.AppCompatTextView errorText,
        androidx.appcompat.widget.AppCompatTextView statusText,
        android.widget.TextView footerText,
        android.view.View dividerTop,
        android.view.View dividerMiddle,
        android.view.View dividerBottom,
        androidx.viewpager2.widget.ViewPager2 fontPager,
        androidx.viewpager2.widget.ViewPager2 colorPager
    ) {
        // This call must come first, as Java requires. The 11 is the number of local observable
        // fields for which the ViewDataBinding base keeps change-tracking slots.
        super(_bindingComponent, _root, 11);
        this.topCard = topCard;
        this.middleCard = middleCard;
        this.bottomCard = bottomCard;
        this.inputField = inputField;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        // colorBarLeft is assigned from the same parameter as leftFrame, so the two names are one
        // object. The same holds for colorBarRight and rightFrame.
        this.colorBarLeft = leftFrame;
        this.colorBarRight = rightFrame;
        this.giphyGrid = giphyGrid;
        this.suggestionScroll = suggestionScroll;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.actionIcon = actionIcon;
        this.emojiIcon = emojiIcon;
        this.micIcon = micIcon;
        this.settingsIcon = settingsIcon;
        this.closeIcon = closeIcon;
        this.gifIcon = gifIcon;
        this.copyIcon = copyIcon;
        this.pasteIcon = pasteIcon;
        this.undoIcon = undoIcon;
        this.redoIcon = redoIcon;
        this.clearIcon = clearIcon;
        this.sendIcon = sendIcon;
        this.sortIcon = sortIcon;
        this.keyboardView = keyboardView;
        // keyboardState is kept as passed. The constructor does not check it for null and does not
        // wire it to the root view.
        this.keyboardState = keyboardState;
        this.headerLayout = headerLayout;
        this.fontListLayout = fontListLayout;
        this.colorListLayout = colorListLayout;
        this.tabLayout = tabLayout;
        this.styleListLayout = styleListLayout;
        this.fontRecycler = fontRecycler;
        this.styleRecycler = styleRecycler;
        this.emojiRecycler = emojiRecycler;
        this.symbolRecycler = symbolRecycler;
        this.historyRecycler = historyRecycler;
        this.footerLayout = footerLayout;
        this.optionsPanel = optionsPanel;
        this.searchPanel = searchPanel;
        this.emojiPanel = emojiPanel;
        this.symbolPanel = symbolPanel;
        this.gifPanel = gifPanel;
        this.settingsPanel = settingsPanel;
        this.helpPanel = helpPanel;
        this.promoPanel = promoPanel;
        this.bottomBar = bottomBar;
        this.tipPanel = tipPanel;
        this.infoPanel = infoPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.fontPager = fontPager;
        this.colorPager = colorPager;
        // From here on no new views arrive; each line copies an already stored parameter into its
        // alias. Setting a property through either name affects one view. For example,
        // relativeLayout30.setVisibility(View.GONE) also hides emojiPanel.
        this.cardView12 = topCard;
        this.cardView31 = middleCard;
        this.cardView32 = bottomCard;
        this.imageView5 = backButton;
        this.imageView17 = searchButton;
        this.imageView20 = micIcon;
        this.imageView11 = settingsIcon;
        this.imageView9 = closeIcon;
        this.imageView6 = copyIcon;
        this.imageView2 = pasteIcon;
        this.imageView23 = undoIcon;
        this.imageView19 = redoIcon;
        this.imageView26 = clearIcon;
        this.imageView22 = sendIcon;
        // sortIcon is the last icon with an alias. The ImageView-typed icons are skipped because
        // every alias in this block is an AppCompatImageView field.
        this.imageView8 = sortIcon;
        this.relativeLayout18 = headerLayout;
        this.linearLayout16 = styleListLayout;
        this.relativeLayout7 = optionsPanel;
        this.relativeLayout30 = emojiPanel;
        this.relativeLayout1 = symbolPanel;
        this.relativeLayout0 = settingsPanel;
        this.relativeLayout29 = promoPanel;
        // This is the only LinearLayout alias besides linearLayout16. footerLayout, fontListLayout
        // and colorListLayout keep a single name.
        this.linearLayout24 = bottomBar;
        this.relativeLayout21 = tipPanel;
        this.relativeLayout28 = infoPanel;
        this.view13 = dividerTop;
        this.view14 = dividerMiddle;
        this.view15 = dividerBottom;
        // viewPager takes colorPager, so paging code that uses viewPager moves the colour pager
        // and leaves fontPager alone.
        this.viewPager = colorPager;
    }

    /**
     * Abstract, so every concrete subclass supplies the body. Nothing in this class calls it, and
     * it does not by itself write clickListener.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickCallback);
}
