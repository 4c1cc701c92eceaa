/*
 * Maps an inflated layout's root view, or a root tag, to the binding object for that layout. A
 * static table turns each R.layout id into a case number from 1 to 25. getDataBinder switches on
 * that number after checking that the root's tag names the expected layout. getLayoutId works the
 * other way, from a tag such as "layout/activity_theme_0" back to a layout id, by reflection on
 * R.layout. Some cases hand only the root view to the binding's constructor; the rest collect
 * views with BindingViews.mapBindings, cast the array slots into the constructor, set dirty flags,
 * clear view tags, store the binding on the root under R.id.dataBinding and call invalidateAll.
 */
package com.pelrebex.stylishtext;

import strings.StringConcat;

import app.ui.binding.BindingViews;
import app.ui.binding.CardLabelBindingImpl;
import app.ui.binding.CardSeekBarBindingImpl;
import app.ui.binding.CardTitleBindingImpl;
import app.ui.binding.ColorPickerBindingImpl;
import app.ui.binding.ColorPickerBindingImpl2;
import app.ui.binding.FrameLabelBindingImpl;
import app.ui.binding.ImageGroupBindingImpl;
import app.ui.binding.KeyboardBindingImpl;
import app.ui.binding.KeyboardPreviewBinding;
import app.ui.binding.KeyboardPreviewBindingImpl;
import app.ui.binding.LanguageListBinding;
import app.ui.binding.LiveVisibilityBindingImpl;
import app.ui.binding.LottieToggleBinding;
import app.ui.binding.RecyclerGridBindingImpl;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.RecyclerViewBindingImpl;
import app.ui.binding.RowSelectColorListBinding;
import app.ui.binding.RowSuggetionItemBinding;
import app.ui.binding.SeekBarPanelBindingImpl;
import app.ui.binding.SeekBarRecyclerBindingImpl;
import app.ui.binding.SeparatorTextBindingImpl;
import app.ui.binding.SingleTextViewBindingImpl;
import app.ui.binding.SingleViewBindingImpl;
import app.ui.binding.SwitchSettingsBindingImpl;
import app.ui.binding.TextViewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardViewPreview;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.AlphaSliderView;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

