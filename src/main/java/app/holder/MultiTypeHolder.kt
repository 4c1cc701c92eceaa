package app.holder

import accessibility.ViewCommand
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import app.events.ProcessTextClickListener
import app.events.StatusFontClickListener
import app.keyboard.events.ConsentUpdateListener
import app.support.JsonMapper
import app.ui2.ItemSelectListener
import arraypool.BufferPool
import billing.BillingParamsBuilder
import clip.ContentInfoHelper
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.pelrebex.stylishtext.DetailActivity
import com.pelrebex.stylishtext.ProcessTextActivity
import com.pelrebex.stylishtext.StatusFontSelectActivity
import com.pelrebex.stylishtext.utility.AdFlags
import com.pelrebex.stylishtext.utility.AppUtils
import compat.HandlerApi28
import coroutines.ResumableTask
import db.model.LetterStyle
import dbsetup.DatabaseSetup
import dialog.DialogParams
import encoding.DataEncoder
import encoding.EncodeOptions
import errors.IllegalStateError
import factory.InstanceFactory
import gesture.GestureController
import gesture.GestureHelper
import http.HeaderSet
import httpheaders.HeaderValidator
import httputil.TextFormat
import inputcontent.InputContentWrapper
import insets.MarginHost
import ioutil.StreamUtils
import loader.CachingLoader
import loader.DataLoader
import loader.LoaderCache
import loader.LoaderFactory
import loader.LoaderRegistry
import loading.LoadCall
import loading.LoadFuture
import loading.LoadObserver
import loading.LoadRequest
import loading.LoadResult
import loading.ResultAdapter
import pager.PagerAccessibilityHelper
import persistence.TableAdapter
import purchase.PresetDownloadTask
import recycling.PoolEntry
import result.ResultUtils
import source.InstanceSource
import sqlite.SqlStatementWrapper
import storage.CrashFileStore
import sync.SyncManager
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsControllerImpl
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsSnapshot
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject

/**
 * The runtime type of value depends on type and on the constructor used. Each method casts value
 * to the one type it needs, so calling a method meant for another kind of holder throws
 * ClassCastException.
 */
