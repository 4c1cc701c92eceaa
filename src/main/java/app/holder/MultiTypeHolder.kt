/*
 * Wraps one untyped value whose kind is set by an integer type code, and each method casts that
 * value to the kind it needs. A method called on a holder of the wrong kind therefore fails with a
 * ClassCastException, except readCachedSettings, which catches it. The type-only constructor
 * builds a default value through initValue, and the other constructors take the value directly.
 * The behaviour groups are: reading a cached settings JSON file, naming, writing and finding
 * network cache files, keeping a flat list of header name/value pairs, reading big-endian shorts,
 * handling font picks in two activities, and building product query parameters.
 */
package app.holder

import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.events.ProcessTextClickListener
import app.events.StatusFontClickListener
import app.keyboard.events.ConsentUpdateListener
import app.ui2.ItemSelectListener
import com.airbnb.lottie.network.FileExtension as CacheFileFormat
import com.android.billingclient.api.QueryProductDetailsParams
import com.pelrebex.stylishtext.DetailActivity
import com.pelrebex.stylishtext.ProcessTextActivity
import com.pelrebex.stylishtext.StatusFontSelectActivity
import com.pelrebex.stylishtext.utility.AdFlags
import com.pelrebex.stylishtext.utility.AppUtils
import androidx.core.os.HandlerCompat as HandlerApi28
import com.pelrebex.stylishtext.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import org.json.JSONObject

/**
 * The primary constructor is private, so every holder is made through the secondary constructors,
 * and type never changes after construction while value can be replaced.
 */