/**
 * As a DataBinderMapper subclass, it answers the runtime's lookups by layout id and root view, by
 * root tag and by BR id through the overrides below, and names one further mapper as its
 * dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds a new one-element list on every call, holding the base adapters mapper from the data
     * binding library, so that mapper is listed as this mapper's dependency.
     */
    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single entry added next.
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Keyed by R.layout id and valued by a LayoutIds case number from 1 to 25. SparseIntArray.get
     * returns 0 for an absent key, so 0 is the answer for a layout this class does not build, and
     * getDataBinder and getLayoutId both test for it with > 0. The table is filled once in the
     * static block below and only read afterwards in this class.
     */
    public static final SparseIntArray layoutIdToIndex;

    /**
     * Case numbers for the switch in getDataBinder. They start at 1 because 0 is what
     * layoutIdToIndex yields for an unknown layout, so a layout mapped to 0 would fail the > 0
     * test and never be bound. Each value must be unique and must appear in exactly one put in the
     * static block.
     */
    private static class LayoutIds {
        private static final int LAYOUT_ACTIVITYCUSTOMTHEME = 1;
        private static final int LAYOUT_ACTIVITYLANGUAGE = 2;
        private static final int LAYOUT_ACTIVITYPREMIUM = 3;
        private static final int LAYOUT_ACTIVITYSETTINGKEYBOARD = 4;
        private static final int LAYOUT_ACTIVITYTHEME = 5;
        private static final int LAYOUT_LAYOUTPROGRESS = 6;
        private static final int LAYOUT_POPUPCUSTOMCOLOR = 7;
        private static final int LAYOUT_ROWKAOMOJIITEM = 8;
        private static final int LAYOUT_ROWKEYPADEMOJITAB = 9;
        private static final int LAYOUT_ROWKEYPADFONTS = 10;
        private static final int LAYOUT_ROWKEYPADGIFTAB = 11;
        private static final int LAYOUT_ROWSELECTCOLORLIST = 12;
        private static final int LAYOUT_ROWSUGGETIONITEM = 13;
        private static final int LAYOUT_ROWTHEMEHEADERITEM = 14;
        private static final int LAYOUT_ROWTHEMEITEM = 15;
        private static final int LAYOUT_ROWVIEWPAGERKAOMOJI = 16;
        private static final int LAYOUT_ROWVIEWPAGERKEYSHADOW = 17;
        private static final int LAYOUT_ROWVIEWPAGERKEYSHAPE = 18;
        private static final int LAYOUT_ROWVIEWPAGERPICCOLOR = 19;
        private static final int LAYOUT_ROWVIEWPAGERPICFROMGALLERY = 20;
        private static final int LAYOUT_ROWVIEWPAGERSELECTCOLOR = 21;
        private static final int LAYOUT_ROWVIEWPAGERSYMBOL = 22;
        private static final int LAYOUT_ROWVIEWPAGERSYMBOLITEM = 23;
        private static final int LAYOUT_ROWVIEWPAGERSYMBOLITEMKEYBOARD = 24;
        private static final int LAYOUT_STYLISHKEYBOARDLAYOUT = 25;
    }

    static {
        // Initial capacity 25, one slot per LayoutIds constant. Each put pairs a layout resource
        // with its case number; for example, R.layout.activity_theme is paired with 5. Adding a
        // layout needs a new constant, a put here and a case in getDataBinder; without the case,
        // the switch ends without a match and the method returns null.
        layoutIdToIndex = new SparseIntArray(25);
        layoutIdToIndex.put(R.layout.activity_custom_theme, LayoutIds.LAYOUT_ACTIVITYCUSTOMTHEME);
        layoutIdToIndex.put(R.layout.activity_language, LayoutIds.LAYOUT_ACTIVITYLANGUAGE);
        layoutIdToIndex.put(R.layout.activity_premium, LayoutIds.LAYOUT_ACTIVITYPREMIUM);
        layoutIdToIndex.put(R.layout.activity_setting_keyboard, LayoutIds.LAYOUT_ACTIVITYSETTINGKEYBOARD);
        layoutIdToIndex.put(R.layout.activity_theme, LayoutIds.LAYOUT_ACTIVITYTHEME);
        layoutIdToIndex.put(R.layout.layout_progress, LayoutIds.LAYOUT_LAYOUTPROGRESS);
        layoutIdToIndex.put(R.layout.popup_custom_color, LayoutIds.LAYOUT_POPUPCUSTOMCOLOR);
        // The layout resource name and the constant name differ here and on the
        // row_view_pager_britenix line; the pairing is made by value, so the names do not have to
        // agree.
        layoutIdToIndex.put(R.layout.row_britenix_item, LayoutIds.LAYOUT_ROWKAOMOJIITEM);
        layoutIdToIndex.put(R.layout.row_keypad_emoji_tab, LayoutIds.LAYOUT_ROWKEYPADEMOJITAB);
        layoutIdToIndex.put(R.layout.row_keypad_fonts, LayoutIds.LAYOUT_ROWKEYPADFONTS);
        layoutIdToIndex.put(R.layout.row_keypad_gif_tab, LayoutIds.LAYOUT_ROWKEYPADGIFTAB);
        layoutIdToIndex.put(R.layout.row_select_color_list, LayoutIds.LAYOUT_ROWSELECTCOLORLIST);
        layoutIdToIndex.put(R.layout.row_suggetion_item, LayoutIds.LAYOUT_ROWSUGGETIONITEM);
        layoutIdToIndex.put(R.layout.row_theme_header_item, LayoutIds.LAYOUT_ROWTHEMEHEADERITEM);
        layoutIdToIndex.put(R.layout.row_theme_item, LayoutIds.LAYOUT_ROWTHEMEITEM);
        layoutIdToIndex.put(R.layout.row_view_pager_britenix, LayoutIds.LAYOUT_ROWVIEWPAGERKAOMOJI);
        layoutIdToIndex.put(R.layout.row_view_pager_key_shadow, LayoutIds.LAYOUT_ROWVIEWPAGERKEYSHADOW);
        layoutIdToIndex.put(R.layout.row_view_pager_key_shape, LayoutIds.LAYOUT_ROWVIEWPAGERKEYSHAPE);
        layoutIdToIndex.put(R.layout.row_view_pager_pic_color, LayoutIds.LAYOUT_ROWVIEWPAGERPICCOLOR);
        layoutIdToIndex.put(R.layout.row_view_pager_pic_from_gallery, LayoutIds.LAYOUT_ROWVIEWPAGERPICFROMGALLERY);
        layoutIdToIndex.put(R.layout.row_view_pager_select_color, LayoutIds.LAYOUT_ROWVIEWPAGERSELECTCOLOR);
        layoutIdToIndex.put(R.layout.row_view_pager_symbol, LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOL);
        layoutIdToIndex.put(R.layout.row_view_pager_symbol_item, LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOLITEM);
        layoutIdToIndex.put(R.layout.row_view_pager_symbol_item_keyboard, LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOLITEMKEYBOARD);
        layoutIdToIndex.put(R.layout.stylish_keyboard_layout, LayoutIds.LAYOUT_STYLISHKEYBOARDLAYOUT);
    }

    /**
     * Builds the binding for one inflated root. It looks up the table, checks the tag for null,
     * switches on the case number, and then matches the tag against "layout/<name>_0". A match
     * returns a new binding and a mismatch throws IllegalArgumentException. A layout id that is
     * not in the table returns null without reading the view.
     */
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.layout_progress gives 6, and any id that was never put gives 0.
        int i = layoutIdToIndex.get(layoutId);
        if (i > 0) {
            // The tag is read only once the layout is known, so a layout outside the table with no
            // tag still returns null instead of throwing.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case uses the same guard. equals is called on the literal, so the comparison
            // cannot throw whatever type the tag has. A tag naming another layout, or a tag that
            // is not a String, fails the match and throws.
            switch (i) {
                case LayoutIds.LAYOUT_ACTIVITYCUSTOMTHEME: {
                    if ("layout/activity_custom_theme_0".equals(tag)) {
                        // Direct cases like this one pass only the root view to the binding's
                        // constructor. This method does not map, set dirty flags or set the keyed
                        // tag for them.
                        return new KeyboardPreviewBinding(view);
                    }
                    // The message is built by StringConcat.concat from the received tag and the
                    // fixed text, so the wrong tag appears in the error.
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for activity_custom_theme is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ACTIVITYLANGUAGE: {
                    if ("layout/activity_language_0".equals(tag)) {
                        return new LanguageListBinding(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for activity_language is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ACTIVITYPREMIUM: {
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new LottieToggleBinding(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for activity_premium is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ACTIVITYSETTINGKEYBOARD: {
                    if ("layout/activity_setting_keyboard_0".equals(tag)) {
                        // Asks for 17 slots, so indices 0 to 16 may be cast below; the id table in
                        // the last argument comes from the binding class. Each cast must match the
                        // view type held in that slot, or a ClassCastException is thrown before
                        // the binding exists.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 17, null, SwitchSettingsBindingImpl.sViewsWithIds);
                        // The argument order follows the constructor's parameters, not the slot
                        // order: slot 16 comes first and slot 0, cast to RelativeLayout, comes
                        // tenth. Reordering either side alone would pass the wrong view to a
                        // field.
                        SwitchSettingsBindingImpl binding = new SwitchSettingsBindingImpl(null, view,
                                (LinearLayout) mapBindings[16],
                                (CardView) mapBindings[7],
                                (CardView) mapBindings[11],
                                (CardView) mapBindings[9],
                                (CardView) mapBindings[1],
                                (CardView) mapBindings[12],
                                (CardView) mapBindings[5],
                                (CardView) mapBindings[10],
                                (CardView) mapBindings[3],
                                (RelativeLayout) mapBindings[0],
                                (SwitchCompat) mapBindings[8],
                                (SwitchCompat) mapBindings[2],
                                (SwitchCompat) mapBindings[6],
                                (SwitchCompat) mapBindings[4],
                                (MaterialToolbar) mapBindings[14]);
                        // -1L has all 64 bits set in two's complement, so every flag bit is marked
                        // dirty before the first bind.
                        binding.mDirtyFlags = -1L;
                        // These setTag(null) calls clear the plain view tags on the bound views.
                        // The binding itself is stored under the separate R.id.dataBinding key, so
                        // these calls do not remove it.
                        binding.cardView1.setTag(null);
                        binding.cardView2.setTag(null);
                        binding.cardView3.setTag(null);
                        binding.cardView4.setTag(null);
                        binding.cardView5.setTag(null);
                        binding.cardView6.setTag(null);
                        binding.cardView7.setTag(null);
                        binding.cardView8.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.switchView1.setTag(null);
                        binding.switchView2.setTag(null);
                        binding.switchView3.setTag(null);
                        binding.switchView4.setTag(null);
                        // tag the root view with its binding
                        view.setTag(R.id.dataBinding, binding);
                        // Called last, once the flags are set and the root holds the binding under
                        // its key.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for activity_setting_keyboard is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ACTIVITYTHEME: {
                    if ("layout/activity_theme_0".equals(tag)) {
                        // Asks for 32 slots, indices 0 to 31, although the highest slot cast below
                        // is 26.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 32, null, KeyboardPreviewBindingImpl.sViewsWithIds);
                        KeyboardPreviewBindingImpl binding = new KeyboardPreviewBindingImpl(null, view,
                                (CardView) mapBindings[2],
                                (CardView) mapBindings[1],
                                (ImageView) mapBindings[20],
                                (ImageView) mapBindings[21],
                                (AppCompatImageView) mapBindings[5],
                                (AppCompatImageView) mapBindings[4],
                                (AppCompatImageView) mapBindings[17],
                                (AppCompatImageView) mapBindings[16],
                                (AppCompatImageView) mapBindings[3],
                                (StylishLatinKeyboardViewPreview) mapBindings[26],
                                (LinearLayout) mapBindings[24],
                                (RecyclerView) mapBindings[18],
                                (RecyclerView) mapBindings[25],
                                (RelativeLayout) mapBindings[11],
                                (RelativeLayout) mapBindings[9],
                                (RelativeLayout) mapBindings[10],
                                (RelativeLayout) mapBindings[13],
                                (RelativeLayout) mapBindings[12],
                                (MaterialToolbar) mapBindings[15],
                                (View) mapBindings[6],
                                (View) mapBindings[7],
                                (View) mapBindings[8]);
                        // Same all-bits value as in the settings case, set before any tag is
                        // touched.
                        binding.mDirtyFlags = -1L;
                        binding.cardView1.setTag(null);
                        binding.cardView2.setTag(null);
                        binding.imageView1.setTag(null);
                        binding.imageView2.setTag(null);
                        binding.imageView3.setTag(null);
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        binding.relativeLayout1.setTag(null);
                        binding.relativeLayout2.setTag(null);
                        binding.relativeLayout3.setTag(null);
                        binding.relativeLayout4.setTag(null);
                        binding.relativeLayout5.setTag(null);
                        binding.plainView1.setTag(null);
                        binding.plainView2.setTag(null);
                        binding.plainView3.setTag(null);
                        // As in every mapped case, the keyed tag is set before invalidateAll.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for activity_theme is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_LAYOUTPROGRESS: {
                    if ("layout/layout_progress_0".equals(tag)) {
                        // One slot and a null id table, so only slot 0 is mapped, and the binding
                        // receives that view as its only view.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 1, null, null);
                        LiveVisibilityBindingImpl binding = new LiveVisibilityBindingImpl(null, view,
                                (LinearLayout) mapBindings[0]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // tag the root view with its binding
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for layout_progress is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_POPUPCUSTOMCOLOR: {
                    if ("layout/popup_custom_color_0".equals(tag)) {
                        // Six slots. Slot 0 has its tag cleared through the array, and slots 1 to
                        // 5 go to the constructor in the order 5, 4, 3, 1, 2, matching the alpha,
                        // brightness, wheel and two text view types.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 6, null, ColorPickerBindingImpl2.sViewsWithIds);
                        ColorPickerBindingImpl2 binding = new ColorPickerBindingImpl2(null, view,
                                (AlphaSliderView) mapBindings[5],
                                (BrightnessSliderView) mapBindings[4],
                                (ColorWheelView) mapBindings[3],
                                (AppCompatTextView) mapBindings[1],
                                (AppCompatTextView) mapBindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        binding.textView1.setTag(null);
                        binding.textView2.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for popup_custom_color is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWKAOMOJIITEM: {
                    if ("layout/row_britenix_item_0".equals(tag)) {
                        // Four slots, of which 0, 1 and 3 are read: 3 and 1 go to the constructor
                        // in that order, and 0 has its tag cleared.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 4, null, FrameLabelBindingImpl.sViewsWithIds);
                        FrameLabelBindingImpl binding = new FrameLabelBindingImpl(null, view,
                                (FrameLayout) mapBindings[3],
                                (AppCompatTextView) mapBindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        binding.textView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_britenix_item is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWKEYPADEMOJITAB: {
                    if ("layout/row_keypad_emoji_tab_0".equals(tag)) {
                        // Another direct case; as with the other one-argument constructors, this
                        // method sets no flags, clears no tags and sets no keyed tag for it.
                        return new SeparatorTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_keypad_emoji_tab is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWKEYPADFONTS: {
                    if ("layout/row_keypad_fonts_0".equals(tag)) {
                        return new CardTitleBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_keypad_fonts is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWKEYPADGIFTAB: {
                    if ("layout/row_keypad_gif_tab_0".equals(tag)) {
                        return new CardLabelBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_keypad_gif_tab is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWSELECTCOLORLIST: {
                    if ("layout/row_select_color_list_0".equals(tag)) {
                        // Slots 1, 3 and 2 are passed in that order, all cast to
                        // AppCompatImageView; slot 0 is cast to ConstraintLayout, not
                        // RelativeLayout.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 4, null, RowSelectColorListBinding.sViewsWithIds);
                        RowSelectColorListBinding binding = new RowSelectColorListBinding(null, view,
                                (AppCompatImageView) mapBindings[1],
                                (AppCompatImageView) mapBindings[3],
                                (AppCompatImageView) mapBindings[2]);
                        // These bindings name the field dirtyFlags instead of mDirtyFlags; -1L has
                        // the same all-bits meaning.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_select_color_list is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWSUGGETIONITEM: {
                    if ("layout/row_suggetion_item_0".equals(tag)) {
                        return new RowSuggetionItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_suggetion_item is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWTHEMEHEADERITEM: {
                    if ("layout/row_theme_header_item_0".equals(tag)) {
                        // From this case on, most mapped cases take their id table from a field
                        // named viewIdMap instead of sViewsWithIds. Two slots: slot 0 has its tag
                        // cleared, and slot 1 is the text view.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 2, null, TextViewBindingImpl.viewIdMap);
                        TextViewBindingImpl binding = new TextViewBindingImpl(null, view,
                                (AppCompatTextView) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_theme_header_item is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWTHEMEITEM: {
                    if ("layout/row_theme_item_0".equals(tag)) {
                        // Six slots; the five image views are passed in the slot order 1, 3, 2, 5,
                        // 4.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 6, null, ImageGroupBindingImpl.viewIdMap);
                        ImageGroupBindingImpl binding = new ImageGroupBindingImpl(null, view,
                                (AppCompatImageView) mapBindings[1],
                                (AppCompatImageView) mapBindings[3],
                                (AppCompatImageView) mapBindings[2],
                                (AppCompatImageView) mapBindings[5],
                                (AppCompatImageView) mapBindings[4]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_theme_item is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERKAOMOJI: {
                    if ("layout/row_view_pager_britenix_0".equals(tag)) {
                        // Two slots: slot 1 is the recycler view passed in, and slot 0 has its tag
                        // cleared.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 2, null, RecyclerViewBindingImpl.viewIdMap);
                        RecyclerViewBindingImpl binding = new RecyclerViewBindingImpl(null, view,
                                (RecyclerView) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_britenix is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERKEYSHADOW: {
                    if ("layout/row_view_pager_key_shadow_0".equals(tag)) {
                        // Slot 2 goes first and slot 1 second. Unlike the other row cases after
                        // it, the seek bar field also has its tag cleared.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 4, null, SeekBarRecyclerBindingImpl.viewIdMap);
                        SeekBarRecyclerBindingImpl binding = new SeekBarRecyclerBindingImpl(null, view,
                                (RecyclerView) mapBindings[2],
                                (AppCompatSeekBar) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        binding.seekBar.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_key_shadow is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERKEYSHAPE: {
                    if ("layout/row_view_pager_key_shape_0".equals(tag)) {
                        return new SeekBarPanelBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_key_shape is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERPICCOLOR: {
                    if ("layout/row_view_pager_pic_color_0".equals(tag)) {
                        // Three picker views, passed from slots 3, 2 and 1. These are the same
                        // view types as in the popup_custom_color case, but they go to another
                        // binding class and come without text views.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 4, null, ColorPickerBindingImpl.viewIdMap);
                        ColorPickerBindingImpl binding = new ColorPickerBindingImpl(null, view,
                                (AlphaSliderView) mapBindings[3],
                                (BrightnessSliderView) mapBindings[2],
                                (ColorWheelView) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_pic_color is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERPICFROMGALLERY: {
                    if ("layout/row_view_pager_pic_from_gallery_0".equals(tag)) {
                        // Four slots: 1 and 3 are passed and 0 has its tag cleared; slot 2 is not
                        // read here.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 4, null, CardSeekBarBindingImpl.viewIdMap);
                        CardSeekBarBindingImpl binding = new CardSeekBarBindingImpl(null, view,
                                (CardView) mapBindings[1],
                                (AppCompatSeekBar) mapBindings[3]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_pic_from_gallery is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERSELECTCOLOR: {
                    if ("layout/row_view_pager_select_color_0".equals(tag)) {
                        // Same two-slot shape as the row_view_pager_britenix case, with a
                        // different binding class.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 2, null, RecyclerListBindingImpl.viewIdMap);
                        RecyclerListBindingImpl binding = new RecyclerListBindingImpl(null, view,
                                (RecyclerView) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_select_color is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOL: {
                    if ("layout/row_view_pager_symbol_0".equals(tag)) {
                        // Same two-slot shape again, this time for RecyclerGridBindingImpl.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 2, null, RecyclerGridBindingImpl.viewIdMap);
                        RecyclerGridBindingImpl binding = new RecyclerGridBindingImpl(null, view,
                                (RecyclerView) mapBindings[1]);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_symbol is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOLITEM: {
                    if ("layout/row_view_pager_symbol_item_0".equals(tag)) {
                        return new SingleTextViewBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_symbol_item is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_ROWVIEWPAGERSYMBOLITEMKEYBOARD: {
                    if ("layout/row_view_pager_symbol_item_keyboard_0".equals(tag)) {
                        // Two slots are mapped, but only slot 0 is read, to clear its tag.
                        Object[] mapBindings = BindingViews.mapBindings(null, view, 2, null, SingleViewBindingImpl.viewIdMap);
                        // This constructor takes the root, the integer 0 and null instead of
                        // mapped child views.
                        SingleViewBindingImpl binding = new SingleViewBindingImpl(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((RelativeLayout) mapBindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for row_view_pager_symbol_item_keyboard is invalid. Received: "));
                }
                case LayoutIds.LAYOUT_STYLISHKEYBOARDLAYOUT: {
                    if ("layout/stylish_keyboard_layout_0".equals(tag)) {
                        return new KeyboardBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringConcat.concat(tag, "The tag for stylish_keyboard_layout is invalid. Received: "));
                }
            }
        }
        // Reached for a layout outside the table, whose index is 0, and for an index that has no
        // case in the switch. In both, no binding is built and no tag is set.
        return null;
    }

    /**
     * Handles a layout inflated as several root views. Only views[0] is examined, and only for a
     * null tag. No layout in the table has a case here, so every path that does not throw returns
     * null.
     */
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below cannot be out of
        // bounds.
        if (views.length == 0) {
            return null;
        }
        int i = layoutIdToIndex.get(layoutId);
        if (i > 0) {
            // As in the single-view method, a missing tag on a layout from the table throws
            // RuntimeException, while an unknown layout with no tag does not.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root tag such as "layout/activity_theme_0" into its layout id, or 0 for a layout
     * this table does not hold.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Any failure along the way ends in the catch and gives 0: a null tag, a tag too short to
        // cut, or a name with no field in R.layout.
        try {
            // Example: "layout/activity_theme_0" has "layout/" as its first 7 characters and its
            // last '_' just before "0", so the substring is "activity_theme". getField finds
            // R.layout.activity_theme, and getInt(null) reads it as a static field. Only the last
            // '_' is cut, so underscores inside the layout name are kept. A tag with no '_' makes
            // lastIndexOf return -1, and substring(7, -1) throws StringIndexOutOfBoundsException.
            int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // A field that exists in R.layout but was never put in the table still gives 0. A
            // nonzero result is therefore always one of the 25 layouts that getDataBinder switches
            // on.
            return layoutIdToIndex.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // RuntimeException covers the NullPointerException and the
            // StringIndexOutOfBoundsException from the string steps; ReflectiveOperationException
            // covers a missing field and an inaccessible one.
            return 0;
        }
    }

    /**
     * The layouts bind no named variables, so no BR id has a name here.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // The same null is returned for every localId, including 0.
        return null;
    }
}
