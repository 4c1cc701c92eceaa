package com.pelrebex.stylishtext;

import static com.pelrebex.stylishtext.CoreFontsTest.click;
import static com.pelrebex.stylishtext.CoreFontsTest.idle;
import static com.pelrebex.stylishtext.CoreFontsTest.prefs;
import static com.pelrebex.stylishtext.CoreFontsTest.row;
import static com.pelrebex.stylishtext.CoreFontsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.AppUtils;
import app.suggestion.Suggestion;

import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity;
import com.pelrebex.stylishtext.keyboard.SpeechToTextActivity;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Word suggestions and next-word predictions from the bundled word database, learning
 * typed and picked words, none when switched off or in password fields; the GIF
 * panel's search, categories, recents and sending by content URI; voice typing through
 * SpeechToTextActivity. The keyboard is bound to a text field, in the Bold style.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExtrasTest {
    private StylishKeyboard keyboard;
    private EditText field;
    private final List<Uri> received = new ArrayList<>();

    @Before
    public void boldStyleAndNoRecentTap() {
        // The keyboard drops a tap that comes within 400 ms of the last one, kept across tests.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        prefs().edit().putInt("defaultKeyboardStyleNew", 1).putBoolean("isAutoCapitalization", false).apply();
    }

    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    /** Binds the keyboard to a new field of this input type, in an app that takes GIFs. */
    private void startKeyboard(int inputType) {
        field = new EditText(RuntimeEnvironment.getApplication());
        field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        info.packageName = field.getContext().getPackageName();
        InputConnection connection = field.onCreateInputConnection(info);
        EditorInfoCompat.setContentMimeTypes(info, new String[]{"image/gif"});
        connection = InputConnectionCompat.createWrapper(connection, info, (content, flags, opts) -> {
            received.add(content.getContentUri());
            return true;
        });
        // The system's order: create, initialize, start the input, then create and show the view.
        keyboard = Robolectric.buildService(StylishKeyboard.class).create().get();
        keyboard.onInitializeInterface();
        ReflectionHelpers.setField(keyboard, "mStartedInputConnection", connection);
        ReflectionHelpers.setField(keyboard, "mInputEditorInfo", info);
        keyboard.onStartInput(info, false);
        View inputView = keyboard.onCreateInputView();
        // A plain window of the test's stands in for the input method's window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(inputView);
        keyboard.onStartInputView(info, false);
        settle();
    }

    @Test
    public void typedLettersOfferDatabaseWordsAndThePickIsCommittedStyled() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        type("hel");
        await(() -> suggestions().equals(List.of("help", "hello")));
        RecyclerView strip = keyboard.getBinding().historyRecycler;
        assertTrue(strip.isShown());
        assertEquals("hello", text(row(strip, 1), R.id.suggestionText));
        click(row(strip, 1));
        settle();
        assertEquals("𝐡𝐞𝐥𝐥𝐨 ", field.getText().toString());
        // The picked word counts as used, and used words come first.
        type("hel");
        await(() -> suggestions().equals(List.of("hello", "help")));
    }

    @Test
    public void typedWordsAreLearnedForPredictionsAndSuggestions() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // After a learned word, typed again, the strip predicts the word typed after it before.
        type("mellow quokka mellow ");
        await(() -> suggestions().equals(List.of("quokka")));
        assertTrue(keyboard.getBinding().historyRecycler.isShown());
        type("quo");
        await(() -> suggestions().equals(List.of("quokka")));
        assertTrue(keyboard.getBinding().historyRecycler.isShown());
    }

    @Test
    public void suggestionsSwitchedOffInSettingsLeaveTheStripEmpty() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        click(settings.getBinding().optionThreeLayout);
        assertFalse(prefs().getBoolean("isSuggestionOn", true));
        type("hel");
        assertFalse(keyboard.getBinding().historyRecycler.isShown());
    }

    @Test
    public void passwordFieldGetsNoSuggestions() {
        startKeyboard(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        type("hel");
        assertEquals(List.of(), suggestions());
        assertFalse(keyboard.getBinding().historyRecycler.isShown());
    }

    @Test
    public void gifSearchListsTheTaggedGifsAndThePickedOneIsSentAsContentAndKept() throws Exception {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        click(keyboard.getBinding().sortIcon);
        assertTrue(keyboard.getViewModel().searchShown.get());
        tap(keyboard.getBinding().inputField);
        assertTrue(keyboard.getBinding().inputField.hasFocus());
        type("cat");
        assertEquals("cat", keyboard.getBinding().inputField.getText().toString());
        click(keyboard.getBinding().searchButton);
        assertEquals(List.of("Pink cat"), gifs());
        click(row(gifGrid(), 0));
        await(() -> !received.isEmpty());
        Uri sent = received.get(0);
        assertEquals("content://" + keyboard.getPackageName() + ".provider", sent.getScheme() + "://" + sent.getAuthority());
        assertTrue(sent.getPath().endsWith("/gph0008.gif"));
        // The receiving app finds the stand-in's GIF behind it, through the FileProvider.
        assertEquals("image/gif", keyboard.getContentResolver().getType(sent));
        try (Cursor cursor = keyboard.getContentResolver().query(sent, null, null, null, null);
             InputStream original = getClass().getResourceAsStream("/giphy/pink.gif")) {
            assertTrue(cursor.moveToFirst());
            assertEquals(original.readAllBytes().length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        assertEquals("", field.getText().toString());

        // Opened again, the panel starts on the recents, which hold the GIF just sent.
        click(keyboard.getBinding().sortIcon);
        assertEquals(0, keyboard.gifAdapter.getSelectedPosition());
        assertEquals(List.of("Pink cat"), gifs());
    }

    @Test
    public void gifCategoryListsItsGifsAndABlankSearchShowsItAgain() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // With no recents the panel opens on the first category, "Bored".
        click(keyboard.getBinding().sortIcon);
        assertEquals(1, keyboard.gifAdapter.getSelectedPosition());
        assertEquals(List.of("Gray shrug"), gifs());
        View bye = row(keyboard.getBinding().styleRecycler, 3);
        assertEquals("Bye", text(bye, R.id.labelView));
        click(bye);
        assertEquals(List.of("Orange wave"), gifs());
        click(keyboard.getBinding().searchButton);
        assertEquals(List.of("Orange wave"), gifs());
        // A word no GIF is tagged with shows an empty grid.
        tap(keyboard.getBinding().inputField);
        type("xyz");
        click(keyboard.getBinding().searchButton);
        assertEquals(List.of(), gifs());
    }

    @Test
    public void vowellessTypoOffersTheWordWithAVowel() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        type("hlp");
        await(() -> suggestions().equals(List.of("help")));
        assertTrue(keyboard.getBinding().historyRecycler.isShown());
    }

    @Test
    public void spokenTextIsCommittedInTheCurrentFont() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        SpeechToTextActivity speech = speak("en", Activity.RESULT_OK, said("hello world"));
        assertTrue(speech.isFinishing());
        assertEquals("𝐡𝐞𝐥𝐥𝐨 𝐰𝐨𝐫𝐥𝐝 ", field.getText().toString());
    }

    @Test
    public void germanKeyboardInAPlainFontAsksForGermanSpeech() {
        prefs().edit().putBoolean("isKeyboardLanguageChanged", true).putString("whichLanguageKeyboard", "de")
                .putInt("defaultKeyboardStyleNew", 0).apply();
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        speak("de", Activity.RESULT_OK, said("hallo"));
        assertEquals("hallo ", field.getText().toString());
    }

    @Test
    public void cancelledSpeechCommitsNothing() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        SpeechToTextActivity speech = speak("en", Activity.RESULT_CANCELED, null);
        assertTrue(speech.isFinishing());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void withNoRecognizerTheSpeechScreenShowsTheErrorAndCloses() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // Only activities this app declares can be started: there is no speech recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SpeechToTextActivity speech = pressMic();
        settle();
        assertEquals(speech.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(speech.isFinishing());
        assertFalse(keyboard.getSpeechLaunched());
        assertEquals("", field.getText().toString());
    }

    /** Presses the mic key and opens the speech screen the keyboard starts. */
    private SpeechToTextActivity pressMic() {
        keyboard.onPress(-101);
        keyboard.onKey(-101, new int[]{-101});
        keyboard.onRelease(-101);
        assertTrue(keyboard.getSpeechLaunched());
        Intent toSpeech = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpeechToTextActivity.class.getName(), toSpeech.getComponent().getClassName());
        return Robolectric.buildActivity(SpeechToTextActivity.class, toSpeech).setup().get();
    }

    /** Presses the mic key, lets the speech screen ask the recognizer and hands it the recognizer's answer. */
    private SpeechToTextActivity speak(String language, int resultCode, Intent answer) {
        SpeechToTextActivity speech = pressMic();
        ShadowActivity.IntentForResult asked = shadowOf(speech).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(language, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(speech).receiveResult(asked.intent, resultCode, answer);
        settle();
        return speech;
    }

    private static Intent said(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(text)));
    }

    private RecyclerView gifGrid() {
        return (RecyclerView) keyboard.getBinding().giphyGrid.getChildAt(0);
    }

    /** The titles of the GIFs the grid shows. */
    private List<String> gifs() {
        RecyclerView grid = gifGrid();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(row(grid, i).getContentDescription().toString());
        }
        return titles;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Touches each key (letter keys' codes run from 1000 for a), then tells the keyboard where the cursor went, as the system does. */
    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            int before = field.getSelectionStart();
            KeyboardTest.touch(keyboard.getBinding().keyboardView, key == ' ' ? key : 1000 + key - 'a');
            keyboard.onUpdateSelection(before, before, field.getSelectionStart(), field.getSelectionEnd(), -1, -1);
            settle();
        }
    }

    private List<String> suggestions() {
        List<String> words = new ArrayList<>();
        for (Object suggestion : keyboard.getColorAdapter().getCurrentList()) {
            words.add(((Suggestion) suggestion).word);
        }
        return words;
    }

    /** Lets the keyboard's worker threads finish and runs what they hand to the main thread. */
    private static void settle() {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (!keyboardThreadBusy()) {
                idle();
                if (!keyboardThreadBusy()) {
                    return;
                }
            }
            sleep();
        }
        throw new AssertionError("keyboard threads still busy");
    }

    private static void await(BooleanSupplier done) {
        settle();
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Whether a thread the keyboard started (new Thread(...), named "Thread-N") is still alive, or
     * the strip's list is still being compared on its background executor.
     */
    private static boolean keyboardThreadBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread != Thread.currentThread() && thread.isAlive() && thread.getName().matches("Thread-\\d+")) {
                return true;
            }
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().contains("AsyncListDiffer")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
