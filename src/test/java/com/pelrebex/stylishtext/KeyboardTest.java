/*
 * Drives the app's keyboard service against a real text field in Robolectric, checking what each
 * key, panel and toolbar button does to the field, the stored preferences and the started
 * activities. Each test opens the typing screen, then creates the service and binds it to the
 * screen's field by hand: it sets the service's started connection and editor info, creates the
 * input view and adds the keyboard's window over the screen. Keys are pressed by touch events on
 * the keyboard view, not by direct key-code calls, and each press is followed by the selection
 * report the system would send. layOut re-measures the keyboard at the screen's width after every
 * change, so visibility and key positions are read from a laid-out tree.
 */
package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.britenix.FlowHolder;
import app.colors.ui.SymbolPageHolder;
import app.events.FullScreenAdCallback;

import callbacks.RewardEarnedListener;

import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.keyboard.KeyboardTextActivity;
import com.pelrebex.stylishtext.keyboard.LanguageActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The keyboard service, bound to the "type here" screen's field: turning the keyboard on opens
 * the try-it screen; typing in the chosen style (letters, auto-capital, shift, caps lock, symbols
 * page and digits, number fields, delete, enter, the Hindi decorated preview, hardware letter
 * keys); the font strip (pick, pro lock for non-members); the emoji/symbol panel; the text-art
 * panel; the held globe key opens the system keyboard picker, a swipe down hides the keyboard; the
 * -3 key panel; the review banner; the toolbar's settings and premium buttons; a language picked
 * in the keyboard settings gives its layout and letters. Keys are pressed by touches on the
 * keyboard view, in the keyboard's window.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used to back-date the stored
     * timestamps.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The same values as the framework's Keyboard.KEYCODE_SHIFT (-1), KEYCODE_MODE_CHANGE (-2) and
     * KEYCODE_DELETE (-5); ENTER is the code of the newline character.
     */
    private static final int SHIFT = -1;
    private static final int SYMBOLS = -2;
    private static final int DELETE = -5;
    private static final int ENTER = 10;
    /**
     * Key codes are matched against each key's first code in the keyboard shown, so these must
     * exist in the current layout or key() and touch() fail.
     */
    private static final int H = 1007;
    private static final int I = 1008;
    private static final int GLOBE = -101;

    /**
     * Both controllers are kept in fields so tearDown can destroy whatever a test built.
     */
    private ActivityController<KeyboardTextActivity> screenControl;
    private ServiceController<StylishKeyboard> imeControl;
    private KeyboardTextActivity screen;
    private EditText field;
    private StylishKeyboard ime;

    @Before
    public void setUp() {
        // These click timestamps are static, so they would otherwise carry over from an earlier
        // test in the same process.
        AdFlags.lastClickTime = 0;
        ReflectionHelpers.setStaticField(app.keyboard.events.AppUtils.class, "lastClickTime", 0L);
        // Auto-capitalisation is checked in its own test; the others start on the lower-case keys.
        prefs().edit().putBoolean("isAutoCapitalization", false).putInt("defaultKeyboardStyleNew", 1).apply();
    }

    @After
    public void tearDown() {
        // A controller stays null when a test fails before building it, for example at the first
        // assertion of the try-it test, before openScreen runs.
        if (imeControl != null) {
            imeControl.destroy();
        }
        if (screenControl != null) {
            screenControl.pause().stop().destroy();
        }
    }

    @Test
    public void tryItScreenOpensOnceTheKeyboardIsOnAndShowsWhatIsTyped() {
        // Home must be running when the service is created, because the try-it screen is expected
        // as Home's next started activity.
        HomeActivity home = CoreFontsTest.startHome();
        imeControl = Robolectric.buildService(StylishKeyboard.class).create();
        ime = imeControl.get();
        idle();
        assertTrue(prefs().getBoolean("fontsKeyboardSet", false));
        Intent tryIt = shadowOf(home).getNextStartedActivity();
        assertEquals(KeyboardTextActivity.class.getName(), tryIt.getComponent().getClassName());
        openScreen(tryIt);
        assertTrue(field.hasFocus());
        assertTrue(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // The try-it screen was opened from Home's intent, so the keyboard is bound here rather
        // than through start().
        bindKeyboard();
        type(H, I);
        // Style 1, set in setUp, commits the bold letters.
        assertEquals("𝐡𝐢", field.getText().toString());
    }

    @Test
    public void lettersAreCommittedInThePickedStyle() {
        start();
        // Code 32 is the space, committed unstyled between the styled letters.
        type(H, I, 32, H);
        assertEquals("𝐡𝐢 𝐡", field.getText().toString());
    }

    @Test
    public void hardwareLetterKeysAreTyped() {
        start();
        // Unlike touched keys, a hardware key commits the plain letter, unstyled.
        assertTrue(ime.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H)));
        idle();
        assertEquals("h", field.getText().toString());
    }

    @Test
    public void shiftTypesOneCapitalAndAHeldShiftLocksCaps() throws Exception {
        // Turned back on here because setUp turns it off for every test.
        prefs().edit().putBoolean("isAutoCapitalization", true).apply();
        start();
        // An empty field starts on the capitals.
        awaitShown(ime.getShiftKeyboard());
        type(H, I);
        assertSame(ime.getAlphaKeyboard(), shown());
        // Trace: "𝐇𝐢" from auto-capital then the lower-case keys, a space, then one shifted "𝐇"
        // before "𝐢" falls back to lower case.
        type(32, SHIFT, H, I);
        assertEquals("𝐇𝐢 𝐇𝐢", field.getText().toString());

        // Held for 300 ms, shift locks; the layout change under the finger ends the key, so no key code follows.
        ime.onPress(SHIFT);
        // 350 ms passes the 300 ms hold with a margin, so the delayed lock runs before the
        // release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        ime.onRelease(SHIFT);
        assertTrue(ime.getShiftLocked());
        type(H, I);
        assertSame(ime.getShiftKeyboard(), shown());
        // Trace of the tail: caps lock gives "𝐇𝐈"; the next SHIFT releases the lock, so H gives
        // the lower-case "𝐡".
        type(SHIFT, H);
        assertFalse(ime.getShiftLocked());
        assertEquals("𝐇𝐢 𝐇𝐢𝐇𝐈𝐡", field.getText().toString());
    }

    @Test
    public void symbolsPageTypesStyledDigitsAndPlainSymbols() {
        start();
        type(SYMBOLS);
        assertSame(ime.getSymbolKeyboard(), shown());
        // Digit keys carry styled labels on the symbols page, here the bold digit for 1001.
        assertEquals("𝟏", key(1001).label.toString());
        // The '@' key's code is the character itself and is committed plain; SHIFT here moves to
        // the second symbols page rather than to capitals.
        type(1001, 1002, '@', SHIFT);
        assertSame(ime.getShiftedSymbolKeyboard(), shown());
        // SHIFT returns to the first symbols page and SYMBOLS to the letters, so the last H is a
        // bold lower-case letter again.
        type(SHIFT, SYMBOLS, H);
        assertEquals("𝟏𝟐@𝐡", field.getText().toString());
    }

    @Test
    public void numberFieldOpensOnTheSymbolsPage() {
        openScreen();
        // The input type is set before the keyboard starts, so the EditorInfo built in bind
        // already carries the number class when the layout is chosen.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        startKeyboard();
        assertSame(ime.getSymbolKeyboard(), shown());
    }

    @Test
    public void hindiDecoratedStyleIsPreviewedThenCommittedWhole() {
        // Stored before start() so the first bind picks the Hindi layout and style 10.
        prefs().edit().putBoolean("isKeyboardLanguageChanged", true).putString("whichLanguageKeyboard", "hi")
                .putInt("defaultKeyboardStyleNew", 10).apply();
        start();
        assertEquals("Brackets", ime.fontsList.get(10).name);
        type(1918, 1923);
        // Nothing reaches the field yet; the decorated letters wait in the footer preview.
        assertEquals("", field.getText().toString());
        assertTrue(ime.getViewModel().composingShown.get());
        assertEquals("[क][म]", ime.getBinding().footerText.getText().toString());
        // Delete removes the whole last bracketed unit, not one character of it.
        type(DELETE);
        assertEquals("[क]", ime.getBinding().footerText.getText().toString());
        // The send icon commits the preview as one piece and hides it.
        click(ime.getBinding().sendIcon);
        assertEquals("[क]", field.getText().toString());
        assertFalse(ime.getViewModel().composingShown.get());
    }

    @Test
    public void deleteRemovesTheLastStyledLetter() {
        start();
        type(H, I, DELETE);
        assertEquals("𝐡", field.getText().toString());
        // The second delete empties the field; the third, on an empty field, leaves it empty
        // without error.
        type(DELETE, DELETE);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void enterBreaksTheLineOrRunsTheFieldsAction() {
        start();
        type(H, ENTER, I);
        // With the field's initial input type, ENTER inserts a line break.
        assertEquals("𝐡\n𝐢", field.getText().toString());

        List<Integer> actions = new ArrayList<>();
        // A single-line text class with a GO action makes ENTER run the action instead of breaking
        // the line.
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setImeOptions(EditorInfo.IME_ACTION_GO);
        field.setOnEditorActionListener((view, action, event) -> actions.add(action));
        // Rebinding without a new view hands the service the updated EditorInfo.
        bind(false);
        type(ENTER);
        assertEquals(List.of(EditorInfo.IME_ACTION_GO), actions);
        // The action consumed ENTER, so the field text is unchanged.
        assertEquals("𝐡\n𝐢", field.getText().toString());
    }

    @Test
    public void fontPickedOnTheStripIsStoredAndStylesWhatFollows() {
        start();
        type(H);
        // Row 5 of the font strip is picked; the key labels are redrawn in that style straight
        // away.
        click(row(ime.getBinding().symbolRecycler, 5));
        assertEquals(5, prefs().getInt("defaultKeyboardStyleNew", -1));
        assertEquals("𝕙", key(H).label.toString());
        type(H, I);
        // The "𝐡" typed before the pick keeps its bold style; only later letters use the new one.
        assertEquals("𝐡𝕙𝕚", field.getText().toString());
    }

    @Test
    public void proFontShowsTheUnlockChoicesToANonMember() {
        start();
        View lock = ime.getBinding().leftFrame;
        // The lock panel starts hidden and appears only when a pro font is picked.
        assertEquals(View.GONE, lock.getVisibility());
        click(row(ime.getBinding().symbolRecycler, 4));
        assertEquals("Fraktur", ime.fontsList.get(4).name);
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(ime.getBinding().middleCard);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoAdsActivity.class.getName(), video.getComponent().getClassName());
        // The video screen is told which font to unlock by name.
        assertEquals("Fraktur", video.getStringExtra("currentFontName"));
        click(ime.getBinding().bottomCard);
        Intent premium = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPremiumActivity.class.getName(), premium.getComponent().getClassName());

        // A member (as the billing code records a purchase) sees no lock.
        prefs().edit().putBoolean("isLifetimeMembership", true).apply();
        // Switching to another font and back makes the strip check the lock again with the
        // membership flag now set.
        click(row(ime.getBinding().symbolRecycler, 5));
        click(row(ime.getBinding().symbolRecycler, 4));
        assertEquals(View.GONE, lock.getVisibility());
    }

    @Test
    public void watchedVideoUnlocksTheProFontOnTheKeyboardForFifteenDays() {
        start();
        click(row(ime.getBinding().symbolRecycler, 4));
        click(ime.getBinding().middleCard);
        Intent toVideo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, toVideo).setup().get();
        // The rewarded ad (played by the test as the ad SDK would) is watched to the end.
        new RewardEarnedListener(video, 21).onUserEarnedReward(null);
        new FullScreenAdCallback(video, 1).onAdDismissedFullScreenContent();
        assertTrue(prefs().getBoolean("FrakturUnlocked", false));
        // Rebinding makes the keyboard read the unlock flag again.
        bind(false);
        assertEquals(View.GONE, ime.getBinding().leftFrame.getVisibility());

        // Unlocked 16 days ago (16 × 86,400,000 = 1,382,400,000 ms back), one day past the
        // fifteen-day window, so the lock shows again.
        prefs().edit().putString("FrakturUnlockedTime", "" + (System.currentTimeMillis() - 16 * DAY)).apply();
        bind(false);
        assertEquals(View.VISIBLE, ime.getBinding().leftFrame.getVisibility());
    }

    @Test
    public void symbolFromTheEmojiPanelGoesIntoTheField() {
        start();
        type(H);
        openEmojiPanel();
        RecyclerView page = ((SymbolPageHolder) firstPage(ime.getBinding().colorPager)).recyclerView;
        click(row(page, 0));
        // The first symbol on the first page is the code point menuHome[0], turned into a string
        // because it may lie beyond one UTF-16 unit.
        assertEquals("𝐡" + new String(Character.toChars(PreferenceUtils.menuHome[0])), field.getText().toString());
    }

    @Test
    public void textArtFromThePanelGoesIntoTheField() {
        start();
        openEmojiPanel();
        RecyclerView page = ((FlowHolder) firstPage(ime.getBinding().fontPager)).binding.recyclerView;
        click(row(page, 0));
        assertEquals("(◕‿◕)", field.getText().toString());
    }

    @Test
    public void panelKeyShowsItsPanelInPlaceOfTheKeys() {
        start();
        // Code -3 is the panel key; the panel replaces the bottom bar until the paste icon closes
        // it.
        type(-3);
        layOut();
        assertEquals(View.GONE, ime.getBinding().bottomBar.getVisibility());
        // The panel's root is the parent of the view found by its id, so the parent's visibility
        // is what is checked.
        View panel = (View) ime.getBinding().getRoot().findViewById(R.id.kbTranslatePanel).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(ime.getBinding().pasteIcon);
        assertEquals(View.VISIBLE, ime.getBinding().bottomBar.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void reviewBannerComesBackADayLaterAndRateOpensTheStore() {
        start();
        // Without a stored review time the banner stays hidden.
        assertEquals(View.GONE, ime.getBinding().headerLayout.getVisibility());
        // A day and a minute ago, just past the one-day wait, so the banner is due on the next
        // bind.
        prefs().edit().putString("reviewTime", "" + (System.currentTimeMillis() - DAY - 60_000)).apply();
        bind(false);
        assertEquals(View.VISIBLE, ime.getBinding().headerLayout.getVisibility());
        // Rating clears the review flag, hides the banner and starts a view intent for the app's
        // store page.
        tap(ime.getBinding().promoPanel);
        assertFalse(prefs().getBoolean("canReview", true));
        assertEquals(View.GONE, ime.getBinding().headerLayout.getVisibility());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + ime.getPackageName(), store.getDataString());
    }

    @Test
    public void toolbarOpensTheKeyboardSettings() {
        start();
        click(ime.getBinding().settingsIcon);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeyboardSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is started from the service, not from an activity, so it needs a new
        // task.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    @Config(shadows = PickerRecorder.class)
    public void heldGlobeKeyOpensTheSystemKeyboardPicker() {
        start();
        // The counter is static, so it is reset before the press.
        PickerRecorder.shown = 0;
        // The key view reports the press, the 300 ms hold, then the key and its release.
        ime.onPress(GLOBE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        ime.onKey(GLOBE, new int[] {GLOBE});
        ime.onRelease(GLOBE);
        assertEquals(1, PickerRecorder.shown);
        // A held globe is not also the short press that opens speech input.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void swipeDownAsksTheSystemToHideTheKeyboard() {
        start();
        List<Integer> hideAsks = new ArrayList<>();
        // The system's side of the input method's privileged channel, which hears the hide request.
        IInputMethodPrivilegedOperations system = (IInputMethodPrivilegedOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                    if (method.getName().equals("hideMySoftInput")) {
                        // Argument 1 holds the flags of the hide request; completing the future in
                        // argument 3 lets the caller's wait return.
                        hideAsks.add((Integer) args[1]);
                        ((AndroidFuture<Object>) args[3]).complete(null);
                    }
                    return null;
                });
        // The proxy replaces the service's privileged-operations target, so the hide request
        // reaches the list instead of a system process.
        ReflectionHelpers.<InputMethodPrivilegedOperations>getField(ime, "mPrivOps").set(system);
        ime.swipeDown();
        // A single hide request with flags 0.
        assertEquals(List.of(0), hideAsks);
    }

    @Test
    public void languagePickedInTheKeyboardSettingsGivesItsLayoutAndLetters() {
        start();
        click(ime.getBinding().settingsIcon);
        // The settings screen is built from the very intent the toolbar started, then the language
        // screen from the intent the settings screen started.
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        click(settings.binding.languageLayout);
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        click(languages.getBinding().cardEleven);
        // The layout change is drawn before keys are looked up by code.
        layOut();
        // The shown labels and the committed text are Cyrillic letters, unstyled.
        assertEquals("а", key(1032).label.toString());
        type(1044, 1040, 1048);
        assertEquals("мир", field.getText().toString());
    }

    /** Records the system keyboard picker being asked for; Robolectric's own shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerRecorder extends ShadowInputMethodManager {
        /**
         * Static because the shadow instance is created by Robolectric; the test reads and resets
         * it through the class.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    private void openEmojiPanel() {
        tap(ime.getBinding().copyIcon);
        // The copy icon opens the emoji panel by setting the view model flag, checked here along
        // with the panel's visibility.
        assertTrue(ime.getViewModel().settingsShown.get());
        assertEquals(View.VISIBLE, ime.getBinding().emojiPanel.getVisibility());
    }

    /** A tap on the keyboard's own views, then the redraw that follows. */
    private void tap(View view) {
        click(view);
        layOut();
    }

    private Keyboard shown() {
        return ime.getBinding().keyboardView.getKeyboard();
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : shown().getKeys()) {
            // Keys are matched by their first code only.
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Auto-capitalisation is decided on a worker thread, then shown on the main thread. */
    private void awaitShown(Keyboard expected) throws InterruptedException {
        // At most 200 tries of 10 ms, about two seconds, then the assertion below reports the
        // keyboard actually shown.
        for (int i = 0; i < 200 && shown() != expected; i++) {
            Thread.sleep(10);
            idle();
        }
        assertSame(expected, shown());
    }

    private RecyclerView.ViewHolder firstPage(ViewPager2 pager) {
        // The ViewPager2's first child is its inner RecyclerView, which holds one view holder per
        // page.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Laying out page 0 first, so its view holder exists before it is looked up.
        row(pages, 0);
        return pages.findViewHolderForAdapterPosition(0);
    }

    private View row(RecyclerView list, int position) {
        // Scrolling and laying out bind the row; without this, the holder lookup gives null for an
        // off-screen position.
        list.scrollToPosition(position);
        layOut();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void start() {
        openScreen();
        startKeyboard();
    }

    private void openScreen() {
        openScreen(null);
    }

    private void openScreen(Intent intent) {
        // Focusing the window lets the field take focus and the soft input show, as the try-it
        // test checks.
        screenControl = Robolectric.buildActivity(KeyboardTextActivity.class, intent).setup().windowFocusChanged(true);
        screen = screenControl.get();
        idle();
        field = screen.inputField;
    }

    private void startKeyboard() {
        imeControl = Robolectric.buildService(StylishKeyboard.class).create();
        ime = imeControl.get();
        bindKeyboard();
    }

    /** What the system does when the field takes focus with this keyboard selected: bind, start, show. */
    private void bindKeyboard() {
        // Run before bind(true), because the input view created there uses the keyboards built
        // here.
        ime.onInitializeInterface();
        bind(true);
    }

    private void bind(boolean createView) {
        EditorInfo info = new EditorInfo();
        // The field fills in the EditorInfo and gives the connection, so the service sees this
        // field's input type and IME options.
        InputConnection connection = field.onCreateInputConnection(info);
        // These two fields are set by hand so that the service's reads of the current connection
        // and editor info return this field's values.
        ReflectionHelpers.setField(InputMethodService.class, ime, "mStartedInputConnection", connection);
        ReflectionHelpers.setField(InputMethodService.class, ime, "mInputEditorInfo", info);
        ime.onStartInput(info, false);
        // Only the first bind creates the view and window; adding the same decor view to the
        // window manager a second time would fail.
        if (createView) {
            ime.setInputView(ime.onCreateInputView());
            // The keyboard's window, shown over the screen as the system shows it.
            screen.getWindowManager().addView(ime.getWindow().getWindow().getDecorView(), new WindowManager.LayoutParams());
        }
        ime.onStartInputView(info, false);
        layOut();
    }

    /**
     * Lays the keyboard out at the screen's width and redraws its bindings, as its window would;
     * the global-layout pass sizes the panels to the keys.
     */
    private void layOut() {
        idle();
        // Data-binding changes are applied now rather than on the next frame, so the visibility
        // checks read current values.
        ime.getBinding().executePendingBindings();
        measure();
        // The global-layout listeners resize the panels, so the tree is measured again afterwards
        // to pick up the new sizes.
        ime.getBinding().keyboardView.getViewTreeObserver().dispatchOnGlobalLayout();
        measure();
        idle();
    }

    private void measure() {
        View root = ime.getBinding().getRoot();
        int width = screen.getWindow().getDecorView().getWidth();
        // The width is exactly the screen's and the height at most twice that, so the keyboard
        // lays out at its natural height.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width * 2, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Touches keys on the keyboard view, and reports each cursor move back as the system does. */
    private void type(int... codes) {
        for (int code : codes) {
            // The selection is read before the touch so a move caused by the key can be reported
            // to the service.
            int start = field.getSelectionStart();
            int end = field.getSelectionEnd();
            touch(ime.getBinding().keyboardView, code);
            // Idling lets the posted key handling and commit finish before the selection is
            // compared.
            idle();
            selectionMoved(start, end);
        }
    }

    /** A finger down and up on the key's middle, as the keyboard view gets them. */
    static void touch(KeyboardView view, int code) {
        // The key is looked up on the shown keyboard; get() throws if no key has that code.
        Keyboard.Key key = view.getKeyboard().getKeys().stream().filter(k -> k.codes[0] == code).findFirst().get();
        // The key's middle in view coordinates: for a key at x 0 and width 100, x is 50 plus the
        // left padding, and y is found the same way.
        float x = key.x + key.width / 2f + view.getPaddingLeft();
        float y = key.y + key.height / 2f + view.getPaddingTop();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The key's preview shows while the finger is down, before a hold would repeat or lock it.
        shadowOf(Looper.getMainLooper()).idle();
        // The up event is stamped 50 ms after the down, well short of the 300 ms hold.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void selectionMoved(int oldStart, int oldEnd) {
        // The service is told only when the selection really changed, with the composing span
        // bounds read from the field's text.
        if (oldStart != field.getSelectionStart() || oldEnd != field.getSelectionEnd()) {
            ime.onUpdateSelection(oldStart, oldEnd, field.getSelectionStart(), field.getSelectionEnd(),
                    BaseInputConnection.getComposingSpanStart(field.getText()), BaseInputConnection.getComposingSpanEnd(field.getText()));
        }
    }
}
