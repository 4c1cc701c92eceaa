/*
 * Drives the story-cover editor end to end against a stub server. That server starts when its port
 * is free and stays up for the whole class. Most tests go through startEditor, which runs the
 * splash until the background, frame and sticker lists are in preferences, opens Home and taps the
 * story button. openEditor then runs the preset service by hand, because Robolectric only records
 * started services. The download results arrive off the main thread, so waitUntil sleeps in real
 * time and idles the looper between checks. The tests reach into the editor's fields and pick
 * tools by row index, so the row order is part of what the tests check.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import app.fonts.StoryHighlightData;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.pelrebex.stylishtext.highlights.StoryCoverSavedActivity;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.highlights.StoryPreviewActivity;
import com.pelrebex.stylishtext.highlights.service.PresetHighlightsService;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The story-highlight cover editor: Home's story button opens the editor
 * with a preset the service downloads, and a second open applies the stored one at once;
 * background colour (bars or swatches), tinted overlay, pattern and gallery photo; frames and
 * icons from the downloaded categories, premium ones refused to a non-member; text with font,
 * colour, alignment, style, spacing and shadow; moving, scaling, rotating, flipping, fading and
 * deleting the selected element; back asking before the cover is left; the full-screen preview;
 * saving the cover under Pictures and sharing it (Facebook, WhatsApp, Instagram, the share sheet)
 * through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest {
    /**
     * Stays null if startWhenPortIsFree threw, which is why stopServer checks for null.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerJobsTest.startWhenPortIsFree();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Before
    public void resetClickTime() {
        // AdFlags is static, so a value left by one test would carry into the next; each test
        // starts with it at zero.
        AdFlags.lastClickTime = 0;
    }

    @Test
    public void storyButtonOpensTheEditorWithADownloadedPreset() {
        HomeActivity home = startHome();
        // Before the lists have come from the server the button asks the user to wait and fetches them.
        click(home.fabSecondary);
        // The first tap comes before the splash has stored the lists, so the button shows the
        // loading toast and starts a service instead of opening the editor.
        assertEquals(home.getString(R.string.story_designs_loading), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(home).getNextStartedService());
        waitUntil(() -> prefs().contains("backgroundList") && prefs().contains("frameList") && prefs().contains("stickerList"));

        click(home.fabSecondary);
        StoryEditTemplateActivity editor = Robolectric.buildActivity(StoryEditTemplateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // The progress dialog stays up until the preset service has run, so it shows right after
        // the editor opens.
        assertTrue(editor.progressDialog.isShowing());
        runPresetService(editor);
        // Two stickers means the preset's frame and icon have both been placed.
        waitUntil(() -> editor.stickerView.stickers.size() == 2);
        assertFalse(editor.progressDialog.isShowing());

        assertEquals("1", prefs().getString("storyHighlightDataDownload", null));
        StoryHighlightData preset = new Gson().fromJson(prefs().getString("storyHighlightData", null), StoryHighlightData.class);
        assertTrue(editor.backgroundImage.pattern);
        assertEquals(preset.backgroundName, editor.backgroundImage.getPatternName());
        // Checks the shown background against the centre pixel of the stub file, whose path is
        // built from the stored preset's colour folder and name.
        assertEquals(pixel(new File("stubs/server/data/files/storyIcons/Background/" + preset.backgroundColor + "/" + preset.backgroundName)),
                centre(editor.backgroundImage.getDrawable()));
        DrawableSticker frame = (DrawableSticker) editor.stickerView.stickers.get(0);
        DrawableSticker icon = (DrawableSticker) editor.stickerView.stickers.get(1);
        assertEquals(preset.frameName, frame.stickerGroup);
        assertEquals(preset.stickerName, icon.stickerGroup);
        assertEquals(Color.parseColor(preset.frameColor), frame.color);
        assertEquals(Color.parseColor(preset.stickerColor), icon.color);
    }

    @Test
    public void editorOpensWithoutAPresetWhenTheServerHasNoStickers() {
        StoryEditTemplateActivity editor = startEditor();
        // commit rather than apply, so the empty list is stored before the service reads it.
        prefs().edit().putString("stickerList", "[]").commit();
        runPresetService(editor);
        idle();
        assertFalse(editor.progressDialog.isShowing());
        assertEquals(0, editor.stickerView.stickers.size());
    }

    @Test
    public void backgroundTakesAColourAPatternAndAGalleryPhoto() throws Exception {
        StoryEditTemplateActivity editor = openEditor();
        // The background tools open by themselves; the first sub tool is the colour bars.
        click(row(editor.subToolRecycler, 0));
        assertEquals(View.VISIBLE, editor.backgroundPanel.getVisibility());
        // SeekBar notifies its listener only when progress changes, so moving through 120 first
        // makes sure 240 counts as a change whatever the start value is.
        editor.hueSeekBar.setProgress(120);
        editor.hueSeekBar.setProgress(240);
        idle();
        assertFalse(editor.backgroundImage.pattern);
        int blue = ((ColorDrawable) editor.backgroundImage.getDrawable()).getColor();
        // The hue check allows 1 degree for rounding through RGB.
        assertEquals(240, hue(blue), 1);

        // A pattern of the first downloaded category: downloaded, then shown.
        click(row(editor.subToolRecycler, 2));
        click(row(editor.subToolRecycler2, 1));
        waitUntil(() -> editor.backgroundImage.pattern);
        // Row 1 of the pattern grid is expected to give pattern id 11, and its pixels must match
        // the stub file 0011.jpg.
        assertEquals(11, editor.backgroundImage.getPatternId());
        assertEquals(pixel(new File("stubs/server/data/files/storyIcons/Background/01_gradient/0011.jpg")), centre(editor.backgroundImage.getDrawable()));

        // A gallery photo, after the media permission is granted.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(row(editor.toolRecycler, 2));
        // Row 2 of the tool list is the gallery, and it asks for the media permission before it
        // opens the picker.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Request code 1 with result 0 is a granted result, delivered by hand because the shadow
        // does not call the callback.
        editor.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked photo as a file Uri to the pending pick request.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // A tolerance is used because the decoded photo may not match the solid green exactly.
        assertColour(Color.GREEN, centre(editor.backgroundImage.getDrawable()));
    }

    @Test
    public void backgroundTakesASwatchAndATintedOverlay() {
        StoryEditTemplateActivity editor = openEditor();
        // The second sub tool is the swatch grid.
        click(row(editor.subToolRecycler, 1));
        click(row(editor.subToolRecycler2, 4));
        assertFalse(editor.backgroundImage.pattern);
        // The swatch in row 4 must map to colorPalette[4], so the grid and the palette array share
        // their order.
        assertEquals(Color.parseColor(editor.colorPalette[4]), ((ColorDrawable) editor.backgroundImage.getDrawable()).getColor());

        // The second background tool: a hue bar and an opacity bar tint the background from above.
        click(row(editor.toolRecycler, 1));
        assertEquals(View.VISIBLE, editor.colorPanel.getVisibility());
        // Per these assertions, alphaSeekBar sets the overlay's alpha and saturationSeekBar sets
        // its hue, both read back from the overlay's ColorDrawable.
        editor.alphaSeekBar.setProgress(128);
        editor.saturationSeekBar.setProgress(120);
        int tint = ((ColorDrawable) editor.backgroundOverlay.getDrawable()).getColor();
        assertEquals(128, Color.alpha(tint));
        assertEquals(120, hue(tint), 1);
        editor.alphaSeekBar.setProgress(200);
        assertEquals(200, Color.alpha(((ColorDrawable) editor.backgroundOverlay.getDrawable()).getColor()));
    }

    @Test
    public void frameAndIconComeFromTheDownloadedCategories() {
        StoryEditTemplateActivity editor = openEditor();
        tab(editor, R.id.backgroundButtonColor1);
        click(row(editor.subToolRecycler, 1));
        click(row(editor.toolGridRecycler, 0));
        // Downloading the frame takes real time; sticker id 47 is what the stub serves for the
        // first frame of the category.
        waitUntil(() -> "47".equals(((DrawableSticker) last(editor.frameStickers)).stickerId));
        // It takes the preset frame's place, below the icon.
        assertEquals(last(editor.frameStickers), editor.stickerView.stickers.get(0));
        // A new frame replaces the old one instead of adding to it, so the count stays at two.
        assertEquals(2, editor.stickerView.stickers.size());

        tab(editor, R.id.textEditTool);
        click(row(editor.subToolRecycler, 1));
        click(row(editor.toolGridRecycler, 0));
        waitUntil(() -> "7".equals(((DrawableSticker) last(editor.iconStickers)).stickerId));
        assertTrue(editor.stickerView.stickers.contains(last(editor.iconStickers)));
        // The count stays at two, so the new icon replaced the preset icon too.
        assertEquals(2, editor.stickerView.stickers.size());
    }

    @Test
    public void premiumFrameAndIconAreRefusedToANonMember() {
        StoryEditTemplateActivity editor = openEditor();
        Sticker frame = editor.stickerView.stickers.get(0);
        tab(editor, R.id.backgroundButtonColor1);
        click(row(editor.subToolRecycler, 1));
        // Row 3 of the frame grid holds a premium item in the stub data.
        click(row(editor.toolGridRecycler, 3));
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.story_premium_item), shadowOf(refusal).getMessage().toString());
        // The refused frame is not added, so the last frame is still the preset one.
        assertEquals(frame, last(editor.frameStickers));
        // Its OK leads to the premium screen.
        click(refusal.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(PremiumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        tab(editor, R.id.textEditTool);
        click(row(editor.subToolRecycler, 1));
        click(row(editor.toolGridRecycler, 3));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The premium icon is refused with a different dialog and message, and nothing is added.
        assertEquals(2, editor.stickerView.stickers.size());
        assertEquals(editor.getString(R.string.sub_available), shadowOf(offer).getMessage().toString());
    }

    @Test
    public void frameNotYetDownloadedNeedsTheInternet() {
        StoryEditTemplateActivity editor = openEditor();
        Sticker frame = editor.stickerView.stickers.get(0);
        tab(editor, R.id.backgroundButtonColor1);
        click(row(editor.subToolRecycler, 1));
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the tap on a frame that has
        // not been downloaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(row(editor.toolGridRecycler, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.story_no_internet), shadowOf(dialog).getMessage().toString());
        assertEquals(frame, last(editor.frameStickers));
        // Going offline leaves the preset frame both in the list and in its place on the canvas.
        assertEquals(frame, editor.stickerView.stickers.get(0));
    }

    @Test
    public void textIsAddedAndTakesFontColourAlignmentAndStyle() {
        StoryEditTemplateActivity editor = openEditor();
        tab(editor, R.id.keyboardEditTool);
        assertTrue(editor.templateDialog.isShowing());
        // Blank text adds nothing.
        editor.templateDialog.input.setText("  ");
        click(editor.templateDialog.findViewById(R.id.storyTextDone));
        assertTrue(editor.templateDialog.isShowing());
        assertTrue(editor.textStickers.isEmpty());
        editor.templateDialog.input.setText("Travel");
        click(editor.templateDialog.findViewById(R.id.storyTextDone));
        TextSticker text = (TextSticker) last(editor.stickerView.stickers);
        assertEquals("Travel", text.textContent);
        // A new text sticker takes the first entry of AdFlags.fontItems.
        assertEquals(AdFlags.fontItems.get(0).name, text.fontName);

        click(row(editor.toolGridRecycler, 1));
        assertEquals(AdFlags.fontItems.get(1).name, text.fontName);

        // The buttons and panels clicked from here on are used as they stand; the assertions fix
        // which text property each one changes.
        click(row(editor.secondaryRecycler, 1));
        click(row(editor.subToolRecycler, 1));
        click(row(editor.subToolRecycler2, 2));
        assertEquals(Color.parseColor("#F8F6E0"), text.textPaint.getColor());

        click(row(editor.secondaryRecycler, 3));
        click(editor.findViewById(R.id.storyRotateLeftPanel));
        assertEquals(Layout.Alignment.ALIGN_NORMAL, text.alignment);

        click(editor.btnLetterSpacing);
        click(editor.findViewById(R.id.storyStyleButtonPanel));
        assertEquals("TRAVEL", text.displayText);

        click(editor.btnSpacing);
        editor.spacingSeekBar.setProgress(50);
        // The expected value is progress divided by the bar's max, so the check holds whatever max
        // the layout sets; 0.001 allows for float rounding.
        assertEquals(50f / editor.spacingSeekBar.getMax(), text.textPaint.getLetterSpacing(), 0.001f);
        click(editor.btnFlip);
        editor.strokeAlphaSeekBar.setProgress(55);
        // Progress 55 on this bar is expected to give a shadow radius of 5.
        assertEquals(5, text.shadowRadius, 0);
    }

    @Test
    public void selectedIconIsMovedScaledFlippedAndDeleted() {
        StoryEditTemplateActivity editor = openEditor();
        tab(editor, R.id.textEditTool);
        DrawableSticker icon = (DrawableSticker) last(editor.iconStickers);
        // Opening the icon tab makes the last icon the current sticker.
        assertEquals(icon, editor.stickerView.getCurrentSticker());
        float[] centre = centre(icon);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, centre[0] + 20, centre[1] + 10);
        touch(editor.stickerView, MotionEvent.ACTION_UP, centre[0] + 20, centre[1] + 10);
        // A drag of 20 by 10 pixels from the centre must move the centre by the same amount,
        // within half a pixel.
        assertEquals(centre[0] + 20, centre(icon)[0], 0.5f);
        assertEquals(centre[1] + 10, centre(icon)[1], 0.5f);

        // The last row of secondaryRecycler opens the controls used below.
        click(row(editor.secondaryRecycler, editor.layerTools.size() - 1));
        float width = width(icon);
        click(editor.btnLayerDown);
        press(editor.findViewById(R.id.storyAlignPanel));
        // One short press scales the icon once, by 3%: a width of 100 becomes 103.
        assertEquals(width * 1.03f, width(icon), 0.5f);

        click(editor.btnLayerUp);
        editor.opacitySeekBar.setProgress(90);
        // These controls are used as they stand; the assertions fix their effect: progress 90
        // gives a rotation of 90, then a horizontal flip, then alpha 100.
        assertEquals(90, icon.getRotation());
        click(editor.btnOpacityPlus);
        assertTrue(icon.flipHorizontal);

        click(editor.btnRotate);
        editor.shadowAlphaSeekBar.setProgress(100);
        assertEquals(100, icon.alpha);

        // The delete handle sits on the shown top-left corner.
        float[] corner = new float[8];
        icon.getCornerPoints(corner);
        // getCornerPoints gives the corners in the sticker's own coordinates; mapping them through
        // transform gives where they are drawn, and entries 0 and 1 are the first corner.
        icon.transform.mapPoints(corner);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(editor.stickerView, MotionEvent.ACTION_UP, corner[0], corner[1]);
        assertFalse(editor.stickerView.stickers.contains(icon));
        // Deleting the sticker also removes it from iconStickers, not only from the view.
        assertTrue(editor.iconStickers.isEmpty());

        // A tap on the bare background goes back to the background tools.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, 2, 2);
        touch(editor.stickerView, MotionEvent.ACTION_UP, 2, 2);
        assertEquals(R.id.backgroundEditTool, editor.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void backAsksBeforeLeavingACoverWithStickers() {
        StoryEditTemplateActivity editor = openEditor();
        // The first back only closes the open tool sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.bottomSheetBehavior.getState());
        Dialog before = ShadowDialog.getLatestDialog();
        editor.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, editor.bottomSheetBehavior.getState());
        // assertSame shows that the first back opened no new dialog and only hid the sheet.
        assertSame(before, ShadowDialog.getLatestDialog());
        editor.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.story_exit_confirm), shadowOf(confirm).getMessage().toString());
        // No keeps the cover being edited.
        assertEquals(editor.getString(R.string.delete_style_no), confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        // The No button only closes the dialog; the activity keeps running.
        assertFalse(editor.isFinishing());
        // Yes leaves the editor.
        editor.onBackPressed();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.delete_style_yes), confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void secondOpenAppliesTheStoredPresetAtOnce() {
        // The first open stores a preset in preferences, which the second open then reads.
        openEditor();
        StoryHighlightData preset = new Gson().fromJson(prefs().getString("storyHighlightData", null), StoryHighlightData.class);
        HomeActivity home = startHome();
        click(home.fabSecondary);
        StoryEditTemplateActivity editor = Robolectric.buildActivity(StoryEditTemplateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // No waiting: the stored preset is on the cover, and the service fetches the next one.
        assertTrue(editor.progressDialog == null || !editor.progressDialog.isShowing());
        assertEquals(2, editor.stickerView.stickers.size());
        assertEquals(preset.backgroundName, editor.backgroundImage.getPatternName());
        assertEquals(preset.frameName, ((DrawableSticker) editor.stickerView.stickers.get(0)).stickerGroup);
        assertEquals(preset.stickerName, ((DrawableSticker) editor.stickerView.stickers.get(1)).stickerGroup);
        // Even with a stored preset, the editor starts the service again to fetch the next one.
        assertEquals(PresetHighlightsService.class.getName(), shadowOf(editor).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void doneShowsTheCoverFullScreen() {
        StoryEditTemplateActivity editor = openEditor();
        click(editor.btnDone);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(StoryPreviewActivity.class.getName(), intent.getComponent().getClassName());
        StoryPreviewActivity preview = Robolectric.buildActivity(StoryPreviewActivity.class, intent).setup().get();
        waitUntil(() -> preview.coverImage.getDrawable() != null);
        // The preview bitmap is shared through AdFlags.storyBitmap and has the canvas's width.
        assertEquals(editor.stickerView.getWidth(), AdFlags.storyBitmap.getWidth());
        // The background is part of the cover: no see-through corner.
        assertEquals(255, Color.alpha(AdFlags.storyBitmap.getPixel(1, 1)));
        click(preview.backButton);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void coverIsSavedUnderPicturesAndShared() throws Exception {
        StoryEditTemplateActivity editor = openEditor();
        click(row(editor.subToolRecycler, 0));
        editor.hueSeekBar.setProgress(120);
        // Hue 0 is red; moving through 120 first makes sure the bar's listener fires.
        editor.hueSeekBar.setProgress(0);
        idle();
        click(editor.previewContainer);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(StoryCoverSavedActivity.class.getName(), intent.getComponent().getClassName());
        StoryCoverSavedActivity saved = Robolectric.buildActivity(StoryCoverSavedActivity.class, intent).setup().get();
        idle();

        // The device's shared storage: Pictures lies under its root, as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(saved.shareButton5);
        // Saving runs behind the progress dialog, and its closing marks the end.
        waitUntil(() -> !saved.progressDialog.isShowing());
        assertEquals(saved.getString(R.string.story_cover_saved), ShadowToast.getTextOfLatestToast());
        File file = new File(saved.filePath);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                saved.getString(R.string.app_folder_name) + "/CoverPhoto");
        // Canonical paths are compared so that differences from symlinks or relative parts do not
        // matter.
        assertEquals(folder.getCanonicalPath(), file.getParentFile().getCanonicalPath());
        Bitmap cover = BitmapFactory.decodeFile(file.getPath());
        assertEquals(editor.stickerView.getWidth(), cover.getWidth());
        // The saved cover holds the red background the user chose.
        assertColour(((ColorDrawable) editor.backgroundImage.getDrawable()).getColor(), cover.getPixel(2, 2));

        click(saved.shareButton4);
        waitUntil(() -> !saved.progressDialog.isShowing());
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content Uri's authority is the package name plus ".provider", so the file is shared
        // through the FileProvider rather than as a file path.
        assertEquals(saved.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));

        // With Facebook, WhatsApp or Instagram installed its button shares the same file to that app.
        View[] buttons = {saved.shareButton1, saved.shareButton2, saved.shareButton3};
        String[] apps = {"com.facebook.katana", "com.whatsapp", "com.instagram.android"};
        // Each app is installed just before its button is clicked, so the first button runs with
        // only its own target present; each share must reuse the saved file's Uri.
        for (int i = 0; i < apps.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            shadowOf(saved.getPackageManager()).installPackage(app);
            click(buttons[i]);
            waitUntil(() -> !saved.progressDialog.isShowing());
            Intent toApp = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], toApp.getPackage());
            assertEquals(uri, toApp.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** The editor with its downloaded preset. */
    private static StoryEditTemplateActivity openEditor() {
        StoryEditTemplateActivity editor = startEditor();
        // Runs the service the editor asked for and waits until the preset's frame and icon are
        // both on the canvas.
        runPresetService(editor);
        waitUntil(() -> editor.stickerView.stickers.size() == 2);
        return editor;
    }

    /** The app as the user starts it (the splash loads the lists and fonts), Home, the story button. */
    private static StoryEditTemplateActivity startEditor() {
        // The splash is what fetches the three lists into preferences, so it must run before Home
        // can open the editor.
        Robolectric.buildActivity(SplashActivityNew.class).setup();
        waitUntil(() -> prefs().contains("backgroundList") && prefs().contains("frameList") && prefs().contains("stickerList"));
        HomeActivity home = startHome();
        click(home.fabSecondary);
        StoryEditTemplateActivity editor = Robolectric.buildActivity(StoryEditTemplateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return editor;
    }

    /** Does the system's part: runs the preset service the editor asked for. */
    private static void runPresetService(StoryEditTemplateActivity editor) {
        Intent service = shadowOf(editor).getNextStartedService();
        assertEquals(PresetHighlightsService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1 stand in for a first start by the system.
        Robolectric.buildService(PresetHighlightsService.class, service).create().startCommand(0, 1);
    }

    private static void tab(StoryEditTemplateActivity editor, int id) {
        click(editor.bottomNavigation.findViewById(id));
    }

    private static void waitUntil(BooleanSupplier condition) {
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
        // each time so that results posted from worker threads get applied.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Checks once more so that a timeout fails here with the condition false.
        assertTrue(condition.getAsBoolean());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, which is enough for a single-pointer gesture
        // built from separate events.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling lets any work the touch posted run before the caller checks the result.
        idle();
    }

    /** A short tap on a button that repeats while held. */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Up comes 100 ms after down, short enough to count as one step and not as a held press.
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }

    /** Equal within JPEG rounding. */
    private static void assertColour(int expected, int actual) {
        // Compares each of the four bytes (blue, green, red, alpha at shifts 0, 8, 16, 24) within
        // 3, and the message shows the actual colour in hex.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 0xFF, (actual >>> shift) & 0xFF, 3);
        }
    }

    private static int pixel(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        // Reads the middle pixel, for example (20,20) in a 40×40 image, which stays clear of edge
        // effects from scaling.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int centre(Drawable drawable) {
        // Works only for a BitmapDrawable; a plain colour background throws ClassCastException
        // here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Object last(List<?> list) {
        // Throws if the list is empty, so callers use it only when at least one element exists.
        return list.get(list.size() - 1);
    }

    private static float[] centre(Sticker sticker) {
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight2() / 2f};
        // Maps the sticker's own centre through its transform, giving the point on screen that the
        // touches aim at.
        sticker.transform.mapPoints(point);
        return point;
    }

    private static float width(Sticker sticker) {
        float[] points = {0, 0, sticker.getWidth(), 0};
        sticker.transform.mapPoints(points);
        // Measures the mapped top edge, so rotation does not change the result and scaling does: a
        // 100-wide edge scaled by 1.03 gives 103.
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Returns the HSV hue in degrees, from 0 up to 360.
        return hsv[0];
    }
}
