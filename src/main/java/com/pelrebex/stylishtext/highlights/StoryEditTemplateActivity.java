/*
 * Runs the story-highlight template editor: a background image plus frame, icon and text stickers
 * in a StickerView, edited through a bottom sheet of tool rows, colour swatches, HSL bars and
 * pattern grids. onCreate binds the views and hands this activity, with a number that differs per
 * button, to listener objects that call back into it. applyDefaultData lays a StoryHighlightData
 * preset onto the canvas. The show* methods rebuild RecyclerView adapters over shared lists
 * (colorTools, categoryItems, frameItems, iconItems, patternItems, colorSwatches) and rewrite
 * their selected flags. Tool actions find their target through getStickerForTool, keyed by
 * backgroundButtonColor1 for frames, textEditTool for icons and keyboardEditTool for text, while
 * backgroundEditTool stands for the background image. One-time flags such as patternInitBg,
 * framesSynced and iconsSynced make the first visit match stored names against the lists, and
 * later visits reuse the stored ids and positions.
 */
package com.pelrebex.stylishtext.highlights;

import actions.StickerDeleteAction;

import adapters.ToolAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.BaseActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.events.CancelDialogListener;
import app.events.ChoiceDialogListener;
import app.events.PanelStateListener;

import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar;
import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;
import codes.side.andcolorpicker.normal.NormalSeekBar;

import kotlin.collections.CollectionsKt;

import codes.side.andcolorpicker.group.PickerGroup;
import codes.side.andcolorpicker.group.PickerGroupKt;
import codes.side.andcolorpicker.model.IntegerHSLColor;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.view.backgroundImage.BackgroundImage;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.ImageFileUtils;
import com.xiaopo.flying.sticker.StickerView;

import androidx.core.view.ViewCompat;

import app.ui.LineItemDecoration;

import dialogs.FontHelper;

import app.listeners2.ColorPickerListener;
import editor.EditorHandler;
import app.listeners2.OpacityChangeListener;
import app.listeners2.PresetLayoutListener;
import app.listeners2.StickerSaveClickListener;
import app.listeners2.StoryHighlightClickHandler;
import app.listeners2.TemplateClickListener;
import app.listeners2.TemplateEditClickListener;
import app.listeners2.TemplateEditHider;
import app.listeners2.ToolSelectRunnable;
import app.listeners2.ToolSelector;

import app.story.model.FrameCategory;
import app.story.model.FrameListItem;

import handlers.InsetsListener;
import handlers.StickerRotateAction;

import icons.ZoomIconAction;

import callbacks.ThemeResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import util.DialogUtil;

import app.fonts.DrawableData;
import app.fonts.StoryHighlightData;
import app.fonts.TypefaceData;

import androidx.core.content.ContextCompat;

import app.broadcast.EventReceiver;



import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import app.sticker.DelegatingDrawableSticker;
import app.sticker.DrawableSticker;
import app.sticker.TextSticker;
import app.sticker.RepeatTouchListener;
import app.sticker.Sticker;

import app.ui2.StyleAdapter;

import tasks.DelayedStart;

import background.LayerItem;
import background.PatternItem;

import app.keyboard.events.CommonUtils;

/**
 * Keeps the whole editor state in public fields so the listener classes built with this activity
 * can read and change it. Frames are told apart from icons by DrawableSticker.flippedHorizontally,
 * which applyDefaultData sets true for frames and false for icons.
 */
public class StoryEditTemplateActivity extends BaseActivity {

    public static final int NO_OP_VALUE = 0;

    public HSLAlphaColorPickerSeekBar alphaSeekBar;
    public String selectedPatternName;
    public LinearLayout opacityPanel;
    public String selectedBackgroundPattern;
    public AppCompatImageView btnOpacityPlus;
    public String selectedPatternCategory;
    public AppCompatImageView btnOpacityMinus;
    public IntegerHSLColor pickedColor;
    public NormalSeekBar opacitySeekBar;
    public LinearLayout flipPanel;
    public LinearLayout rotatePanel;
    public LinearLayout scalePanel;
    /**
     * Adapter over frameItems, replaced on each showFrameList call; showCategories only notifies
     * it once it exists.
     */
    public ToolAdapter frameAdapter;
    public LinearLayout btnScaleUp;
    public String selectedFrameName;
    public LinearLayout moveUpPanel;
    public String selectedFramePath;
    public LinearLayout fontPanel;
    public String selectedFrameCategory;
    public LinearLayout alignPanel;
    public LinearLayout moveDownPanel;
    public LinearLayout shadowPanel;
    public HSLAlphaColorPickerSeekBar shadowAlphaSeekBar;
    public ToolAdapter iconAdapter;
    public LinearLayout layerPanel;
    public LinearLayout rotateLeftPanel;
    public String selectedIconName;
    public LinearLayout rotateRightPanel;
    public String selectedIconFolder;
    public LinearLayout flipHorizontalPanel;
    public String selectedIconPath;
    public LinearLayout spacingPanel;
    public RecyclerView subToolRecycler2;
    public NormalSeekBar spacingSeekBar;
    public GridLayoutManager gridLayoutTools;
    public NormalSeekBar letterSpacingSeekBar;
    public RecyclerView toolGridRecycler;
    public ProgressDialog progressDialog;
    public LinearLayout alignLeftPanel;
    public GridLayoutManager gridLayoutColors;
    /**
     * Last frame sticker added by applyDefaultData; iconSticker holds the same for icons.
     */
    public DrawableSticker frameSticker;
    public LinearLayout alignCenterPanel;
    /**
     * Set by showColors; syncStyleSelection notifies it after marking a swatch, so showColors has
     * to run before any colour-mode sync.
     */
    public StyleAdapter colorAdapter;
    public DrawableSticker iconSticker;
    public LinearLayout alignRightPanel;
    public AppCompatImageView btnAlignLeft;
    public LinearLayout styleButtonPanel;
    public AppCompatImageView btnAlignCenter;
    /**
     * Created in onCreate; onBackPressed dismisses it if it is showing before it looks at the
     * sheet.
     */
    public FontHelper templateDialog;
    public LinearLayout shadowToggle;
    public AppCompatImageView btnAlignRight;
    public LinearLayout underlinePanel;
    public AppCompatImageView btnBold;
    public HSLColorPickerSeekBar strokeSeekBar;
    public AppCompatImageView btnItalic;
    /**
     * Glide RequestManager bound to this activity and handed to every ToolAdapter built here.
     */
    public RequestManager imageLoader;
    public NormalSeekBar strokeAlphaSeekBar;
    public AppCompatImageView btnStrikethrough;
    public H_2 listHelper;
    public LinearLayout outlinePanel;
    public AppCompatImageView btnUnderline;
    public AppCompatImageView btnBack;
    public LinearLayout glowPanel;
    public AlertDialog exitDialog;
    public AppCompatImageView btnDone;
    public LinearLayout blurPanel;
    public RelativeLayout previewContainer;
    public LinearLayout opacityExtraPanel;
    /**
     * Holds all stickers; its currentSticker is the selection that most tool actions change
     * through getStickerForTool.
     */
    public StickerView stickerView;
    public RelativeLayout subToolBar;
    /**
     * Background view that keeps its own pattern flag, pattern name, category name, ids, sub-tool
     * position and colour, which syncStyleSelection and showColorTools read back.
     */
    public BackgroundImage backgroundImage;
    public View divider;
    public AppCompatImageView btnUndo;
    public ConstraintLayout toolBar;
    public AppCompatImageView btnRedo;
    public AppCompatImageView btnLayerUp;
    public LinearLayout bottomSheetView;
    public AppCompatImageView btnLayerDown;
    /**
     * Starts hidden and not draggable; in this class state 3 is BottomSheetBehavior.STATE_EXPANDED
     * and 5 is STATE_HIDDEN.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public AppCompatImageView btnFlip;
    public RelativeLayout btnContainer;
    public AppCompatImageView btnRotate;
    public BottomNavigationView bottomNavigation;
    public ConstraintLayout bottomToolBar;
    public RelativeLayout subToolContainer;
    public AppCompatImageView btnAlignment;
    public AppCompatImageView btnToggleSheet;
    public AppCompatImageView btnSpacing;
    public RecyclerView toolRecycler;
    public AppCompatImageView btnLetterSpacing;
    public ToolAdapter toolAdapter;
    public RecyclerView secondaryRecycler;
    public RecyclerView subToolRecycler;
    /**
     * Created once by showLayerTools over layerTools and then reused; buildLayerTools notifies it
     * after rebuilding the list.
     */
    public ToolAdapter layerAdapter;
    public View overlayView;
    /**
     * Adapter over colorTools, rebuilt on every showColorTools call.
     */
    public ToolAdapter subToolAdapter;
    public LinearLayout backgroundPanel;
    /**
     * Width and height passed to addSticker for preset frames; defaultStickerSize plays that part
     * for icons.
     */
    public int defaultSize;
    public ToolAdapter categoryAdapter;
    public HSLColorPickerSeekBar hueSeekBar;
    public int defaultStickerSize;
    public HSLColorPickerSeekBar lightnessSeekBar;
    public LinearLayout colorPanel;
    /**
     * Set by showFontList; refreshFontSelection notifies it, so showFontList has to run first.
     */
    public StyleAdapter fontListAdapter;
    public HSLColorPickerSeekBar saturationSeekBar;
    /**
     * Set by showPatterns; syncStyleSelection notifies it when it marks a pattern.
     */
    public ToolAdapter patternAdapter;

    /**
     * Request code 1 for openImagePicker and for pickImage's permission request; both result
     * callbacks compare against the literal 1.
     */
    public final int requestCode;
    public final Class activityClass;
    public int themeId;
    public ArrayList patternCategories;
    /**
     * Text stickers in the order added; like frameStickers and iconStickers, getStickerForTool
     * falls back to the entry CommonUtils.fromEnd(list, 1) returns when no sticker of the right
     * kind is current.
     */
    public final ArrayList textStickers;
    public boolean patternInitFlag;
    /**
     * -1 means no font matches the text sticker's fontName; showFontList sets it.
     */
    public int selectedFontIndex;
    /**
     * Holds the hue and lightness bars; setPickerColor pushes a colour into its first bar.
     */
    public final PickerGroup colorPickerGroup;
    /**
     * Holds the saturation and alpha bars registered in onCreate.
     */
    public final PickerGroup alphaPickerGroup;
    public int itemSize;
    public final ArrayList frameStickers;
    /**
     * Items of the frame category on screen, refilled by showCategories and shown by
     * showFrameList.
     */
    public final ArrayList frameItems;
    /**
     * Index in frameItems of the item matching the frame sticker, -1 until one matches;
     * showFrameList scrolls to it.
     */
    public int selectedFramePos;
    public final ArrayList iconStickers;
    public final ArrayList<FrameListItem> iconItems;
    public int selectedIconPos;
    /**
     * Comes from the preset or from the chosen frame category's type, where "0" means editable;
     * iconEditable does the same for icons.
     */
    public boolean frameEditable;
    public boolean iconEditable;
    /**
     * Hex strings turned into swatches by loadColorSwatches. Every entry is #RRGGBB, so every
     * swatch is opaque and none equals 0. "#FFE0B2" appears twice.
     */
    public final String[] colorPalette;
    /**
     * DrawableData swatches whose size field holds the ARGB colour. They are filled lazily,
     * because loadColorSwatches appends and its callers check for an empty list first.
     */
    public final ArrayList colorSwatches;
    /**
     * Icons for the three background tool items built in onCreate; layerToolIcons feeds
     * buildLayerTools and colorToolIcons feeds showColorTools.
     */
    public final int[] backgroundToolIcons;
    public final int[] layerToolIcons;
    public final int[] colorToolIcons;
    /**
     * Tool row for the chosen sticker, rebuilt by buildLayerTools; mainToolItems names the same
     * list.
     */
    public final ArrayList<LayerItem> layerTools;
    /**
     * The three background tool items built in onCreate; colorItems names the same list.
     */
    public final ArrayList<LayerItem> backgroundTools;
    /**
     * Position 0 is the HSL picker, 1 the swatch list, and 2 onward the pattern categories
     * appended after them; showColorTools builds it once.
     */
    public ArrayList colorTools;
    public ArrayList frameCategories;
    public ArrayList iconCategories;
    /**
     * Frame or icon categories, whichever showCategories loaded last; subToolItems names the same
     * list.
     */
    public final ArrayList<FrameCategory> categoryItems;
    public int columnCount;
    /**
     * Id of the pattern category on screen; syncStyleSelection marks a pattern only when this
     * equals the category id stored on the target.
     */
    public int selectedCategoryId;
    /**
     * Patterns of the category on screen, replaced by showPatterns; patternList names the same
     * list.
     */
    public final ArrayList patternItems;
    /**
     * One-time flags for background, frame, icon and text. While one is false, the next visit
     * resolves that target's stored pattern names into ids and positions. showColorTools and
     * syncStyleSelection both set them.
     */
    public boolean patternInitBg;
    public boolean patternInitFrame;
    /**
     * Set once showFrameList has matched the frame sticker to a list item by file name; after
     * that, items are matched by stickerId only. iconsSynced does the same for icons in
     * showIconList.
     */
    public boolean framesSynced;
    public boolean patternInitIcon;
    public boolean iconsSynced;
    public boolean patternInitText;
    /**
     * These three start true here; onCreate clears them while it registers the HSL bars and sets
     * their starting progress.
     */
    public boolean colorInitDone;
    public boolean hueInitDone;
    public boolean alphaInitDone;
    /**
     * Counter that numbers the background tool items from 1 in onCreate; layerToolCount does the
     * same in buildLayerTools.
     */
    public int backgroundToolCount;
    public int layerToolCount;
    /**
     * Position chosen in colorTools by showColorTools, or 0 after showCategories falls back to its
     * first category.
     */
    public int selectedSubToolPos;
    /**
     * Id of the frame category matched to the frame sticker; showFrameList copies it into the
     * sticker's stickerName. selectedIconCategoryId does the same for icons.
     */
    public String selectedFrameCategoryId;
    public String selectedIconCategoryId;
    public int frameColorIndex;
    public int iconColorIndex;
    public int textColorIndex;
    /**
     * Tool whose sticker the nudge, scale, flip and alignment actions resolve through
     * getStickerForTool.
     */
    public int selectedToolId;
    /**
     * Black by default; applyDefaultData replaces it with the preset frame colour when one is
     * given.
     */
    public int frameColor;
    /**
     * Added to the bottom sheet's callbacks in onCreate.
     */
    public final PanelStateListener sheetCallback;
    public final EditorHandler navigationListener;
    public boolean presetApplied;
    /**
     * Registered in onStart for "presetDownloaded" and unregistered in onDestroy.
     */
    public final EventReceiver presetReceiver;
    /**
     * Built again each time onBackPressed asks before leaving.
     */
    public AlertDialog.Builder alertBuilder;
    /** Colours the background from the overlay bars (ColorPickerListener modes 1 and 2). */
    public AppCompatImageView backgroundOverlay;
    /** Shown while the tool sheet is hidden (PanelStateListener). */
    public RelativeLayout timelinePanel;
    /** Alpha of the overlay colour, from the overlay alpha bar. */
    public int defaultTextSize = 255;
    /** Image id of the frame and pattern last asked for, so a late download is dropped. */
    public int subToolCount;
    public int selectedTextStyle;
    /** The same lists and picker group under the names the editor's listeners use. */
    public final ArrayList<LayerItem> mainToolItems;
    public final ArrayList<LayerItem> colorItems;
    public final ArrayList textStickerItems;
    public final ArrayList<FrameCategory> subToolItems;
    public final ArrayList patternList;
    public final PickerGroup backgroundColorHistory;

