/*
 * Runs an Android input method that types text in decorative fonts: each key code is turned into a
 * character from the selected font's character table and sent to the focused app. onCreate loads
 * the fonts and the word database, onInitializeInterface and createKeyboards build the four key
 * layouts, and updateKeyLabels relabels their keys in the selected font, so the font list has to
 * exist before the keys are labelled. Key presses arrive in onKey, which hands them to separator
 * handling, special keys or handleCharacter. Typed text builds up in a composing buffer with a
 * per-key history, so backspace can remove one styled character of any length. After typing,
 * worker threads query the Room word table, and the request flags checked by scheduleSuggestion
 * decide when a follow-up task is posted to the main thread. applyTheme and updateBackground read
 * shared preferences to colour every panel and the key area.
 */
package com.pelrebex.stylishtext.keyboard

import app.colors.ui.FontAdapter
import app.colors.ui.SymbolPageAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.text.InputType
import android.text.method.MetaKeyKeyListener
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.H_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import com.applovin.impl.J0_2
import app.keyboard.events.KeyboardTask
import com.google.gson.Gson
import com.pelrebex.stylishtext.MyApplication
import com.pelrebex.stylishtext.R
import com.pelrebex.stylishtext.keyboard.database.AppDatabase
import com.pelrebex.stylishtext.utility.AdFlags
import com.pelrebex.stylishtext.utility.PreferenceUtils
import app.ui.binding.KeyboardMainBinding
import app.keyboard.events.AppUtils
import app.keyboard.events.DefaultStyleApplier
import app.fonts.FontsData
import app.keyboard.events.KeyboardActionTask
import app.keyboard.events.KeyboardClickListener
import app.keyboard.events.KeyboardColorTask
import app.keyboard.events.KeyboardTouchListener
import app.keyboard.events.LayoutHeightListener
import app.sticker.RepeatTouchListener
import app.keyboard.events.ScrollPositionListener
import app.keyboard.events.ScrollRunnable
import app.keyboard.events.StylishKeyboardLayout
import app.keyboard.events.SuggestionClickListener
import app.keyboard.events.SuggestionClickListener2
import app.keyboard.events.SuggestionTask
import app.keyboard.events.TabPageListener
import app.keyboard.events.ThemeColors
import app.keyboard.events.ThemeSeriesAdapterMarker
import app.keyboard.events.WordCommitRunnable
import app.britenix.BritenixGroupAdapter
import kotlin.jvm.internal.Ref
import app.ui3.StyleListAdapter
import app.menu.MenuAdapter
import menus.MenuGroupAdapter
import menus.MenuItemCallback
import org.json.JSONArray
import org.json.JSONObject
import app.events.PrefKeys
import app.broadcast.EventReceiver
import com.giphy.sdk.ui.Giphy
import runnables.PredictionTask
import app.keyboard.events.IndexCallback
import async.dispatch.DispatchRunnable
import viewmodel.KeyboardViewModel
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Calendar

/**
 * The service is also the key listener of its own KeyboardView. Most of its state lives in plain
 * fields that are read and written both on the main thread and by the worker threads this class
 * starts.
 */
class StylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Font that keys are labelled and typed in. updateKeyLabels sets it from the stored position
     * in fontsList. It is null until that method first runs, and most readers dereference it with
     * !!, so updateKeyLabels must run before any key is handled.
     */
    @JvmField var currentFonts: FontsData? = null
    @JvmField
    var styleAdapter: FontAdapter? = null
    @JvmField
    var gifAdapter: MenuAdapter? = null
    /**
     * Rebuilt on every loadBritenixList call over britenixList, so earlier instances are dropped
     * each time applyTheme runs.
     */
    var britenixAdapter: StyleListAdapter? = null
    var britenixPagerAdapter: BritenixGroupAdapter? = null
    /**
     * Kept in a field so loadBritenixList can unregister this same instance before registering it
     * again. A new instance per call would stack callbacks on the pager.
     */
    private val britenixPageCallback = ScrollPositionListener(this, 1)
    /**
     * Set when the -101 key launches SpeechToTextActivity.
     */
    var speechLaunched = false
    /**
     * English-only fallback font built by loadFontLists and never added to fontsList.
     * getCurrentFonts returns it for fonts that are English-only and lack language support.
     */
    var englishFonts: FontsData? = null
    /**
     * Last touch position on the key area. runSuggestionQuery compares it with Keyboard.Key x, y,
     * width and height to decide which neighbouring keys to try as alternatives.
     */
    var touchX = 0
    var touchY = 0
    /**
     * scheduleSuggestion posts its follow-up task only when this flag and suggestionResultReady
     * are both true and suggestionScheduled is false. On its reset path it clears this flag and
     * suggestionResultReady.
     */
    var suggestionRequested = false
    var suggestionResultReady = false
    var suggestionScheduled = false
    var symbolPagerAdapter: SymbolPageAdapter? = null
    var styleListAdapter: StyleListAdapter? = null
    /**
     * Each initBinding call replaces this with a newly inflated layout, so views and listeners set
     * up earlier belong to the old inflation.
     */
    lateinit var binding: KeyboardMainBinding
    /**
     * Built once by initBinding and reused after that. runSuggestionQuery queries it
     * synchronously.
     */
    lateinit var db: AppDatabase

    /** The word database under the name the suggestion task reads it by. */
    fun getDatabase(): AppDatabase = db
    /**
     * True for password and visible-password text fields. While it is set, refreshSuggestionState
     * returns at once, so no suggestion thread starts.
     */
    var passwordMode = false
    /**
     * Created on the first onPress, on the looper of the thread that calls it. The shift and
     * speech long-press tasks are posted to and removed from it.
     */
    var handler: Handler? = null
    /**
     * Set by handleBackspace to whether suggestionWord still has non-blank text after the
     * deletion.
     */
    var hasTypedText = false
    /**
     * Cleared on every press and release. The speech key launches its activity only while this is
     * false.
     */
    var longPressed = false
    /**
     * handleCharacter sets this before committing. The selection update caused by that commit then
     * skips refreshSuggestionState, because handleCharacter calls it itself, and onUpdateSelection
     * clears the flag again.
     */
    var committingText = false
    var shiftLocked = false
    /**
     * While this is true, onUpdateSelection does not call refreshSuggestionState.
     */
    var selectionPending = false
    /**
     * Fetched in onCreate. setKeyboard and onStartInputView dereference it with !!, so both rely
     * on onCreate having run.
     */
    var inputMethodManager: InputMethodManager? = null
    /**
     * True only for plain text fields. It enables the hardware-key meta tracking done in onKeyDown
     * and onKeyUp.
     */
    var metaEnabled = false
    /**
     * Copied from isFullscreenMode for auto-complete text fields. swipeRight commits the composing
     * buffer only while this is true.
     */
    var fullscreenMode = false
    /**
     * Packed MetaKeyKeyListener state for hardware keys. It is reset to 0 only when an input
     * starts without restarting.
     */
    var metaState: Long = 0
    /**
     * The four layouts are built by onInitializeInterface and createKeyboards, and each call
     * creates new objects. Comparisons with binding.keyboardView.keyboard therefore match only the
     * most recently built set.
     */
    var symbolKeyboard: StylishKeyboardLayout? = null
    var shiftedSymbolKeyboard: StylishKeyboardLayout? = null
    var alphaKeyboard: StylishKeyboardLayout? = null
    var shiftKeyboard: StylishKeyboardLayout? = null
    /**
     * Layout chosen for the field's input class in onStartInput and onStartInputView, then handed
     * to setKeyboard.
     */
    var currentKeyboard: StylishKeyboardLayout? = null
    /**
     * Word separator characters from resources. onKey treats any code whose character occurs in
     * this string as a separator.
     */
    var letterSet: String? = null

    val context: StylishKeyboard = this
    @JvmField
    var currentWord: String = ""
    /**
     * Holds the observable flags the layout is bound to, such as keyboardShown, clipboardShown and
     * suggestionShown. Setting a flag switches the matching panel.
     */
    val viewModel = KeyboardViewModel()
    val liveState = H_2(19)

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this block sees
     * liveState already built and has to stay below it.
     */
    init {
        val stateFlag = ObservableBoolean()
        liveState.b = stateFlag
        stateFlag.set(false)
    }

    /**
     * Filled by loadSettingKeys and handed by reference to both settings adapters. Clearing or
     * refilling it changes what both adapters show.
     */
    val settingKeys: ArrayList<Any> = ArrayList()
    /**
     * Overwritten by every getLanguage2 call. getKeyText and loadFontLists refresh it before the
     * branches that read it.
     */
    var languageCode: String = "en"
    /**
     * Text typed since the last commit point. Each composingHistory entry is also appended here,
     * and every path that clears one clears the other. The last history entry's length therefore
     * tells backspace how many UTF-16 units to cut.
     */
    val composingText: StringBuilder = StringBuilder()
    /**
     * deleteRunnable is posted 300 ms after shift is pressed, and speechRunnable 300 ms after the
     * -101 key. onPress and onRelease remove both, so they run only while the key is held.
     */
    val deleteRunnable = KeyboardActionTask(this, 6)
    val speechRunnable = KeyboardActionTask(this, 7)
    /**
     * List positions are the values stored under defaultKeyboardStyleNew. Position 0 also supplies
     * the base character table for every language-support font.
     */
    @JvmField
    val fontsList = ArrayList<FontsData>()
    /**
     * Scratch list that loadFontLists fills and then copies into fontsList.
     */
    val loadedFonts = ArrayList<FontsData>()
    @JvmField
    val britenixList = ArrayList<Any>()
    val colorAdapter = MenuGroupAdapter(MenuItemCallback())

    /**
     * Text stays white until applyTheme sets the theme colour. Stable ids let RecyclerView keep
     * item views across the notifyDataSetChanged calls in applyTheme.
     */
    init {
        colorAdapter.textColor = Color.parseColor("#FFFFFF")
        colorAdapter.setHasStableIds(true)
    }

    /**
     * Registered for "refreshKeyboard" in onCreate and unregistered in onDestroy. onStartInput
     * sends that action when the keyboard language has changed.
     */
    val refreshReceiver: EventReceiver = EventReceiver(this, 7)
    /**
     * One entry per typed key, holding exactly the text that key appended to composingText. A
     * styled character can be two or more UTF-16 units long.
     */
    val composingHistory: ArrayList<String> = ArrayList()
    /**
     * Used as the default sizeFactor for fonts whose JSON has no text_size. It is also the key
     * text size for language-support fonts in Hindi, Arabic and Persian.
     */
    val suggestionTextSize = 58f
    /**
     * Keyed by the typed label. An absent entry, an empty map and a map with "key" and "list" each
     * produce a different query in runSuggestionQuery.
     */
    var suggestionKeyMap: HashMap<String, HashMap<String, Any>> = HashMap()

    // Touch position relative to the pressed key
    val POS_TOP = 1
    val POS_BOTTOM = 2
    val POS_RIGHT = 3
    val POS_LEFT = 4

    /**
     * Language seen at the previous input start. onStartInput compares it with the current one to
     * decide whether to broadcast a refresh.
     */
    var oldLanguage = ""
    var lastSelectionStart = -1
    var lastSelectionEnd = -1
    var lastComposingStart = -1
    var lastComposingEnd = -1
    /**
     * Unstyled text of the last typed key, taken with getCurrentFonts. updateSuggestions compares
     * it with " ", "\n" and "." to detect word ends, then clears it.
     */
    var lastCommittedChar: String = ""
    var suggestionEnabled = true
    /**
     * Last input character passed to a SuggestionTask. When updateSuggestions is called again with
     * the same input, it does not start a second query.
     */
    var lastSuggestionInput: String = ""
    /** lastSuggestionInput under the name the key actions use. */
    var suggestionQueryWord: String
        get() = lastSuggestionInput
        set(value) { lastSuggestionInput = value }
    /**
     * Word the suggestions are for. runSuggestionQuery builds its LIKE arguments from it.
     */
    var suggestionWord: String = ""
    /**
     * Word before the current one. requestPredictions starts its thread only when this is
     * non-empty.
     */
    var suggestionPreviousWord: String = ""
    @JvmField
    var suggestionPicked = false

    companion object {
        const val DEFAULT_POSITION = 0
        const val DEFAULT_MODE = 0

        // applyFontStyle under the names the speech result and the suggestion strip call.
        @JvmStatic
        fun styleText(text: String, fontsData: FontsData): String = applyFontStyle(text, fontsData)

        @JvmStatic
        fun applyStyle(text: String, fontsData: FontsData): String = applyFontStyle(text, fontsData)

        // Wraps every character with the font's prefix and postfix; combining marks stay with their base character.
        @JvmStatic
        fun applyFontStyle(text: String, fontsData: FontsData): String {
            var result = ""
            // This mode does no table lookup, so the font's charactersArray is not read here.
            if (fontsData.isLanguageSupport) {
                result = ""
                var i = 0
                while (i < text.length) {
                    val current = "" + text[i]
                    // Spaces are copied unwrapped by the else branch. With prefix "[" and postfix
                    // "]", "a b" becomes "[a] [b]".
                    if (current != " " || current == "\n") {
                        val length = PrefKeys.COMBINING_MARKS.size
                        var combined = ""
                        var found = false
                        for (m in 0 until length) {
                            val marks = PrefKeys.COMBINING_MARKS
                            // A mark is tested only when enough text follows it. The slice that
                            // starts at i + mark.length is one character long, so for a
                            // one-character mark this compares the character right after the base
                            // with the mark.
                            if (marks[m].length + i < text.length) {
                                val mark = marks[m]
                                val next = text.substring(mark.length + i, marks[m].length + i + 1)
                                if (mark == next) {
                                    // For this one mark the slice taken can be one, two or three
                                    // characters long, depending on how much text remains and on
                                    // whether another mark follows. For every other mark the slice
                                    // is a single character.
                                    if (marks[m] == "\u094d") {
                                        if (marks[m].length + i + 2 < text.length) {
                                            var conjunctFound = false
                                            for (n in marks.indices) {
                                                val other = PrefKeys.COMBINING_MARKS[n]
                                                val afterNext = text.substring(
                                                    other.length + (i + 2),
                                                    PrefKeys.COMBINING_MARKS[n].length + i + 3
                                                )
                                                if (other == afterNext) {
                                                    combined = text.substring(
                                                        PrefKeys.COMBINING_MARKS[n].length + i,
                                                        PrefKeys.COMBINING_MARKS[n].length + i + 3
                                                    )
                                                    conjunctFound = true
                                                    break
                                                }
                                            }
                                            if (conjunctFound) {
                                                found = true
                                                continue
                                            }
                                            combined = text.substring(
                                                PrefKeys.COMBINING_MARKS[m].length + i,
                                                PrefKeys.COMBINING_MARKS[m].length + (i + 2)
                                            )
                                        } else if (marks[m].length + i + 1 < text.length) {
                                            combined = text.substring(marks[m].length + i, marks[m].length + (i + 2))
                                        } else {
                                            combined = text.substring(marks[m].length + i, marks[m].length + i + 1)
                                        }
                                    } else {
                                        combined = text.substring(marks[m].length + i, marks[m].length + i + 1)
                                    }
                                    found = true
                                    break
                                }
                            }
                        }
                        // i skips past the combined characters, on top of the i++ at the loop end.
                        // Example: a base at i = 0 followed by a one-character mark gives combined
                        // of length 1, so the next pass starts at 2.
                        if (found) {
                            result = result + fontsData.prefix + text[i] + combined + fontsData.postfix
                            i += combined.length
                        } else {
                            result = result + fontsData.prefix + text[i] + fontsData.postfix
                        }
                    } else {
                        result = result + text[i]
                    }
                    i++
                }
            } else if (fontsData.reverse) {
                for (i in text.length - 1 downTo 0) {
                    var matched = false
                    // Linear search over PrefKeys.ENGLISH_CHARS. The first equal entry's index
                    // selects the font character, and optString returns an empty string when the
                    // font's array has no value at that index.
                    for (index in PrefKeys.ENGLISH_CHARS.indices) {
                        if (PrefKeys.ENGLISH_CHARS[index] == "" + text[i]) {
                            result = result + fontsData.charactersArray!!.optString(index)
                            matched = true
                            break
                        }
                    }
                    // Characters missing from PrefKeys.ENGLISH_CHARS are copied unchanged.
                    if (!matched) {
                        result = result + text[i]
                    }
                }
            } else {
                // Same lookup as reverse mode, but in text order.
                for (i in 0 until text.length) {
                    var matched = false
                    for (index in PrefKeys.ENGLISH_CHARS.indices) {
                        if (PrefKeys.ENGLISH_CHARS[index] == "" + text[i]) {
                            result = result + fontsData.charactersArray!!.optString(index)
                            matched = true
                            break
                        }
                    }
                    if (!matched) {
                        result = result + text[i]
                    }
                }
            }
            return result
        }
    }

    /**
     * Queries Room synchronously and must run off the main thread. The database is built without
     * allowMainThreadQueries, so a main-thread call throws into the catch below and shows nothing.
     */
    fun runSuggestionQuery(mSuggestionInputChar: String, IsTextChange: Boolean) {
        var finalSuggestionText = mSuggestionInputChar
        try {
            // Holder read by the posted main-thread task. It ends up with the first result or,
            // when the vowel retry runs, with the retry's result.
            val q = Ref.ObjectRef<List<Any>>()
            val list: List<Any>
            // With no input character, the DAO's getWords is called with the whole suggestionWord.
            if (mSuggestionInputChar.isEmpty()) {
                list = db.getWordDao().getWords(suggestionWord)
            } else {
                val KeyHashMap = suggestionKeyMap[mSuggestionInputChar]
                val queryArgs = ArrayList<Any>()
                var queryTask1: String
                if (KeyHashMap != null) {
                    // An empty map gives an exact match with no % appended. COLLATE NOCASE still
                    // lets "Cat" match "cat".
                    if (KeyHashMap.isEmpty()) {
                        queryTask1 = "SELECT * FROM Words where word COLLATE NOCASE like ?"
                        queryArgs.add(suggestionWord)
                    } else {
                        // The centre key and its neighbours come from the map. Each side gets a
                        // margin of 5% of the key's size.
                        val CenterKey = KeyHashMap["key"] as Keyboard.Key
                        val width = CenterKey.width
                        val marginX = width * 0.05
                        val height = CenterKey.height
                        val x = CenterKey.x
                        val marginY = height * 0.05
                        val tx = touchX.toDouble()
                        // A touch inside the key's left margin yields POS_RIGHT, and one inside
                        // the right margin yields POS_LEFT. Example: x = 100 and width = 80 give a
                        // 4 px margin, so touchX 102 gives POS_RIGHT, 178 gives POS_LEFT and 140
                        // gives 0.
                        val horizontalPos =
                            if (x + marginX > tx) POS_RIGHT else if (x + width - marginX < tx) POS_LEFT else 0
                        val y = CenterKey.y
                        val ty = touchY.toDouble()
                        // Vertical lean works the same way: inside the top margin gives POS_TOP,
                        // inside the bottom margin gives POS_BOTTOM, otherwise 0.
                        val verticalPos =
                            if (y + marginY > ty) POS_TOP else if (y + height - marginY < ty) POS_BOTTOM else 0

                        // Assumes the typed character is the last one in suggestionWord and drops
                        // it, so each candidate letter can take its place. An empty suggestionWord
                        // makes this substring throw, ending the method in the catch.
                        val StartWord = suggestionWord.substring(0, suggestionWord.length - 1)

                        // "|| '%'" appends a wildcard to the bound argument in SQL, so every term
                        // is a prefix match. Example: word "cat", input "t" and a kept neighbour
                        // "r" give "cat%" OR "car%".
                        var whereClause = " word COLLATE NOCASE like ? || '%'"
                        queryArgs.add(StartWord + mSuggestionInputChar)

                        val ChildList = KeyHashMap["list"] as ArrayList<*>
                        for (i in ChildList) {
                            val chMap = i as HashMap<*, *>
                            val keyPosition = chMap["keyPos"] as Int
                            val cKey = chMap["key"] as Keyboard.Key
                            // A neighbour on the vertical side the touch leaned to is kept only if
                            // touchX lies within that neighbour's horizontal span. Any other
                            // neighbour is kept only when its keyPos equals the horizontal lean. A
                            // centred touch makes both leans 0, so only keyPos 0 entries within
                            // their span pass.
                            if (keyPosition == verticalPos) {
                                if (cKey.x > touchX || cKey.x + cKey.width < touchX) {
                                    continue
                                }
                            } else if (keyPosition != horizontalPos) {
                                continue
                            }
                            val cLabel = chMap["label"] as String
                            // finalSuggestionText is only used in the log line.
                            finalSuggestionText = finalSuggestionText + ", " + cLabel
                            whereClause = "$whereClause or word COLLATE NOCASE like ? || '%'"
                            queryArgs.add(StartWord + cLabel)
                        }
                        // No space is needed after "where", because every clause starts with one.
                        queryTask1 = "SELECT * FROM Words where$whereClause"
                        AppUtils.log("_test", "onSuggestionQuery\nt1 = $finalSuggestionText")
                    }
                } else {
                    queryTask1 = "SELECT * FROM Words where word COLLATE NOCASE like ? || '%'"
                    queryArgs.add(suggestionWord)
                }

                // Rows are ordered by newFrequency, with frequency breaking ties, and at most 5
                // are returned. SimpleSQLiteQuery binds arguments in order, so queryArgs must
                // follow the order of the ? placeholders.
                val query = queryTask1 + " order by newFrequency desc, frequency desc LIMIT 5"
                AppUtils.log(
                    "_test",
                    "onSuggestionQuery\nmSuggestionInputChar = $mSuggestionInputChar\nquery = $query"
                )
                list = db.getWordDao().getWordsByQuery(SimpleSQLiteQuery(query, queryArgs.toTypedArray()))
            }
            q.element = list

            // Check For Fixes
            if (list.isEmpty() && suggestionWord.length >= 3 && !suggestionWord.contains("a")
                && !suggestionWord.contains("e") && !suggestionWord.contains("i")
                && !suggestionWord.contains("o") && !suggestionWord.contains("u")
            ) {
                // Each vowel is inserted after the first character. "bld" tries "bald%", "beld%",
                // "bild%", "bold%" and "buld%", with the same ordering and limit as above.
                val FixSuggestions = suggestionWord.substring(0, 1)
                val FixSuggestions2 = suggestionWord.substring(1, suggestionWord.length)
                var fixQ = "SELECT * FROM Words where word COLLATE NOCASE like ? || '%'"
                fixQ += " OR word COLLATE NOCASE like ? || '%'"
                fixQ += " OR word COLLATE NOCASE like ? || '%'"
                fixQ += " OR word COLLATE NOCASE like ? || '%'"
                fixQ += " OR word COLLATE NOCASE like ? || '%'"
                fixQ += " order by newFrequency desc, frequency desc LIMIT 5"
                val fixArgs = arrayOf<Any>(
                    FixSuggestions + "a" + FixSuggestions2,
                    FixSuggestions + "e" + FixSuggestions2,
                    FixSuggestions + "i" + FixSuggestions2,
                    FixSuggestions + "o" + FixSuggestions2,
                    FixSuggestions + "u" + FixSuggestions2
                )
                q.element = db.getWordDao().getWordsByQuery(SimpleSQLiteQuery(fixQ, fixArgs))
            }

            // The result reaches the main thread through DispatchRunnable, which gets the holder
            // rather than a copy of the list.
            Handler(Looper.getMainLooper()).post(DispatchRunnable(25, this, q))

            // The strip shows only if the isSuggestionOn preference is on (default true), the
            // final list is non-empty and suggestionWord is non-empty.
            viewModel.suggestionShown.set(
                PreferenceUtils.getBoolean(context, "isSuggestionOn", true)
                        && q.element.isNotEmpty() && suggestionWord.length > 0
            )
        } catch (e: Exception) {
        } catch (e: Error) {
        } finally {
            // Runs even after a failure, so a text-change caller always asks scheduleSuggestion
            // for its follow-up.
            if (IsTextChange) {
                suggestionRequested = true
                scheduleSuggestion()
            }
        }
    }

    /**
     * Fills the banner texts from resources returned by AppUtils.getLocalizedResources.
     * onCreateInputView calls this last, after binding has been inflated.
     */
    fun applyLabels() {
        val resources = AppUtils.getLocalizedResources(context, false)
        binding.tvTitle.text = resources.getString(R.string.review_title)
        binding.tvSubtitle.text = resources.getString(R.string.review_subtitle)
        binding.tvDescription.text = resources.getString(R.string.review_description)
        binding.tvAction.text = resources.getString(R.string.review_rate)
        binding.tvHint.text = resources.getString(R.string.delete_style_no)
        binding.tvFooter.text = resources.getString(R.string.delete_style_yes)
    }

    /**
     * Decides two things for the font at position: whether the review banner appears, and whether
     * the pro badge shows on a locked premium font.
     */
    fun updateReviewBanner(position: Int) {
        // While the banner is shown, nothing else is recomputed, the pro badge included.
        // onStartInputView clears reviewShown again.
        if (viewModel.reviewShown.get()) {
            return
        }
        // Stored as milliseconds in a string. The default "0" makes the time check pass on the
        // first call.
        val reviewTime = PreferenceUtils.getString(context, "reviewTime", "0")
        val reviewTimeValue = reviewTime!!.toDouble()
        var visibility = 0
        val fontAdTime = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString("fontAdTime", "0")
        fontAdTime!!.toDouble()
        // Unlock state is kept per font name under "<name>Unlocked", with the unlock time under
        // "<name>UnlockedTime".
        val unlockedKey = fontsList[position].name + "Unlocked"
        var unlocked = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean(unlockedKey, false)
        if (unlocked && fontsList[position].isPremium) {
            val unlockedTimeKey = fontsList[position].name + "UnlockedTime"
            val unlockedTime = getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString(unlockedTimeKey, "0")
            // The first time an unlocked premium font is seen, the current time is stored and
            // later calls count from it. After 1296000000 ms only the local flag turns false; the
            // stored Unlocked value is left unchanged.
            if (unlockedTime == "0") {
                PreferenceUtils.putString(
                    this,
                    fontsList[position].name + "UnlockedTime",
                    "" + Calendar.getInstance().timeInMillis
                )
            } else {
                val unlockedAt = unlockedTime!!.toLong()
                if (Calendar.getInstance().timeInMillis - unlockedAt > 1296000000) {
                    unlocked = false
                }
            }
        }
        val sharedPreferences = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
        var showReview = true
        // The banner needs canReview (default true) and more than 86400000 ms since the stored
        // reviewTime.
        if (sharedPreferences.getBoolean("canReview", true) && reviewTimeValue + 86400000 < System.currentTimeMillis()) {
            // A free user on a font unlocked by time does not get the banner.
            if (!AppUtils.isPremiumUser(context) && unlocked) {
                showReview = false
            }
        } else {
            showReview = false
        }
        // Storing the current time restarts the wait before the banner can appear again.
        if (showReview) {
            PreferenceUtils.putString(context, "reviewTime", System.currentTimeMillis().toString())
        }
        viewModel.reviewShown.set(showReview)
        // visibility stays 0, which is View.VISIBLE, only for a premium font with no banner, a
        // free user and no live unlock. In that case a rewarded ad is also loaded.
        if (fontsList[position].isPremium && !showReview) {
            if (!AppUtils.isPremiumUser(context) && !unlocked) {
                MyApplication.loadRewardedAd()
            } else {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
        binding.imgProBadge.visibility = visibility
    }

    /**
     * Paints the key area from the stored background type: a colour, a two-colour gradient, or an
     * image from assets or a content URI.
     */
    fun updateBackground() {
        // Clears the previous image and overlay first, so switching types leaves no old bitmap or
        // tint behind.
        binding.imgBackground.setImageResource(0)
        binding.viewOverlay.alpha = 0f
        binding.imgBackground.setImageBitmap(null)

        // Night mode 1 selects the light theme defaults and 2 the dark ones. Any other value
        // leaves a stored colour of 0 as it is.
        val e = AppUtils.getNightMode(context)
        val dominantColor = Ref.IntRef()

        val bgId = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getInt(PrefKeys.KEY_BACKGROUND_TYPE, 1)
        val defaultValue = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString(PrefKeys.KEY_BACKGROUND_VALUE, "0")

        // The stored value is a decimal integer string. "0" means the night-mode default described
        // above.
        if (bgId == PrefKeys.BG_TYPE_COLOR) {
            var color = defaultValue!!.toInt()

            if (color != 0) {
                binding.imgBackground.setBackgroundColor(color)
                binding.layoutMain.setBackgroundColor(color)
            } else {
                if (e == 1) {
                    color = ThemeColors.backgroundLight
                } else if (e == 2) {
                    color = ThemeColors.backgroundDark
                }
                binding.imgBackground.setBackgroundColor(color)
                binding.layoutMain.setBackgroundColor(color)
            }
            binding.layoutTop.setBackgroundColor(color)
        } else if (bgId == PrefKeys.BG_TYPE_GRADIENT) {
            val colors = defaultValue!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            gradient.shape = GradientDrawable.RECTANGLE

            binding.imgBackground.background = gradient

            dominantColor.element = Color.parseColor(colors[0])
            binding.layoutTop.setBackgroundColor(dominantColor.element)
            binding.layoutMain.setBackgroundColor(dominantColor.element)
        } else {
            try {
                val inputStream = assets.open(defaultValue!!)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                binding.imgBackground.setImageResource(0)
                binding.imgBackground.setImageBitmap(bitmap)

                val alpha = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getString(PrefKeys.KEY_BACKGROUND_ALPHA, "0")!!.toFloat()
                binding.viewOverlay.alpha = alpha
                // The palette is computed asynchronously and handed to KeyboardColorTask together
                // with the shared holder.
                Palette.generateAsync(bitmap, KeyboardColorTask(dominantColor, this, 0))
            } catch (e1: Exception) {
                try {
                    val inputStream = contentResolver.openInputStream(Uri.parse(defaultValue))
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream!!.close()

                    binding.imgBackground.setImageResource(0)
                    binding.imgBackground.setImageBitmap(bitmap)

                    val alpha = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                        .getString(PrefKeys.KEY_BACKGROUND_ALPHA + "_1", "0")!!
                        .toFloat()
                    binding.viewOverlay.alpha = alpha
                    Palette.generateAsync(bitmap, KeyboardColorTask(dominantColor, this, 1))
                } catch (e2: Exception) {
                    binding.imgBackground.setImageResource(R.drawable.main_bg)
                }
            }
        }

        // Redraws every key so the keys repaint over the new background.
        binding.keyboardView.invalidateAllKeys()
    }

    /**
     * Makes shift one-shot. After a key, if the shift layout is showing and shift is not locked,
     * toggleShift goes back to the alpha layout.
     */
    fun refreshShiftKey() {
        if (binding.keyboardView.keyboard != null && shiftKeyboard == binding.keyboardView.keyboard && !shiftLocked) {
            toggleShift()
        }
    }

    /**
     * Rebuilds all four layouts for the stored font and languageCode and shows the unshifted alpha
     * layout. Layouts built earlier are dropped, so labels must be applied again afterwards.
     */
    fun createKeyboards() {
        // A stored position beyond the current fontsList falls back to 0, which happens when a
        // language change shortens the list.
        var position = PreferenceUtils.getInt(context, 0, "defaultKeyboardStyleNew")
        if (position >= fontsList.size) {
            position = 0
        }
        // An English-only font forces the base Latin layout whatever the language.
        val englishOnly = fontsList[position].isEnglishOnly
        var resId = R.xml.keyboard_layout_latin
        if (!englishOnly) {
            resId = when (languageCode) {
                "tr" -> R.xml.keyboard_layout_latin_turkish
                "ru" -> R.xml.keyboard_layout_latin_russian
                "pt" -> R.xml.keyboard_layout_latin_portuguese
                "hi" -> R.xml.keyboard_layout_latin_hindi
                "fr" -> R.xml.keyboard_layout_latin_french
                "fa" -> R.xml.keyboard_layout_latin_persian
                "es" -> R.xml.keyboard_layout_latin_spanish
                "de" -> R.xml.keyboard_layout_latin_german
                "ar" -> R.xml.keyboard_layout_latin_arabic
                else -> R.xml.keyboard_layout_latin
            }
        }
        alphaKeyboard = StylishKeyboardLayout(this, resId)
        // The shift layout matches the alpha layout, except for Hindi with a font that is not
        // English-only.
        shiftKeyboard = StylishKeyboardLayout(
            this,
            if (languageCode == "hi" && !fontsList[position].isEnglishOnly) R.xml.keyboard_layout_latin_shift_hindi else resId
        )
        symbolKeyboard = StylishKeyboardLayout(this, R.xml.symbols)
        shiftedSymbolKeyboard = StylishKeyboardLayout(this, R.xml.symbols_shift)
        val alpha: Keyboard = alphaKeyboard!!
        alpha.setShifted(false)
        setKeyboard(alphaKeyboard)
    }

    /**
     * Sends the composing buffer to the app and empties it. Clearing the history with it keeps a
     * later backspace from trimming text that is already committed.
     */
    fun commitPendingText(inputConnection: InputConnection) {
        if (composingText.isNotEmpty()) {
            inputConnection.commitText(composingText, composingText.length)
            composingText.setLength(0)
            composingHistory.clear()
        }
    }

    /**
     * Decides whether the follow-up suggestion task is posted. Example: requested = true and ready
     * = true with nothing scheduled posts the task and leaves both flags set. With requested =
     * false it only returns. With a task already scheduled, both flags are cleared.
     */
    fun scheduleSuggestion() {
        val englishOnly = currentFonts?.isEnglishOnly ?: false
        // Arabic and Persian skip scheduling unless the font is English-only. A null currentFonts
        // counts as not English-only.
        if (!suggestionScheduled && (languageCode != "ar" && languageCode != "fa" || englishOnly)) {
            if (suggestionRequested && suggestionResultReady) {
                suggestionScheduled = true
                // Posted on the main looper with a 5 ms delay. suggestionScheduled stays true
                // here, so repeated calls do not post it again.
                Handler(Looper.getMainLooper()).postDelayed(KeyboardActionTask(this, 1), 5L)
            }
            return
        }
        // Reached when a task is already pending, or for Arabic and Persian with a font that is
        // not English-only. A later call has to set both flags again.
        suggestionRequested = false
        suggestionResultReady = false
    }

    /**
     * Writes languageCode as a side effect. The stored whichLanguageKeyboard value applies only
     * while isKeyboardLanguageChanged is true; otherwise the current locale's language code is
     * used.
     */
    fun getLanguage2(): String {
        val language: String = if (PreferenceUtils.getBoolean(context, "isKeyboardLanguageChanged", false)) {
            context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                .getString("whichLanguageKeyboard", "en")!!
        } else {
            AppUtils.getCurrentLocale(context).language
        }
        languageCode = language
        return language
    }

    /**
     * Turns a key code into the text it types in fonts. The position in the font table depends on
     * which layout is showing, and any code outside the ranges below is typed as the character
     * with that code.
     */
    fun getKeyText(index: Int, fonts: FontsData?): String {
        getLanguage2()
        var unicodeChar = index.toChar().toString()

        if (binding.keyboardView.keyboard == null) {
            return ""
        }

        // Language-support fonts take the character from fontsList[0]'s table and wrap it in their
        // own prefix and postfix. Other fonts index their own table. Either way optString gives ""
        // past the end of the table.
        fun styled(position: Int): String =
            if (fonts!!.isLanguageSupport) {
                fonts.prefix + fontsList[0].charactersArray!!.optString(position) + fonts.postfix
            } else {
                fonts.charactersArray!!.optString(position)
            }

        val defStyle = binding.keyboardView.keyboard
        if (alphaKeyboard == defStyle) {
            if (index >= 0) {
                // Russian with a font that is not English-only: on alpha, codes 1031..1063 map to
                // positions 31..63. Any other code keeps its raw character.
                if (languageCode == "ru" && !fonts!!.isEnglishOnly) {
                    val offset = index - 1000
                    if (offset in 31..63) {
                        unicodeChar = styled(offset)
                    }
                    return unicodeChar
                }

                // Alpha mappings: 1000..1025 go to 26..51, 2110..2143 and 2210..2241 to positions
                // counted from 0, 1500..1506 to 64..70, 1800..1812 to 67..79, 1507 to 68, 1601 and
                // 1701 to 63, and 1900..1931 to 31..62.
                if (index - 1000 >= 0 && index - 1000 < 26) {
                    unicodeChar = styled(index - 974)
                } else if (index - 2110 >= 0 && index - 2110 < 34) {
                    unicodeChar = styled(index - 2110)
                } else if (index - 2210 >= 0 && index - 2210 < 32) {
                    unicodeChar = styled(index - 2210)
                } else if (index - 1500 >= 0 && index - 1500 < 7) {
                    unicodeChar = styled(index - 1436)
                } else if (index - 1800 >= 0 && index - 1800 < 13) {
                    unicodeChar = styled(index - 1733)
                } else if (index - 1500 == 7) {
                    unicodeChar = styled(index - 1439)
                } else if (index - 1600 == 1) {
                    unicodeChar = styled(index - 1538)
                } else if (index - 1700 == 1) {
                    unicodeChar = styled(index - 1638)
                } else if (index - 1900 >= 0 && index - 1900 < 32) {
                    unicodeChar = styled(index - 1869)
                }
            }
        } else if (shiftKeyboard == defStyle) {
            if (index >= 0) {
                // Russian on shift: codes 1032..1063 go to positions 0..31, so 1040 gives position
                // 8.
                if (languageCode == "ru" && !fonts!!.isEnglishOnly) {
                    val offset = index - 1000
                    if (offset in 32..63) {
                        unicodeChar = styled(index - 1032)
                    }
                    return unicodeChar
                }

                // Shift mappings: 1000..1025 go to 0..25, 1500..1506 to 61..67, 1800..1812 to
                // 61..73, 1507 to 68, 1601 and 1701 to 62, and 1900..1931 to 0..31. There are no
                // 2110 or 2210 ranges here, so those codes keep their raw character.
                if (index - 1000 >= 0 && index - 1000 < 26) {
                    unicodeChar = styled(index - 1000)
                } else if (index - 1500 >= 0 && index - 1500 < 7) {
                    unicodeChar = styled(index - 1439)
                } else if (index - 1800 >= 0 && index - 1800 < 13) {
                    unicodeChar = styled(index - 1739)
                } else if (index - 1500 == 7) {
                    unicodeChar = styled(index - 1439)
                } else if (index - 1600 == 1) {
                    unicodeChar = styled(index - 1539)
                } else if (index - 1700 == 1) {
                    unicodeChar = styled(index - 1639)
                } else if (index - 1900 >= 0 && index - 1900 < 32) {
                    unicodeChar = styled(index - 1900)
                }
            }
        } else if (defStyle === symbolKeyboard && index >= 0) {
            // Symbol codes 1000..1009 use a different table offset per language. Example for code
            // 1000: Russian gives 64, Hindi 62, Arabic 34, Persian 32, and the rest 52.
            if (index - 1000 >= 0 && index - 1000 < 10) {
                unicodeChar = if (languageCode == "ru" && !fonts!!.isEnglishOnly) {
                    styled(index - 936)
                } else if (languageCode == "hi" && !fonts!!.isEnglishOnly) {
                    styled(index - 938)
                } else if (languageCode == "ar" && !fonts!!.isEnglishOnly) {
                    styled(index - 966)
                } else if (languageCode == "fa" && !fonts!!.isEnglishOnly) {
                    styled(index - 968)
                } else {
                    styled(index - 948)
                }
            }
        }
        return unicodeChar
    }

    /**
     * A font picked on the font strip: it is stored as the keyboard's font, and the layouts are
     * rebuilt and relabelled in it.
     */
    fun pickFont(position: Int) {
        PreferenceUtils.putInt(context, position, "defaultKeyboardStyleNew")
        // Order matters: createKeyboards builds new layouts, updateKeyLabels labels those new
        // layouts, and then the view redraws them.
        createKeyboards()
        updateKeyLabels()
        binding.keyboardView.invalidateAllKeys()
    }

    /**
     * A symbol tapped on the emoji panel's pages is typed at the cursor as it is.
     */
    fun commitSymbol(codePoint: Int) {
        // Character.toChars gives a surrogate pair for code points above 0xFFFF, so symbols
        // outside the BMP are typed whole. The cursor moves past the inserted text.
        currentInputConnection?.commitText(String(Character.toChars(codePoint)), 1)
    }

    /**
     * Tints the loaded drawable and sets its alpha, in the range 0..255. The !! throws if the
     * resource cannot be loaded.
     */
    fun getTintedDrawable(drawableRes: Int, tintColor: Int, alpha: Int): Drawable {
        val drawable: Drawable = AppCompatResources.getDrawable(context, drawableRes)!!
        DrawableCompat.setTint(drawable, tintColor)
        drawable.alpha = alpha
        return drawable
    }

    /**
     * Gives the unstyled counterpart of the current font, used to record plain text in
     * lastCommittedChar and in the search box. It is the English fallback for English-only plain
     * fonts and fontsList[0] otherwise.
     */
    fun getCurrentFonts(): FontsData {
        if (!currentFonts!!.isLanguageSupport && currentFonts!!.isEnglishOnly) {
            return englishFonts!!
        }
        return fontsList[0]
    }

    /**
     * Deletes from the first place that holds text: the focused search box, then the
     * language-support strip, then the composing buffer, and finally the app itself through a DEL
     * key event.
     */
    fun handleBackspace() {
        // EditText path
        if (binding.editSearch.hasFocus()) {
            // Removes the UTF-16 unit before the cursor. Example: "abc" with the cursor at 2
            // becomes "ac" with the cursor at 1. A cursor at 0 deletes nothing.
            if (binding.editSearch.text.toString().isNotEmpty()) {
                val cursor = binding.editSearch.selectionStart
                val text = binding.editSearch.text.toString()

                if (cursor >= 0) {
                    val before = text.substring(0, cursor)
                    val after = text.substring(cursor)

                    if (before.isNotEmpty()) {
                        val newBefore = before.substring(0, before.length - 1)
                        val newText = newBefore + after
                        binding.editSearch.setText(newText)
                        binding.editSearch.setSelection(cursor - 1)
                    }
                }
            }

            // An emptied search box asks for the suggestion follow-up.
            if (binding.editSearch.text.toString().isEmpty()) {
                suggestionRequested = true
                scheduleSuggestion()
            }
            return
        }

        // Styled word handling
        if (currentWord != "") {
            // Trims the strip's buffer by one unit and restyles it. Task 9 is posted to the view,
            // and the strip is hidden once the buffer is empty.
            currentWord = currentWord.substring(0, currentWord.length - 1)
            binding.tvComposing.text = applyFontStyle(currentWord, currentFonts!!)
            binding.tvComposing.post(KeyboardActionTask(this, 9))

            if (currentWord == "") {
                viewModel.composingShown.set(false)
            }
            return
        }
        val compLength = composingText.length
        // Cuts exactly what the last key added. Example: "ab" followed by a styled character two
        // units long gives length 4; 2 units are cut, leaving "ab", which is then committed again.
        if (compLength > 1) {
            val lastLen = composingHistory[composingHistory.size - 1].length
            try {
                composingText.delete(compLength - lastLen, compLength)
                composingHistory.removeAt(composingHistory.size - 1)
            } catch (_: Exception) {
            }
            currentInputConnection?.commitText(composingText, 1)
        } else if (compLength > 0) {
            composingText.setLength(0)
            composingHistory.clear()
            currentInputConnection?.commitText("", 0)
        } else {
            sendKeyCode(KeyEvent.KEYCODE_DEL)
        }
        if (binding.keyboardView.keyboard != shiftKeyboard) {
            getCurrentInputEditorInfo()
            refreshShiftKey()
        }
        hasTypedText = suggestionWord.trim().length > 0
    }

    fun handleCharacter(primaryCode: Int) {
        var cursorPos = 0
        // In the search box the unstyled character is inserted at the cursor. Example: "ct" with
        // the cursor at 1 and the key "a" gives "cat" with the cursor at 2.
        if (binding.editSearch.hasFocus()) {
            val unicodeChar = getKeyText(primaryCode, getCurrentFonts())

            val editText = binding.editSearch.text.toString()

            // Cursor position handle karein
            if (binding.editSearch.selectionStart >= 0) {
                cursorPos = binding.editSearch.selectionStart
            }

            val sb = StringBuilder(editText)
            sb.insert(cursorPos, unicodeChar)

            binding.editSearch.setText(sb.toString())
            binding.editSearch.setSelection(unicodeChar.length + cursorPos)
            getCurrentInputEditorInfo()
            refreshShiftKey()

            if (sb.isEmpty()) {
                suggestionRequested = true
                scheduleSuggestion()
            }
            return
        }

        // Set before anything is committed, so the selection update this key causes does not start
        // a second refreshSuggestionState.
        committingText = true
        // ================= STYLED WORD TYPING =================
        if (languageCode == "hi" || languageCode == "ar" || languageCode == "fa") {
            if (currentFonts!!.isLanguageSupport) {
                val current = binding.keyboardView.keyboard
                // FOCUS_RIGHT for left-to-right layouts and FOCUS_LEFT otherwise, so
                // ScrollRunnable moves the strip towards its newest character.
                val direction =
                    if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR)
                        View.FOCUS_RIGHT else View.FOCUS_LEFT

                if (alphaKeyboard == current) {
                    // Alpha codes 1900..1931 take positions 31..62 of fontsList[0]'s table,
                    // 2110..2143 take 0..33, and 2210..2241 take 0..31.
                    if (primaryCode - 1900 >= 0 && primaryCode - 1900 < 32) {
                        currentWord = currentWord + fontsList[0].charactersArray!!.optString(primaryCode - 1869)
                        viewModel.composingShown.set(true)
                        binding.tvComposing.text = applyFontStyle(currentWord, currentFonts!!)
                        binding.tvComposing.post(ScrollRunnable(this, direction, 0))
                        return
                    }

                    if (primaryCode - 2110 >= 0 && primaryCode - 2110 < 34) {
                        currentWord = currentWord + fontsList[0].charactersArray!!.optString(primaryCode - 2110)
                        viewModel.composingShown.set(true)
                        binding.tvComposing.text = applyFontStyle(currentWord, currentFonts!!)
                        binding.tvComposing.post(ScrollRunnable(this, direction, 1))
                        return
                    }

                    if (primaryCode - 2210 >= 0 && primaryCode - 2210 < 32) {
                        currentWord = currentWord + fontsList[0].charactersArray!!.optString(primaryCode - 2210)
                        viewModel.composingShown.set(true)
                        binding.tvComposing.text = applyFontStyle(currentWord, currentFonts!!)
                        binding.tvComposing.post(ScrollRunnable(this, direction, 2))
                        return
                    }
                } else if (shiftKeyboard == current) {
                    // On shift, 1900..1931 take positions 0..31, and the layout then returns to
                    // alpha unless shift is locked.
                    if (primaryCode - 1900 >= 0 && primaryCode - 1900 < 32) {
                        currentWord = currentWord + fontsList[0].charactersArray!!.optString(primaryCode - 1900)
                        viewModel.composingShown.set(true)
                        binding.tvComposing.text = applyFontStyle(currentWord, currentFonts!!)
                        binding.tvComposing.post(ScrollRunnable(this, direction, 3))

                        getCurrentInputEditorInfo()
                        refreshShiftKey()
                        return
                    }
                }
            } else {
                viewModel.composingShown.set(false)
                binding.tvComposing.text = ""
                currentWord = ""
            }
        } else {
            viewModel.composingShown.set(false)
            binding.tvComposing.text = ""
            currentWord = ""
        }

        // ================= NORMAL TYPING =================

        val char = getKeyText(primaryCode, currentFonts)

        val builder = composingText.append(char)
        composingHistory.add(getKeyText(primaryCode, currentFonts))
        lastCommittedChar = getKeyText(primaryCode, getCurrentFonts())

        currentInputConnection?.commitText(builder, 1)

        // Word-forming / character-changing
        if (Character.isLetter(primaryCode) ||
            primaryCode == 1801 ||
            primaryCode == 1802 ||
            primaryCode == 1803 ||
            primaryCode == 1804 ||
            primaryCode == 1805 ||
            primaryCode == 1806 ||
            primaryCode == 1014
        ) {
            getCurrentInputEditorInfo()
            refreshShiftKey()
        }

        // Starts the suggestion refresh thread, unless the field is a password.
        refreshSuggestionState()
    }

    /**
     * Commits the composing buffer first so it is not lost, then asks the system to hide the
     * keyboard and closes any popups.
     */
    fun hideKeyboard() {
        val ic: InputConnection = currentInputConnection
        commitPendingText(ic)

        requestHideSelf(0)
        binding.keyboardView.closing()
    }

    /**
     * Cycles the layouts: alpha to shift, shift back to alpha, symbols to shifted symbols, and
     * shifted symbols back to symbols. Nothing happens before a layout is set.
     */
    fun toggleShift() {
        if (binding.keyboardView.keyboard == null) {
            return
        }
        val defStyle = binding.keyboardView.keyboard

        if (defStyle == alphaKeyboard) {
            shiftKeyboard!!.setShifted(false)
            setKeyboard(shiftKeyboard)

            // The shift key's icon shows caps_pressed only while shiftLocked is true.
            shiftKeyboard!!.keys[shiftKeyboard!!.shiftKeyIndex].icon = ContextCompat.getDrawable(
                context,
                if (shiftLocked) R.drawable.caps_pressed else R.drawable.caps
            )
        } else if (defStyle == shiftKeyboard) {
            // Leaving the shift layout always clears the lock.
            shiftLocked = false
            alphaKeyboard!!.setShifted(false)
            setKeyboard(alphaKeyboard)
        } else if (defStyle == symbolKeyboard) {
            symbolKeyboard!!.setShifted(true)
            setKeyboard(shiftedSymbolKeyboard)
            shiftedSymbolKeyboard!!.setShifted(true)

            shiftedSymbolKeyboard!!.keys[shiftedSymbolKeyboard!!.shiftKeyIndex].icon = ContextCompat.getDrawable(
                context, if (shiftLocked) R.drawable.caps_pressed else R.drawable.caps
            )
        } else if (defStyle == shiftedSymbolKeyboard) {
            shiftedSymbolKeyboard!!.setShifted(false)
            setKeyboard(symbolKeyboard)
            symbolKeyboard!!.setShifted(false)
        }
    }

    /**
     * Called from onCreate and again from onCreateInputView. Each call inflates a new layout and
     * replaces binding, but the database is built only on the first call. createFromAsset copies
     * the bundled "Keypad" asset only when no database file exists yet.
     */
    fun initBinding() {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.stylish_keyboard_layout, null, false)

        binding.setViewModel(viewModel)
        binding.stateView.bindState(liveState)

        binding.setClickListener(KeyboardClickListener(this, 0))

        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutMain, J0_2(22))
        if (!::db.isInitialized) {
            db = Room.databaseBuilder(context, AppDatabase::class.java, "Keypad")
                .createFromAsset("Keypad")
                .build()
        }
    }

    override fun onCreate() {
        // setTheme comes before anything is inflated, so initBinding's views use KeyboardTheme.
        setTheme(R.style.KeyboardTheme)
        // fontsKeyboardSet is true while the service is alive and onDestroy sets it back to false.
        // Both places then broadcast keyboardSetReceiver.
        PreferenceUtils.putBoolean(this, "fontsKeyboardSet", true)
        super.onCreate()

        // Records the starting language, which onStartInput compares against.
        oldLanguage = getLanguage2()

        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switchToKeyboardApp"))

        val recentsMap = HashMap<String, String>()
        // Code that also locks Giphy sees the recents only after configure has returned.
        synchronized(Giphy::class.java) {
            Giphy.configure(this, "", false, recentsMap)
        }
        // Loaded before loadFontLists, which reads PrefKeys character tables and writes
        // PrefKeys.defaultFont.
        PrefKeys.load(this)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        letterSet = resources.getString(R.string.word_separators)
        initBinding()
        // updateKeyLabels indexes fontsList, so the list must be loaded before the first relabel.
        loadFontLists()
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(refreshReceiver, IntentFilter("refreshKeyboard"))

        val keyboardIntent = Intent()
        keyboardIntent.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(keyboardIntent)
    }

    /**
     * No separate candidates view is used; the suggestion strip lives inside the main layout.
     */
    override fun onCreateCandidatesView(): View? {
        return null
    }

    /**
     * Builds the visible keyboard. The order matters: adapters come first, then applyTheme, then
     * labels on the existing layouts, then the font strip, and finally new layouts from
     * createKeyboards. onStartInputView relabels those new layouts.
     */
    override fun onCreateInputView(): View {
        PrefKeys.load(this)
        initBinding()
        // Copies the configuration's layout direction so right-to-left languages mirror the whole
        // keyboard.
        binding.layoutMain.layoutDirection = context.resources.configuration.layoutDirection

        // The first-use time is written only while the stored value is still "0".
        val keyboardFirstTimeDate = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString("keyboardFirstTimeDate", "0")
        if (keyboardFirstTimeDate!! == "0") {
            PreferenceUtils.putString(
                context,
                "keyboardFirstTimeDate",
                Calendar.getInstance().timeInMillis.toString()
            )
        }
        // If building the settings adapters throws, they stay null and the later safe calls skip
        // them.
        try {
            loadSettingKeys()
            styleListAdapter = StyleListAdapter(context, settingKeys)
            binding.recyclerSettings.adapter = styleListAdapter
            styleListAdapter?.settingClickListener = SuggestionClickListener(this, 0)
            val pagerAdapter = SymbolPageAdapter(context, settingKeys)
            symbolPagerAdapter = pagerAdapter
            pagerAdapter.listener = DefaultStyleApplier(this)
            binding.pagerSettings.offscreenPageLimit = 3
            binding.pagerSettings.adapter = symbolPagerAdapter
            binding.pagerSettings.registerOnPageChangeCallback(ScrollPositionListener(this, 0))
        } catch (e: Exception) {
        }
        // applyTheme also runs loadBritenixList, so britenix.json is read here as well as below.
        applyTheme()

        viewModel.keyboardShown.set(true)
        binding.keyboardView.setOnKeyboardActionListener(this)
        // Needs alphaKeyboard, shiftKeyboard and symbolKeyboard to be non-null, because
        // updateKeyLabels dereferences them with !!.
        updateKeyLabels()

        setKeyboard(alphaKeyboard)
        val fontAdapter = FontAdapter(context, fontsList)
        styleAdapter = fontAdapter
        // A tap on the font strip calls pickFont with the tapped position.
        fontAdapter.listener = IndexCallback { pickFont(it) }
        binding.recyclerFonts.itemAnimator = DefaultItemAnimator()
        binding.recyclerFonts.adapter = styleAdapter
        // Scrolls the font strip to the stored font position.
        AppUtils.smoothScrollTo(
            binding.recyclerFonts.layoutManager as LinearLayoutManager?,
            binding.recyclerFonts,
            context.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyleNew", 0)
        )

        createKeyboards()

        // When GIF is disabled, the GIF adapter and the search box listeners are never set up.
        if (context.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("isGifEnabled", "1") == "0") {
            binding.layoutGif.visibility = View.GONE
        } else {
            binding.layoutGif.visibility = View.VISIBLE
            gifAdapter = MenuAdapter(this)
            binding.recyclerGif.adapter = gifAdapter
            gifAdapter?.let { it.listener = KeyboardTask(this, 0, 11) }
            binding.editSearch.setOnTouchListener(KeyboardTouchListener(this, 0))
            binding.gifSearchView.setCallback(SuggestionClickListener2(this))
        }

        loadBritenixList()
        binding.keyboardView.setOnTouchListener(KeyboardTouchListener(this, 1))
        val minKeyboardHeightPx = AppUtils.dpToPx(8)
        binding.keyboardView.viewTreeObserver?.addOnGlobalLayoutListener(
            LayoutHeightListener(this, minKeyboardHeightPx, 1)
        )
        // One repeat listener instance serves both delete buttons.
        val repeatTap = RepeatTouchListener(KeyboardClickListener(this, 1))
        binding.btnDelete.setOnTouchListener(repeatTap)
        binding.btnDeleteBritenix.setOnTouchListener(repeatTap)

        binding.recyclerClipboard.itemAnimator = null
        binding.recyclerClipboard.adapter = colorAdapter
        colorAdapter.listener = SuggestionClickListener(this, 1)
        applyLabels()
        return binding.root
    }

    override fun onCurrentInputMethodSubtypeChanged(changedSubtype: InputMethodSubtype) {
        // Shows the new subtype on the space key.
        binding.keyboardView.setSubtypeOnSpaceKey(changedSubtype)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells listeners the keyboard is going away, and drops the refresh receiver registered in
        // onCreate.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switchToKeyboardApp"))
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver)
        PreferenceUtils.putBoolean(this, "fontsKeyboardSet", false)
        val keyboardIntent = Intent()
        keyboardIntent.setAction("keyboardSetReceiver")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(keyboardIntent)
    }

    override fun onDisplayCompletions(completions: Array<CompletionInfo>?) {
    }

    /**
     * Uncommitted composing text is discarded rather than committed, and the next input starts on
     * the alpha layout.
     */
    override fun onFinishInput() {
        super.onFinishInput()

        composingText.setLength(0)
        composingHistory.clear()
        setCandidatesViewShown(false)
        currentKeyboard = alphaKeyboard
        binding.keyboardView.closing()
    }

    /**
     * Builds the layouts from the language alone, ignoring whether the font is English-only, then
     * labels them. Run by the framework when the service's interface is set up.
     */
    override fun onInitializeInterface() {
        if (alphaKeyboard != null) {
            getMaxWidth()
        }

        val language = getLanguage2()

        val resId = when (language) {
            "de" -> R.xml.keyboard_layout_latin_german
            "pt" -> R.xml.keyboard_layout_latin_portuguese
            "es" -> R.xml.keyboard_layout_latin_spanish
            "fr" -> R.xml.keyboard_layout_latin_french
            "ru" -> R.xml.keyboard_layout_latin_russian
            "tr" -> R.xml.keyboard_layout_latin_turkish
            "ar" -> R.xml.keyboard_layout_latin_arabic
            "hi" -> R.xml.keyboard_layout_latin_hindi
            "fa" -> R.xml.keyboard_layout_latin_persian
            else -> R.xml.keyboard_layout_latin
        }

        alphaKeyboard = StylishKeyboardLayout(this, resId)
        shiftKeyboard = StylishKeyboardLayout(
            this,
            if (getLanguage2() == "hi") R.xml.keyboard_layout_latin_shift_hindi else resId
        )
        symbolKeyboard = StylishKeyboardLayout(this, R.xml.symbols)
        shiftedSymbolKeyboard = StylishKeyboardLayout(this, R.xml.symbols_shift)

        updateKeyLabels()
    }

    /**
     * Handles a key from the on-screen keyboard or from onKeyDown. It plays the click sound and
     * vibration, then branches on separators, special negative codes and ordinary characters.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        var englishOnly = false

        // ---- sound ----
        try {
            if (PreferenceUtils.getBoolean(context, "isSoundOn", true)) {
                val view = binding.keyboardView
                // The audio manager and vibrator are created once and cached on the view. Any
                // failure is ignored, so the key is still handled.
                if (view.audioManager == null) {
                    view.audioManager = view.keyboardContext.getSystemService(AUDIO_SERVICE) as AudioManager
                }
                view.audioManager?.playSoundEffect(0, 1.0f)
            }
        } catch (ignored: Exception) {
        }

        // ---- vibration ----
        try {
            if (PreferenceUtils.getBoolean(context, "isVibrationOn", false)) {
                val view = binding.keyboardView
                if (view.vibrator == null) {
                    view.vibrator = view.keyboardContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
                }

                // Vibrates for 75 ms, using VibrationEffect on API 26 and later.
                if (Build.VERSION.SDK_INT >= 26) {
                    view.vibrator?.vibrate(android.os.VibrationEffect.createOneShot(75, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    view.vibrator?.vibrate(75L)
                }
            }
        } catch (ignored: Exception) {
        }

        if (letterSet!!.contains(primaryCode.toChar().toString())) {
            // Enter while the search panel is open presses the search button instead of sending
            // Enter to the app.
            if (primaryCode == 10) {
                if (viewModel.searchShown.get()) {
                    AppUtils.isFirstEvent = true
                    binding.btnSearchGo.callOnClick()
                } else {
                    // Actions 2..6 are IME_ACTION_GO through IME_ACTION_DONE. GO and SEARCH are
                    // performed as editor actions, and the other three send an Enter key event.
                    val action = currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
                    if (action in 2..6) {
                        when (action) {
                            EditorInfo.IME_ACTION_GO -> currentInputConnection.performEditorAction(
                                EditorInfo.IME_ACTION_GO
                            )

                            EditorInfo.IME_ACTION_SEARCH -> currentInputConnection.performEditorAction(
                                EditorInfo.IME_ACTION_SEARCH
                            )

                            else -> sendKeyCode(KeyEvent.KEYCODE_ENTER)
                        }
                        // When there is both a current and a previous word, the current word is
                        // handed to WordCommitRunnable on a new thread.
                        if (suggestionWord.isNotEmpty() && suggestionEnabled && suggestionPreviousWord.isNotEmpty()) {
                            val request = suggestionWord
                            Thread(WordCommitRunnable(this, request, 0)).start()
                        }
                    } else {
                        sendKeyCode(KeyEvent.KEYCODE_ENTER)
                    }
                }
            } else if (primaryCode == 10) {
                sendKeyCode(KeyEvent.KEYCODE_ENTER)
            } else if (primaryCode in 48..57) {
                sendKeyCode(primaryCode - 41)
            } else {
                // Other separators are committed styled, while lastCommittedChar records the plain
                // text so updateSuggestions sees the separator.
                val char = getKeyText(primaryCode, currentFonts)
                lastCommittedChar = getKeyText(primaryCode, getCurrentFonts())
                currentInputConnection?.commitText(char, 1)
            }

            // Smart Shift Logic
            getCurrentInputEditorInfo()
            refreshShiftKey()
        } else {
            // SPECIAL KEYS
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                handleBackspace()
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                toggleShift()
            } else if (primaryCode == -3) {
                viewModel.keyboardShown.set(false)
                viewModel.clipboardShown.set(true)
                viewModel.settingsShown.set(false)
                viewModel.searchShown.set(false)
                lastSuggestionInput = ""

                val panelType = PreferenceUtils.getInt(context, 1, PrefKeys.KEY_PANEL_TYPE)
                val panelValue = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getString(PrefKeys.KEY_PANEL_VALUE, "0")
                val panelAlphaValue = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getString(PrefKeys.KEY_PANEL_ALPHA, "255")

                val keyboardAlpha: Float = panelAlphaValue!!.toFloat()
                val gradientDrawable: GradientDrawable?
                if (panelType != PrefKeys.PANEL_TYPE_COLOR) {
                    val translationArray: Array<String> = panelValue!!.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    Color.parseColor(translationArray[0])
                    val color1: Int = Color.parseColor(translationArray[0])
                    val color2: Int = Color.parseColor(translationArray[1])

                    gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(color1, color2)
                    )
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.alpha = keyboardAlpha.toInt()
                } else {
                    gradientDrawable = null
                }
                if (gradientDrawable != null) binding.layoutClipboard.background = gradientDrawable

                // Hide suggestions
                updateSuggestions("", false)
                return
            } else if (primaryCode == -101) {
                if (!longPressed) {
                    if (!AppUtils.isDebounced()) {
                        AdFlags.showAppOpenAd = false
                        speechLaunched = true
                        val intent = Intent(context, SpeechToTextActivity::class.java)
                        if (!currentFonts!!.isLanguageSupport && currentFonts!!.isEnglishOnly) {
                            englishOnly = true
                        }
                        intent.putExtra("isEnglishOnly", englishOnly)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
                return
            } else if (primaryCode != -100) {
                if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                    if (binding.keyboardView.keyboard == null) {
                        return
                    }

                    // Switching layouts finishes the composing text in the app and empties the
                    // buffer and history.
                    if (composingText.isNotEmpty()) {
                        composingText.setLength(0)
                        composingHistory.clear()
                        currentInputConnection?.finishComposingText()
                    }
                    // Symbol toggle
                    val current = binding.keyboardView.keyboard
                    val symbols = symbolKeyboard
                    // The symbols layout is created again if it is missing. Going back to alpha
                    // starts task 2 on a thread, except for Arabic and Persian with a font that is
                    // not English-only.
                    if (current !== symbols && current !== shiftedSymbolKeyboard) {
                        if (symbols == null) {
                            symbolKeyboard = StylishKeyboardLayout(context, R.xml.symbols)
                        }
                        setKeyboard(symbolKeyboard)
                        symbolKeyboard?.setShifted(false)
                    } else {
                        setKeyboard(alphaKeyboard)
                        val englishOnlyFont = currentFonts?.isEnglishOnly ?: englishOnly
                        if (languageCode != "ar" && languageCode != "fa" || englishOnlyFont) {
                            Thread(KeyboardActionTask(this, 2)).start()
                        }
                    }
                } else {
                    // Normal character
                    try {
                        // Exceptions and errors from typing are printed and swallowed, so the key
                        // event still ends normally.
                        handleCharacter(primaryCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } catch (e: Error) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles hardware keys. Back may close a popup, Enter is left to the app, Delete uses the
     * buffer while it has text, and plain text fields turn keys into characters passed to onKey.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Returning false reports Enter as unhandled without passing it to super.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false
            }
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                // Shift+Space with a connection clears the shift meta state and sends seven fixed
                // letter key events in place of the space.
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event.metaState and KeyEvent.META_SHIFT_ON) != 0) {
                    val ic = currentInputConnection
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_SHIFT_ON)
                        sendKeyCode(KeyEvent.KEYCODE_A)
                        sendKeyCode(KeyEvent.KEYCODE_N)
                        sendKeyCode(KeyEvent.KEYCODE_D)
                        sendKeyCode(KeyEvent.KEYCODE_R)
                        sendKeyCode(KeyEvent.KEYCODE_O)
                        sendKeyCode(KeyEvent.KEYCODE_I)
                        sendKeyCode(KeyEvent.KEYCODE_D)
                        return true
                    }
                }
                if (metaEnabled) {
                    // Updates the meta state, reads the character for this key under it, then lets
                    // one-shot meta keys lapse after the press.
                    metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event)
                    var c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState))
                    metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState)
                    val ic = currentInputConnection
                    if (c != 0 && ic != null) {
                        // A combining-accent result has its flag stripped, leaving the accent
                        // character itself.
                        if ((c and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
                        }
                        // If the accent and the last buffered character combine through
                        // getDeadChar, that character is removed from the buffer and history, and
                        // the combined character is typed instead.
                        if (composingText.isNotEmpty()) {
                            val accent = composingText[composingText.length - 1]
                            val deadChar = KeyEvent.getDeadChar(accent.code, c)
                            if (deadChar != 0) {
                                try {
                                    composingHistory.removeAt(composingHistory.size - 1)
                                } catch (_: Exception) {
                                }
                                composingText.setLength(composingText.length - 1)
                                c = deadChar
                            }
                        }
                        onKey(c, null)
                        return true
                    }
                }
            } else if (composingText.isNotEmpty()) {
                onKey(Keyboard.KEYCODE_DELETE, null)
                return true
            }
        } else if (event.repeatCount == 0 && binding.keyboardView.handleBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (metaEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Arms the long-press tasks: shift posts deleteRunnable and the -101 key posts speechRunnable,
     * each after 300 ms. Pending ones are cancelled first, so only the latest press counts.
     */
    override fun onPress(primaryCode: Int) {
        longPressed = false
        if (handler == null) {
            handler = Handler()
        }
        handler?.removeCallbacks(deleteRunnable)
        handler?.removeCallbacks(speechRunnable)

        if (primaryCode != -101) {
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                handler?.postDelayed(deleteRunnable, 300L)
            }
        } else {
            handler?.postDelayed(speechRunnable, 300L)
        }
    }

    /**
     * Cancels both long-press tasks, so they fire only while the key is still held.
     */
    override fun onRelease(primaryCode: Int) {
        longPressed = false
        handler?.removeCallbacks(deleteRunnable)
        handler?.removeCallbacks(speechRunnable)
    }

    /**
     * Resets typing state for a new field and picks the starting layout from its input type.
     */
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        AppUtils.logMessage("oldLng = $oldLanguage\nmKeyboardLanguage = $languageCode")
        // A language change since the previous input broadcasts "refreshKeyboard" with
        // isLanguageChanged, which refreshReceiver receives.
        if (oldLanguage != getLanguage2()) {
            oldLanguage = languageCode
            val intent = Intent()
            intent.setAction("refreshKeyboard")
            intent.putExtra("isLanguageChanged", true)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        composingText.setLength(0)
        composingHistory.clear()

        // A restart of the same field keeps the meta state.
        if (!restarting) {
            metaState = 0
        }

        metaEnabled = false
        fullscreenMode = false
        val inputType = attribute.inputType
        // Number, date and phone fields start on symbols, and text and all other classes start on
        // alpha. Example: TYPE_CLASS_PHONE selects symbolKeyboard.
        when (inputType and InputType.TYPE_MASK_CLASS) {
            // Numbers, dates and phones use the symbols keyboard.
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE ->
                currentKeyboard = symbolKeyboard

            InputType.TYPE_CLASS_TEXT -> {
                currentKeyboard = alphaKeyboard
                metaEnabled = true
                passwordMode = false

                val variation = inputType and InputType.TYPE_MASK_VARIATION
                // Password fields turn meta tracking off and set passwordMode, which stops
                // suggestion threads.
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    metaEnabled = false
                    passwordMode = true
                }

                // Email, URI and filter fields keep passwordMode false but turn meta tracking off.
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    metaEnabled = false
                }

                // Auto-complete fields take the service's fullscreen state, which swipeRight
                // depends on.
                if ((inputType and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    metaEnabled = false
                    fullscreenMode = isFullscreenMode
                }

                refreshShiftKey()
            }

            else -> {
                currentKeyboard = alphaKeyboard
                refreshShiftKey()
            }
        }

        refreshSuggestionState()

        // Needs currentKeyboard to be non-null, so the layouts must already be built.
        currentKeyboard!!.setImeOptions(attribute.imeOptions)

        // The background is repainted at the start of every input.
        updateBackground()
    }

    /**
     * Brings the visible keyboard back to its start state: banner and strip hidden, labels
     * refreshed, layout chosen from the field, theme reapplied and only the key panel shown.
     */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        viewModel.reviewShown.set(false)
        updateKeyLabels()
        viewModel.composingShown.set(false)
        binding.tvComposing.text = ""
        currentWord = ""

        val inputType = info.inputType
        when (inputType and InputType.TYPE_MASK_CLASS) {
            // Numbers, dates and phones use the symbols keyboard.
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME, InputType.TYPE_CLASS_PHONE ->
                currentKeyboard = symbolKeyboard

            InputType.TYPE_CLASS_TEXT -> {
                currentKeyboard = alphaKeyboard
                metaEnabled = true
                passwordMode = false

                val variation = inputType and InputType.TYPE_MASK_VARIATION
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    metaEnabled = false
                    passwordMode = true
                }

                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    metaEnabled = false
                }

                if ((inputType and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    metaEnabled = false
                    fullscreenMode = isFullscreenMode
                }

                refreshShiftKey()
            }

            else -> {
                currentKeyboard = alphaKeyboard
                refreshShiftKey()
            }
        }

        // A null layout, for example symbols before they are built, falls back to alpha.
        if (currentKeyboard == null) {
            currentKeyboard = alphaKeyboard
        }

        currentKeyboard!!.setImeOptions(info.imeOptions)

        setKeyboard(currentKeyboard)

        // Closes any popup left open from the previous field.
        binding.keyboardView.closing()

        val subtype = inputMethodManager!!.currentInputMethodSubtype
        binding.keyboardView.setSubtypeOnSpaceKey(subtype)

        applyTheme()

        viewModel.settingsShown.set(false)
        viewModel.searchShown.set(false)
        viewModel.clipboardShown.set(false)
        viewModel.keyboardShown.set(true)

        // Starts task 5 on a thread and queries billing purchases with a DefaultStyleApplier
        // callback.
        Thread(KeyboardActionTask(this, 5)).start()

        AppUtils.queryBillingPurchases(true, context, DefaultStyleApplier(this))
    }

    /**
     * Commits pending composing text and the given text in one batch edit, so the app receives
     * them together. Nothing happens without a connection.
     */
    override fun onText(text: CharSequence) {
        val ic = currentInputConnection ?: return
        ic.beginBatchEdit()

        if (composingText.isNotEmpty()) {
            commitPendingText(ic)
        }

        ic.commitText(text, 0)
        ic.endBatchEdit()
        getCurrentInputEditorInfo()
        refreshShiftKey()
    }

    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int,
        newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart, oldSelEnd,
            newSelStart, newSelEnd,
            candidatesStart, candidatesEnd
        )

        // Selection changes not caused by this keyboard's own commit refresh the suggestions. The
        // commit flag is cleared either way.
        if (!committingText && !selectionPending) {
            refreshSuggestionState()
        }
        committingText = false

        // Moving the cursor away from the end of the candidate span drops the buffer, and
        // finishComposingText keeps the text in the app. Example: candidatesEnd 5 with newSelStart
        // 3 clears it.
        if (composingText.isNotEmpty() && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composingText.setLength(0)
            composingHistory.clear()
            currentInputConnection?.finishComposingText()
        }
    }

    /**
     * Sends a key down and key up pair for newKey. It does nothing without a connection, and
     * errors are ignored.
     */
    fun sendKeyCode(newKey: Int) {
        try {
            if (currentInputConnection != null) {
                currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, newKey))
                currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, newKey))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds fontsList for the current language. The optional default font comes first, then the
     * language's own fonts, then the language-support fonts, then English-only fonts for languages
     * other than English.
     */
    fun loadFontLists() {
        val sizeFactor = suggestionTextSize
        val fonts = loadedFonts

        var defaultLangArray = "font_list_keyboard_" + getLanguage2() + ".json"
        // Languages outside this list use index 0 and fall back to the English font file.
        val languageIndex = when (getLanguage2()) {
            "ar" -> 7
            "de" -> 1
            "es" -> 4
            "fa" -> 8
            "hi" -> 6
            "pt" -> 3
            "ru" -> 2
            "tr" -> 5
            else -> {
                defaultLangArray = "font_list_keyboard_en.json"
                0
            }
        }

        // ---- Load JSON from assets ----
        try {
            // Each entry goes through addFontFromJson. If an entry is missing a required key, the
            // exception ends this file's loop, and fonts added before it stay.
            fonts.clear()
            val input: InputStream = assets.open(defaultLangArray)
            val buffer = ByteArray(input.available())
            input.read(buffer)
            input.close()

            val json = String(buffer, StandardCharsets.UTF_8)
            val fontsArray = JSONObject(json).getJSONArray("fonts")

            for (i in 0 until fontsArray.length()) {
                val fontObj = fontsArray.getJSONObject(i)
                addFontFromJson(fonts, fontObj, sizeFactor, false, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // English, German, Portuguese, Spanish and Turkish get a plain "default" font at position
        // 0, built from that language's character table. The other languages start with their
        // file's first font, whose table then serves all language-support fonts.
        if (languageIndex == 0 || languageIndex == 1 || languageIndex == 3 || languageIndex == 4 || languageIndex == 5) {
            PrefKeys.defaultFont = FontsData()
            PrefKeys.defaultFont!!.isSelected = false
            PrefKeys.defaultFont!!.supportedVersion = 20
            PrefKeys.defaultFont!!.reverse = false
            PrefKeys.defaultFont!!.isPremium = false
            PrefKeys.defaultFont!!.prefix = ""
            PrefKeys.defaultFont!!.postfix = ""
            PrefKeys.defaultFont!!.name = "default"
            PrefKeys.defaultFont!!.isLanguageSupport = false
            PrefKeys.defaultFont!!.isEnglishOnly = false
            PrefKeys.defaultFont!!.keyboard = true
            PrefKeys.defaultFont!!.sizeFactor = sizeFactor

            val chars: Array<String> = when (languageIndex) {
                3 -> PrefKeys.PORTUGUESE_CHARS
                4 -> PrefKeys.SPANISH_CHARS
                5 -> PrefKeys.TURKISH_CHARS
                else -> PrefKeys.ENGLISH_CHARS
            }

            val charsArray = JSONArray()
            for (ch: String in chars) {
                charsArray.put(ch)
            }
            PrefKeys.defaultFont!!.charactersArray = charsArray

            fonts.add(0, PrefKeys.defaultFont!!)
        }

        // ---- Add fallback font (ENGLISH) ----
        val fallbackFont = FontsData()
        englishFonts = fallbackFont

        fallbackFont.isSelected = false
        fallbackFont.supportedVersion = 20
        fallbackFont.reverse = false
        fallbackFont.isPremium = false
        fallbackFont.prefix = ""
        fallbackFont.postfix = ""
        fallbackFont.name = "default"
        fallbackFont.isLanguageSupport = false
        fallbackFont.isEnglishOnly = true
        fallbackFont.keyboard = true
        fallbackFont.sizeFactor = sizeFactor

        val chars: Array<String> = when (languageIndex) {
            3 -> PrefKeys.PORTUGUESE_CHARS
            4 -> PrefKeys.SPANISH_CHARS
            5 -> PrefKeys.TURKISH_CHARS
            else -> PrefKeys.ENGLISH_CHARS
        }

        val charsArray = JSONArray()
        for (ch: String in chars) {
            charsArray.put(ch)
        }
        fallbackFont.charactersArray = charsArray

        // ---- Add language-support fonts from language assets ----
        getLanguage2()
        try {
            val input = assets.open("font_list_keyboard_language.json")
            val buffer = ByteArray(input.available())
            input.read(buffer)
            input.close()

            val json = String(buffer, StandardCharsets.UTF_8)
            val fontsArray = JSONObject(json).getJSONArray("fonts")

            for (i in 0 until fontsArray.length()) {
                val fontObj = fontsArray.getJSONObject(i)
                // The language-support file is read with readDisplayInKey true, so its fonts can
                // carry isDisplayInKey.
                addFontFromJson(fonts, fontObj, sizeFactor, true, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ---- Add English-only fonts for the other languages ----
        when (languageIndex) {
            // Every language except English also appends the English file's fonts, filtered down
            // to those marked English-only.
            1, 2, 3, 4, 5, 6, 7, 8 -> try {
                val input: InputStream = assets.open("font_list_keyboard_en.json")
                val buffer = ByteArray(input.available())
                input.read(buffer)
                input.close()

                val json = String(buffer, StandardCharsets.UTF_8)
                val fontsArray = JSONObject(json).getJSONArray("fonts")

                for (i in 0 until fontsArray.length()) {
                    val fontObj = fontsArray.getJSONObject(i)
                    addFontFromJson(fonts, fontObj, sizeFactor, false, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {}
        }

        // ---- Refresh the global list ----
        fontsList.clear()
        fontsList.addAll(fonts)
    }

    /**
     * Builds one FontsData from a JSON object and appends it when it passes the filter. Every key
     * except text_size and isDisplayInKey is required, and a missing one throws to the caller.
     */
    internal fun addFontFromJson(
        outputList: ArrayList<FontsData>,
        fontObj: JSONObject,
        fontSize: Float,
        readDisplayInKey: Boolean,
        englishOnlyRequired: Boolean
    ) {
        val chars = fontObj.getJSONArray("characters")
        val reverse = fontObj.getBoolean("reverse")
        val premium = fontObj.getBoolean("pro")
        val langSupport = fontObj.getBoolean("language_support")
        val englishOnly = fontObj.getBoolean("isEnglishOnly")
        val keyboardSupport = fontObj.getBoolean("keyboard")
        val version = fontObj.getInt("supported_ver")
        val prefix = fontObj.getString("prefix")
        val postfix = fontObj.getString("postfix")
        val name = fontObj.getString("name")
        val textSize = if (fontObj.has("text_size")) fontObj.getInt("text_size").toFloat() else fontSize

        val font = FontsData()

        font.charactersArray = chars
        font.isSelected = false
        font.keyboard = keyboardSupport
        font.isLanguageSupport = langSupport
        font.name = name
        font.postfix = postfix
        font.prefix = prefix
        font.isPremium = premium
        font.reverse = reverse
        font.isEnglishOnly = englishOnly
        font.supportedVersion = version
        font.sizeFactor = textSize
        if (readDisplayInKey) {
            font.isDisplayInKey = if (fontObj.has("isDisplayInKey")) fontObj.getBoolean("isDisplayInKey") else false
        }

        // Only keyboard fonts are kept; when englishOnlyRequired is set they must also be
        // English-only. On API 26 and above, supported_ver up to 28 passes, so 28 is kept and 29
        // dropped. Below API 26, the limit is 26.
        if ((!englishOnlyRequired || englishOnly) && keyboardSupport) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (version <= 28) outputList.add(font)
            } else if (Build.VERSION.SDK_INT < 26) {
                if (version <= 26) outputList.add(font)
            }
        }
    }

    /**
     * Not guarded: a missing or malformed britenix.json throws to the caller. The list is cleared
     * first because applyTheme runs this again.
     */
    fun loadBritenixList() {
        britenixList.clear()

        val input = assets.open("britenix.json")
        val buffer = ByteArray(input.available())
        input.read(buffer)
        input.close()

        val json = String(buffer, StandardCharsets.UTF_8)
        // ThemeSeriesAdapterMarker supplies the generic list type that Gson needs to parse the
        // file.
        britenixList.addAll(Gson().fromJson<List<Any>>(json, ThemeSeriesAdapterMarker().type))

        britenixAdapter = StyleListAdapter(britenixList)
        binding.recyclerBritenixGroups.adapter = britenixAdapter
        britenixAdapter?.britenixClickListener = TabPageListener(this)

        britenixPagerAdapter = BritenixGroupAdapter(context, britenixList)
        // Keeps up to 10 pages on each side alive offscreen.
        binding.pagerBritenix.offscreenPageLimit = 10
        binding.pagerBritenix.adapter = britenixPagerAdapter

        binding.pagerBritenix.unregisterOnPageChangeCallback(britenixPageCallback)
        binding.pagerBritenix.registerOnPageChangeCallback(britenixPageCallback)

        britenixPagerAdapter?.listener = SuggestionClickListener2(this)
    }

    /**
     * Refills the settings menu. Fourteen entries are always added, and emoji art, text art and
     * symbols are added only above API 25, giving seventeen in this fixed order.
     */
    fun loadSettingKeys() {
        val api = Build.VERSION.SDK_INT
        settingKeys.clear()
        settingKeys.add(PreferenceUtils.menuHome)
        settingKeys.add(PreferenceUtils.menuThemes)
        settingKeys.add(PreferenceUtils.menuFonts)
        settingKeys.add(PreferenceUtils.menuLanguage)
        settingKeys.add(PreferenceUtils.menuSettings)
        settingKeys.add(PreferenceUtils.menuClipboard)
        settingKeys.add(PreferenceUtils.menuBritenix)
        settingKeys.add(PreferenceUtils.menuGif)
        settingKeys.add(PreferenceUtils.menuSpeech)
        settingKeys.add(PreferenceUtils.menuRepeat)
        if (api > 25) settingKeys.add(PreferenceUtils.menuEmojiArt)
        settingKeys.add(PreferenceUtils.menuShare)
        settingKeys.add(PreferenceUtils.menuRate)
        if (api > 25) settingKeys.add(PreferenceUtils.menuTextArt)
        settingKeys.add(PreferenceUtils.menuDecorate)
        if (api > 25) settingKeys.add(PreferenceUtils.menuSymbols)
        settingKeys.add(PreferenceUtils.menuMore)
    }

    override fun swipeDown() {
        // A downward swipe commits the buffer and hides the keyboard.
        hideKeyboard()
    }

    override fun swipeLeft() {
        handleBackspace()
    }

    override fun swipeRight() {
        // Commits the buffer only in fullscreen mode with something buffered.
        if (fullscreenMode && composingText.isNotEmpty()) {
            val ic: InputConnection = currentInputConnection
            commitPendingText(ic)
        }
    }

    override fun swipeUp() {
    }

    /**
     * Starts a PredictionTask when there is a previous word. Otherwise it hides the strip and, for
     * text changes, requests the follow-up.
     */
    fun requestPredictions(IsTextChange: Boolean) {
        AppUtils.logMessage("onPredictionQuery\nsuggestionPreviousWord = $suggestionPreviousWord")
        if (suggestionPreviousWord.isEmpty()) {
            viewModel.suggestionShown.set(false)
            if (IsTextChange) {
                suggestionRequested = true
                scheduleSuggestion()
            }
        } else {
            Thread(PredictionTask(this, IsTextChange, 3)).start()
        }
    }

    /**
     * Decides which suggestion query to run from the last committed character. A non-separator
     * starts or skips a query for the current word; a separator hands the finished word to
     * SuggestionTask and resets the word state.
     */
    fun updateSuggestions(suggestionInputChar: String, IsTextChange: Boolean) {
        if (!suggestionEnabled && suggestionWord.isEmpty()) suggestionPreviousWord = ""

        if (lastCommittedChar != " " && lastCommittedChar != "\n" && lastCommittedChar != ".") {
            // An empty input, disabled suggestions or an empty word hide the strip without
            // querying.
            if (suggestionInputChar.isEmpty() || !suggestionEnabled || suggestionWord.isEmpty()) {
                viewModel.suggestionShown.set(false)
                if (IsTextChange) {
                    suggestionRequested = true
                    scheduleSuggestion()
                }
            } else if (lastSuggestionInput != suggestionInputChar) {
                val typedChar = lastCommittedChar
                lastSuggestionInput = suggestionInputChar
                Thread(SuggestionTask(typedChar, this, IsTextChange)).start()
            } else if (IsTextChange) {
                suggestionRequested = true
                scheduleSuggestion()
            }
        } else {
            // At a separator, a finished word with earlier input is handed to SuggestionTask's
            // other constructor. Otherwise the previous word is cleared too.
            if (suggestionEnabled && lastSuggestionInput.isNotEmpty() && suggestionWord.isNotEmpty()) {
                val word = suggestionWord
                Thread(SuggestionTask(this, word, IsTextChange)).start()
            } else {
                suggestionPreviousWord = ""
                viewModel.suggestionShown.set(false)
                if (IsTextChange) {
                    suggestionRequested = true
                    scheduleSuggestion()
                }
            }
            // After a separator the word state is reset, and suggestions are enabled again.
            suggestionWord = ""
            lastSuggestionInput = ""
            suggestionEnabled = true
        }

        // Cleared so a later call is not treated as a separator unless another key sets it.
        lastCommittedChar = ""
    }

    /**
     * Starts task 8 on a new thread after clearing suggestionRequested. Password fields skip both.
     */
    fun refreshSuggestionState() {
        if (passwordMode) {
            return
        }
        suggestionRequested = false
        Thread(KeyboardActionTask(this, 8)).start()
    }

    /**
     * Marks the stored font as selected, updates the banner and badge, then relabels every key of
     * the alpha, shift and symbol layouts in that font.
     */
    fun updateKeyLabels() {
        // Pick current selected font
        for (i in 0 until fontsList.size) {
            fontsList[i].isSelected = false
        }
        // Out-of-range positions fall back to 0 before the banner check and the font lookup.
        var keyboardFont = PreferenceUtils.getInt(context, 0, "defaultKeyboardStyleNew")
        if (keyboardFont >= fontsList.size) {
            keyboardFont = 0
        }
        updateReviewBanner(keyboardFont)
        val fonts = fontsList[keyboardFont]
        currentFonts = fonts
        fonts.isSelected = true
        fontsList[keyboardFont] = fonts

        styleAdapter?.notifyDataSetChanged()

        currentFonts = fontsList[keyboardFont]

        // Language-support fonts in Hindi, Arabic and Persian use suggestionTextSize for key text.
        // All other fonts use their own sizeFactor.
        binding.keyboardView.setKeyTextSize(
            if (currentFonts!!.isLanguageSupport) {
                if (languageCode == "hi" || languageCode == "ar" || languageCode == "fa") suggestionTextSize else currentFonts!!.sizeFactor
            } else {
                currentFonts!!.sizeFactor
            }
        )

        // The prefix and postfix are added only when the caller asks and the font has
        // isDisplayInKey. Otherwise a language-support font shows the bare character from
        // fontsList[0].
        fun fontLabel(position: Int, withAffixes: Boolean): String {
            val selected = currentFonts!!
            return if (selected.isLanguageSupport) {
                if (withAffixes && selected.isDisplayInKey) {
                    selected.prefix + fontsList[0].charactersArray!!.optString(position) + selected.postfix
                } else {
                    fontsList[0].charactersArray!!.optString(position)
                }
            } else {
                selected.charactersArray!!.optString(position)
            }
        }

        // Alpha keyboard
        val alphaKeys: MutableList<Keyboard.Key> = alphaKeyboard!!.keys
        for (i in 0 until alphaKeys.size) {
            var label = ""
            val key = alphaKeyboard!!.keys[i]
            val code = key.codes[0]
            // Negative codes, which are special keys, keep their layout labels.
            if (code >= 0) {
                if (languageCode == "ru" && !currentFonts!!.isEnglishOnly) {
                    if (code - 1000 in 32..63) {
                        label = fontLabel(code - 1000, true)
                    }
                } else if (code - 1000 >= 0 && code - 1000 < 26) {
                    label = fontLabel(code - 974, true)
                } else if (code - 1500 >= 0 && code - 1500 < 7) {
                    label = fontLabel(code - 1436, true)
                } else if (code - 1800 >= 0 && code - 1800 < 13) {
                    label = fontLabel(code - 1733, true)
                } else if (code - 1500 == 7) {
                    label = fontLabel(code - 1439, true)
                } else if (code - 1600 == 1) {
                    label = fontLabel(code - 1538, true)
                } else if (code - 1700 == 1) {
                    label = fontLabel(code - 1638, true)
                }
                // An empty label, whether from no matching range or a short font table, leaves the
                // label from the layout file.
                if (label.isNotEmpty()) {
                    key.label = label
                }
            }
        }

        // Shift Keyboard
        val shiftKeys: MutableList<Keyboard.Key> = shiftKeyboard!!.keys
        for (i in 0 until shiftKeys.size) {
            val key = shiftKeyboard!!.keys[i]
            val code = key.codes[0]
            if (code >= 0) {
                // Russian with a font that is not English-only: 1032..1063 go to positions 0..31.
                // Other codes map as in getKeyText's shift branch.
                val label: String = if (languageCode == "ru" && !currentFonts!!.isEnglishOnly) {
                    if (code - 1000 in 32..63) fontLabel(code - 1032, true) else ""
                } else if (code - 1000 >= 0 && code - 1000 < 26) {
                    fontLabel(code - 1000, true)
                } else if (code - 1500 >= 0 && code - 1500 < 7) {
                    fontLabel(code - 1439, true)
                } else if (code - 1800 >= 0 && code - 1800 < 13) {
                    fontLabel(code - 1739, true)
                } else if (code - 1500 == 7) {
                    fontLabel(code - 1439, true)
                } else if (code - 1600 == 1) {
                    fontLabel(code - 1539, true)
                } else if (code - 1700 == 1) {
                    fontLabel(code - 1639, true)
                } else {
                    ""
                }
                if (label.isNotEmpty()) {
                    key.label = label
                }
            }
        }

        // Symbol Keyboard
        val symbolKeys: MutableList<Keyboard.Key> = symbolKeyboard!!.keys
        for (i in 0 until symbolKeys.size) {
            val key = symbolKeyboard!!.keys[i]
            val code = key.codes[0]
            // Digit keys 1000..1009 are always relabelled, even to an empty string. Hindi, Arabic
            // and Persian labels are drawn without affixes.
            if (code >= 0 && code - 1000 >= 0 && code - 1000 < 10) {
                key.label = if (languageCode == "ru" && !currentFonts!!.isEnglishOnly) {
                    fontLabel(code - 936, true)
                } else if (languageCode == "hi" && !currentFonts!!.isEnglishOnly) {
                    fontLabel(code - 938, false)
                } else if (languageCode == "ar" && !currentFonts!!.isEnglishOnly) {
                    fontLabel(code - 966, false)
                } else if (languageCode == "fa" && !currentFonts!!.isEnglishOnly) {
                    fontLabel(code - 968, false)
                } else {
                    fontLabel(code - 948, true)
                }
            }
        }
    }

    /**
     * Reads the stored text, panel and theme settings and applies them to every panel, button and
     * adapter. It ends by reloading the britenix list and repainting the background.
     */
    fun applyTheme() {
        val textType = PreferenceUtils.getInt(context, 1, PrefKeys.KEY_TEXT_TYPE)
        val textValue = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString(PrefKeys.KEY_TEXT_VALUE, "0")
        val backgroundType = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getInt(PrefKeys.KEY_THEME_TYPE, 1)
        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 58f

        val e1 = AppUtils.getNightMode(context)

        var textColor: Int
        // A colour type stores an integer, where 0 means the night-mode default. A gradient uses
        // its first colour for text. Any other type gives 0, a fully transparent colour.
        if (textType == PrefKeys.TEXT_TYPE_COLOR) {
            textColor = textValue!!.toInt()
            if (textColor == 0) {
                if (e1 == 1) {
                    textColor = ThemeColors.textLight
                } else if (e1 == 2) {
                    textColor = ThemeColors.textDark
                }
            }
            paint.color = textColor
        } else if (textType == PrefKeys.TEXT_TYPE_GRADIENT) {
            val textColors = textValue!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            textColor = Color.parseColor(textColors[0])
        } else {
            textColor = 0
        }
        styleAdapter?.let {
            it.textColor = textColor
            it.subTextColor = AppUtils.colorWithAlpha(textColor, 150)
        }

        // Panel alpha is stored as a string in 0..255, with "255" as the default.
        val keyboardAlpha = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString(PrefKeys.KEY_PANEL_ALPHA, "255")!!.toFloat()
        val panelType = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getInt(PrefKeys.KEY_PANEL_TYPE, 1)
        var panelValue = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString(PrefKeys.KEY_PANEL_VALUE, "0")
        var panelColor: Int
        val gradient: GradientDrawable?
        if (panelType == PrefKeys.PANEL_TYPE_COLOR) {
            panelColor = panelValue!!.toInt()
            if (panelColor == 0) {
                if (e1 == 1) {
                    panelColor = ThemeColors.panelLight
                } else if (e1 == 2) {
                    panelColor = ThemeColors.panelDark
                }
            }
            gradient = null
        } else {
            val colors = panelValue!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            panelColor = Color.parseColor(colors[0])
            gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            gradient.alpha = keyboardAlpha.toInt()
            gradient.shape = GradientDrawable.RECTANGLE
        }

        // One GradientDrawable instance is set as the background of each panel that uses the
        // gradient below.
        if (gradient != null) {
            binding.layoutSettings.background = gradient
            binding.recyclerFonts.background = gradient
        } else {
            val alpha = keyboardAlpha.toInt()
            binding.layoutSettings.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, alpha))
            binding.recyclerFonts.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, alpha))
        }
        val transparent = PrefKeys.THEME_TYPE_TRANSPARENT
        // The transparent theme overrides every panel background chosen above. Each group of views
        // repeats this check after its own colouring.
        if (backgroundType == transparent) {
            binding.layoutSettings.setBackgroundColor(0)
            binding.recyclerFonts.setBackgroundColor(0)
        }

        val dividerColor = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
            .getString(PrefKeys.KEY_DIVIDER_COLOR, "0")!!.toInt()
        val showDivider: Boolean
        // Dividers show only with a non-zero stored colour and a theme that is not transparent.
        // They take the stored alpha, 255 by default.
        if (dividerColor != 0 && backgroundType != transparent) {
            val dividerAlpha = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                .getString(PrefKeys.KEY_DIVIDER_ALPHA, "255")!!.toInt()
            val color = AppUtils.colorWithAlpha(dividerColor, dividerAlpha)
            binding.dividerTop.setBackgroundColor(color)
            binding.dividerMiddle.setBackgroundColor(color)
            binding.dividerBottom.setBackgroundColor(color)
            showDivider = true
        } else {
            showDivider = false
        }
        viewModel.dividerShown.set(showDivider)

        // The search box and font button are tinted with the panel colour, or for gradients get
        // new oval and rounded shapes with a 22 dp corner radius.
        if (panelType == PrefKeys.PANEL_TYPE_COLOR) {
            val alpha = keyboardAlpha.toInt()
            binding.bgSearchBox.background = getTintedDrawable(R.drawable.bg_search_box, panelColor, alpha)
            binding.btnFontAction.background = getTintedDrawable(R.drawable.bg_round_button, panelColor, alpha)
        } else {
            val colors = panelValue!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val oval = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            oval.shape = GradientDrawable.OVAL
            val alpha = keyboardAlpha.toInt()
            oval.alpha = alpha
            binding.btnFontAction.background = oval
            val rounded = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            rounded.shape = GradientDrawable.RECTANGLE
            rounded.alpha = alpha
            rounded.cornerRadius = AppUtils.dpToPx(22).toFloat()
            binding.bgSearchBox.background = rounded
        }
        if (backgroundType == transparent) {
            binding.btnFontAction.setBackgroundColor(0)
            binding.bgSearchBox.setBackgroundColor(0)
        }
        binding.tvComposing.setTextColor(textColor)
        binding.btnFontAction.setImageDrawable(getTintedDrawable(R.drawable.ic_font_action, textColor, 255))
        styleListAdapter?.let {
            it.textColor = textColor
            it.subTextColor = AppUtils.colorWithAlpha(textColor, 150)
        }
        symbolPagerAdapter?.textColor = textColor

        if (gradient != null) {
            binding.layoutClipboard.background = gradient
        } else {
            binding.layoutClipboard.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, keyboardAlpha.toInt()))
        }
        if (backgroundType == transparent) {
            binding.layoutClipboard.setBackgroundColor(0)
        }
        binding.btnDelete.setImageDrawable(getTintedDrawable(R.drawable.ic_backspace, textColor, 255))
        binding.btnCloseSettings.setImageDrawable(getTintedDrawable(R.drawable.ic_close, textColor, 255))
        if (gradient != null) {
            binding.layoutClipboardPanel.background = gradient
            binding.recyclerClipboard.background = gradient
        } else {
            val alpha = keyboardAlpha.toInt()
            binding.layoutClipboardPanel.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, alpha))
            binding.recyclerClipboard.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, alpha))
        }
        binding.imgClipboardIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_translate, textColor, 255))
        if (backgroundType == transparent) {
            binding.layoutClipboardPanel.setBackgroundColor(0)
            binding.recyclerClipboard.setBackgroundColor(0)
        }
        colorAdapter.textColor = textColor
        colorAdapter.notifyDataSetChanged()

        if (panelType == PrefKeys.PANEL_TYPE_COLOR) {
            val alpha = keyboardAlpha.toInt()
            binding.btnGifSearch.background = getTintedDrawable(R.drawable.bg_round_button, panelColor, alpha)
            binding.bgGifSearch.background = getTintedDrawable(R.drawable.bg_search_box, panelColor, alpha)
        } else {
            val colors = panelValue!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val oval = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            oval.shape = GradientDrawable.OVAL
            val alpha = keyboardAlpha.toInt()
            oval.alpha = alpha
            binding.btnGifSearch.background = oval
            val rounded = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colors[0]), Color.parseColor(colors[1]))
            )
            rounded.shape = GradientDrawable.RECTANGLE
            rounded.alpha = alpha
            rounded.cornerRadius = AppUtils.dpToPx(22).toFloat()
            binding.bgGifSearch.background = rounded
        }
        if (backgroundType == transparent) {
            binding.btnGifSearch.setBackgroundColor(0)
            binding.bgGifSearch.setBackgroundColor(0)
        }
        binding.btnGifSearch.setImageDrawable(getTintedDrawable(R.drawable.ic_enter_go, textColor, 255))
        binding.editSearch.setTextColor(textColor)
        binding.editSearch.setHintTextColor(AppUtils.colorWithAlpha(textColor, 170))
        binding.imgSearchHint.setImageDrawable(getTintedDrawable(R.drawable.ic_search_hint, textColor, 150))
        binding.btnSearchGo.setImageDrawable(getTintedDrawable(R.drawable.ic_search_go, textColor, 255))
        if (gradient != null) {
            binding.layoutGifPanel.background = gradient
        } else {
            binding.layoutGifPanel.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, keyboardAlpha.toInt()))
        }
        if (backgroundType == transparent) {
            binding.layoutGifPanel.setBackgroundColor(0)
        }
        gifAdapter?.let {
            it.textColor = textColor
            it.subTextColor = AppUtils.colorWithAlpha(textColor, 150)
        }
        binding.btnCloseGif.setImageDrawable(getTintedDrawable(R.drawable.ic_close, textColor, 255))

        // Reloads the britenix list and adapters, so the pager adapter below is the new one.
        loadBritenixList()
        britenixPagerAdapter?.let { pagerAdapter ->
            if (panelValue == "0") {
                panelValue = (if (e1 == 2) ThemeColors.panelDark else ThemeColors.panelLight).toString()
            }
            val pageAlpha = if (backgroundType == transparent) 0f else keyboardAlpha
            pagerAdapter.updateColors(textColor, panelValue!!, pageAlpha)
        }
        if (gradient != null) {
            binding.layoutBritenixPanel.background = gradient
        } else {
            binding.layoutBritenixPanel.setBackgroundColor(AppUtils.colorWithAlpha(panelColor, keyboardAlpha.toInt()))
        }
        if (backgroundType == transparent) {
            binding.layoutBritenixPanel.setBackgroundColor(0)
        }
        britenixAdapter?.let {
            it.textColor = textColor
            it.subTextColor = AppUtils.colorWithAlpha(textColor, 150)
        }
        binding.btnCloseBritenix.setImageDrawable(getTintedDrawable(R.drawable.ic_close, textColor, 255))
        binding.btnDeleteBritenix.setImageDrawable(getTintedDrawable(R.drawable.ic_backspace, textColor, 255))
        binding.imgBritenixIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_emoji, textColor, 255))
        binding.imgSettingsIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_keyboard_settings, textColor, 255))
        binding.imgFontIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_gif, textColor, 255))
        // Repaints the background last, then refreshes the adapters so they pick up the new
        // colours.
        updateBackground()
        styleAdapter?.notifyDataSetChanged()
        symbolPagerAdapter?.notifyDataSetChanged()
        styleListAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the given layout and sets the language-switch key from
     * shouldOfferSwitchingToNextInputMethod, using the token of the service's window. A null
     * layout is ignored, and failures are only logged.
     */
    fun setKeyboard(keyBoardlayout: StylishKeyboardLayout?) {
        if (keyBoardlayout == null) {
            return
        }
        try {
            val imm = inputMethodManager!!
            val dialog = window
            var token: IBinder? = null
            if (dialog != null) {
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    token = dialogWindow.attributes.token
                }
            }
            val hasConversionKey = imm.shouldOfferSwitchingToNextInputMethod(token)
            binding.keyboardView.setLanguageSwitchKeyVisible(hasConversionKey)
            binding.keyboardView.setKeyboard(keyBoardlayout)

            // DispatchRunnable receives the shown layout and runs on a new thread.
            Thread(DispatchRunnable(28, keyBoardlayout, this)).start()
        } catch (e: Exception) {
            AppUtils.logMessage("setLatinKeyboard error = " + e.message)
        }
    }
}