class MultiTypeHolder private constructor(@JvmField val type: Int, @JvmField var value: Any?) :
    ItemSelectListener {
    /**
     * The boolean is ignored, so value starts as null whatever is passed.
     */
    constructor(type: Int, noValue: Boolean) : this(type, null)

    constructor(type: Int) : this(type, initValue(type))
    constructor(value: Any?, type: Int) : this(type, value)

    /**
     * ByteBuffer.wrap shares the array rather than copying it, and setting the limit caps what can
     * be read; because the position stays 0, remaining() equals limit, and a limit larger than
     * bytes.size throws IllegalArgumentException.
     */
    constructor(bytes: ByteArray, limit: Int) : this(20, (ByteBuffer.wrap(bytes)
        .order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer)

    /**
     * The content to commit, for InputConnectionCompat.commitContent.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        24,
        InputContentInfoCompat(contentUri, description, linkUri)
    )

    /**
     * Expects value to be a File and returns null when the file is missing or when anything in the
     * try fails, including a bad cast or malformed JSON; levels 3 and 2 are Log.DEBUG and
     * Log.VERBOSE.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }
        var input: FileInputStream? = null
        return try {
            val file = value as File
            if (file.exists()) {
                input = FileInputStream(file)
                val string = input.bufferedReader().readText()
                JSONObject(string)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Settings file does not exist.",
                        null as Throwable?
                    )
                }
                null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // Closing in finally releases the stream even when JSON parsing throws after it was
            // opened.
            input?.close()
        }
    }

    @Throws(IOException::class)
    fun writeCacheFile(key: String, input: InputStream, type: CacheFileFormat): File {
        val cacheName: String = cacheFileName(key, type, true)
        val cacheDir = getNetworkCacheDir()
        val file = File(cacheDir, cacheName)
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (true) {
                    read = input.read(buffer)
                    // read returns -1 only at end of stream, so a zero-length read just loops
                    // again.
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            input.close()
        }
        return file
    }

    /**
     * Tries the non-temp names for JSON, then ZIP, then GZIP, and returns the first that exists;
     * files written by writeCacheFile keep the ".temp" infix and do not match these names.
     */
    fun findCachedFile(key: String): File? {
        var file: File = File(
            getNetworkCacheDir(),
            cacheFileName(key, CacheFileFormat.JSON, false)
        )
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheFileName(key, CacheFileFormat.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheFileName(key, CacheFileFormat.GZIP, false))
        return if (file.exists()) file else null
    }

    /**
     * Expects value to be a ConsentUpdateListener; a plain file sitting at the directory path is
     * deleted first so that mkdirs can create the directory there.
     */
    fun getNetworkCacheDir(): File {
        val dir = File(
            (value as ConsentUpdateListener).context.cacheDir, "lottie_network_cache"
        )
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * index is treated as a Unicode code point, so Character.toChars yields two chars for values
     * above 0xFFFF (for example 0x1D400); a selectionStart of -1 is clamped to 0, which inserts at
     * the start.
     */
    override fun onPositionChanged(index: Int) {
        val activity = value as DetailActivity
        if (activity.previewEditText != null) {
            val selStart = Math.max(activity.previewEditText.selectionStart, 0)
            activity.previewEditText.text.insert(selStart, String(Character.toChars(index)))
        }
    }

    /**
     * Headers are stored flat as [name0, value0, name1, value1, ...]; scanning from the last pair
     * backward makes the most recently added duplicate win. With a size of 4, i visits 2 and then
     * 0, and names match case-insensitively.
     */
    fun getHeader(name: String): String? {
        val headers = value as ArrayList<String>
        for (i in headers.size - 2 downTo 0 step 2) {
            if (name.equals(headers[i], ignoreCase = true)) {
                return headers[i + 1]
            }
        }
        return null
    }

    /**
     * The colon search starts at index 1, so a leading colon is not taken as the separator. "Host:
     * a.com" gives name "Host" and a value trimmed to "a.com", while ":path" has no later colon
     * and gives name "" and value "path"; str must be non-empty for codePointAt(0).
     */
    fun addHeaderLine(str: String) {
        val i: Int = str.toString().indexOf(':', 1)
        if (i != -1) {
            appendHeader(str.toString().substring(0, i), str.toString().substring(i + 1))
        } else if (str.toString().codePointAt(0) == 58) {
            appendHeader("", str.toString().substring(1))
        } else {
            appendHeader("", str)
        }
    }

    /**
     * Removes every pair whose name matches; stepping back by 2 after removing cancels the
     * following +2, so the pair that shifted into slot i is checked next.
     */
    fun removeHeader(name: String) {
        var i = 0
        while (i < (value as ArrayList<String>).size) {
            if (name.equals((value as ArrayList<String>)[i], ignoreCase = true)) {
                (value as ArrayList<String>).removeAt(i) // name
                (value as ArrayList<String>).removeAt(i) // value
                i -= 2
            }
            i += 2
        }
    }

    /**
     * The parameter shadows the property, hence this.value for the list; only the value is
     * trimmed, and the name is stored as given.
     */
    fun appendHeader(name: String, value: String) {
        (this.value as ArrayList<String>).add(name) // name
        (this.value as ArrayList<String>).add(value.trim().toString()) // value
    }

    /**
     * Must pair with an earlier beginTransaction on the same wrapped database.
     */
    fun endTransaction2() {
        (value as SQLiteDatabase).endTransaction()
    }

    /**
     * The name must be non-empty and use only chars 0x21 to 0x7E, which excludes space, control
     * characters, DEL and non-ASCII; "X Y" throws with "0x20 at 1". The value is not checked
     * before appendHeader.
     */
    fun addHeaderValidated(name: String, value: String) {
        var index = 0
        var length = name.length
        if (length <= 0) {
            throw (IllegalArgumentException("name is empty".toString()))
        }
        var ch: Char
        length = name.length
        while (index < length) {
            ch = name[index]
            if (!(('!' <= ch && ch < '\u007f'))) {
                throw IllegalArgumentException(
                    String.format(
                        "Unexpected char %#04x at %d in header name: %s",
                        ch.code,
                        index,
                        name
                    )
                )
            }
            index++
        }
        appendHeader(name, value)
    }

    /**
     * The absolute getShort leaves the position unchanged and reads big-endian. With a limit of 5,
     * index 3 reads bytes 3 and 4, while index 4 has only one byte left and returns -1.
     */
    fun getShortAt(index: Int): Short {
        return if ((value as ByteBuffer).remaining() - index >= SHORT_SIZE_BYTES) {
            (value as ByteBuffer).getShort(index)
        } else {
            (-1).toShort()
        }
    }

    /**
     * Type 27 drives a ProcessTextActivity and any other type a StatusFontSelectActivity. A locked
     * font opens an unlock dialog whose two buttons pass action codes 0 and 1. An unlocked font
     * sets a result and finishes the activity: either the converted text under EXTRA_PROCESS_TEXT
     * or the picked index under "selectedFont".
     */
    fun onFontSelected(i: Int) {
        when (type) {
            27 -> {
                val activity = value as ProcessTextActivity
                val isLocked = AppUtils.isLockedForUser(activity, activity.fonts[i])
                if (isLocked) {
                    val textFont = activity.fonts[i].name
                    val view = activity.layoutInflater.inflate(R.layout.layout_unlock_dialog, null)
                    val dialogUnlockCard = view.findViewById<LinearLayout>(R.id.btn_watch_video)
                    val dialogAddCard = view.findViewById<LinearLayout>(R.id.btn_unlock)
                    dialogUnlockCard.setOnClickListener(
                        ProcessTextClickListener(
                            activity,
                            textFont,
                            0
                        )
                    )
                    dialogAddCard.setOnClickListener(
                        ProcessTextClickListener(
                            activity,
                            textFont,
                            1
                        )
                    )
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(view)
                    val dialog = builder.create()
                    // The dialog is kept on the activity, replacing any earlier reference, and is
                    // then configured and shown through that field.
                    activity.pendingDialog = dialog
                    activity.pendingDialog.setCancelable(true)
                    val window = activity.pendingDialog.window
                    // A zero ColorDrawable is fully transparent, so only the inflated layout's own
                    // background shows.
                    window.setBackgroundDrawable(ColorDrawable(0x00000000))
                    activity.pendingDialog.show()
                } else {
                    if (activity.processTextMode) {
                        var encodedString = ""

                        // Fonts marked languageSupport hand the whole conversion to
                        // AppUtils.applyStyledCharacters.
                        if (activity.fonts[i].languageSupport) {
                            encodedString =
                                AppUtils.applyStyledCharacters(activity.selectedText, activity.fonts[i])
                        } else {
                            // Reverse fonts walk the text from last char to first, so "ab" becomes
                            // mapped(b) followed by mapped(a). Each char is matched by position
                            // against baseCharacters and replaced with the charactersArray entry
                            // at that same position; optString gives "" when that entry is
                            // missing, and chars with no match are copied unchanged.
                            if (activity.fonts[i].reverse) {
                                for (x in activity.selectedText.length - 1 downTo 0) {
                                    var found = false
                                    for (y in AdFlags.baseCharacters.indices) {
                                        if (("${activity.selectedText[x]}" + "") == AdFlags.baseCharacters[y]) {
                                            found = true
                                            encodedString += activity.fonts[i].charactersArray.optString(
                                                y
                                            )
                                            break
                                        }
                                    }
                                    if (!found) {
                                        encodedString += activity.selectedText[x]
                                    }
                                }
                            } else {
                                // Same position-based lookup as the reverse branch, but the text
                                // keeps its original order.
                                for (x in activity.selectedText.indices) {
                                    var found = false
                                    for (y in AdFlags.baseCharacters.indices) {
                                        if (("${activity.selectedText[x]}" + "") == AdFlags.baseCharacters[y]) {
                                            found = true
                                            encodedString += activity.fonts[i].charactersArray.optString(
                                                y
                                            )
                                            break
                                        }
                                    }
                                    if (!found) {
                                        encodedString += activity.selectedText[x]
                                    }
                                }
                            }
                        }
                        // The converted text goes back to the caller as the ACTION_PROCESS_TEXT
                        // result.
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            Intent.EXTRA_PROCESS_TEXT, encodedString
                        )
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    } else {
                        val resultIntent = Intent()
                        // When not processing text, only the font index is returned.
                        resultIntent.putExtra("selectedFont", i)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    }
                    activity.finish()
                }
            }
            else -> {
                val activity = value as StatusFontSelectActivity
                val isLocked = AppUtils.isLockedForUser(activity, activity.fonts[i])
                if (isLocked) {
                    val textFont = activity.fonts[i].name
                    val view = activity.layoutInflater.inflate(R.layout.layout_unlock_dialog, null)
                    val dialogUnlockCard = view.findViewById<LinearLayout>(R.id.btn_watch_video)
                    val dialogAddCard = view.findViewById<LinearLayout>(R.id.btn_unlock)
                    dialogUnlockCard.setOnClickListener(
                        StatusFontClickListener(
                            activity,
                            textFont,
                            0
                        )
                    )
                    dialogAddCard.setOnClickListener(
                        StatusFontClickListener(
                            activity,
                            textFont,
                            1
                        )
                    )
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(view)
                    val dialog = builder.create()
                    activity.pendingDialog = dialog
                    activity.pendingDialog.setCancelable(true)
                    val window = activity.pendingDialog.window
                    window.setBackgroundDrawable(ColorDrawable(0x00000000))
                    activity.pendingDialog.show()
                } else {
                    if (activity.processTextMode) {
                        // Unlike the type 27 branch, this one rewrites activity.selectedText in
                        // place.
                        if (activity.fonts[i].languageSupport) {
                            activity.selectedText =
                                AppUtils.applyStyledCharacters(activity.selectedText, activity.fonts[i])
                        } else {
                            // Replacements run one after another over the whole string, so text
                            // produced by an earlier replacement can be replaced again by a later
                            // index. charactersArray must not be longer than
                            // replaceableCharacters.
                            for (charIndex in 0 until activity.fonts[i].charactersArray.length()) {
                                activity.selectedText = activity.selectedText.replace(
                                    AdFlags.replaceableCharacters[charIndex],
                                    activity.fonts[i].charactersArray.optString(charIndex)
                                )
                            }
                        }
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            Intent.EXTRA_PROCESS_TEXT, activity.selectedText
                        )
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    } else {
                        val resultIntent = Intent()
                        resultIntent.putExtra("selectedFont", i)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    }
                    activity.finish()
                }
            }
        }
    }

    /**
     * The cast is unchecked, and an empty list fails require with IllegalArgumentException. The
     * built parameters replace value, while type keeps whatever it was.
     */
    fun setProductList(list: ArrayList<*>) {
        val productList = list as ArrayList<QueryProductDetailsParams.Product>
        require(!productList.isEmpty()) { "Product list cannot be empty." }
        value = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
    }

    companion object {
        @JvmStatic
        fun cacheFileName(key: String, type: CacheFileFormat, isTemp: Boolean): String {
            var extension: String = type.extension
            if (isTemp) {
                extension = "${".temp"}$extension"
            }
            var sanitizedKey = key.replace(Regex("\\W+"), "")
            val cacheKeyLimit =
                242 - extension.length
            if (sanitizedKey.length > cacheKeyLimit) {
                val messageDigest: MessageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    sanitizedKey = sanitizedKey.substring(0, cacheKeyLimit)
                    return "lottie_cache_$sanitizedKey$extension"
                }
                // Keys that are too long are replaced by their hex digest
                val bytes = messageDigest.digest(sanitizedKey.toByteArray())
                val sb = StringBuilder()
                for (b in bytes) {
                    // Formatting a Byte with %02x prints its unsigned two-digit form, so -1
                    // becomes "ff" and 16 digest bytes give 32 characters.
                    sb.append(String.format("%02x", b))
                }
                sanitizedKey = sb.toString()
            }
            return "lottie_cache_$sanitizedKey$extension"
        }
    }
}