class MultiTypeHolder private constructor(@JvmField val type: Int, @JvmField var value: Any?) : InstanceFactory,
    ActivityResultCallback<Any>, InstanceSource,
    LoaderFactory, DataEncoder,
    ContentBuilder,
    ViewCommand, ResultAdapter,
    LoadObserver, InsetsListener,
    ItemSelectListener {
    override fun onNextClick(view: View): Boolean {
        view as ViewPager2
        val i = view.currentItem + 1

        (value as PagerAccessibilityHelper).target.let {
            (it as ViewPager2).run {
                if (r) {
                    d(i, true)
                }
            }
        }

        // The click always reports itself handled, even when the page does not change.
        return true
    }

    /**
     * The flag is ignored and the value starts as null.
     */
    constructor(type: Int, noValue: Boolean) : this(type, null)
    constructor(fileStore: CrashFileStore) : this(3, File(
        fileStore.filesDir as File,
        "com.crashlytics.settings.json"
    ))

    /**
     * The starting value comes from initValue for the given type.
     */
    constructor(type: Int) : this(type, initValue(type))
    constructor(value: Any?, type: Int) : this(type, value)
    constructor(data: ClipData, flags: Int) : this(
        14,
        ContentInfoHelper.newBuilder(data, flags)
    )

    constructor(context: Context) : this(11, ContextHolder(context))

    /**
     * From API 30 the view is wrapped with a WindowInsetsController-based implementation.
     */
    constructor(view: View) : this(
        15,
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl(view, 15).also {
                it.view = view
            }
        } else {
            JsonMapper(view, 15)
        }
    )

    constructor(controller: WindowInsetsController) : this(15, InsetsControllerImpl(null, 15).also {
        it.controller = controller
    })

    /**
     * limit is called through Buffer so the call links to the Buffer method, which exists on every
     * runtime. limit must lie between 0 and bytes.size, otherwise IllegalArgumentException is
     * thrown. Reads are big-endian.
     */
    constructor(bytes: ByteArray, limit: Int) : this(20, (ByteBuffer.wrap(bytes)
        .order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer)

    /**
     * From API 25 the content is wrapped in InputContentWrapper.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
        24,
        if (Build.VERSION.SDK_INT >= 25) InputContentWrapper(contentUri, description, linkUri) else BillingParamsBuilder(
            19,
            contentUri,
            description,
            linkUri,
            false
        )
    )

    /**
     * The header pairs are copied into a new array in their stored order.
     */
    fun buildHeaders(): HeaderSet {
        return HeaderSet((value as ArrayList<String>).toTypedArray())
    }

    /**
     * Null is returned both when the file is missing and when it cannot be read or parsed as JSON.
     * input stays null when the file is missing, and the quiet close is given that null.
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
                val string = StreamUtils.readFully(input)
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
            StreamUtils.closeQuietly(input, "Error while closing settings cache file.")
        }
    }

    @Throws(IOException::class)
    fun writeCacheFile(key: String, input: InputStream, type: CacheFileFormat): File {
        // The file is written under its temp name. input is closed in every case, even when the
        // output file cannot be opened.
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
     * Formats are probed in the order JSON, ZIP, GZIP, and the first file that exists is returned.
     * Null means none exist.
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

    fun getNetworkCacheDir(): File {
        val dir = File(
            (value as ConsentUpdateListener).context.cacheDir, "lottie_network_cache"
        )
        // A plain file sitting at the directory path is deleted so that mkdirs can create the
        // directory. The result of mkdirs is not checked.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * References are cleared before the entry goes back into the deque, so pooled entries keep no
     * objects alive. Access is synchronized on this holder.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        entry.first = null
        entry.second = null
        (value as ArrayDeque<PoolEntry>).offer(entry)
    }

    /**
     * The future is returned at once and completed later by the enqueued callback.
     */
    override fun adapt(call: LoadCall): Any {
        val future = LoadFuture(call)
        call.enqueue(JsonMapper(future, 17))
        return future
    }

    override fun build(): ContentPayload {
        return ContentPayload(
            SqlStatementWrapper((value as ContentInfo.Builder).build())
        )
    }

    /**
     * The messenger is sent the response code before the activity finishes. Both branches finish
     * the activity, and the failure branch only adds a log line.
     */
    override fun onActivityResult(o: Any) {
        val result = o as ActivityResult
        val proxyActivity = value as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val resultMessenger = proxyActivity.c
        if (resultMessenger != null) {
            resultMessenger.send(responseCode, data?.extras)
        }
        // Success requires both RESULT_OK and a billing response code of 0.
        if (result.resultCode == Activity.RESULT_OK && responseCode == 0) {
            proxyActivity.finish()
        } else {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + result.resultCode + " and billing's responseCode: " + responseCode)
            proxyActivity.finish()
        }
    }

    override fun getType(): Type {
        return value as Type
    }

    override fun createDbInstance(): Any {
        val setup = value as DatabaseSetup
        return GestureController(
            setup.helper as GestureHelper,
            setup.config as com.raizlabs.android.dbflow.config.c_2
        )
    }

    override fun setUri(uri: Uri) {
        ContentInfoHelper.setLinkUri((value as ContentInfo.Builder), uri)
    }

    override fun encodeToFile(o: Any, file: File, options: EncodeOptions): Boolean {
        val data = o as InputStream
        val arrayPool: BufferPool = value as BufferPool
        // The 64 KiB buffer is borrowed from the pool and returned in finally on every path.
        val buffer: ByteArray = arrayPool.acquire(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            while (data.read(buffer).also {
                    read = it
                } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try makes a close failure count as a failed encode. The second
            // close in finally has no effect after a successful close.
            os!!.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.release(buffer)
        }
        return success
    }

    override fun onFailure(call: LoadRequest, e: Throwable) {
        val failure = ResultUtils.createFailure(e)
        (value as ResumableTask).resume(failure)
    }

    override fun createListener(registry: LoaderRegistry): DataLoader {
        return CachingLoader(value as LoaderCache, 1)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags((value as ContentInfo.Builder), flags)
    }

    override fun onPositionChanged(index: Int) {
        val activity = value as DetailActivity
        if (activity.previewEditText != null) {
            // selectionStart is -1 without a selection, so it is clamped to 0. index is a code
            // point: values above 0xFFFF insert a surrogate pair, and invalid values throw
            // IllegalArgumentException.
            val selStart = Math.max(activity.previewEditText.selectionStart, 0)
            activity.previewEditText.text.insert(selStart, String(Character.toChars(index)))
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        // Only the bottom, left and right insets are stored. The insets are returned unchanged so
        // that other views still receive them.
        val bottom = insets.systemWindowInsetBottom
        val host = value as MarginHost
        host.insetBottom = bottom
        host.insetLeft = insets.systemWindowInsetLeft
        host.insetRight = insets.systemWindowInsetRight
        host.updateMargins()
        return insets
    }

    fun getHeader(name: String): String? {
        val headers = value as ArrayList<String>
        // Headers are stored flat as name, value, name, value. The scan runs backward so the most
        // recently added match wins: for [a,1,b,2,a,3], i starts at 4 and "3" is returned. An
        // empty list gives a start of -2, so the loop never runs and the result is null.
        for (i in headers.size - 2 downTo 0 step 2) {
            if (name.equals(headers[i], ignoreCase = true)) {
                return headers[i + 1]
            }
        }
        return null
    }

    fun addHeader(name: String, value: String) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        appendHeader(name, value)
    }

    fun addHeaderLine(str: String) {
        // The search starts at index 1, so a leading colon is never taken as the separator. "a:b"
        // gives name "a" and value "b". ":x" gives an empty name and value "x", and ":x:y" gives
        // name ":x" and value "y". An empty string reaches codePointAt(0) and throws
        // StringIndexOutOfBoundsException.
        val i: Int = str.toString().indexOf(':', 1)
        if (i != -1) {
            appendHeader(str.toString().substring(0, i), str.toString().substring(i + 1))
        } else if (str.toString().codePointAt(0) == 58) {
            appendHeader("", str.toString().substring(1))
        } else {
            appendHeader("", str)
        }
    }

    fun removeHeader(name: String) {
        var i = 0
        while (i < (value as ArrayList<String>).size) {
            if (name.equals((value as ArrayList<String>)[i], ignoreCase = true)) {
                (value as ArrayList<String>).removeAt(i) // name
                (value as ArrayList<String>).removeAt(i) // value
                // The pair at i was removed and the next pair has shifted into i. Stepping back 2
                // here and forward 2 below re-checks that same index, so adjacent duplicates are
                // all removed.
                i -= 2
            }
            i += 2
        }
    }

    fun appendHeader(name: String, value: String) {
        (this.value as ArrayList<String>).add(name) // name
        (this.value as ArrayList<String>).add(value.trim().toString()) // value
    }

    fun endTransaction2() {
        (value as SQLiteDatabase).endTransaction()
    }

    /**
     * The name must be non-empty and contain only the characters '!' through '~' (0x21 to 0x7E).
     * That excludes space, control characters, DEL and non-ASCII. A newline at index 3 is reported
     * as 0x0a.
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
                    TextFormat.format(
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

    fun compileStatement(s: String): SqlStatementWrapper {
        return SqlStatementWrapper(
            (value as SQLiteDatabase).compileStatement(s),
            value as SQLiteDatabase
        )
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoHelper.setExtras((value as ContentInfo.Builder), bundle)
    }

    fun getShortAt(index: Int): Short {
        // This is an absolute read and the position is not moved. With position 0, remaining()
        // equals the limit, so with limit 10, index 8 is read and index 9 returns -1.
        return if ((value as ByteBuffer).remaining() - index >= SHORT_SIZE_BYTES) {
            (value as ByteBuffer).getShort(index)
        } else {
            (-1).toShort()
        }
    }

    override fun onResponse(call: LoadRequest, result: LoadResult) {
        // A non-successful response resumes the task with a failure that wraps the whole result,
        // not with its body.
        if (result.raw.isSuccessful) {
            (value as ResumableTask).resume(result.body)
        } else {
            (value as ResumableTask).resume(
                ResultUtils.createFailure(
                    IllegalStateError(result)
                )
            )
        }
    }

    @Synchronized
    fun insertNew(o: Any, retryWriter: MultiTypeHolder): Long {
        val style = o as LetterStyle
        val explicitId = style.id.toLong() > 0L
        // A positive id selects the four-column insert so the row keeps that id. Either statement
        // is compiled per call and closed in the finally block.
        val statement: SqlStatementWrapper = if (explicitId) {
            // The id is valid so we prepare an explicit insert statement
            retryWriter.compileStatement("INSERT INTO `StyleTable`(`id`,`styleName`,`capital_letters`,`small_letters`) VALUES (?,?,?,?)")
        } else {
            // The model has no id yet so we prepare a regular insert statement
            retryWriter.compileStatement("INSERT INTO `StyleTable`(`styleName`,`capital_letters`,`small_letters`) VALUES (?,?,?)")
        }
        val executeInsert: Long
        try {
            if (explicitId) {
                statement.bindLong(1, style.id.toLong())
                statement.bindText(2, style.styleName)
                statement.bindText(3, style.capitalLetters)
                statement.bindText(4, style.smallLetters)
            } else {
                statement.bindText(1, style.styleName)
                statement.bindText(2, style.capitalLetters)
                statement.bindText(3, style.smallLetters)
            }
            executeInsert = (statement.statement as SQLiteStatement).executeInsert()
            // executeInsert returns -1 when the insert fails. The model id is only overwritten,
            // and the change only announced, on success.
            if (executeInsert > -1L) {
                // Update the id of the model to the one selected by the autoincrement
                style.id = executeInsert.toInt()
                SyncManager.getInstance()
                    .notifyChanged(o, value as TableAdapter, 2)
            }
        } finally {
            statement.close()
        }
        return executeInsert
    }

    @Synchronized
    fun insertOrUpdateAuto(model: Any, retryWriter: SqlStatementWrapper, retryWriterTransExe: MultiTypeHolder): Long {
        // An id of 0 or less uses the caller's three-column statement. A positive id compiles the
        // explicit-id insert through retryWriterTransExe instead.
        return if (!((model as LetterStyle).id.toLong() > 0L)) {
            // The model has no id yet, so a regular insert is done.
            insertAndAssignId(model, retryWriter)
        } else {
            // We received an insert statement but the model already has an id
            com.facebook.imagepipeline.nativecode.b_2.g0(
                Log.INFO,
                "Ignoring insert statement $retryWriter since an autoincrement column specified in the insert.",
                null
            )
            insertNew(model, retryWriterTransExe)
        }
    }

    /**
     * The id is bound twice, as parameter 1 and parameter 5. The statement must therefore take
     * exactly five parameters in this order.
     */
    @Synchronized
    fun updateRow(o: Any, statement: SqlStatementWrapper): Boolean {
        val style = o as LetterStyle
        var updated = true
        statement.bindLong(1, style.id.toLong())
        statement.bindText(2, style.styleName)
        statement.bindText(3, style.capitalLetters)
        statement.bindText(4, style.smallLetters)
        statement.bindLong(5, style.id.toLong())
        // Zero changed rows means no row had this id. In that case false is returned and no change
        // is announced.
        if (statement.executeUpdateDelete() == 0L) {
            updated = false
        }
        if (updated) {
            SyncManager.getInstance()
                .notifyChanged(o, value as TableAdapter, 3)
        }
        return updated
    }

    /**
     * An existing row is updated first. If the update changes nothing, or the row does not exist,
     * an insert follows. A successful save announces twice: once from the update or insert, and
     * once here.
     */
    @Synchronized
    fun upsertRow(o: Any, database: MultiTypeHolder, insertStatement: SqlStatementWrapper, updateStatement: SqlStatementWrapper): Boolean {
        var successful = (value as TableAdapter).exists(o, database)
        if (successful) {
            successful = updateRow(o, updateStatement)
        }
        if (!successful) {
            successful = insertOrUpdateAuto(o, insertStatement, database) > -1L
        }
        if (successful) {
            SyncManager.getInstance()
                .notifyChanged(o, value as TableAdapter, 1)
        }
        return successful
    }

    /**
     * The id is not bound here. SQLite assigns it, and the model receives the returned row id.
     */
    @Synchronized
    fun insertAndAssignId(o: Any, statement: SqlStatementWrapper): Long {
        val style = o as LetterStyle
        statement.bindText(1, style.styleName)
        statement.bindText(2, style.capitalLetters)
        statement.bindText(3, style.smallLetters)
        val rawId: Long = statement.executeInsert()
        if (rawId > -1L) {
            style.id = rawId.toInt()
            SyncManager.getInstance()
                .notifyChanged(o, value as TableAdapter, 2)
        }
        return rawId
    }

    fun onFontSelected(i: Int) {
        // Type 27 holders hold a ProcessTextActivity. Every other type is treated as a
        // StatusFontSelectActivity.
        when (type) {
            27 -> {
                val activity = value as ProcessTextActivity
                val isLocked = AppUtils.isLockedForUser(activity, activity.fonts[i])
                // A locked font opens the unlock dialog and leaves the activity open. Only an
                // unlocked font sets a result and finishes.
                if (isLocked) {
                    val textFont = activity.fonts[i].name
                    val view = activity.layoutInflater.inflate(2131558482, null)
                    val dialogUnlockCard = view.findViewById<LinearLayout>(2131362486)
                    val dialogAddCard = view.findViewById<LinearLayout>(2131362476)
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
                    val builder = com.facebook.imageformat.d_2(activity)
                    (builder.c as DialogParams).customView = view
                    val dialog = builder.l()
                    activity.pendingDialog = dialog
                    activity.pendingDialog.setCancelable(true)
                    val window = activity.pendingDialog.window
                    // The dialog window is made fully transparent so only the inflated card view
                    // shows.
                    window.setBackgroundDrawable(ColorDrawable(0x00000000))
                    activity.pendingDialog.show()
                } else {
                    // In process-text mode the styled text is returned. Otherwise only the font
                    // index goes back, under "selectedFont".
                    if (activity.processTextMode) {
                        var encodedString = ""

                        if (activity.fonts[i].languageSupport) {
                            encodedString =
                                AppUtils.applyStyledCharacters(activity.selectedText, activity.fonts[i])
                        } else {
                            if (activity.fonts[i].reverse) {
                                // Walking from the last character builds the output reversed, so
                                // "ab" maps to style(b) + style(a).
                                for (x in activity.selectedText.length - 1 downTo 0) {
                                    var found = false
                                    for (y in AdFlags.baseCharacters.indices) {
                                        // Each UTF-16 unit is looked up in baseCharacters.
                                        // Unmatched units are copied unchanged. If the style array
                                        // is shorter than the match index, optString yields "" and
                                        // the character is dropped.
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
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            Intent.EXTRA_PROCESS_TEXT, encodedString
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
            else -> {
                val activity = value as StatusFontSelectActivity
                val isLocked = AppUtils.isLockedForUser(activity, activity.fonts[i])
                if (isLocked) {
                    val textFont = activity.fonts[i].name
                    val view = activity.layoutInflater.inflate(2131558482, null)
                    val dialogUnlockCard = view.findViewById<LinearLayout>(2131362486)
                    val dialogAddCard = view.findViewById<LinearLayout>(2131362476)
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
                    val builder = com.facebook.imageformat.d_2(activity)
                    (builder.c as DialogParams).customView = view
                    val dialog = builder.l()
                    activity.pendingDialog = dialog
                    activity.pendingDialog.setCancelable(true)
                    val window = activity.pendingDialog.window
                    window.setBackgroundDrawable(ColorDrawable(0x00000000))
                    activity.pendingDialog.show()
                } else {
                    if (activity.processTextMode) {
                        // Replacements run one after another on the same string. A later pass
                        // therefore also rewrites characters produced by an earlier pass.
                        for (charIndex in 0 until activity.fonts[i].charactersArray.length()) {
                            if (activity.fonts[i].languageSupport) {
                                AppUtils.applyStyledCharacters(activity.selectedText, activity.fonts[i])
                            } else {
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

    fun setProductList(list: ArrayList<*>) {
        val productList = list as ArrayList<PresetDownloadTask>
        // The list must not be empty. All product types must match, except that "play_pass_subs"
        // is ignored. For example, [subs, play_pass_subs] passes, while [inapp, subs] is rejected.
        require(!productList.isEmpty()) { "Product list cannot be empty." }
        val productTypes = HashSet<Any?>()
        for (product in productList) {
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType)
            }
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        value = zzai.zzj(list)
    }

    companion object {
        @JvmStatic
        fun cacheFileName(key: String, type: CacheFileFormat, isTemp: Boolean): String {
            var extension: String = type.extension
            if (isTemp) {
                // Temp names put ".temp" before the real extension. findCachedFile asks for
                // non-temp names, so a file still being written is never found by it.
                extension = "${".temp"}$extension"
            }
            // Non-word characters are stripped, so "a/b-c.json" becomes "abcjson". The prefix is
            // 13 characters and the limit is 242 minus the extension length, which keeps the full
            // name within 255 characters.
            var sanitizedKey = key.replace(Regex("\\W+"), "")
            val cacheKeyLimit =
                242 - extension.length
            if (sanitizedKey.length > cacheKeyLimit) {
                val messageDigest: MessageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the key is truncated to the limit instead. Two long keys
                    // sharing the same leading characters then map to the same file.
                    sanitizedKey = sanitizedKey.substring(0, cacheKeyLimit)
                    return "lottie_cache_$sanitizedKey$extension"
                }
                // Keys that are too long are replaced by their hex digest
                val bytes = messageDigest.digest(sanitizedKey.toByteArray())
                val sb = StringBuilder()
                for (b in bytes) {
                    sb.append(String.format("%02x", b))
                }
                sanitizedKey = sb.toString()
            }
            return "lottie_cache_$sanitizedKey$extension"
        }
    }
}

private const val SHORT_SIZE_BYTES = 2

// Initial value for the holder, chosen by its type
private fun initValue(type: Int): Any? = when (type) {
    12 -> LoaderCache(7)
    // The main-thread Handler is asynchronous, so its messages are not held back by sync barriers.
    // API 28 has a public factory for this; older releases need the hidden three-argument
    // constructor.
    23 -> Looper.getMainLooper().let { looper ->
        if (Build.VERSION.SDK_INT >= 28) {
            HandlerApi28.createAsync(looper)
        } else {
            createLegacyMainHandler(looper)
        }
    }
    // Type 29 holds the deque that recycle fills. Every other type without a case gets a 20-slot
    // list, enough for 10 header pairs.
    29 -> ArrayDeque<Any>(0)
    else -> ArrayList<Any>(20)
}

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
        // The constructor's own exception is unwrapped and rethrown as is. Only reflection
        // failures fall back to a plain Handler, which is synchronous.
        throw when (val cause = exception.cause) {
            is RuntimeException -> cause
            is Error -> cause
            else -> RuntimeException(cause)
        }
    }
}
