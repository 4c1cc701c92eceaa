/*
 * Robolectric tests for the My Style editor, selected-text styling, the DetailActivity editor and
 * the font picker. Each test starts activities by hand from the intents that the previous screen
 * fired. It then checks views, dialogs, toasts, result intents and the StyleTable rows in
 * AppDatabase.db, which it also reads and writes directly over SQLite. Helpers come from
 * CoreFontsTest, and lastClickTime is zeroed before each test and before repeated taps so the
 * debounce never swallows a tap.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.clipboard;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static com.pelrebex.stylishtext.CoreFontsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.fonts.FontsData;

import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My Style (create, list, edit, delete, prefix/suffix, empty name), styling selected text,
 * the editor (per-letter styling, font grid, symbol and text-art panels, copy/share/WhatsApp, review
 * request) and the font picker.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The 25 capitals after A, comma-joined as the table stores them. Expected rows are built as
     * picked glyph + "," + CAPS, so only the first slot differs from plain text.
     */
    private static final String CAPS = "B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z";
    /**
     * The same for the small letters after a.
     */
    private static final String SMALLS = "b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z";

    @Before
    public void resetClickTime() {
        // Clears the static debounce time left over from any earlier test.
        AdFlags.lastClickTime = 0;
    }

    @Test
    public void myStyleIsCreatedListedUsedOnHomeEditedAndDeleted() {
        HomeActivity home = startHome();
        // Robolectric does not launch started activities, so the test takes the fired intent and
        // builds MyStyleActivity from it.
        click(home.fabPrimary);
        Intent toMyStyles = shadowOf(home).getNextStartedActivity();
        MyStyleActivity myStyles = Robolectric.buildActivity(MyStyleActivity.class, toMyStyles).setup().get();
        shadowOf(myStyles).clickMenuItem(R.id.action_add_my_style);
        Intent toAdd = shadowOf(myStyles).getNextStartedActivity();
        AddMyStyleActivity add = Robolectric.buildActivity(AddMyStyleActivity.class, toAdd).setup().get();
        idle();
        // Slot 0 is capital A. Candidate 4 of the picker is the glyph that appears in the expected
        // row below.
        pickGlyph(add, 0, 4);
        shadowOf(add).clickMenuItem(R.id.action_save);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.edtTitle)).setText("Mine");
        // Confirming the name saves the style, sets RESULT_OK and finishes AddMyStyleActivity.
        click(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Exactly one row: name Mine, the picked capital followed by the plain capitals, and the
        // small letters unchanged from "a".
        assertEquals(List.of("Mine|𝔸," + CAPS + "|a," + SMALLS), rows());

        // Passing the result back makes the list reload from the table.
        shadowOf(myStyles).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        idle();
        RecyclerView list = myStyles.findViewById(R.id.recyclerMyStyles);
        // Each row's name is numbered from 1, and the preview shows A, a, B, b in the style.
        assertEquals("1 Mine", text(row(list, 0), R.id.txtName));
        assertEquals("𝔸 a B b", text(row(list, 0), R.id.txtPreview));
        myStyles.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(myStyles).getResultCode());

        // Home reloads its lists and shows the new style among the others.
        shadowOf(home).receiveResult(toMyStyles, Activity.RESULT_OK, new Intent());
        // Home gets the result too, and typing "Aa" shows the style with the picked capital and a
        // plain small a.
        home.styleListFragment.inputText.setText("Aa");
        idle();
        // The row position follows the style's place in AdFlags.fonts, so it is looked up rather
        // than fixed.
        int mine = indexOf("Mine");
        assertEquals("𝔸a", text(row(home.styleListFragment.recyclerView, mine), R.id.txtPreview));

        // Edit: the small a becomes the bold one.
        click(row(list, 0).findViewById(R.id.imgEdit));
        Intent toEdit = shadowOf(myStyles).getNextStartedActivity();
        AddMyStyleActivity edit = Robolectric.buildActivity(AddMyStyleActivity.class, toEdit).setup().get();
        idle();
        pickGlyph(edit, 1, 0);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // An edited style is saved under its name at once, with no name dialog.
        assertTrue(edit.isFinishing());
        assertEquals(List.of("Mine|𝔸," + CAPS + "|𝐚," + SMALLS), rows());

        // Delete, confirmed.
        click(row(list, 0).findViewById(R.id.imgDelete));
        // The delete confirmation is an AppCompat dialog, which ShadowAlertDialog does not track,
        // so it is fetched through ShadowDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming deletes the row from the table and from the list.
        assertEquals(List.of(), rows());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyStyleNameIsRefused() {
        AddMyStyleActivity add = Robolectric.buildActivity(AddMyStyleActivity.class).setup().get();
        shadowOf(add).clickMenuItem(R.id.action_save);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.edtTitle)).setText("  ");
        click(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(add.getString(R.string.save_style_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(List.of(), rows());
    }

    @Test
    public void myStyleTakesAPrefixOrASuffix() {
        AddMyStyleActivity add = Robolectric.buildActivity(AddMyStyleActivity.class).setup().get();
        idle();
        // Choosing from the list brings up the bottom bar that holds the prefix and suffix
        // buttons.
        shadowOf(add).clickMenuItem(R.id.action_select_from_list);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ly_bottom_action).getVisibility());
        click(add.findViewById(R.id.imgFirst));
        // Prefix with an empty field is refused with a toast.
        assertEquals(add.getString(R.string.add_my_style_affix_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtInputField)).setText("★");
        // Each further tap is preceded by zeroing the debounce time, so it is never dropped as too
        // quick.
        AdFlags.lastClickTime = 0;
        click(add.findViewById(R.id.imgFirst));
        // imgFirst puts the affix before every letter, so slot 0 reads "★A".
        assertEquals("★A", text(row(add.findViewById(R.id.recyclerCharGrid), 0), R.id.txtPreview));
        AdFlags.lastClickTime = 0;
        click(add.findViewById(R.id.imgSecond));
        // imgSecond then gives "A★": the earlier prefix is taken off and the affix becomes a
        // suffix. The saved row below confirms it with "A★,B★,".
        assertEquals("A★", text(row(add.findViewById(R.id.recyclerCharGrid), 0), R.id.txtPreview));
        shadowOf(add).clickMenuItem(R.id.action_save);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.edtTitle)).setText("Starred");
        click(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(rows().get(0).startsWith("Starred|A★,B★,"));
    }

    @Test
    public void anAffixThatIsAlsoALetterIsOnlyTakenOffWhereItWasAdded() {
        AddMyStyleActivity add = Robolectric.buildActivity(AddMyStyleActivity.class).setup().get();
        idle();
        shadowOf(add).clickMenuItem(R.id.action_select_from_list);
        ((EditText) add.findViewById(R.id.edtInputField)).setText("a");
        click(add.findViewById(R.id.imgFirst));
        AdFlags.lastClickTime = 0;
        click(add.findViewById(R.id.imgSecond));
        // The affix "a" is also slot 1's own letter. Prefix then suffix leaves "aa": only the
        // added copy is removed, never the letter itself.
        assertEquals("aa", text(row(add.findViewById(R.id.recyclerCharGrid), 1), R.id.txtPreview));
    }

    @Test
    public void savedStyleWithEmptyLastLettersOpensForEditing() {
        startHome();
        // The row is written straight into the table with id 7. Replacing ",z" with "," leaves the
        // small letters ending in an empty entry after y.
        write("INSERT INTO StyleTable(id, styleName, capital_letters, small_letters) VALUES (7, 'Gaps', ?, ?)",
                "A," + CAPS, "a," + SMALLS.replace(",z", ","));
        Intent toEdit = new Intent(RuntimeEnvironment.getApplication(), AddMyStyleActivity.class).putExtra("styleId", 7);
        AddMyStyleActivity edit = Robolectric.buildActivity(AddMyStyleActivity.class, toEdit).setup().get();
        // 26 capitals plus 26 smalls make 52. The trailing empty entry is kept as "" at index 51
        // rather than dropped.
        assertEquals(52, edit.letterPairs.size());
        assertEquals("", edit.letterPairs.get(51));
    }

    @Test
    public void homeKeepsAFontSelectedWhenSeveralMyStylesAreDeleted() {
        HomeActivity home = startHome();
        write("INSERT INTO StyleTable(styleName, capital_letters, small_letters) VALUES ('One', ?, ?), ('Two', ?, ?)",
                "A," + CAPS, "a," + SMALLS, "A," + CAPS, "a," + SMALLS);
        // Request code 106 with RESULT_OK makes Home reload its font lists, now including One and
        // Two.
        home.onActivityResult(106, Activity.RESULT_OK, new Intent());
        StatusFragment writer = home.statusFragment;
        // The last font, the second inserted style, is selected. Then both styles are deleted and
        // the lists are reloaded.
        writer.selectedIndex = writer.fontItems.size() - 1;
        write("DELETE FROM StyleTable");
        home.onActivityResult(106, Activity.RESULT_OK, new Intent());
        // After the list shrinks, the selection is pulled back to the new last index and stays
        // inside the list.
        assertEquals(writer.fontItems.size() - 1, writer.selectedIndex);
    }

    @Test
    public void selectedTextComesBackStyled() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "hello");
        // The manifest must route ACTION_PROCESS_TEXT for text/plain to this app's
        // ProcessTextActivity; setPackage limits the query to the app.
        assertEquals(ProcessTextActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        ProcessTextActivity activity = Robolectric.buildActivity(ProcessTextActivity.class, intent).setup().get();
        idle();
        // Tapping the first font returns "hello" restyled under EXTRA_PROCESS_TEXT and closes the
        // activity.
        click(row(activity.findViewById(R.id.recyclerView), 0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("𝐡𝐞𝐥𝐥𝐨", shadowOf(activity).getResultIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString());
    }

    @Test
    public void lockedFontOffersTheUnlockInsteadOfStyling() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "hello");
        ProcessTextActivity activity = Robolectric.buildActivity(ProcessTextActivity.class, intent).setup().get();
        idle();
        // Row 3 is Fraktur and locked. Tapping it keeps the activity open and shows the pending
        // unlock dialog in place of a result.
        View fraktur = row(activity.findViewById(R.id.recyclerView), 3);
        assertEquals(View.VISIBLE, fraktur.findViewById(R.id.imgPremium).getVisibility());
        click(fraktur);
        assertFalse(activity.isFinishing());
        assertTrue(activity.pendingDialog.isShowing());
        click(activity.pendingDialog.findViewById(R.id.btn_watch_video));
        // The dialog's video button opens VideoAdsActivity and names the font to unlock.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAdsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Fraktur", video.getStringExtra("currentFontName"));
    }

    @Test
    public void editorRestylesTypedLettersCopiesAndShares() {
        DetailActivity editor = editorFromHome();
        EditText field = editor.previewEditText;
        // Home's row 0 opens the editor with "Hi" already in that row's glyphs. Typed letters are
        // restyled the same way.
        assertEquals("𝐇𝐢", field.getText().toString());
        type(editor, "a");
        assertEquals("𝐇𝐢𝐚", field.getText().toString());
        // By what the test checks, imageView_delete copies, imageView_specialSymbols shares
        // through a chooser and imageView_emojiFonts sends the text to com.whatsapp.
        click(editor.findViewById(R.id.imageView_delete));
        assertEquals("𝐇𝐢𝐚", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(editor.findViewById(R.id.imageView_specialSymbols));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("𝐇𝐢𝐚", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(editor.findViewById(R.id.imageView_emojiFonts));
        Intent whatsApp = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("𝐇𝐢𝐚", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        field.setText("");
        click(editor.findViewById(R.id.imageView_delete));
        // Copying an empty field only toasts detail_empty_text.
        assertEquals(editor.getString(R.string.detail_empty_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontPickedInTheEditorsGridStylesTheNextLetters() {
        DetailActivity editor = editorFromHome();
        // The tool row shows only after the keyboard popup reports a height.
        showKeyboardTools(editor);
        // imageView_shift opens the style panel with a seven-font grid. Picking row 3 styles the
        // letters typed after it, while the letters already there stay as they were.
        click(editor.findViewById(R.id.imageView_shift));
        assertEquals(View.VISIBLE, editor.stylePanel.getVisibility());
        RecyclerView grid = editor.findViewById(R.id.recyclerView_symbols);
        assertEquals(7, grid.getAdapter().getItemCount());
        click(row(grid, 3));
        type(editor, "a");
        assertEquals("𝐇𝐢𝒶", editor.previewEditText.getText().toString());

        // A locked font offers the unlock and leaves the chosen font as it was.
        click(row(grid, 4));
        // Row 4 is locked. The tap opens the unlock prompt, and "b" still comes out in row 3's
        // font.
        assertTrue(editor.actionMode.isShowing());
        type(editor, "b");
        assertEquals("𝐇𝐢𝒶𝒷", editor.previewEditText.getText().toString());
    }

    @Test
    public void editorPanelsInsertSymbolsAndTextArtsAtTheCursor() {
        DetailActivity editor = editorFromHome();
        // Each bold glyph is a surrogate pair of two UTF-16 chars, so index 2 falls between H and
        // i.
        editor.previewEditText.setSelection(2);
        showKeyboardTools(editor);
        click(editor.findViewById(R.id.imageView_edits));
        assertEquals(View.VISIBLE, editor.symbolPanel.getVisibility());
        RecyclerView symbolPages = (RecyclerView) ((ViewPager2) editor.findViewById(R.id.viewPager_symbol)).getChildAt(0);
        click(row(row(symbolPages, 0).findViewById(R.id.recSymbols), 0));
        // The first symbol of the first page goes in at the cursor, and the cursor moves past it.
        assertEquals("𝐇←𝐢", editor.previewEditText.getText().toString());

        click(editor.findViewById(R.id.imageView_textFonts));
        assertEquals(View.VISIBLE, editor.decorationPanel.getVisibility());
        RecyclerView artPages = (RecyclerView) ((ViewPager2) editor.findViewById(R.id.viewPager_colour)).getChildAt(0);
        click(row(row(artPages, 0).findViewById(R.id.recSymbols), 0));
        // The first text art then lands right after the arrow, so the insertion point follows each
        // insert.
        assertEquals("𝐇←(◕‿◕)𝐢", editor.previewEditText.getText().toString());
    }

    @Test
    public void everyEleventhEditorExitAsksForAReview() {
        // Starting the counter at 10: the first exit raises it to 11 with no review. The next exit
        // starts a review and sets the counter to 1.
        CoreFontsTest.prefs().edit().putInt("reviewShowCounter", 10).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("previewText", "Hi");
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertFalse(AdFlags.reviewInProgress);
        assertEquals(11, CoreFontsTest.prefs().getInt("reviewShowCounter", 0));
        editor = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertTrue(AdFlags.reviewInProgress);
        assertEquals(1, CoreFontsTest.prefs().getInt("reviewShowCounter", 0));
    }

    @Test
    public void fontPickerGivesBackTheChosenRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusFontSelectActivity.class).putExtra("selectedText", "Hi");
        StatusFontSelectActivity activity = Robolectric.buildActivity(StatusFontSelectActivity.class, intent).setup().get();
        idle();
        click(row(activity.findViewById(R.id.style_list), 2));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picker returns the tapped row's position, here 2, as selectedFont.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("selectedFont", -1));
    }

    /** Opens the editor from Home's first style with "Hi" typed, as the user does. */
    private static DetailActivity editorFromHome() {
        HomeActivity home = startHome();
        home.styleListFragment.inputText.setText("Hi");
        idle();
        // Tapping a row fires the editor intent, which the test builds itself.
        click(row(home.styleListFragment.recyclerView, 0));
        Intent toEditor = shadowOf(home).getNextStartedActivity();
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class, toEditor).setup().get();
        idle();
        return editor;
    }

    /** The soft keyboard comes up: the editor's KeyboardDialog tells its owner the height. */
    private static void showKeyboardTools(DetailActivity editor) {
        assertTrue(editor.keyboardDialog.isShowing());
        // The popup's owner receives keyboard heights. A height of 600 stands for a keyboard that
        // has come up.
        editor.keyboardDialog.owner.onKeyboardHeightChanged(600);
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linearLayout_toolsLayout).getVisibility());
    }

    /** Types one letter at the cursor, as the keyboard commits it. */
    private static void type(DetailActivity editor, String letter) {
        // Inserting at the selection start works like a keyboard commit. Idling lets the editor's
        // text watcher restyle the letter.
        editor.previewEditText.getText().insert(editor.previewEditText.getSelectionStart(), letter);
        idle();
    }

    /** Taps a letter slot of the style being edited and picks the candidate glyph of one font. */
    private static void pickGlyph(AddMyStyleActivity activity, int slot, int candidate) {
        click(row(activity.findViewById(R.id.recyclerCharGrid), slot));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picking a candidate also closes the picker.
        click(row(picker.findViewById(R.id.rvCharPicker), candidate));
        assertFalse(picker.isShowing());
    }

    private static int indexOf(String fontName) {
        // A linear scan of AdFlags.fonts by name. A missing style fails the test at once instead
        // of returning -1.
        for (int i = 0; i < AdFlags.fonts.size(); i++) {
            if (((FontsData) AdFlags.fonts.get(i)).name.equals(fontName)) {
                return i;
            }
        }
        throw new AssertionError(fontName + " not listed");
    }

    private static void write(String sql, Object... args) {
        // Opens the app's own database file separately, and try-with-resources closes it after the
        // statement.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("AppDatabase.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql, args);
        }
    }

    /** The My Style table's rows as "name|capitals|smalls". */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Read-only here, so checking the table cannot change it.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("AppDatabase.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT styleName, capital_letters, small_letters FROM StyleTable", null)) {
            while (cursor.moveToNext()) {
                // One "name|capitals|smalls" string per row, in the order the query returns them.
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
            }
        }
        return rows;
    }
}
