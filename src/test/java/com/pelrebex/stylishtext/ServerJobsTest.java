/*
 * Drives the app's screens under Robolectric against a local HTTP server on port 8089, which is
 * started before each test and stopped after it. It checks what reaches the screens and what the
 * server records. The test points the server at a fresh temporary directory through the
 * stubserver.recorded property, and recordedLines reads the JSON-lines files found there. The
 * app's network calls finish off the main thread, so waitFor and settle alternate between idling
 * the main looper and real sleeps until a condition holds or a fixed time runs out. Two tests stop
 * the server first to see failure handling, then restart it on the same port for the retry path.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrebex.stylishtext.fragments.CategoryFragment;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The app's jobs on its server (the stand-in in stubs/server, started per test): status
 * categories and the statuses of one (restyled, copied, use recorded, sorted, shared, opened in
 * the editor), the bios (listed, cached, copied, previewed, edited) and the bio writer (font grid,
 * symbol and text-art pagers, copy, share), feedback and feature requests,
 * the splash's story lists (refreshed when missing, kept when fresh), and failed server calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Null once a test has stopped the server and not yet restarted it; stopServer skips it then.
     */
    private HttpServer server;
    /**
     * A new directory for each test, so counts of recorded lines start from zero in every test.
     */
    private Path recorded;

    @Before
    public void startServer() throws IOException {
        // Reset so click state left by an earlier test does not carry into this one.
        AdFlags.lastClickTime = 0;
        recorded = Files.createTempDirectory("recorded");
        // Set before the server starts so that it can pick up this test's directory.
        System.setProperty("stubserver.recorded", recorded.toString());
        // May block for a while if another run still holds the port; see startWhenPortIsFree.
        server = startWhenPortIsFree();
    }

    @After
    public void stopServer() {
        // A test that stopped the server and failed before restarting it leaves null here.
        if (server != null) {
            // A delay of 0 stops the server at once and frees port 8089 for the next test.
            server.stop(0);
        }
    }

    @Test
    public void categoryStatusesAreShownRestyledCopiedAndTheirUseRecorded() {
        HomeActivity home = startHome();
        // Page 2 of the main pager holds the category list; false skips the scroll animation.
        home.mainPager.setCurrentItem(2, false);
        CategoryFragment categories = home.categoryFragment;
        // A set adapter is taken as the sign that the category response has arrived and been
        // shown.
        waitFor(() -> categories.categoryList.getAdapter() != null);
        RecyclerView list = categories.categoryList;
        // The test expects five categories from the server, and the fifth shows the label New in
        // place of a count.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Love", text(row(list, 0), R.id.txtName));
        assertEquals("5 Status", text(row(list, 0), R.id.txtStatusCount));
        assertEquals("New", text(row(list, 4), R.id.txtStatusCount));

        StyledTextFragment statuses = openCategory(categories, 0);
        assertEquals("Love", statuses.outputText.getText().toString());
        assertEquals(5, statuses.adapter.getItemCount());
        assertEquals("You are my favourite notification.", text(row(statuses.recyclerView, 0), R.id.txtPreview));

        // Restyled in the font the picker gives back (1 = the first font, Bold).
        click(statuses.getView().findViewById(R.id.btnCopyToClipboard));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(StatusFontSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Love", picker.getStringExtra("selectedText"));
        // Delivers the picker's result as font index 1; idle then lets the restyling be applied
        // before the assertions.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedFont", 1));
        idle();
        assertEquals("𝐋𝐨𝐯𝐞", statuses.outputText.getText().toString());
        assertEquals("𝐇𝐨𝐦𝐞 𝐢𝐬 𝐰𝐡𝐞𝐫𝐞𝐯𝐞𝐫 𝐲𝐨𝐮 𝐚𝐫𝐞.", text(row(statuses.recyclerView, 1), R.id.txtPreview));

        // Copying row 1 copies its restyled text, not the plain one.
        click(row(statuses.recyclerView, 1).findViewById(R.id.imgCopy));
        assertEquals("𝐇𝐨𝐦𝐞 𝐢𝐬 𝐰𝐡𝐞𝐫𝐞𝐯𝐞𝐫 𝐲𝐨𝐮 𝐚𝐫𝐞.", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // The use is sent to the server off the main thread, so the test polls the recorded file
        // until its single line appears.
        waitFor(() -> recordedLines("status-used.jsonl").size() == 1);
        String used = recordedLines("status-used.jsonl").get(0);
        // Row 1 of the first category is expected to carry status id 102.
        assertTrue(used, used.contains("\"action\":\"statusUsed\"") && used.contains("\"statusId\":\"102\""));
    }

    @Test
    public void tappedStatusOpensInTheEditorWithItsText() {
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(2, false);
        CategoryFragment categories = home.categoryFragment;
        waitFor(() -> categories.categoryList.getAdapter() != null);
        StyledTextFragment statuses = openCategory(categories, 0);
        // Tapping the row itself, not one of its icons, starts the editor.
        click(row(statuses.recyclerView, 0));
        Intent toEditor = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), toEditor.getComponent().getClassName());
        // Robolectric only records the start, so the recorded intent is used to build a real
        // DetailActivity.
        DetailActivity editor = Robolectric.buildActivity(DetailActivity.class, toEditor).setup().get();
        idle();
        assertEquals("You are my favourite notification.", editor.previewEditText.getText().toString());
    }

    @Test
    public void biosFromTheServerAreListedCachedAndCopied() {
        HomeActivity home = startHome();
        // Page 4 holds the bio writer with its server-fed bio list.
        home.mainPager.setCurrentItem(4, false);
        waitFor(() -> home.statusFragment.bioAdapter != null);
        RecyclerView bios = home.statusFragment.bioList;
        assertEquals(6, bios.getAdapter().getItemCount());
        // The raw bio response is cached in preferences under bioResponse.
        assertTrue(prefs().getString("bioResponse", "").contains("Simple but significant."));

        // The list is shuffled: the copied bio is the first row's, and its use is recorded.
        View first = row(bios, 0);
        click(first.findViewById(R.id.imgCopy));
        assertEquals(text(first, R.id.txtPreview), clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> recordedLines("status-used.jsonl").size() == 1);
        // Only the id prefix is checked, because the shuffle decides which bio ends up first.
        assertTrue(recordedLines("status-used.jsonl").get(0).contains("\"statusId\":\"18"));

        // A tapped bio opens its preview, whose "more" copies it and opens Instagram.
        StatusFragment writer = home.statusFragment;
        // Read before the click, because the copied text is compared with it afterwards.
        String second = text(row(bios, 1), R.id.txtPreview);
        click(row(bios, 1));
        // pendingRequest holds the preview dialog for the tapped bio.
        assertTrue(writer.pendingRequest.isShowing());
        click(writer.pendingRequest.findViewById(R.id.txtView_more));
        assertFalse(writer.pendingRequest.isShowing());
        assertEquals(second, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // After the copy, a view intent opens the photo app's web address.
        assertEquals("http://instagram.com/", shadowOf(home).getNextStartedActivity().getDataString());
        // Edit puts the bio into the writer's field.
        click(row(bios, 2).findViewById(R.id.imgEdit));
        // The field receives exactly the row's preview text.
        assertEquals(text(row(bios, 2), R.id.txtPreview), writer.inputText.getText().toString());
    }

    @Test
    public void statusesAreSortedNewestFirstAndShared() {
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(2, false);
        CategoryFragment categories = home.categoryFragment;
        waitFor(() -> categories.categoryList.getAdapter() != null);
        StyledTextFragment statuses = openCategory(categories, 1);
        click(statuses.getView().findViewById(R.id.btnShare));
        // On this screen the button named btnShare opens the sort-order dialog.
        AlertDialog order = ShadowAlertDialog.getLatestAlertDialog();
        // Position and id 1 pick the second order, newest first, which puts this status on top.
        order.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("Partners in crime since day one.", text(row(statuses.recyclerView, 0), R.id.txtPreview));

        // The row's share icon wraps the text in a chooser; the send intent itself rides in
        // EXTRA_INTENT.
        click(row(statuses.recyclerView, 0).findViewById(R.id.imgShare));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Partners in crime since day one.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bioWriterTypesInTheChosenFontAndCopies() {
        // The panel under the field takes the soft keyboard's height, as measured on an earlier run.
        prefs().edit().putInt("keyboardHeight", 800).apply();
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(4, false);
        idle();
        StatusFragment writer = home.statusFragment;
        // refreshButton pressed on an empty field shows the please-text toast instead of copying.
        click(writer.refreshButton);
        assertEquals(home.getString(R.string.toast_please_text), ShadowToast.getTextOfLatestToast());

        // copyButton opens the font grid.
        click(writer.copyButton);
        assertEquals(View.VISIBLE, writer.fontGrid.getVisibility());
        // Row 1 picks the font that typed characters are mapped into.
        click(row(writer.fontGrid, 1));
        // Inserting at the cursor, as typing would, lets the app convert each letter as it
        // arrives.
        writer.inputText.getText().insert(writer.inputText.getSelectionStart(), "a");
        writer.inputText.getText().insert(writer.inputText.getSelectionStart(), "b");
        idle();
        assertEquals("𝐚𝐛", writer.inputText.getText().toString());
        // On a filled field, refreshButton copies the converted text.
        click(writer.refreshButton);
        assertEquals("𝐚𝐛", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bioWriterInsertsSymbolsAndTextArtAndSharesTheField() {
        prefs().edit().putInt("keyboardHeight", 800).apply(); // the pagers' panel height, as measured earlier
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(4, false);
        idle();
        StatusFragment writer = home.statusFragment;
        // shareButton opens the symbol pager panel in the footer.
        click(writer.shareButton);
        assertEquals(View.VISIBLE, writer.footerLayout.getVisibility());
        // The first item of the first page is inserted at the cursor.
        click(row(firstPage(writer.statusPager), 0));
        assertEquals("\u2190", writer.inputText.getText().toString());

        // searchButton opens the text-art pager, and its pick lands after the symbol, so the field
        // holds both in that order.
        click(writer.searchButton);
        assertEquals(View.VISIBLE, writer.bottomBar.getVisibility());
        click(row(firstPage(writer.categoryPager), 0));
        String expected = "\u2190(\u25d5\u203f\u25d5)";
        assertEquals(expected, writer.inputText.getText().toString());

        // fontButton shares the whole field through a chooser.
        click(writer.fontButton);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(expected, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackFromInfoReachesTheServer() {
        InfoActivity info = openInfoFromHome();
        click(info.findViewById(R.id.relFeedback));
        Intent toFeedback = shadowOf(info).getNextStartedActivity();
        // 0 marks plain feedback; the feature request below is sent with 1.
        assertEquals(0, toFeedback.getIntExtra("feedbackType", -1));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
        EditText email = feedback.findViewById(R.id.edtEmail);
        EditText message = feedback.findViewById(R.id.edtText);
        // The recorded description shows that the spaces around the message are trimmed before
        // sending.
        message.setText("  Great app  ");
        // An invalid address is refused with a toast, and the screen stays open.
        email.setText("not-an-email");
        click(feedback.findViewById(R.id.btnSend));
        assertEquals(feedback.getString(R.string.app_invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // With a valid address the message is sent and the screen finishes.
        email.setText("me@example.com");
        click(feedback.findViewById(R.id.btnSend));
        assertEquals(feedback.getString(R.string.app_thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        waitFor(() -> recordedLines("feedback.jsonl").size() == 1);
        String line = recordedLines("feedback.jsonl").get(0);
        assertTrue(line, line.contains("\"action\":\"feedback\"") && line.contains("\"description\":\"Great app\"")
                && line.contains("\"email\":\"me@example.com\""));

        // A feature request: empty text is refused; then it is sent with no email.
        click(info.findViewById(R.id.relRequestFeature));
        Intent toRequest = shadowOf(info).getNextStartedActivity();
        assertEquals(1, toRequest.getIntExtra("feedbackType", -1));
        FeedbackActivity request = Robolectric.buildActivity(FeedbackActivity.class, toRequest).setup().get();
        // An empty message is refused with its own toast.
        click(request.findViewById(R.id.btnSend));
        assertEquals(request.getString(R.string.app_invalid_text), ShadowToast.getTextOfLatestToast());
        ((EditText) request.findViewById(R.id.edtText)).setText("Dark keyboard");
        // The empty email field is accepted for a feature request.
        click(request.findViewById(R.id.btnSend));
        assertTrue(request.isFinishing());
        // Both kinds go to the same file, so the request is its second line.
        waitFor(() -> recordedLines("feedback.jsonl").size() == 2);
        line = recordedLines("feedback.jsonl").get(1);
        assertTrue(line, line.contains("\"action\":\"requestFeature\"") && line.contains("\"description\":\"Dark keyboard\""));
    }

    @Test
    public void splashStoresTheThreeStoryLists() {
        // With no lists stored, the splash fetches all three.
        Robolectric.buildActivity(SplashActivityNew.class).setup();
        waitFor(() -> !prefs().getString("backgroundList", "").isEmpty()
                && !prefs().getString("frameList", "").isEmpty() && !prefs().getString("stickerList", "").isEmpty());
        assertTrue(prefs().getString("backgroundList", "").contains("0004.jpg"));
        // The stored fetch time must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(prefs().getString("backgroundResponseTime", "0"))) < 60_000);

        // Lists younger than three days are kept as they are.
        prefs().edit().putString("backgroundList", "[]").apply();
        Robolectric.buildActivity(SplashActivityNew.class).setup();
        // settle rather than waitFor, because the test waits out something that should not happen.
        settle();
        assertEquals("[]", prefs().getString("backgroundList", ""));
    }

    @Test
    public void failedServerCallsLeaveTheScreensUsable() throws IOException {
        // The server is down before home starts, so the first category request fails.
        server.stop(0);
        server = null;
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(2, false);
        CategoryFragment categories = home.categoryFragment;
        settle();
        // After the failure the loading indicator is hidden and the retry card is shown.
        assertEquals(View.GONE, categories.categoryLoading.getVisibility());
        assertEquals(View.VISIBLE, categories.cardButton.getVisibility());

        // The retry button asks again once the server is back.
        server = startWhenPortIsFree();
        // retryLayout is the view whose tap asks for the categories again.
        click(categories.retryLayout);
        waitFor(() -> categories.categoryList.getAdapter() != null);
        assertEquals(5, categories.categoryList.getAdapter().getItemCount());
    }

    @Test
    public void statusesScreenStaysUsableWhenTheServerIsDown() throws IOException {
        server.stop(0);
        server = null;
        // A fresh cached category list is shown without asking the server.
        prefs().edit().putString("statusCategoryResponse", "[{\"id\":1,\"name\":\"Love\",\"count\":5,\"countText\":\"5\"}]")
                .putString("statusCategoryResponseTime", "" + System.currentTimeMillis()).apply();
        HomeActivity home = startHome();
        home.mainPager.setCurrentItem(2, false);
        // idle is enough because the cached list needs no network.
        idle();
        CategoryFragment categories = home.categoryFragment;
        click(row(categories.categoryList, 0));
        // The statuses screen is the first fragment of the category fragment's child manager.
        StyledTextFragment statuses = (StyledTextFragment) categories.getChildFragmentManager().getFragments().get(0);
        // The status request fails, which ends with the progress bar gone.
        waitFor(() -> statuses.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, statuses.buttonLayout.getVisibility());
        assertEquals(0, statuses.items.size());

        // Asked again once the server is back, the statuses come with the buttons.
        server = startWhenPortIsFree();
        // copyLayout is the view that asks for the statuses again.
        click(statuses.copyLayout);
        waitFor(() -> statuses.items.size() == 5);
        assertEquals(View.VISIBLE, statuses.buttonLayout.getVisibility());
        // back returns to the category list.
        click(statuses.getView().findViewById(R.id.back));
        assertEquals(View.VISIBLE, categories.categoryList.getVisibility());
    }

    /** Taps a listed category and waits for its statuses. */
    private static StyledTextFragment openCategory(CategoryFragment categories, int position) {
        click(row(categories.categoryList, position));
        // The statuses screen is added as the category fragment's first child fragment, and the
        // cast relies on that.
        StyledTextFragment statuses = (StyledTextFragment) categories.getChildFragmentManager().getFragments().get(0);
        // A set adapter means the statuses have loaded.
        waitFor(() -> statuses.adapter != null);
        return statuses;
    }

    /** The list shown on a pager's first page. */
    private static RecyclerView firstPage(ViewPager2 pager) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0; row 0 of that is the
        // first page, whose recSymbols list holds the items.
        return (RecyclerView) row((RecyclerView) pager.getChildAt(0), 0).findViewById(R.id.recSymbols);
    }

    /**
     * Reaches Info as a user would, through the settings menu item and then About in settings,
     * each screen built from the intent the previous one recorded.
     */
    private static InfoActivity openInfoFromHome() {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(settings).clickMenuItem(R.id.action_about_app);
        return Robolectric.buildActivity(InfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** The app's setting names port 8089; another run on this machine may hold it for a while. */
    static HttpServer startWhenPortIsFree() throws IOException {
        // Retries every 40 ms (two sleeps); after 750 failed waits, about 30 seconds, it gives up
        // with the last BindException.
        for (int attempt = 0; ; attempt++) {
            try {
                return StubServer.start(8089);
            } catch (BindException busy) {
                if (attempt == 750) {
                    throw busy;
                }
                sleep();
                sleep();
            }
        }
    }

    private List<String> recordedLines(String name) {
        try {
            Path file = recorded.resolve(name);
            // A missing file means nothing has been recorded yet, so it reads as an empty list.
            return Files.exists(file) ? Files.readAllLines(file) : List.of();
        } catch (IOException e) {
            // Rethrown as a test failure rather than a checked exception, so the lambdas given to
            // waitFor can call this.
            throw new AssertionError(e);
        }
    }

    /** Lets the app's server calls (on OkHttp's threads) come back to the main looper. */
    private static void settle() {
        // Ten rounds of 50 ms of looper time and 20 ms of real sleep, about 200 ms in real time,
        // for callbacks that may or may not come.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // The counter grows by 20 per round, so the loop runs at most 500 rounds, about 10 seconds
        // of real sleep, advancing looper time as it goes.
        for (int waited = 0; waited < 10_000 && !condition.getAsBoolean(); waited += 20) {
            // Results posted to the main looper run only when it is idled, so each round idles it
            // as well as sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
        // Checked once more so that a timeout fails with a message.
        assertTrue("timed out", condition.getAsBoolean());
        // Runs anything that was posted as the condition came true.
        idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
