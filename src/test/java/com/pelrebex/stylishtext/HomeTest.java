/*
 * Robolectric tests that start HomeActivity, set its fragments' fields and views directly, then
 * check the results through rendered rows, the clipboard, shared preferences and the intents the
 * shadow activity records. The static helpers (startHome, click, row, text, idle, prefs,
 * clipboard) come from CoreFontsTest, so every test here reads through the same helpers.
 * AdFlags.lastClickTime is static state shared by all tests and clicks. It is zeroed before each
 * test and again before each click that must start an activity, so one click's recorded time
 * cannot affect the next.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.clipboard;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.startHome;
import static com.pelrebex.stylishtext.CoreFontsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.pelrebex.stylishtext.utility.AdFlags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Home's pages (styles, decorations, symbols, text arts; copy/share/WhatsApp/open in the
 * editor), the default style, the exit dialog, the first-run tutorial highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void resetClickTime() {
        // The field is static, so a value left by an earlier test would carry into this one;
        // zeroing it gives every test the same start.
        AdFlags.lastClickTime = 0;
    }

    @Test
    public void typedTextShowsInEveryStyleAndIsCopied() {
        HomeActivity home = startHome();
        home.styleListFragment.inputText.setText("Hello 123");
        // Runs posted main-thread work so the list rebinds with the new text before any row is
        // read.
        idle();
        RecyclerView styles = home.styleListFragment.recyclerView;
        // Six styles are expected: row 0 renders the typed string in bold letters and digits, and
        // row 5 renders it full-width.
        assertEquals(6, styles.getAdapter().getItemCount());
        assertEquals("𝐇𝐞𝐥𝐥𝐨 𝟏𝟐𝟑", text(row(styles, 0), R.id.txtPreview));
        assertEquals("Ｈｅｌｌｏ １２３", text(row(styles, 5), R.id.txtPreview));
        click(row(styles, 0).findViewById(R.id.imgCopy));
        assertEquals("𝐇𝐞𝐥𝐥𝐨 𝟏𝟐𝟑", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // A long press on a whole row also copies, replacing the earlier clip; row 1 gives italic
        // letters and leaves the digits plain.
        assertTrue(row(styles, 1).performLongClick());
        assertEquals("𝐻𝑒𝑙𝑙𝑜 123", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // Share wraps its intent in an ACTION_CHOOSER, and the inner intent carries the row's
        // preview text as EXTRA_TEXT.
        click(row(styles, 2).findViewById(R.id.imgShare));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text(row(styles, 2), R.id.txtPreview),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The share click just recorded a click time, so it is cleared again before the WhatsApp
        // click.
        AdFlags.lastClickTime = 0;
        click(row(styles, 0).findViewById(R.id.imgWhatsApp));
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        // WhatsApp is targeted by package directly rather than through a chooser.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("𝐇𝐞𝐥𝐥𝐨 𝟏𝟐𝟑", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void symbolFromThePanelGoesInAtTheCursor() {
        HomeActivity home = startHome();
        home.styleListFragment.inputText.setText("Hello 123");
        // Puts the cursor after "Hello" (index 5), so the symbol lands between "Hello" and " 123".
        home.styleListFragment.inputText.setSelection(5);
        // The text survives this click, as the next assertions show; what it opens is the bottom
        // symbol panel.
        click(home.styleListFragment.getView().findViewById(R.id.btnClear));
        assertEquals(View.VISIBLE, home.bottomPanel.getVisibility());
        // The first tab page is a RecyclerView whose first row holds a nested symbol list, and row
        // 0 of that nested list is the symbol clicked.
        RecyclerView symbolPage = (RecyclerView) row((RecyclerView) home.tabPager.getChildAt(0), 0).findViewById(R.id.recSymbols);
        click(row(symbolPage, 0));
        assertEquals("Hello← 123", home.styleListFragment.inputText.getText().toString());
        // The style previews already show the inserted symbol, with no idle needed.
        assertEquals("𝐇𝐞𝐥𝐥𝐨← 𝟏𝟐𝟑", text(row(home.styleListFragment.recyclerView, 0), R.id.txtPreview));
    }

    @Test
    public void framesDecorateTheTextInThePickedFont() {
        HomeActivity home = startHome();
        // Page 1 holds the font list fragment; passing false switches to it without a scroll
        // animation.
        home.mainPager.setCurrentItem(1, false);
        home.fontListFragment.textInput.setText("Hello 123");
        idle();
        RecyclerView frames = home.fontListFragment.fontRecycler;
        assertEquals(75, frames.getAdapter().getItemCount());
        // Each frame wraps the typed text with two spaces on each side.
        assertEquals("★彡  Hello 123  彡★", text(row(frames, 0), R.id.txtPreview));
        click(row(frames, 0).findViewById(R.id.imgCopy));
        assertEquals("★彡  Hello 123  彡★", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertSharedAndOpened(home, row(frames, 0), "★彡  Hello 123  彡★");
        click(home.fontListFragment.getView().findViewById(R.id.pasteFromClipboard));
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ProcessTextActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("Hello 123", picker.intent.getStringExtra("selectedText"));
        // Returning font 1 re-renders the framed text in the same bold letters that style row 0
        // produced in the first test.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selectedFont", 1));
        idle();
        assertEquals("★彡  𝐇𝐞𝐥𝐥𝐨 𝟏𝟐𝟑  彡★", text(row(frames, 0), R.id.txtPreview));
    }

    @Test
    public void textArtIsCopiedSharedAndOpened() {
        HomeActivity home = startHome();
        // Page 3 is the text art list, which needs no typed text.
        home.mainPager.setCurrentItem(3, false);
        idle();
        click(row(home.textArtListFragment.artList, 0).findViewById(R.id.imgCopy));
        assertEquals("(◕‿◕)", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        Intent editor = assertSharedAndOpened(home, row(home.textArtListFragment.artList, 0), "(◕‿◕)");
        // Only the art editor intent is checked for the isPrefix extra.
        assertTrue(editor.hasExtra("isPrefix"));
    }

    /** The row's share, WhatsApp and tap (open in the editor) all carry its text; returns the editor intent. */
    private static Intent assertSharedAndOpened(HomeActivity home, View row, String text) {
        // Cleared before each of the three clicks, since each click records a new time.
        AdFlags.lastClickTime = 0;
        click(row.findViewById(R.id.imgShare));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        AdFlags.lastClickTime = 0;
        click(row.findViewById(R.id.imgWhatsApp));
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        AdFlags.lastClickTime = 0;
        // Tapping the row itself, not an icon, opens DetailActivity with the text as previewText.
        click(row);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(text, editor.getStringExtra("previewText"));
        return editor;
    }

    @Test
    public void emptyTextShowsTheAppNameInEachStyle() {
        HomeActivity home = startHome();
        // Whitespace-only input counts as empty: the app name is stored under "stylishText" and
        // rendered in its place.
        home.styleListFragment.inputText.setText("  ");
        idle();
        assertEquals("Stylish Text", prefs().getString("stylishText", null));
        assertEquals("𝐒𝐭𝐲𝐥𝐢𝐬𝐡 𝐓𝐞𝐱𝐭", text(row(home.styleListFragment.recyclerView, 0), R.id.txtPreview));
    }

    @Test
    public void markedDefaultStyleIsKeptAcrossLaunches() {
        HomeActivity home = startHome();
        RecyclerView styles = home.styleListFragment.recyclerView;
        // One click stores both the index and the name of the default style.
        click(row(styles, 2).findViewById(R.id.imgDefault));
        assertEquals(2, prefs().getInt("defaultStyle", -1));
        assertEquals("Script", prefs().getString("defaultStyleName", null));
        assertEquals(R.drawable.default_selected_icon, iconOf(row(styles, 2)));
        assertEquals(R.drawable.default_unselected_icon, iconOf(row(styles, 0)));

        // A fresh launch reads the stored choice back and marks row 2 again.
        HomeActivity again = startHome();
        assertEquals(R.drawable.default_selected_icon, iconOf(row(again.styleListFragment.recyclerView, 2)));
        // A stored name that no longer exists falls back to the first style.
        prefs().edit().putString("defaultStyleName", "Gone").apply();
        HomeActivity third = startHome();
        // The stored index is still 2, yet row 0 becomes selected and its name is written back, so
        // the lookup goes by name.
        assertEquals("Bold", prefs().getString("defaultStyleName", null));
        assertEquals(R.drawable.default_selected_icon, iconOf(row(third.styleListFragment.recyclerView, 0)));
    }

    @Test
    public void backShowsExitDialogWhoseRateButtonOpensTheStore() {
        HomeActivity home = startHome();
        backUntilExitDialog(home);
        // The rate button builds a store listing URL from the package name and dismisses the
        // dialog without finishing the activity.
        click(home.exitDialog.findViewById(R.id.btn_close));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        // The dialog can be brought back after being dismissed, and its exit button then finishes
        // the activity.
        backUntilExitDialog(home);
        click(home.exitDialog.findViewById(R.id.btn_exit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstRunTutorialHighlightsEachStepOnceAndIsNotShownAgain() {
        HomeActivity home = startHome();
        // The keyboard button, then the text field, then the first style's controls; each is
        // tapped by the user and recorded.
        tap(home, home.fabSecondary);
        assertTrue(prefs().getBoolean("homePermissionHighlights", false));
        tap(home, home.styleListFragment.inputText);
        assertTrue(prefs().getBoolean("textFragmentEdit", false));
        tap(home, row(home.styleListFragment.recyclerView, 0).findViewById(R.id.linearPremiumContent));
        assertTrue(prefs().getBoolean("textFragmentControls", false));
        // After the third step no highlight remains on screen.
        assertNull(highlight(home));
        assertEquals(View.VISIBLE, home.keyboardSetupLayout.getVisibility());

        HomeActivity again = startHome();
        // The three flags persist in preferences, so a second launch shows no highlight.
        assertNull(highlight(again));
    }

    /**
     * Scans only the decor view's direct children and returns the first TapTargetView, or null.
     */
    private static TapTargetView highlight(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the shown highlight on its target, as a user would, and lets it fade out. */
    private static void tap(Activity activity, View target) {
        idle();
        TapTargetView highlight = highlight(activity);
        assertNotNull(highlight);
        int[] at = new int[2];
        int[] own = new int[2];
        // Converts the target's window position into the highlight's coordinates and aims at the
        // target's centre. For example, a 40×20 target at (100,300) with the highlight at (0,50)
        // gives x=120 and y=260.
        target.getLocationInWindow(at);
        highlight.getLocationInWindow(own);
        float x = at[0] - own[0] + target.getWidth() / 2f;
        float y = at[1] - own[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair reads as a single tap.
        highlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        highlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // A second idle pass lets work posted during the first pass finish too, such as the
        // fade-out and the next step's highlight.
        idle();
    }

    private static void backUntilExitDialog(HomeActivity home) {
        // Stops once the dialog shows; exitDialog is null until it is first created, and after
        // three presses the assertion fails if it still isn't showing.
        for (int i = 0; i < 3 && (home.exitDialog == null || !home.exitDialog.isShowing()); i++) {
            home.onBackPressed();
            idle();
        }
        assertTrue(home.exitDialog.isShowing());
    }

    private static int iconOf(View row) {
        // Robolectric's drawable shadow gives the resource id the icon was created from, so the
        // icons are compared by resource.
        return shadowOf(((ImageView) row.findViewById(R.id.imgDefault)).getDrawable()).getCreatedFromResId();
    }
}