    /**
     * Sets the start values: -1 for positions that mean nothing is selected, 175 for itemSize and
     * three columns. The alias fields at the end point at the same list and group objects, so a
     * change made under either name shows under both.
     */
    public StoryEditTemplateActivity() {
        requestCode = 1;
        activityClass = StoryEditTemplateActivity.class;
        themeId = 0;
        patternCategories = new ArrayList<>();
        textStickers = new ArrayList<>();
        patternInitFlag = false;
        selectedFontIndex = -1;
        colorPickerGroup = new PickerGroup();
        alphaPickerGroup = new PickerGroup();
        itemSize = 175;
        frameStickers = new ArrayList<>();
        frameItems = new ArrayList<>();
        selectedFramePos = -1;
        iconStickers = new ArrayList<>();
        iconItems = new ArrayList<>();
        selectedIconPos = -1;
        frameEditable = true;
        iconEditable = true;
        colorPalette = new String[]{"#000000", "#FFFFFF", "#F8F6E0", "#E7F8E7", "#EBE3F6", "#D3D6BC", "#E6F8CF", "#D7E1F1",
                "#F1E8D7", "#ECECEC", "#B9B9B9", "#E1BDBD", "#F9D29F", "#CDC4C9", "#AAC9C3", "#E6EDF1", "#F7D2C9",
                "#F9F5FC", "#F9EFF5", "#EEE9D1", "#D1F3EB", "#E5D4F2", "#BCE8C4", "#E4D9D3", "#FFE1D4", "#CDBEFF",
                "#CDC9BD", "#EEDBB6", "#C4A8A7", "#D1A67E", "#C09ADC", "#FBACA8", "#ECF9D6", "#E1E166", "#9C9CD6",
                "#D9B4E2", "#D88181", "#FFB391", "#CBFFD0", "#83CCB6", "#A5C656", "#92BF96", "#D873A4", "#D6C7A3",
                "#BDC581", "#B6A694", "#B2BEC3", "#FAB1A0", "#FFD578", "#F8EFBA", "#CAD3C8", "#FFE0B2", "#E0E5BB",
                "#D9AEC7", "#FAEBA0", "#F6FF78", "#FBE0E0", "#E4D7BE", "#D9D9D9", "#9B92C8", "#DEE5C4", "#F6DADA",
                "#FFACB5", "#B4D8E4", "#E6B5E5", "#FFEBEE", "#FFCDD2", "#EF9A9A", "#FF8A80", "#FCE4EC", "#F8BBD0",
                "#F48FB1", "#FF80AB", "#F3E5F5", "#E1BEE7", "#CE93D8", "#EA80FC", "#EDE7F6", "#D1C4E9", "#B39DDB",
                "#B388FF", "#E8EAF6", "#C5CAE9", "#9FA8DA", "#8C9EFF", "#E3F2FD", "#BBDEFB", "#90CAF9", "#82B1FF",
                "#E1F5FE", "#B3E5FC", "#81D4FA", "#80D8FF", "#E0F7FA", "#B2EBF2", "#80DEEA", "#84FFFF", "#E0F2F1",
                "#B2DFDB", "#80CBC4", "#A7FFEB", "#E8F5E9", "#C8E6C9", "#A5D6A7", "#B9F6CA", "#F1F8E9", "#DCEDC8",
                "#C5E1A5", "#CCFF90", "#F9FBE7", "#F0F4C3", "#E6EE9C", "#F4FF81", "#FFFDE7", "#FFF9C4", "#FFF59D",
                "#FFFF8D", "#FFF8E1", "#FFECB3", "#FFE082", "#FFE57F", "#FFF3E0", "#FFE0B2", "#FFCC80", "#FFD180",
                "#FBE9E7", "#FFCCBC", "#FFAB91", "#FF9E80", "#EFEBE9", "#D7CCC8", "#BCAAA4", "#A1887F", "#FAFAFA",
                "#F5F5F5", "#EEEEEE", "#E0E0E0", "#ECEFF1", "#CFD8DC", "#B0BEC5", "#90A4AE", "#161614", "#EAE9E4",
                "#2C5100", "#3CAEEE"};
        colorSwatches = new ArrayList<>();
        backgroundToolIcons = new int[]{R.drawable.ic_story_tool_color, R.drawable.ic_story_tool_overlay, R.drawable.ic_story_tool_gallery};
        layerToolIcons = new int[]{R.drawable.ic_story_tool_frames, R.drawable.ic_story_tool_color, R.drawable.ic_story_tool_transform, R.drawable.ic_story_tool_text_style, R.drawable.ic_story_tool_more};
        colorToolIcons = new int[]{R.drawable.ic_story_tool_picker, R.drawable.ic_story_tool_swatches};
        layerTools = new ArrayList<>();
        backgroundTools = new ArrayList<>();
        colorTools = new ArrayList<>();
        frameCategories = new ArrayList<>();
        iconCategories = new ArrayList<>();
        categoryItems = new ArrayList<>();
        columnCount = 3;
        selectedCategoryId = 0;
        patternItems = new ArrayList<>();
        patternInitBg = false;
        patternInitFrame = false;
        framesSynced = false;
        patternInitIcon = false;
        iconsSynced = false;
        patternInitText = false;
        colorInitDone = true;
        hueInitDone = true;
        alphaInitDone = true;
        backgroundToolCount = 1;
        layerToolCount = 0;
        selectedSubToolPos = 1;
        selectedFrameCategoryId = "";
        selectedIconCategoryId = "";
        frameColorIndex = 0;
        iconColorIndex = 0;
        textColorIndex = 0;
        selectedToolId = 0;
        new ArrayList<>();
        new ArrayList<>();
        frameColor = Color.parseColor("#000000");
        sheetCallback = new PanelStateListener(this, 1);
        navigationListener = new EditorHandler(this);
        presetApplied = false;
        presetReceiver = new EventReceiver(this, 4);
        alertBuilder = null;
        mainToolItems = layerTools;
        colorItems = backgroundTools;
        textStickerItems = textStickers;
        subToolItems = categoryItems;
        patternList = patternItems;
        backgroundColorHistory = colorPickerGroup;
    }

    /** setPickerColor under the name the editor's listeners call. */
    public static void setColorBarColor(PickerGroup colorPickerGroup, int argbColor) {
        setPickerColor(colorPickerGroup, argbColor);
    }

    // The tool lists' builders under the names the editor's listeners call.
    public final void populateSubTools(int id, boolean editable) {
        buildLayerTools(id, editable);
    }

    public final void showSubToolList(int id) {
        showColorTools(id);
    }

    public final void initColorPalette() {
        loadColorSwatches();
    }

    public final void showPatternTools(int id) {
        showColors(id);
    }

    public final void showPatternList(int type, List items) {
        showPatterns(type, items);
    }

    public final void requestStoragePermission() {
        pickImage();
    }