/**
 * Width of a short in bytes, the minimum that must remain past the index in getShortAt.
 */
private const val SHORT_SIZE_BYTES = 2

// Initial value for the holder, chosen by its type
private fun initValue(type: Int): Any? = when (type) {
    // Type 23 holds an asynchronous Handler on the main looper, built with
    // HandlerCompat.createAsync on API 28 and above and through reflection below that.
    23 -> Looper.getMainLooper().let { looper ->
        if (Build.VERSION.SDK_INT >= 28) {
            HandlerApi28.createAsync(looper)
        } else {
            createLegacyMainHandler(looper)
        }
    }
    // Type 29 starts as an empty deque, and every other type gets an ArrayList with capacity 20,
    // the list the header methods cast to.
    29 -> ArrayDeque<Any>(0)
    else -> ArrayList<Any>(20)
}

/**
 * Calls the hidden Handler(Looper, Callback, boolean) constructor with async set to true. If that
 * constructor cannot be reached or created, it logs a warning and falls back to an ordinary
 * synchronous Handler.
 */
@Suppress("DiscouragedPrivateApi")
private fun createLegacyMainHandler(looper: Looper): Handler {
    return try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
            .newInstance(looper, null, true)
    } catch (exception: IllegalAccessException) {
        // Reflection failed, so return the normal Handler
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
        Handler(looper)
    } catch (exception: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
        Handler(looper)
    } catch (exception: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
        Handler(looper)
    } catch (exception: InvocationTargetException) {
        // Exceptions thrown inside the constructor are rethrown unwrapped when they are unchecked,
        // and any checked cause is wrapped in a RuntimeException.
        throw when (val cause = exception.cause) {
            is RuntimeException -> cause
            is Error -> cause
            else -> RuntimeException(cause)
        }
    }
}