    /**
     * Moves the group's first bar to argbColor in integer HSL: hue 0 to 360, saturation and
     * lightness scaled to 0 to 100 and truncated. For red #FF0000, colorToHSL gives (0, 1.0, 0.5),
     * so the bar gets H 0, S 100, L 50. An empty group is left as it is.
     */
    public static void setPickerColor(PickerGroup colorPickerGroup, int argbColor) {
        ArrayList items = AppUtils.items;
        // Multiplying alpha by 1.0 keeps the colour as given, and colorToHSL reads only the red,
        // green and blue parts.
        int alphaColor = Color.argb(Math.round(Color.alpha(argbColor) * 1.0F),
                Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor));
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(alphaColor, hsl);
        IntegerHSLColor toColor = new IntegerHSLColor();
        int hue = (int) hsl[0];
        IntegerHSLColor.Component component = IntegerHSLColor.Component.H;
        toColor.setValue(0, hue, 0, 360);
        float saturation = hsl[1];
        float scale = 100;
        // The (int) cast cuts toward zero, so a saturation of 0.999 becomes 99, not 100.
        toColor.setValue(1, (int) (saturation * scale), 0, 100);
        toColor.setValue(2, (int) (hsl[2] * scale), 0, 100);
        // firstOrNull gives null for an empty group, and the check below then skips the update.
        ColorSeekBar seekBar = (ColorSeekBar) CollectionsKt.firstOrNull(colorPickerGroup);
        if (seekBar != null) {
            seekBar.setPickedColor(toColor);
        }
    }

    /**
     * Makes the selected tool's sticker current, flips it through stickerView.flip with actionType
     * passed through, and redraws it. With no sticker it shows the missing-frame, missing-icon or
     * missing-text message for that tool, and for any other tool it does nothing.
     */
    public static void applyStickerAction(StoryEditTemplateActivity activity, int actionType) {
        Sticker sticker = activity.getStickerForTool(activity.selectedToolId);
        if (sticker != null) {
            activity.stickerView.setCurrentSticker(sticker);
            activity.stickerView.flip(sticker, actionType);
            activity.stickerView.update(sticker);
            return;
        }

        switch (activity.selectedToolId) {
            case R.id.backgroundButtonColor1:
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
                return;
            case R.id.textEditTool:
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
                return;
            case R.id.keyboardEditTool:
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Moves the selected tool's sticker 3 pixels: direction 1 left, 2 right, 3 down because
     * Android's y axis grows downward, and 4 up. Other values move nothing but still redraw. A
     * missing sticker gets the same messages as applyStickerAction.
     */
    public static void nudgeSticker(StoryEditTemplateActivity activity, int direction) {
        Sticker sticker = activity.getStickerForTool(activity.selectedToolId);
        if (sticker != null) {
            activity.stickerView.setCurrentSticker(sticker);
            Sticker currentSticker = activity.stickerView.currentSticker;
            if (currentSticker != null) {
                // postTranslate applies after the existing transform, so the 3-pixel step is in
                // view pixels whatever the sticker's scale or rotation.
                Matrix matrix = currentSticker.transform;
                if (direction == 1) {
                    matrix.postTranslate(-3.0f, 0.0f);
                } else if (direction == 2) {
                    matrix.postTranslate(3.0f, 0.0f);
                } else if (direction == 3) {
                    matrix.postTranslate(0.0f, 3.0f);
                } else if (direction == 4) {
                    matrix.postTranslate(0.0f, -3.0f);
                }
            }
            activity.stickerView.invalidate();
            return;
        }

        switch (activity.selectedToolId) {
            case R.id.backgroundButtonColor1:
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
                return;
            case R.id.textEditTool:
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
                return;
            case R.id.keyboardEditTool:
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Applies a preset to the canvas in order: background pattern, then frame sticker, then icon
     * sticker, each only when both of its name fields are non-null and non-empty. A null data
     * skips all of these, but the progress dialog is still dismissed at the end.
     */
    public static void applyDefaultData(final StoryEditTemplateActivity activity, StoryHighlightData data) {
        boolean shouldAddColor;
        ArrayList drawableList = activity.colorSwatches;

        // The swatches have to exist before the colour lookups below, which check whether a preset
        // colour is already in the palette.
        if (drawableList.size() == 0) {
            activity.loadColorSwatches();
        }

        if (data != null) {
            if (data.backgroundColor != null && data.backgroundName != null && !data.backgroundColor.equals("") && !data.backgroundName.equals("")) {
                // data.backgroundColor is used as the pattern category and paired with
                // backgroundName to build the pattern file path.
                activity.selectedPatternName = data.backgroundName;
                activity.selectedPatternCategory = data.backgroundColor;
                activity.selectedBackgroundPattern = AppUtils.getPatternPath(activity, activity.selectedPatternName, activity.selectedPatternCategory);
                // createFromPath returns null for a missing or unreadable file, and the background
                // then stays as it was.
                Drawable drawable = Drawable.createFromPath(activity.selectedBackgroundPattern);
                if (drawable != null) {
                    activity.backgroundImage.setImageDrawable(drawable);
                    activity.backgroundImage.setPattern(true);
                    activity.backgroundImage.setPatternName(activity.selectedPatternName);
                    activity.backgroundImage.setPatternCategoryName(activity.selectedPatternCategory);
                }
            }
            Class logClass = activity.activityClass;
            if (data.frameCategoryName != null && data.frameName != null && !data.frameCategoryName.equals("") && !data.frameName.equals("")) {
                activity.selectedFrameName = data.frameName;
                activity.selectedFrameCategory = data.frameCategoryName;
                activity.selectedFramePath = AppUtils.getFramePath(activity, activity.selectedFrameName, activity.selectedFrameCategory);
                AppUtils.log(logClass, "setDefaultData getFrameCategoryName " + activity.selectedFrameCategory);
                Log.e(logClass.getSimpleName(), "setDefaultData selectedFrameName " + activity.selectedFrameName);
                Drawable drawable = Drawable.createFromPath(activity.selectedFramePath);
                if (drawable != null) {
                    Log.e(logClass.getSimpleName(), "frame != null " + activity.selectedFrameName);
                    // stickerGroup and stickerCategory keep the frame's name and category so that
                    // showFrameList and showCategories can match them against their lists later.
                    DrawableSticker sticker = new DrawableSticker(drawable);
                    sticker.stickerGroup = activity.selectedFrameName;
                    sticker.stickerCategory = activity.selectedFrameCategory;
                    int parsedColor;
                    // An empty frameColor gives 0, transparent black. Because every palette entry
                    // is opaque, 0 never matches a swatch and shouldAddColor ends up true.
                    if (!data.frameColor.equals("")) {
                        parsedColor = Color.parseColor(data.frameColor);
                        activity.frameColor = parsedColor;
                    } else {
                        parsedColor = 0;
                    }
                    // shouldAddColor is true when no swatch holds the colour. "#000000" parses to
                    // 0xFF000000, the first swatch, so it is false; "#123456" has no swatch, so it
                    // is true.
                    Iterator it = drawableList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            shouldAddColor = true;
                            break;
                        } else if (((DrawableData) it.next()).size == parsedColor) {
                            shouldAddColor = false;
                            break;
                        }
                    }
                    // editable is forced true for the setColorWithFlag call and only afterwards
                    // replaced by the preset's flag.
                    sticker.editable = true;
                    sticker.setColorWithFlag(parsedColor, shouldAddColor);
                    // true marks this sticker as a frame; getStickerForTool, showColorTools and
                    // showCategories tell frames from icons by this flag.
                    sticker.flippedHorizontally = true;
                    activity.frameEditable = data.frameEditable;
                    sticker.editable = data.frameEditable;
                    activity.stickerView.addSticker(sticker, activity.defaultSize, activity.defaultSize);
                    activity.frameStickers.add(sticker);
                    activity.frameSticker = sticker;
                }
            }
            if (data.stickerCategoryName != null && data.stickerName != null && !data.stickerCategoryName.equals("") && !data.stickerName.equals("")) {
                activity.selectedIconName = data.stickerName;
                activity.selectedIconFolder = data.stickerCategoryName;
                activity.selectedIconPath = AppUtils.getStickerPath(activity, activity.selectedIconName, activity.selectedIconFolder);
                AppUtils.log(logClass, "setDefaultData getStickerCategoryName");
                Log.e(logClass.getSimpleName(), "setDefaultData selectedIconName " + activity.selectedIconName);
                Log.e(logClass.getSimpleName(), "setDefaultData selectedIconfolder " + activity.selectedIconFolder);
                Log.e(logClass.getSimpleName(), "setDefaultData selectedIconPath " + activity.selectedIconPath);
                Drawable drawable = Drawable.createFromPath(activity.selectedIconPath);
                if (drawable != null) {
                    DrawableSticker sticker = new DrawableSticker(drawable);
                    sticker.stickerGroup = activity.selectedIconName;
                    sticker.stickerCategory = activity.selectedIconFolder;
                    // Same colour rule as the frame, except that the icon colour is not copied
                    // into frameColor.
                    int parsedColor = !data.stickerColor.equals("") ? Color.parseColor(data.stickerColor) : 0;
                    Iterator it = drawableList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            shouldAddColor = true;
                            break;
                        }
                        DrawableData drawableData = (DrawableData) it.next();
                        Log.e(logClass.getSimpleName(), "Default preset Data frame colors " + drawableData);
                        Log.e(logClass.getSimpleName(), "Default preset Data frame color " + parsedColor);
                        if (drawableData.size == parsedColor) {
                            shouldAddColor = false;
                            break;
                        }
                    }
                    Log.e(logClass.getSimpleName(), "Default preset Data frame barColor " + shouldAddColor);
                    sticker.editable = true;
                    sticker.setColorWithFlag(parsedColor, shouldAddColor);
                    // false marks this sticker as an icon.
                    sticker.flippedHorizontally = false;
                    activity.iconEditable = data.iconEditable;
                    sticker.editable = data.iconEditable;
                    activity.stickerView.addSticker(sticker, activity.defaultStickerSize, activity.defaultStickerSize);
                    activity.iconSticker = sticker;
                    activity.iconStickers.add(sticker);
                }
            }
            // Once at least one sticker exists, currentSticker is cleared so the preset opens with
            // nothing selected.
            ArrayList stickers = activity.stickerView.stickers;
            if (stickers != null && stickers.size() > 0) {
                activity.stickerView.currentSticker = null;
                activity.stickerView.invalidate();
            }
        }
        // Runs whether or not data was null, closing a loading dialog that is still showing.
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Fills toolGridRecycler with AdFlags.fontItems and marks the font whose name equals the text
     * sticker's fontName. selectedFontIndex stays -1 with no text sticker or no match; with
     * duplicate names the last match wins. The selected flags are written onto the shared
     * AdFlags.fontItems entries themselves.
     */
    public static void showFontList(StoryEditTemplateActivity activity) {
        // The font grid has no category row, so it gets one span more than itemSpanCount.
        activity.updateItemSpan(false);

        Sticker sticker = activity.getStickerForTool(R.id.keyboardEditTool);
        activity.selectedFontIndex = -1;
        int i = 0;
        ArrayList fonts;
        while (true) {
            fonts = AdFlags.fontItems;
            if (i >= fonts.size()) {
                break;
            }
            if (sticker != null) {
                if (sticker instanceof TextSticker) {
                    // Names are compared exactly, and a text sticker whose fontName is null
                    // matches no font.
                    if (((TypefaceData) fonts.get(i)).name.equals(((TextSticker) sticker).fontName)) {
                        ((TypefaceData) fonts.get(i)).enabled = true;
                        activity.selectedFontIndex = i;
                    } else {
                        ((TypefaceData) fonts.get(i)).enabled = false;
                    }
                } else {
                    ((TypefaceData) fonts.get(i)).enabled = false;
                }
            } else {
                ((TypefaceData) fonts.get(i)).enabled = false;
            }
            i++;
        }
        AppUtils.log(activity.activityClass, "setFontData " + activity.selectedFontIndex);
        // A new adapter over the same AdFlags.fontItems list is built on every call.
        StyleAdapter adapter = new StyleAdapter(2);
        adapter.selectedPosition = 0;
        new ArrayList<>();
        adapter.listener = null;
        adapter.context = activity;
        adapter.selectedPosition = R.drawable.ic_story_selected;
        adapter.items = fonts;
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(2130969885, value, true);
        activity.fontListAdapter = adapter;
        adapter.listener = new EditorHandler(activity);
        activity.toolGridRecycler.setAdapter(adapter);
        // refreshFontSelection recomputes the enabled flags set above. Unless selectedToolId is
        // the text tool it switches every font off again, while selectedFontIndex keeps the index
        // found here.
        activity.refreshFontSelection();
    }

    /**
     * Shows the frame grid for the category showCategories picks and marks the item matching the
     * frame sticker. Each call first matches by stickerId. Until framesSynced is set, a second
     * pass compares the last path segment of each item with the sticker's stickerGroup and copies
     * the item's image id and the category id into the sticker.
     */
    public static void showFrameList(StoryEditTemplateActivity activity) {
        // showCategories refills frameItems for the chosen category, so it has to run before the
        // list is read.
        activity.showCategories(R.id.backgroundButtonColor1);
        ArrayList frameItems = activity.frameItems;
        if (frameItems == null) {
            return;
        }

        Sticker sticker = activity.getStickerForTool(R.id.backgroundButtonColor1);
        if (frameItems.size() > 0) {
            if (sticker != null && (sticker instanceof DrawableSticker)) {
                for (int i = 0; i < frameItems.size(); i++) {
                    // When nothing matches by stickerId, selectedFramePos keeps its previous
                    // value.
                    if (!((DrawableSticker) sticker).stickerId.equals(((FrameListItem) frameItems.get(i)).getImageId())) {
                        ((FrameListItem) frameItems.get(i)).selected = false;
                    } else {
                        activity.selectedFramePos = i;
                        ((FrameListItem) frameItems.get(i)).selected = true;
                    }
                }
            }

            ToolAdapter adapter = new ToolAdapter(activity, frameItems, activity.imageLoader, activity.listHelper, 2);
            activity.frameAdapter = adapter;
            adapter.listener = new TemplateClickListener(activity, 2);
            activity.toolGridRecycler.setAdapter(adapter);
            if (!activity.framesSynced) {
                for (int i = 0; i < frameItems.size(); i++) {
                    ((FrameListItem) frameItems.get(i)).selected = false;
                    // For an item path such as "frames/basic/star.png" the compared name is
                    // "star.png".
                    String[] split = ((FrameListItem) frameItems.get(i)).getPath().split("/");
                    // Without a frame sticker there is nothing to match, so the pass stops after
                    // clearing only the first item's flag.
                    if (sticker == null || !(sticker instanceof DrawableSticker)) {
                        break;
                    }
                    String fileName = split[split.length - 1];
                    DrawableSticker imageSticker = (DrawableSticker) sticker;
                    if (fileName.equals(imageSticker.stickerGroup)) {
                        ((FrameListItem) frameItems.get(i)).selected = true;
                        imageSticker.stickerId = ((FrameListItem) frameItems.get(i)).getImageId();
                        imageSticker.stickerName = activity.selectedFrameCategoryId;
                        // The image id and category id are written both to the sticker found and
                        // to stickerView's current sticker.
                        activity.stickerView.setCurrentSticker(imageSticker);
                        ((DrawableSticker) activity.stickerView.getCurrentSticker()).stickerId = ((FrameListItem) frameItems.get(i)).getImageId();
                        ((DrawableSticker) activity.stickerView.getCurrentSticker()).stickerName = activity.selectedFrameCategoryId;
                        activity.selectedFramePos = i;
                        activity.frameAdapter.notifyDataSetChanged();
                        // After this first match, later calls rely on stickerId alone.
                        activity.framesSynced = true;
                        break;
                    }
                }
            }
            // selectedFramePos can still be -1 here if no item has matched yet.
            activity.toolGridRecycler.scrollToPosition(activity.selectedFramePos);
        }
    }

    /**
     * Icon version of showFrameList with three differences. It returns early on an empty list. It
     * has no stickerId pass. Its one-time pass compares items with the last entry of iconStickers
     * rather than the current sticker.
     */
    public static void showIconList(StoryEditTemplateActivity activity) {
        activity.showCategories(R.id.textEditTool);
        ArrayList iconItems = activity.iconItems;
        if (iconItems == null || iconItems.size() <= 0) {
            return;
        }

        ToolAdapter adapter = new ToolAdapter(activity, iconItems, activity.imageLoader, activity.listHelper, 2);
        activity.iconAdapter = adapter;
        adapter.listener = new StoryHighlightClickHandler(activity, 2);
        activity.toolGridRecycler.setAdapter(adapter);
        if (!activity.iconsSynced) {
            for (int i = 0; i < iconItems.size(); i++) {
                ((FrameListItem) iconItems.get(i)).selected = false;
                String[] split = ((FrameListItem) iconItems.get(i)).getPath().split("/");
                ArrayList listStickerItems = activity.iconStickers;
                // With no icon stickers the pass stops after clearing only the first item's flag.
                if (listStickerItems.size() <= 0) {
                    break;
                }
                // The item's file name, the part after the last '/', is compared with
                // stickerGroup, which applyDefaultData set to the icon's name.
                if (split[split.length - 1].equals(((DrawableSticker) CommonUtils.fromEnd(listStickerItems, 1)).stickerGroup)) {
                    ((FrameListItem) iconItems.get(i)).selected = true;
                    activity.selectedIconPos = i;
                    ((DrawableSticker) CommonUtils.fromEnd(listStickerItems, 1)).stickerId = ((FrameListItem) iconItems.get(i)).getImageId();
                    ((DrawableSticker) CommonUtils.fromEnd(listStickerItems, 1)).stickerName = activity.selectedIconCategoryId;
                    activity.stickerView.setCurrentSticker((Sticker) CommonUtils.fromEnd(listStickerItems, 1));
                    ((DrawableSticker) activity.stickerView.getCurrentSticker()).stickerId = ((FrameListItem) iconItems.get(i)).getImageId();
                    ((DrawableSticker) activity.stickerView.getCurrentSticker()).stickerName = activity.selectedIconCategoryId;
                    activity.iconAdapter.notifyDataSetChanged();
                    activity.iconsSynced = true;
                    break;
                }
            }
        }
        // selectedIconPos stays -1 until an icon has matched.
        activity.toolGridRecycler.scrollToPosition(activity.selectedIconPos);
    }

    /**
     * Lights one alignment button. Without the text tool or a TextSticker, ALIGN_CENTER is shown.
     * ALIGN_NORMAL lights the left button and ALIGN_OPPOSITE the right.
     */
    public static void updateTextAlignment(StoryEditTemplateActivity activity) {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (activity.selectedToolId == R.id.keyboardEditTool) {
            Sticker sticker = activity.getStickerForTool(R.id.keyboardEditTool);
            if (sticker != null && (sticker instanceof TextSticker)) {
                activity.stickerView.setCurrentSticker(sticker);
                alignment = ((TextSticker) sticker).alignment;
            }
        }

        // Every tool button loses its highlight first; then the alignment button and one of the
        // three align buttons get it.
        activity.clearToolSelection();
        activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);

        switch (alignment) {
            case ALIGN_NORMAL:
                activity.btnAlignLeft.setBackgroundResource(R.drawable.rounded_square_opacity);
                break;
            case ALIGN_CENTER:
                activity.btnAlignCenter.setBackgroundResource(R.drawable.rounded_square_opacity);
                break;
            case ALIGN_OPPOSITE:
                activity.btnAlignRight.setBackgroundResource(R.drawable.rounded_square_opacity);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tool row for a sticker tool and shows it in secondaryRecycler. Frame and icon
     * rows follow the editable flag of the last sticker in their list, or true when that list is
     * empty, and the text row is always built editable. For any other toolId the list is not
     * rebuilt, and the row shows whatever layerTools last held.
     */
    public static void showLayerTools(StoryEditTemplateActivity activity, int toolId) {
        activity.secondaryRecycler.setVisibility(View.VISIBLE);
        boolean editable = true;
        if (toolId != R.id.backgroundButtonColor1) {
            if (toolId != R.id.textEditTool) {
                if (toolId == R.id.keyboardEditTool) {
                    activity.buildLayerTools(toolId, true);
                }
            } else {
                ArrayList list = activity.iconStickers;
                if (list.size() > 0) {
                    editable = ((DrawableSticker) CommonUtils.fromEnd(list, 1)).editable;
                    activity.buildLayerTools(toolId, editable);
                } else {
                    activity.buildLayerTools(toolId, true);
                }
            }
        } else {
            ArrayList list = activity.frameStickers;
            if (list.size() > 0) {
                editable = ((DrawableSticker) CommonUtils.fromEnd(list, 1)).editable;
                AppUtils.log(activity.activityClass, "setStickerTools isEditable " + editable);
                activity.buildLayerTools(toolId, editable);
            } else {
                activity.buildLayerTools(toolId, true);
            }
        }
        ArrayList layerTools = activity.layerTools;
        // With an empty list, the adapter and its listener are left untouched.
        if (layerTools.size() != 0) {
            RecyclerView.Adapter currentAdapter = activity.layerAdapter;
            if (currentAdapter == null) {
                // The adapter is created once. Later calls notify it and replace only its
                // listener, which carries the current toolId.
                activity.layerAdapter = new ToolAdapter(activity, layerTools, activity.imageLoader, activity.listHelper, 4);
            } else {
                currentAdapter.notifyDataSetChanged();
            }
            ToolAdapter adapter = activity.layerAdapter;
            adapter.listener = new ToolSelector(activity, toolId, 1);
            activity.secondaryRecycler.setAdapter(adapter);
            // Every item is unselected here, and ToolSelectRunnable, posted 100 ms later with the
            // same toolId and editable flag, is left to make the selection.
            for (int i = 0; i < layerTools.size(); i++) {
                ((LayerItem) layerTools.get(i)).selected = false;
            }
            new Handler().postDelayed(new ToolSelectRunnable(activity, toolId, editable), 100L);
        }
    }

    /**
     * Scales the selected tool's sticker by 3% about stickerView.midPoint, read right after
     * calculateMidPoint. Direction 1 grows and 2 shrinks, so a 200-pixel width becomes 206 or 194.
     * Other values only redraw, and a missing sticker gets the same messages as
     * applyStickerAction.
     */
    public static void scaleSticker(StoryEditTemplateActivity activity, int direction) {
        Sticker sticker = activity.getStickerForTool(activity.selectedToolId);
        if (sticker != null) {
            activity.stickerView.setCurrentSticker(sticker);
            StickerView view = activity.stickerView;
            if (view.currentSticker != null) {
                view.calculateMidPoint();
                if (direction == 1) {
                    Matrix matrix = view.currentSticker.transform;
                    PointF midPoint = view.midPoint;
                    // Steps compound: two grow steps turn 200 pixels into about 212.2, and a grow
                    // followed by a shrink gives about 199.8 rather than 200.
                    matrix.postScale(1.03F, 1.03F, midPoint.x, midPoint.y);
                } else if (direction == 2) {
                    Matrix matrix = view.currentSticker.transform;
                    PointF midPoint = view.midPoint;
                    matrix.postScale(0.97F, 0.97F, midPoint.x, midPoint.y);
                }
            }
            activity.stickerView.invalidate();
            return;
        }

        switch (activity.selectedToolId) {
            case R.id.backgroundButtonColor1:
                DialogUtil.showMessage(activity, R.string.noFrameSelected, activity, 0);
                return;
            case R.id.textEditTool:
                DialogUtil.showMessage(activity, R.string.noIconSelected, activity, 0);
                return;
            case R.id.keyboardEditTool:
                DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Marks, in the open colour or pattern grid, the entry matching the target's current style and
     * scrolls to it. In colour mode the target's colour is used only when it has no pattern. In
     * pattern mode its stored pattern and category ids are used only when it has one. Every other
     * case falls back to zeros, and with no match the grid scrolls to position 0.
     */
    public final void syncStyleSelection(int toolId, boolean colorMode) {
        Sticker sticker;
        // The background is not passed to getStickerForTool, which returns null for this id and
        // would also clear stickerView's current sticker.
        if (toolId != R.id.backgroundEditTool) {
            sticker = getStickerForTool(toolId);
        } else {
            sticker = null;
        }
        ArrayList patterns = this.patternItems;
        int patternId;
        int patternCategoryId;
        int color;
        switch (toolId) {
            case R.id.backgroundEditTool: {
                BackgroundImage background = this.backgroundImage;
                boolean hasPattern = background.pattern;
                if (hasPattern && !colorMode) {
                    // On the first background visit the pattern id is found again by comparing the
                    // background's pattern name with the last path segment of each item, and it is
                    // stored back on the background image.
                    patternId = background.getPatternId();
                    patternCategoryId = this.backgroundImage.getPatternCategoryId();
                    if (!patternInitBg) {
                        for (int k = 0; k < patterns.size(); k++) {
                            String[] parts = ((PatternItem) patterns.get(k)).getPath().split("/");
                            if (this.backgroundImage.getPatternName().equals(parts[parts.length - 1])) {
                                // Integer.parseInt throws on a non-numeric item id, so pattern ids
                                // have to be numeric strings.
                                patternId = Integer.parseInt(((PatternItem) patterns.get(k)).getId());
                                this.backgroundImage.setPatternId(patternId);
                                break;
                            }
                        }
                        patternInitBg = true;
                    }
                    color = 0;
                    break;
                }
                if (!hasPattern && colorMode) {
                    color = background.getColor();
                    patternId = 0;
                    patternCategoryId = 0;
                    break;
                }
                patternId = 0;
                color = 0;
                patternCategoryId = 0;
                break;
            }
            case R.id.backgroundButtonColor1:
                if (sticker != null && sticker instanceof DrawableSticker) {
                    this.stickerView.setCurrentSticker(sticker);
                    DrawableSticker imageSticker = (DrawableSticker) sticker;
                    boolean hasPattern = imageSticker.patternEnabled;
                    if (hasPattern && !colorMode) {
                        // For image stickers patternOffsetY holds the pattern id, patternOffsetX
                        // the pattern category id and textTag the pattern file name.
                        patternId = imageSticker.patternOffsetY;
                        patternCategoryId = imageSticker.patternOffsetX;
                        if (!patternInitFrame) {
                            for (int k = 0; k < patterns.size(); k++) {
                                String[] parts = ((PatternItem) patterns.get(k)).getPath().split("/");
                                if (imageSticker.textTag.equals(parts[parts.length - 1])) {
                                    patternId = Integer.parseInt(((PatternItem) patterns.get(k)).getId());
                                    imageSticker.patternOffsetY = patternId;
                                    break;
                                }
                            }
                            patternInitFrame = true;
                        }
                        color = 0;
                        break;
                    }
                    // A frame without a pattern gives its colour only in colour mode; in any other
                    // mix the zeros below are used.
                    if (!hasPattern && colorMode) {
                        color = imageSticker.color;
                        patternId = 0;
                        patternCategoryId = 0;
                        break;
                    }
                }
                patternId = 0;
                color = 0;
                patternCategoryId = 0;
                break;
            case R.id.textEditTool:
                if (sticker != null && sticker instanceof DrawableSticker) {
                    this.stickerView.setCurrentSticker(sticker);
                    DrawableSticker imageSticker = (DrawableSticker) sticker;
                    boolean hasPattern = imageSticker.patternEnabled;
                    if (hasPattern && !colorMode) {
                        patternId = imageSticker.patternOffsetY;
                        patternCategoryId = imageSticker.patternOffsetX;
                        if (!patternInitIcon) {
                            for (int k = 0; k < patterns.size(); k++) {
                                String[] parts = ((PatternItem) patterns.get(k)).getPath().split("/");
                                if (imageSticker.textTag.equals(parts[parts.length - 1])) {
                                    patternId = Integer.parseInt(((PatternItem) patterns.get(k)).getId());
                                    imageSticker.patternOffsetY = patternId;
                                    break;
                                }
                            }
                            patternInitIcon = true;
                        }
                        color = 0;
                        break;
                    }
                    if (!hasPattern && colorMode) {
                        color = imageSticker.color;
                        patternId = 0;
                        patternCategoryId = 0;
                        break;
                    }
                }
                patternId = 0;
                color = 0;
                patternCategoryId = 0;
                break;
            case R.id.keyboardEditTool:
                if (sticker != null && sticker instanceof TextSticker) {
                    this.stickerView.setCurrentSticker(sticker);
                    TextSticker labelSticker = (TextSticker) sticker;
                    // For text stickers the fields have other roles: flipped flags a pattern,
                    // strokeColor holds the pattern id, paddingLeft the category id and
                    // defaultText the pattern file name.
                    boolean hasPattern = labelSticker.flipped;
                    if (hasPattern && !colorMode) {
                        patternId = labelSticker.strokeColor;
                        patternCategoryId = labelSticker.paddingLeft;
                        if (!patternInitText) {
                            for (int k = 0; k < patterns.size(); k++) {
                                String[] parts = ((PatternItem) patterns.get(k)).getPath().split("/");
                                String fileName = parts[parts.length - 1];
                                if (labelSticker.defaultText.equals(fileName)) {
                                    patternId = Integer.parseInt(((PatternItem) patterns.get(k)).getId());
                                    labelSticker.strokeColor = patternId;
                                    break;
                                }
                            }
                            patternInitText = true;
                        }
                        color = 0;
                        break;
                    }
                    if (!hasPattern && colorMode) {
                        color = labelSticker.textColor;
                        patternId = 0;
                        patternCategoryId = 0;
                        break;
                    }
                }
                patternId = 0;
                color = 0;
                patternCategoryId = 0;
                break;
            default:
                patternId = 0;
                color = 0;
                patternCategoryId = 0;
                break;
        }
        // Colour mode: every swatch is unmarked, then the last swatch with an equal ARGB value is
        // marked; for "#FFE0B2" that is its later copy.
        if (colorMode) {
            int found = -1;
            int k = 0;
            ArrayList swatches;
            while (true) {
                swatches = this.colorSwatches;
                if (k >= swatches.size()) {
                    break;
                }
                ((DrawableData) swatches.get(k)).enabled = false;
                if (((DrawableData) swatches.get(k)).size == color) {
                    found = k;
                }
                k++;
            }
            if (found != -1) {
                ((DrawableData) swatches.get(found)).enabled = true;
                colorAdapter.notifyDataSetChanged();
                subToolRecycler2.scrollToPosition(found);
                return;
            }
            subToolRecycler2.scrollToPosition(0);
            return;
        }
        int found = -1;
        for (int k = 0; k < patterns.size(); k++) {
            ((PatternItem) patterns.get(k)).selected = false;
            // A pattern needs both parts to agree: an item with id "12" is marked only if
            // patternId is 12 and selectedCategoryId equals the target's stored category id.
            if (((PatternItem) patterns.get(k)).getId().equals(String.valueOf(patternId)) && selectedCategoryId == patternCategoryId) {
                found = k;
            }
        }
        if (found != -1) {
            ((PatternItem) patterns.get(found)).selected = true;
            patternAdapter.notifyDataSetChanged();
            subToolRecycler2.scrollToPosition(found);
        } else {
            subToolRecycler2.scrollToPosition(0);
        }
    }

    /**
     * Marks the font named by the text sticker, but only while the text tool is selected.
     * Otherwise, or when the font name is null or empty, every font is left unmarked.
     * fontListAdapter has to exist already, so showFontList must have run.
     */
    public final void refreshFontSelection() {
        Sticker sticker = getStickerForTool(R.id.keyboardEditTool);
        stickerView.setCurrentSticker(sticker);
        String fontName;
        if (selectedToolId != R.id.keyboardEditTool || sticker == null || !(sticker instanceof TextSticker)) {
            fontName = "";
        } else {
            fontName = ((TextSticker) sticker).fontName;
        }
        for (TypefaceData typeface : (ArrayList<TypefaceData>) AdFlags.fontItems) {
            typeface.enabled = false;
            if (fontName != null && !fontName.equals("") && typeface.name.equals(fontName)) {
                typeface.enabled = true;
            }
        }
        fontListAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the tool rows, grids, option panels and both toolbars so a caller can then show only
     * what its mode needs; subToolContainer is not among them.
     */
    public final void hideAllPanels() {
        this.toolRecycler.setVisibility(View.GONE);
        this.secondaryRecycler.setVisibility(View.GONE);
        this.subToolRecycler2.setVisibility(View.GONE);
        this.toolGridRecycler.setVisibility(View.GONE);
        this.subToolBar.setVisibility(View.GONE);
        this.backgroundPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.opacityPanel.setVisibility(View.GONE);
        this.flipPanel.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.shadowPanel.setVisibility(View.GONE);
        this.layerPanel.setVisibility(View.GONE);
        this.spacingPanel.setVisibility(View.GONE);
        this.alignLeftPanel.setVisibility(View.GONE);
        this.underlinePanel.setVisibility(View.GONE);
        this.toolBar.setVisibility(View.GONE);
        this.bottomToolBar.setVisibility(View.GONE);
        this.subToolRecycler.setVisibility(View.GONE);
    }

    /**
     * Handles the gallery pick started by openImagePicker. The content URI is turned into a file
     * path and loaded into the background image as a file URI. Any exception, for example from a
     * null intent, is caught and printed, and the background stays as it was.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                Uri selectedImage = data.getData();

                getContentResolver().notifyChange(selectedImage, null);

                String path = ImageFileUtils.getPath(this, selectedImage);

                File file = new File(path);

                Uri finalUri = Uri.fromFile(file);

                backgroundImage.setImageURI(finalUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back first closes templateDialog if it is showing, then hides an expanded tool sheet. Only
     * when the sheet is not expanded does it leave directly with no stickers added, or ask for
     * confirmation when there are stickers.
     */
    @Override
    public final void onBackPressed() {
        if (templateDialog.isShowing()) {
            templateDialog.dismiss();
        }
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        // 3 is BottomSheetBehavior.STATE_EXPANDED and 5 is STATE_HIDDEN.
        if (behavior.getState() == 3) {
            behavior.setState(5);
        } else if (frameStickers.size() <= 0 && iconStickers.size() <= 0 && textStickers.size() <= 0) {
            super.onBackPressed();
        } else {
            alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setMessage(getResources().getString(R.string.story_exit_confirm));
            alertBuilder.setCancelable(true);
            alertBuilder.setPositiveButton(getResources().getString(R.string.delete_style_yes), new ChoiceDialogListener(this, 3));
            alertBuilder.setNegativeButton(getResources().getString(R.string.delete_style_no), new CancelDialogListener(2));
            exitDialog = alertBuilder.create();
            exitDialog.show();
        }
    }

    /**
     * Sets up the screen in a fixed order: theme before setContentView, views before listeners,
     * then the tool lists, colour bars, grids and dialog, and last a DelayedStart posted 500 ms
     * later. Many listener objects are the same class built with this activity and a number that
     * differs per button.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be applied before setContentView, because inflation reads the theme's
        // attributes.
        themeId = AppUtils.getThemeId(this);
        AppUtils.prepare(this);
        AppUtils.applyTheme(this, themeId);
        setContentView(R.layout.activity_story_edit_template);

        final View root = findViewById(R.id.storyRoot);
        InsetsListener insetsListener = new InsetsListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        // A serialized item extra is never of the type this screen accepts
        if (getIntent().getSerializableExtra("item") != null) {
            throw new ClassCastException();
        }

        listHelper = new H_2(8);
        imageLoader = Glide.with(this);

        // The pattern, frame and sticker category lists are loaded once here; showColorTools and
        // showCategories read them later.
        patternCategories = AppUtils.getPatternCategories(this);

        frameCategories = AppUtils.getFrameCategories(this);

        iconCategories = AppUtils.getStickerCategories(this);

        btnBack = findViewById(R.id.storyBtnBack);
        btnDone = findViewById(R.id.storyBtnDone);
        previewContainer = findViewById(R.id.storyPreviewContainer);
        stickerView = findViewById(R.id.storyStickerView);
        backgroundImage = findViewById(R.id.imageLeft);
        backgroundOverlay = findViewById(R.id.backgroundOverlay);

        btnUndo = findViewById(R.id.storyBtnUndo);
        btnRedo = findViewById(R.id.storyBtnRedo);
        bottomSheetView = findViewById(R.id.storyBottomSheetView);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.storyCoordinatorLayout);
        btnContainer = findViewById(R.id.storyBtnContainer);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomNavigation = findViewById(R.id.storyBottomNavigation);
        subToolContainer = findViewById(R.id.storySubToolContainer);
        timelinePanel = findViewById(R.id.storyTimelinePanel);
        btnToggleSheet = findViewById(R.id.storyBtnToggleSheet);
        toolRecycler = findViewById(R.id.storyToolRecycler);
        secondaryRecycler = findViewById(R.id.storySecondaryRecycler);
        overlayView = findViewById(R.id.storyOverlayView);
        subToolRecycler2 = findViewById(R.id.storySubToolRecycler2);
        toolGridRecycler = findViewById(R.id.storyToolGridRecycler);
        backgroundPanel = findViewById(R.id.storyBackgroundPanel);
        hueSeekBar = findViewById(R.id.storyHueSeekBar);
        lightnessSeekBar = findViewById(R.id.storyLightnessSeekBar);
        colorPanel = findViewById(R.id.storyColorPanel);
        saturationSeekBar = findViewById(R.id.storySaturationSeekBar);
        alphaSeekBar = findViewById(R.id.storyAlphaSeekBar);
        opacityPanel = findViewById(R.id.storyOpacityPanel);
        btnOpacityPlus = findViewById(R.id.storyBtnOpacityPlus);
        btnOpacityMinus = findViewById(R.id.storyBtnOpacityMinus);
        opacitySeekBar = findViewById(R.id.storyOpacitySeekBar);
        flipPanel = findViewById(R.id.storyFlipPanel);
        rotatePanel = findViewById(R.id.storyRotatePanel);
        scalePanel = findViewById(R.id.storyScalePanel);
        btnScaleUp = findViewById(R.id.storyBtnScaleUp);
        moveUpPanel = findViewById(R.id.storyMoveUpPanel);
        fontPanel = findViewById(R.id.storyFontPanel);
        alignPanel = findViewById(R.id.storyAlignPanel);
        moveDownPanel = findViewById(R.id.storyMoveDownPanel);
        shadowPanel = findViewById(R.id.storyShadowPanel);
        AppCompatTextView shadowPanelTxt = findViewById(R.id.storyShadowPanelTxt);
        shadowAlphaSeekBar = findViewById(R.id.storyShadowAlphaSeekBar);
        layerPanel = findViewById(R.id.storyLayerPanel);
        layerPanel = findViewById(R.id.storyLayerPanel);
        btnAlignLeft = findViewById(R.id.storyBtnAlignLeft);
        rotateLeftPanel = findViewById(R.id.storyRotateLeftPanel);
        rotateRightPanel = findViewById(R.id.storyRotateRightPanel);
        btnAlignCenter = findViewById(R.id.storyBtnAlignCenter);
        flipHorizontalPanel = findViewById(R.id.storyFlipHorizontalPanel);
        btnAlignRight = findViewById(R.id.storyBtnAlignRight);
        spacingPanel = findViewById(R.id.storySpacingPanel);
        spacingSeekBar = findViewById(R.id.storySpacingSeekBar);
        letterSpacingSeekBar = findViewById(R.id.storyLetterSpacingSeekBar);
        alignLeftPanel = findViewById(R.id.storyAlignLeftPanel);
        alignCenterPanel = findViewById(R.id.storyAlignCenterPanel);
        btnBold = findViewById(R.id.storyBtnBold);
        alignRightPanel = findViewById(R.id.storyAlignRightPanel);
        btnItalic = findViewById(R.id.storyBtnItalic);
        styleButtonPanel = findViewById(R.id.storyStyleButtonPanel);
        btnStrikethrough = findViewById(R.id.storyBtnStrikethrough);
        shadowToggle = findViewById(R.id.storyShadowToggle);
        btnUnderline = findViewById(R.id.storyBtnUnderline);
        underlinePanel = findViewById(R.id.storyUnderlinePanel);
        strokeSeekBar = findViewById(R.id.storyStrokeSeekBar);
        strokeAlphaSeekBar = findViewById(R.id.storyStrokeAlphaSeekBar);
        outlinePanel = findViewById(R.id.storyOutlinePanel);
        glowPanel = findViewById(R.id.storyGlowPanel);
        blurPanel = findViewById(R.id.storyBlurPanel);
        opacityExtraPanel = findViewById(R.id.storyOpacityExtraPanel);
        subToolBar = findViewById(R.id.storySubToolBar);
        divider = findViewById(R.id.storyDivider);
        toolBar = findViewById(R.id.storyToolBar);
        btnLayerUp = findViewById(R.id.storyBtnLayerUp);
        btnLayerDown = findViewById(R.id.storyBtnLayerDown);
        btnFlip = findViewById(R.id.storyBtnFlip);
        btnRotate = findViewById(R.id.storyBtnRotate);
        bottomToolBar = findViewById(R.id.storyBottomToolBar);
        btnAlignment = findViewById(R.id.storyBtnAlignment);
        btnSpacing = findViewById(R.id.storyBtnSpacing);
        btnLetterSpacing = findViewById(R.id.storyBtnLetterSpacing);
        subToolRecycler = findViewById(R.id.storySubToolRecycler);

        // Each listener is added only while its observer is alive, since addOnGlobalLayoutListener
        // throws on an observer that is no longer alive.
        final ViewTreeObserver backgroundImageObserver = backgroundImage.getViewTreeObserver();
        if (backgroundImageObserver.isAlive()) {
            backgroundImageObserver.addOnGlobalLayoutListener(new PresetLayoutListener(this, 0));
        }

        ViewTreeObserver sheetObserver = bottomSheetView.getViewTreeObserver();
        if (sheetObserver.isAlive()) {
            sheetObserver.addOnGlobalLayoutListener(new PresetLayoutListener(this, 1));
        }

        BottomSheetBehavior behavior = bottomSheetBehavior;
        // The sheet cannot be dragged, so only code such as slideUp, slideDown and onBackPressed
        // changes its state.
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        BottomSheetBehavior behavior2 = bottomSheetBehavior;
        PanelStateListener sheetCallback = this.sheetCallback;
        // The list is new and empty, so the contains check always passes and the callback is
        // always added.
        ArrayList callbacks = new ArrayList();
        if (!callbacks.contains(sheetCallback)) {
            behavior2.addBottomSheetCallback(sheetCallback);
        }

        btnBack.setOnClickListener(new TemplateEditClickListener(this, 27));
        btnToggleSheet.setOnClickListener(new TemplateEditClickListener(this, 28));
        btnDone.setOnClickListener(new StickerSaveClickListener(this, 1));
        previewContainer.setOnClickListener(new StickerSaveClickListener(this, 0));
        backgroundImage.setOnClickListener(new TemplateEditClickListener(this, 0));
        // TemplateEditHider receives the StickerView's sticker operation events.
        this.stickerView.onStickerOperationListener = new TemplateEditHider(this);

        // Each of the four handles pairs a drawable with an action object, and the second
        // constructor argument differs for each handle.
        DelegatingDrawableSticker deleteIcon = new DelegatingDrawableSticker(ContextCompat.getDrawable(this, R.drawable.ic_story_handle_delete), 0);
        deleteIcon.listener = new StickerDeleteAction();

        DelegatingDrawableSticker flipIcon = new DelegatingDrawableSticker(ContextCompat.getDrawable(this, R.drawable.ic_story_handle_flip), 3);
        flipIcon.listener = new ZoomIconAction(18);

        DelegatingDrawableSticker rotateIcon = new DelegatingDrawableSticker(ContextCompat.getDrawable(this, R.drawable.ic_story_handle_rotate), 1);
        rotateIcon.listener = new InsetsListener(17);

        DelegatingDrawableSticker scaleIcon = new DelegatingDrawableSticker(ContextCompat.getDrawable(this, R.drawable.ic_story_handle_scale), 2);
        scaleIcon.listener = new StickerRotateAction(17);

        this.stickerView.setIcons(Arrays.asList(new DelegatingDrawableSticker[]{deleteIcon, flipIcon, rotateIcon, scaleIcon}));

        this.bottomNavigation.setItemIconTintList(ContextCompat.getColorStateList(this, R.color.story_nav_tint));
        this.bottomNavigation.setItemTextColor(ContextCompat.getColorStateList(this, R.color.story_nav_tint));
        this.bottomNavigation.setOnNavigationItemSelectedListener(this.navigationListener);
        // Orientation 0 is horizontal, so all three tool rows scroll sideways.
        this.toolRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.secondaryRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.subToolRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        GridLayoutManager layoutGrid = new GridLayoutManager(this, 1);
        layoutGrid.setOrientation(0);
        this.subToolRecycler.addItemDecoration(new LineItemDecoration(this, layoutGrid));

        this.bottomNavigation.getSelectedItemId();
        new LayerItem();

        // Numbers the background tools 1, 2 and 3 from backgroundToolIcons and selects only the
        // first; clear() makes the list start empty.
        backgroundToolCount = 0;
        ArrayList tools = this.backgroundTools;
        tools.clear();
        for (int j = 0; j < this.backgroundToolIcons.length; j++) {
            backgroundToolCount++;
            LayerItem item = new LayerItem();
            item.reset();
            item.setId(String.valueOf(backgroundToolCount));
            item.iconRes = this.backgroundToolIcons[j];
            if (backgroundToolCount == 1) {
                item.selected = true;
            }
            tools.add(item);
        }
        // Hue and lightness bars drive the background color picker group
        ColorPickerListener colorPickerListener = new ColorPickerListener(this, 0);
        PickerGroup colorPickerGroup = this.colorPickerGroup;
        colorPickerGroup.addListener(colorPickerListener);
        HSLColorPickerSeekBar hue = this.hueSeekBar;
        PickerGroupKt.registerPickers(colorPickerGroup, hue, this.lightnessSeekBar);
        // colorInitDone, hueInitDone and alphaInitDone start true in the constructor and are
        // cleared here while the bars are registered and given their starting progress of 1 and 3.
        this.colorInitDone = false;
        this.saturationSeekBar.addListener(new ColorPickerListener(this, 1));
        this.alphaSeekBar.addListener(new ColorPickerListener(this, 2));

        ColorSeekBar[] alphaGroupBars = {this.saturationSeekBar, this.alphaSeekBar};
        PickerGroupKt.registerPickers(this.alphaPickerGroup, alphaGroupBars);
        this.hueInitDone = false;
        this.saturationSeekBar.setProgress(1);
        this.alphaInitDone = false;
        this.alphaSeekBar.setProgress(3);

        btnOpacityPlus.setOnClickListener(new TemplateEditClickListener(this, 1));
        btnOpacityMinus.setOnClickListener(new TemplateEditClickListener(this, 2));
        opacitySeekBar.addListener(new ColorPickerListener(this, 3));

        // Buttons that can be held use RepeatTouchListener with the click listener and a second
        // handler; the outline, glow, blur and extra-opacity panels below get the click listener
        // alone.
        btnScaleUp.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 3), new TemplateClickListener(this, 0)));
        moveUpPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 4), new StoryHighlightClickHandler(this, 0)));
        scalePanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 5), new EditorHandler(this)));
        rotatePanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 6), new TemplateEditHider(this)));
        moveDownPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 7), new TemplateClickListener(this, 1)));
        alignPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 8), new StoryHighlightClickHandler(this, 1)));

        shadowAlphaSeekBar.addListener(new OpacityChangeListener(this));
        rotateLeftPanel.setOnClickListener(new TemplateEditClickListener(this, 9));
        rotateRightPanel.setOnClickListener(new TemplateEditClickListener(this, 10));
        flipHorizontalPanel.setOnClickListener(new TemplateEditClickListener(this, 11));
        spacingSeekBar.addListener(new ColorPickerListener(this, 4));
        letterSpacingSeekBar.addListener(new ColorPickerListener(this, 5));
        alignCenterPanel.setOnClickListener(new TemplateEditClickListener(this, 12));
        styleButtonPanel.setOnClickListener(new TemplateEditClickListener(this, 13));
        alignRightPanel.setOnClickListener(new TemplateEditClickListener(this, 14));
        shadowToggle.setOnClickListener(new TemplateEditClickListener(this, 15));
        strokeSeekBar.addListener(new ColorPickerListener(this, 6));
        strokeAlphaSeekBar.addListener(new ColorPickerListener(this, 7));

        outlinePanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 16)));
        glowPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 17)));
        blurPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 18)));
        opacityExtraPanel.setOnTouchListener(new RepeatTouchListener(new TemplateEditClickListener(this, 19)));
        btnLayerUp.setOnClickListener(new TemplateEditClickListener(this, 20));
        btnLayerDown.setOnClickListener(new TemplateEditClickListener(this, 21));
        btnFlip.setOnClickListener(new TemplateEditClickListener(this, 22));
        btnRotate.setOnClickListener(new TemplateEditClickListener(this, 23));
        btnAlignment.setOnClickListener(new TemplateEditClickListener(this, 24));
        btnSpacing.setOnClickListener(new TemplateEditClickListener(this, 25));
        btnLetterSpacing.setOnClickListener(new TemplateEditClickListener(this, 26));

        // In a horizontal GridLayoutManager the span count is the number of rows: patternSpanCount
        // rows for the pattern grid and itemSpanCount for the item grid, which updateItemSpan can
        // raise by one.
        this.gridLayoutTools = new GridLayoutManager(this, AdFlags.patternSpanCount);
        this.gridLayoutTools.setOrientation(0);
        this.subToolRecycler2.setLayoutManager(this.gridLayoutTools);
        this.subToolRecycler2.addItemDecoration(new LineItemDecoration(this, this.gridLayoutTools));

        this.gridLayoutColors = new GridLayoutManager(this, AdFlags.itemSpanCount);
        this.gridLayoutColors.setOrientation(0);
        this.toolGridRecycler.setLayoutManager(this.gridLayoutColors);
        this.toolGridRecycler.addItemDecoration(new LineItemDecoration(this, this.gridLayoutColors));

        FontHelper dialog = new FontHelper(this);
        this.templateDialog = dialog;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and soft input mode 16 is
        // SOFT_INPUT_ADJUST_RESIZE, so the dialog's window resizes for the keyboard.
        params.width = -1;
        params.height = -2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(16);
        // From API 35 the dialog's decor view also gets its own insets listener.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(dialog.getWindow().getDecorView(), new ThemeResultCallback(this, 11));
        }
        dialog.listener = new TemplateEditHider(this);
        new Handler().postDelayed(new DelayedStart(this, 21), 500L);
    }

    /**
     * Dismisses the exit dialog so its window does not stay attached to a destroyed activity, then
     * removes the receiver registered in onStart.
     */
    @Override
    public final void onDestroy() {
        Dialog dialog = this.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.exitDialog = null;
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.presetReceiver);
    }

    /**
     * Opens the picker only if the permissions pickImage asked for are now held: READ_MEDIA_IMAGES
     * from API 33, both storage permissions below it. If permission is denied, nothing happens.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (AppUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    openImagePicker();
                }
            } else {
                if (AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImagePicker();
                }
            }
        }
    }

    /**
     * btnDone and previewContainer are made usable again on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.btnDone.setEnabled(true);
        this.previewContainer.setClickable(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // presetReceiver only sees a "presetDownloaded" action sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.presetReceiver, new IntentFilter("presetDownloaded"));
    }

    /**
     * Sets the item grid's row count: itemSpanCount when a category row is shown and one more
     * without it, so with itemSpanCount 3 the grid has 3 or 4 rows. If decorations exist they are
     * invalidated and a layout is requested, and that step throws if it is reached during a layout
     * or scroll.
     */
    public final void updateItemSpan(boolean withCategories) {
        GridLayoutManager layoutManager = this.gridLayoutColors;
        layoutManager.setSpanCount(withCategories ? AdFlags.itemSpanCount : AdFlags.itemSpanCount + 1);
        RecyclerView recyclerView = this.toolGridRecycler;
        if (recyclerView.getItemDecorationCount() != 0) {
            RecyclerView.LayoutManager currentLayout = recyclerView.getLayoutManager();
            if (currentLayout != null) {
                currentLayout.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
            }
            recyclerView.invalidateItemDecorations();
            recyclerView.requestLayout();
        }
        this.toolGridRecycler.setLayoutManager(this.gridLayoutColors);
    }

    /**
     * Asks for the permissions the API level needs before opening the picker. If they are already
     * held it opens the picker at once; otherwise onRequestPermissionsResult continues with
     * request code 1.
     */
    public final void pickImage() {
        if (Build.VERSION.SDK_INT >= 33) {

            if (!AppUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
            } else {
                openImagePicker();
            }

        } else {

            if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1
                );

            } else {
                openImagePicker();
            }
        }
    }

    /**
     * Appends one oval swatch per palette entry, with the parsed ARGB colour in size and the
     * swatch unmarked. It does not clear the list, and applyDefaultData and showColorTools call it
     * only while the list is empty.
     */
    public final void loadColorSwatches() {
        int i = 0;
        while (true) {
            String[] palette = this.colorPalette;
            if (i < palette.length) {
                int parsedColor = Color.parseColor(palette[i]);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(parsedColor);
                DrawableData drawableData = new DrawableData();
                drawableData.drawable = gradientDrawable;
                drawableData.size = parsedColor;
                drawableData.enabled = false;
                this.colorSwatches.add(drawableData);
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Starts an image pick from the gallery; the result comes back to onActivityResult with
     * requestCode 1.
     */
    public final void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the sheet only when it is expanded.
     */
    public void slideDown(View view) {
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        if (behavior.getState() == 3) {
            behavior.setState(5);
        }
    }

    /**
     * Expands the sheet only when it is hidden.
     */
    public void slideUp(View view) {
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        if (behavior.getState() == 5) {
            behavior.setState(3);
        }
    }

    /**
     * Finds the sticker a tool acts on. It prefers the sticker already current in stickerView when
     * it is the right kind: a DrawableSticker with flippedHorizontally for 2131362167, a DrawableSticker without
     * it for 2131362240, or a TextSticker for 2131362932. Otherwise it takes the entry
     * CommonUtils.fromEnd(list, 1) returns from frameStickers, iconStickers or textStickers. This
     * is not a pure lookup, because it always changes stickerView.
     */
    public final Sticker getStickerForTool(int id) {
        Sticker sticker = null;
        if (id != R.id.backgroundButtonColor1) {
            if (id == R.id.textEditTool) {
                if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && !((DrawableSticker) this.stickerView.getCurrentSticker()).flippedHorizontally) {
                    sticker = (DrawableSticker) this.stickerView.getCurrentSticker();
                }
                if (sticker == null && this.iconStickers != null && this.iconStickers.size() > 0) {
                    sticker = (Sticker) CommonUtils.fromEnd(this.iconStickers, 1);
                }
            } else if (id == R.id.keyboardEditTool) {
                if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    sticker = (TextSticker) this.stickerView.getCurrentSticker();
                }
                if (sticker == null && this.textStickers != null && this.textStickers.size() > 0) {
                    sticker = (Sticker) CommonUtils.fromEnd(this.textStickers, 1);
                }
            }
        } else {
            if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && ((DrawableSticker) this.stickerView.getCurrentSticker()).flippedHorizontally) {
                sticker = (DrawableSticker) this.stickerView.getCurrentSticker();
            }
            if (sticker == null && this.frameStickers != null && this.frameStickers.size() > 0) {
                sticker = (Sticker) CommonUtils.fromEnd(this.frameStickers, 1);
            }
        }
        // For any id other than the three sticker tools the result is null and the current sticker
        // is cleared.
        if (sticker == null) {
            this.stickerView.currentSticker = null;
            this.stickerView.invalidate();
        } else {
            this.stickerView.setCurrentSticker(sticker);
        }
        return sticker;
    }

    /** The helpers' name for getStickerForTool. */
    public final Sticker findSelectedSticker(int id) {
        return getStickerForTool(id);
    }

    /** The helpers' name for clearToolSelection. */
    public final void clearBackgroundSelections() {
        clearToolSelection();
    }

    /**
     * Rebuilds layerTools from layerToolIcons, with ids from "1" and only the first item selected.
     * Non-text tools stop after the third icon, and a non-editable target loses the second,
     * colour, item. An editable frame gets ids 1, 2, 3; a locked frame 1 and 3; an editable text
     * sticker all five; a locked one 1, 3, 4, 5.
     */
    public final void buildLayerTools(int id, boolean editable) {
        new LayerItem();
        layerToolCount = 0;
        ArrayList tools = this.layerTools;
        tools.clear();
        for (int i = 0; i < this.layerToolIcons.length; i++) {
            layerToolCount++;
            LayerItem item = new LayerItem();
            item.reset();
            item.setId(String.valueOf(layerToolCount));
            item.iconRes = this.layerToolIcons[i];
            if (layerToolCount == 1) {
                item.selected = true;
            }
            tools.add(item);
            // Only text stickers get the full tool row
            if (id != R.id.keyboardEditTool && i == 2) {
                break;
            }
            // The removal happens right after the second item is added, so the ids stay tied to
            // icon positions and "2" is skipped.
            if (!editable && i == 1) {
                tools.remove(tools.size() - 1);
            }
        }
        // The first item's icon is replaced by the tool's own list icon; any other id keeps the
        // frames icon.
        if (id == R.id.backgroundButtonColor1) {
            ((LayerItem) tools.get(0)).iconRes = R.drawable.ic_story_tool_frames;
        } else if (id == R.id.textEditTool) {
            ((LayerItem) tools.get(0)).iconRes = R.drawable.ic_story_tool_icons;
        } else if (id == R.id.keyboardEditTool) {
            ((LayerItem) tools.get(0)).iconRes = R.drawable.ic_story_tool_fonts;
        }
        RecyclerView.Adapter adapter = this.layerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies items into the shared patternItems list, shows them in a new adapter whose listener
     * gets the target type, then marks the target's current pattern through syncStyleSelection.
     */
    public final void showPatterns(int type, List items) {
        ArrayList arrayList = this.patternItems;
        arrayList.clear();
        arrayList.addAll(items);
        RequestManager loader = this.imageLoader;
        H_2 helper = this.listHelper;
        ToolAdapter toolAdapter2 = new ToolAdapter(0);
        toolAdapter2.itemBackgroundRes = 0;
        new ArrayList<>();
        toolAdapter2.context = this;
        toolAdapter2.itemBackgroundRes = R.drawable.ic_story_selected;
        toolAdapter2.items = arrayList;
        toolAdapter2.imageLoader = loader;
        toolAdapter2.listHelper = helper;
        this.patternAdapter = toolAdapter2;
        toolAdapter2.listener = new ToolSelector(this, type, 5);
        this.subToolRecycler2.setAdapter(toolAdapter2);
        syncStyleSelection(type, false);
    }

    /**
     * Removes the highlight background from every style and transform button; callers then
     * highlight the ones that apply.
     */
    public final void clearToolSelection() {
        this.btnLayerUp.setBackgroundResource(0);
        this.btnLayerDown.setBackgroundResource(0);
        this.btnFlip.setBackgroundResource(0);
        this.btnRotate.setBackgroundResource(0);
        this.btnAlignment.setBackgroundResource(0);
        this.btnSpacing.setBackgroundResource(0);
        this.btnLetterSpacing.setBackgroundResource(0);
        this.btnUnderline.setBackgroundResource(0);
        this.btnStrikethrough.setBackgroundResource(0);
        this.btnItalic.setBackgroundResource(0);
        this.btnBold.setBackgroundResource(0);
        this.btnAlignRight.setBackgroundResource(0);
        this.btnAlignCenter.setBackgroundResource(0);
        this.btnAlignLeft.setBackgroundResource(0);
    }

    /**
     * Shows the style row for a target and opens the panel for the position it picks: 0 the HSL
     * picker, 1 the swatches, 2 onward a pattern category. The first visit for each target works
     * out that position from stored names and colour flags; later visits read the position stored
     * on the background image or sticker. A position outside colorTools falls back to the
     * swatches.
     */
    public final void showColorTools(int id) {
        ArrayList existingTools = colorTools;
        // colorTools is built once: picker and swatches with ids "0" and "1", then the pattern
        // categories appended after them.
        if (existingTools == null || existingTools.size() == 0) {
            this.colorTools = new ArrayList<>();
            new LayerItem();

            int position = -1;

            for (int j = 0; j < colorToolIcons.length; j++) {
                position++;

                LayerItem layer = new LayerItem();
                layer.reset();
                layer.setId(String.valueOf(position));
                layer.iconRes = colorToolIcons[j];

                // The swatch item starts selected, but the loop below clears every flag before the
                // real choice is made.
                if (position == 1) {
                    layer.selected = true;
                }

                colorTools.add(layer);
            }

            ArrayList categories = this.patternCategories;
            if (categories != null) {
                colorTools.addAll(categories);
            }
        }

        ArrayList tools = colorTools;
        RequestManager loader = imageLoader;
        H_2 helper = listHelper;
        ToolAdapter adapter = new ToolAdapter(3);
        adapter.itemBackgroundRes = 0;
        new ArrayList<>();
        adapter.context = this;
        adapter.itemBackgroundRes = R.drawable.rounded_square_opacity;
        adapter.items = tools;
        adapter.imageLoader = loader;
        adapter.listHelper = helper;
        subToolAdapter = adapter;
        adapter.listener = new ToolSelector(this, id, 2);
        subToolRecycler.setAdapter(adapter);

        for (int i = 0; i < colorTools.size(); i++) {
            ((LayerItem) colorTools.get(i)).selected = false;
        }

        Sticker sticker;
        // The background is not passed to getStickerForTool, which would clear the current sticker
        // for this id.
        if (id != R.id.backgroundEditTool) {
            sticker = getStickerForTool(id);
        } else {
            sticker = null;
        }
        ArrayList frames = frameStickers;
        ArrayList icons = iconStickers;
        ArrayList texts = this.textStickers;
        int selectPos;
        selection:
        switch (id) {
            case R.id.backgroundEditTool:
                // First background visit: with no pattern name, barColor picks the picker and
                // otherwise the swatches. With a name, the category whose name matches is found,
                // and its id and position are stored on the background image.
                if (!patternInitBg) {
                    if (backgroundImage.getPatternName().equals("")) {
                        if (backgroundImage.barColor) {
                            patternInitBg = true;
                            selectPos = 0;
                            break;
                        }
                        patternInitBg = true;
                        selectPos = 1;
                        break;
                    }
                    for (selectPos = 0; selectPos < colorTools.size(); selectPos++) {
                        if (backgroundImage.getPatternCategoryName().equals(((LayerItem) colorTools.get(selectPos)).getName())) {
                            selectedCategoryId = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                            backgroundImage.setPatternCategoryId(Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId()));
                            backgroundImage.setSubToolPos(selectPos);
                            // break selection leaves the whole switch with selectPos at the
                            // matched category. If no category matches, the loop ends, selectPos
                            // becomes 0 and patternInitBg stays false.
                            break selection;
                        }
                    }
                }
                selectPos = 0;
                break;
            case R.id.backgroundButtonColor1:
                if (!patternInitFrame) {
                    // sticker is replaced by the last frame sticker, and that value is used for
                    // the rest of the method.
                    sticker = (Sticker) CommonUtils.fromEnd(frames, 1);
                    if (sticker != null) {
                        DrawableSticker frameSt = (DrawableSticker) sticker;
                        // An empty textTag means no pattern: colorOverridden picks the picker and
                        // otherwise the swatches. With a pattern, extraTag names the category, and
                        // its id and position go into patternOffsetX and frameCount.
                        if (frameSt.textTag.equals("")) {
                            if (frameSt.colorOverridden) {
                                patternInitFrame = true;
                                selectPos = 0;
                                break;
                            }
                            patternInitFrame = true;
                            selectPos = 1;
                            break;
                        }
                        for (selectPos = 0; selectPos < colorTools.size(); selectPos++) {
                            if (frameSt.extraTag.equals(((LayerItem) colorTools.get(selectPos)).getName())) {
                                selectedCategoryId = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                frameSt.patternOffsetX = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                frameSt.frameCount = selectPos;
                                break selection;
                            }
                        }
                    }
                }
                selectPos = 0;
                break;
            case R.id.textEditTool:
                if (!patternInitIcon) {
                    sticker = (Sticker) CommonUtils.fromEnd(icons, 1);
                    if (sticker != null) {
                        DrawableSticker iconSt = (DrawableSticker) sticker;
                        if (iconSt.textTag.equals("")) {
                            if (iconSt.colorOverridden) {
                                patternInitIcon = true;
                                selectPos = 0;
                                break;
                            }
                            patternInitIcon = true;
                            selectPos = 1;
                            break;
                        }
                        for (selectPos = 0; selectPos < colorTools.size(); selectPos++) {
                            if (iconSt.extraTag.equals(((LayerItem) colorTools.get(selectPos)).getName())) {
                                selectedCategoryId = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                iconSt.patternOffsetX = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                iconSt.frameCount = selectPos;
                                break selection;
                            }
                        }
                    }
                }
                selectPos = 0;
                break;
            case R.id.keyboardEditTool:
                // For text, an empty defaultText means no pattern and editable picks the picker.
                // hintText names the category, and its id and position go into paddingLeft and
                // gravity.
                if (!patternInitText) {
                    sticker = (Sticker) CommonUtils.fromEnd(texts, 1);
                    if (sticker != null) {
                        TextSticker textSt = (TextSticker) sticker;
                        if (textSt.defaultText.equals("")) {
                            if (textSt.editable) {
                                patternInitText = true;
                                selectPos = 0;
                                break;
                            }
                            patternInitText = true;
                            selectPos = 1;
                            break;
                        }
                        for (selectPos = 0; selectPos < colorTools.size(); selectPos++) {
                            String name = ((LayerItem) colorTools.get(selectPos)).getName();
                            if (textSt.hintText.equals(name)) {
                                selectedCategoryId = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                textSt.paddingLeft = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                                textSt.gravity = selectPos;
                                break selection;
                            }
                        }
                    }
                }
                selectPos = 0;
                break;
            default:
                selectPos = 0;
                break;
        }
        // The stored position replaces the first pass's result: getSubToolPos for the background,
        // frameCount for a frame or icon sticker of the right kind, gravity for text. A sticker of
        // the wrong class falls back to the last entry of its list, or to 0 when that list is
        // empty.
        switch (id) {
            case R.id.backgroundEditTool:
                selectPos = backgroundImage.getSubToolPos();
                break;
            case R.id.backgroundButtonColor1:
                if (sticker != null) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableSticker frameSt = (DrawableSticker) sticker;
                        if (frameSt.flippedHorizontally) {
                            selectPos = frameSt.frameCount;
                        }
                    } else {
                        if (frames.size() <= 0) {
                            selectPos = 0;
                            break;
                        }
                        selectPos = ((DrawableSticker) CommonUtils.fromEnd(frames, 1)).frameCount;
                    }
                }
                break;
            case R.id.textEditTool:
                if (sticker != null) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableSticker iconSt = (DrawableSticker) sticker;
                        if (!iconSt.flippedHorizontally) {
                            selectPos = iconSt.frameCount;
                        }
                    } else {
                        if (icons.size() <= 0) {
                            selectPos = 0;
                            break;
                        }
                        selectPos = ((DrawableSticker) CommonUtils.fromEnd(icons, 1)).frameCount;
                    }
                }
                break;
            case R.id.keyboardEditTool:
                if (sticker != null) {
                    if (sticker instanceof TextSticker) {
                        selectPos = ((TextSticker) sticker).gravity;
                    } else {
                        if (texts.size() <= 0) {
                            selectPos = 0;
                            break;
                        }
                        selectPos = ((TextSticker) CommonUtils.fromEnd(texts, 1)).gravity;
                    }
                }
                break;
            default:
                break;
        }

        subToolRecycler.scrollToPosition(selectPos);

        // A stored position out of range, such as 5 with only four items, falls back to the
        // swatches at 1.
        if (selectPos != -1 && colorTools.size() > selectPos) {
            ((LayerItem) colorTools.get(selectPos)).selected = true;
            selectedSubToolPos = selectPos;
        } else {
            selectedSubToolPos = 1;
            ((LayerItem) colorTools.get(1)).selected = true;
            selectPos = 1;
        }

        subToolAdapter.notifyDataSetChanged();

        // Position 2 or more shows that category's patterns, and its id becomes selectedCategoryId
        // so syncStyleSelection can match patterns within it.
        if (selectPos != 0) {
            if (selectPos != 1) {
                hideAllPanels();
                subToolRecycler2.setVisibility(View.VISIBLE);
                subToolRecycler.setVisibility(View.VISIBLE);
                if (id == R.id.backgroundEditTool) {
                    toolRecycler.setVisibility(View.VISIBLE);
                } else {
                    secondaryRecycler.setVisibility(View.VISIBLE);
                }
                subToolBar.setVisibility(View.VISIBLE);
                selectedCategoryId = Integer.parseInt(((LayerItem) colorTools.get(selectPos)).getId());
                showPatterns(id, ((LayerItem) colorTools.get(selectPos)).getItems());
            } else {
                // Position 1 shows the swatches, loading them first if the list is still empty.
                hideAllPanels();
                subToolRecycler2.setVisibility(View.VISIBLE);
                if (id == R.id.backgroundEditTool) {
                    toolRecycler.setVisibility(View.VISIBLE);
                } else {
                    secondaryRecycler.setVisibility(View.VISIBLE);
                }
                subToolContainer.setVisibility(View.VISIBLE);
                subToolRecycler.setVisibility(View.VISIBLE);
                subToolBar.setVisibility(View.VISIBLE);
                if (colorSwatches.size() == 0) {
                    loadColorSwatches();
                }
                showColors(id);
            }
        } else {
            // Position 0 shows the HSL picker. The bars move to the target's colour only when that
            // colour is in use: barColor for the background, colorOverridden for a frame or icon
            // of the right kind, editable for a text sticker.
            hideAllPanels();
            backgroundPanel.setVisibility(View.VISIBLE);
            subToolContainer.setVisibility(View.VISIBLE);
            if (id == R.id.backgroundEditTool) {
                toolRecycler.setVisibility(View.VISIBLE);
            } else {
                secondaryRecycler.setVisibility(View.VISIBLE);
            }

            PickerGroup group = colorPickerGroup;
            Class logClass = activityClass;

            switch (id) {
                case R.id.backgroundEditTool:
                    if (backgroundImage.barColor) {
                        AppUtils.log(logClass, "sub ColorTools background Outside");
                        Log.e(logClass.getSimpleName(), "Color Bar change to " + backgroundImage.getColor());
                        setPickerColor(group, backgroundImage.getColor());
                    }
                    break;
                case R.id.backgroundButtonColor1:
                    if (sticker != null && sticker instanceof DrawableSticker) {
                        DrawableSticker frameSt = (DrawableSticker) sticker;
                        if (frameSt.flippedHorizontally && frameSt.colorOverridden) {
                            AppUtils.log(logClass, "sub ColorTools frame Outside");
                            Log.e(logClass.getSimpleName(), "Color Bar change to " + frameSt.color);
                            setPickerColor(group, frameSt.color);
                        }
                    }
                    break;
                case R.id.textEditTool:
                    if (sticker != null && sticker instanceof DrawableSticker) {
                        DrawableSticker iconSt = (DrawableSticker) sticker;
                        if (!iconSt.flippedHorizontally && iconSt.colorOverridden) {
                            AppUtils.log(logClass, "sub ColorTools icon Outside");
                            Log.e(logClass.getSimpleName(), "Color Bar change to " + iconSt.color);
                            setPickerColor(group, iconSt.color);
                        }
                    }
                    break;
                case R.id.keyboardEditTool:
                    if (sticker != null && sticker instanceof TextSticker) {
                        TextSticker textSt = (TextSticker) sticker;
                        if (textSt.editable) {
                            AppUtils.log(logClass, "sub ColorTools text Outside");
                            Log.e(logClass.getSimpleName(), "Color Bar change to " + textSt.textColor);
                            setPickerColor(group, textSt.textColor);
                        }
                    }
                    break;
                default:
                    break;
            }

            subToolRecycler.setVisibility(View.VISIBLE);
            subToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the frame or icon categories into categoryItems, shows the category row only when
     * there are two or more, marks the current sticker's category and refills frameItems or
     * iconItems from it. The category's type sets the editable flag: "0" is editable, and any
     * other type drops the colour item from the tool row.
     */
    public final void showCategories(int i) {
        ArrayList arrayList = this.categoryItems;
        if (i == R.id.backgroundButtonColor1) {
            ArrayList frames = this.frameCategories;
            // A null or empty source list leaves categoryItems holding what it had before.
            if (frames != null && frames.size() > 0) {
                arrayList.clear();
                arrayList.addAll(this.frameCategories);
            }
        } else {
            ArrayList icons = this.iconCategories;
            if (icons != null && i == R.id.textEditTool && icons.size() > 0) {
                arrayList.clear();
                arrayList.addAll(this.iconCategories);
            }
        }
        int size = arrayList.size();
        int n = 0;
        if (size > 1) {
            this.subToolBar.setVisibility(View.VISIBLE);
            this.subToolRecycler.setVisibility(View.VISIBLE);
            updateItemSpan(true);
        } else {
            this.subToolBar.setVisibility(View.GONE);
            this.subToolRecycler.setVisibility(View.GONE);
            updateItemSpan(false);
        }
        // Everything below depends on frameCategories being non-null, even when icons are shown.
        if (this.frameCategories != null) {
            RequestManager loader = this.imageLoader;
            H_2 helper = this.listHelper;
            ToolAdapter toolAdapter = new ToolAdapter(1);
            toolAdapter.itemBackgroundRes = 0;
            new ArrayList<>();
            toolAdapter.context = this;
            toolAdapter.itemBackgroundRes = R.drawable.rounded_square_opacity;
            toolAdapter.items = arrayList;
            toolAdapter.imageLoader = loader;
            toolAdapter.listHelper = helper;
            this.categoryAdapter = toolAdapter;
            toolAdapter.listener = new ToolSelector(this, i, 3);
            this.subToolRecycler.setAdapter(toolAdapter);
            for (int j = 0; j < arrayList.size(); j++) {
                ((FrameCategory) arrayList.get(j)).selected = false;
            }
            Sticker sticker = getStickerForTool(i);
            int selected;
            // The labelled blocks decide selected: break resolved keeps the value just chosen, and
            // break matched uses the loop index of the category that matched.
            resolved:
            {
                int index;
                matched:
                {
                    if (i != R.id.backgroundButtonColor1) {
                        if (i != R.id.textEditTool || sticker == null || !(sticker instanceof DrawableSticker)) {
                            selected = 0;
                            break resolved;
                        }
                        DrawableSticker iconSt = (DrawableSticker) sticker;
                        // An icon sticker's stored layerIndex is used. Until iconsSynced is set,
                        // the category whose name equals the last icon sticker's stickerCategory
                        // is looked up instead and stored in layerIndex. Frames follow the same
                        // steps below.
                        if (!iconSt.flippedHorizontally) {
                            selected = iconSt.layerIndex;
                            if (!this.iconsSynced) {
                                for (index = 0; index < arrayList.size(); index++) {
                                    ((FrameCategory) arrayList.get(index)).selected = false;
                                    String name = ((FrameCategory) arrayList.get(index)).getName();
                                    ArrayList list = this.iconStickers;
                                    if (name.equals(((DrawableSticker) CommonUtils.fromEnd(list, 1)).stickerCategory)) {
                                        ((FrameCategory) arrayList.get(index)).selected = true;
                                        iconSt.layerIndex = index;
                                        this.selectedIconCategoryId = ((FrameCategory) arrayList.get(index)).getId();
                                        ((DrawableSticker) CommonUtils.fromEnd(list, 1)).layerIndex = index;
                                        break matched;
                                    }
                                }
                            }
                            break resolved;
                        }
                        selected = 0;
                        break resolved;
                    }
                    if (sticker != null && sticker instanceof DrawableSticker) {
                        DrawableSticker frameSt = (DrawableSticker) sticker;
                        if (frameSt.flippedHorizontally) {
                            selected = frameSt.layerIndex;
                            if (!this.framesSynced) {
                                for (index = 0; index < arrayList.size(); index++) {
                                    ((FrameCategory) arrayList.get(index)).selected = false;
                                    String name = ((FrameCategory) arrayList.get(index)).getName();
                                    ArrayList list = this.frameStickers;
                                    if (name.equals(((DrawableSticker) CommonUtils.fromEnd(list, 1)).stickerCategory)) {
                                        ((FrameCategory) arrayList.get(index)).selected = true;
                                        frameSt.layerIndex = index;
                                        this.selectedFrameCategoryId = ((FrameCategory) arrayList.get(index)).getId();
                                        ((DrawableSticker) CommonUtils.fromEnd(list, 1)).layerIndex = index;
                                        break matched;
                                    }
                                }
                            }
                            break resolved;
                        }
                    }
                    selected = 0;
                    break resolved;
                }
                selected = index;
            }
            // An out-of-range index marks the first category and sets selectedSubToolPos to 0; n
            // stays 0.
            if (selected != -1 && arrayList.size() > selected) {
                ((FrameCategory) arrayList.get(selected)).selected = true;
                n = selected;
            } else {
                this.selectedSubToolPos = 0;
                ((FrameCategory) arrayList.get(0)).selected = true;
            }
            this.subToolRecycler.scrollToPosition(n);
            this.categoryAdapter.notifyDataSetChanged();
            if (i == R.id.backgroundButtonColor1) {
                ArrayList frameItems = this.frameItems;
                frameItems.clear();
                frameItems.addAll(((FrameCategory) arrayList.get(n)).getItems());
                // For example, type "0" builds the full editable tool row, and type "1" drops the
                // colour item from it.
                this.frameEditable = ((FrameCategory) arrayList.get(n)).getType().equals("0");
                RecyclerView.Adapter recyclerAdapter = this.frameAdapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                buildLayerTools(i, ((FrameCategory) arrayList.get(n)).getType().equals("0"));
            } else if (i == R.id.textEditTool) {
                ArrayList iconItems = this.iconItems;
                iconItems.clear();
                this.iconEditable = ((FrameCategory) arrayList.get(n)).getType().equals("0");
                iconItems.addAll(((FrameCategory) arrayList.get(n)).getItems());
                RecyclerView.Adapter recyclerAdapter2 = this.iconAdapter;
                if (recyclerAdapter2 != null) {
                    recyclerAdapter2.notifyDataSetChanged();
                }
                buildLayerTools(i, ((FrameCategory) arrayList.get(n)).getType().equals("0"));
            }
        }
    }

    /**
     * Shows colorSwatches in a new adapter bound to the target id, then marks the target's current
     * colour. colorSwatches has to be filled already.
     */
    public final void showColors(int id) {
        ArrayList drawableList = this.colorSwatches;
        StyleAdapter adapter = new StyleAdapter(1);
        adapter.selectedPosition = 0;
        new ArrayList<>();
        adapter.context = this;
        adapter.selectedPosition = R.drawable.ic_story_selected;
        adapter.items = drawableList;
        this.colorAdapter = adapter;
        adapter.listener = new ToolSelector(this, id, 4);
        this.subToolRecycler2.setAdapter(adapter);
        syncStyleSelection(id, true);
    }
}
