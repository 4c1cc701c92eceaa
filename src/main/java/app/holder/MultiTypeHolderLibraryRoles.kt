/*
 * Lets one class play many roles: an int type tag names the role, and the single untyped value
 * field holds the object that role works on. Each method casts value to the class it expects, so
 * calling a method that belongs to another role throws ClassCastException. The secondary
 * constructors fix the tag and build the value, for example a settings File for tag 3 or a
 * ContentInfo builder for tag 14. The LetterStyle methods chain into each other: upsertRow picks
 * an update or an insert, and every write that changes a row reports it to SyncManager with a
 * code: 1 upsert, 2 insert, 3 update.
 */
package app.holder

/* Moved aside from MultiTypeHolder (not built; see build/not-yet-compiling.txt): the library roles
   R8 merged into that class (ViewPager2's next-page accessibility action, the Crashlytics
   settings-file constructor, ContentInfo builders, window-insets controllers, OkHttp headers, a
   pool's recycling, Retrofit's future call adapter and await callbacks, the Play Billing proxy
   activity's result, Glide's stream encoder and loader factory, a DBFlow database, LetterStyle's
   generated insert and update statements, an insets margin listener, the type-12 initial value),
   which need non-public library internals and which no app code builds or calls. MultiTypeHolder
   keeps the app's kinds (font pickers, symbol insert, commit content, billing product list) and
   the library roles that compile on the public API. */

import accessibility.ViewCommand
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import app.support.JsonMapper
import arraypool.BufferPool
import clip.ContentInfoHelper
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzb
import coroutines.ResumableTask
import db.model.LetterStyle
import dbsetup.DatabaseSetup
import encoding.DataEncoder
import encoding.EncodeOptions
import errors.IllegalStateError
import factory.InstanceFactory
import gesture.GestureController
import gesture.GestureHelper
import http.HeaderSet
import httpheaders.HeaderValidator
import insets.MarginHost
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
import recycling.PoolEntry
import result.ResultUtils
import source.InstanceSource
import sqlite.SqlStatementWrapper
import storage.CrashFileStore
import sync.SyncManager
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsControllerImpl
import viewcompat.InsetsListener
import viewcompat.WindowInsetsSnapshot
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList

/**
 * The primary constructor is private, so outside code only gets the tag and value pairs the
 * secondary constructors build.
 */
class MultiTypeHolderLibraryRoles private constructor(@JvmField val type: Int, @JvmField var value: Any?) : InstanceFactory,
    ActivityResultCallback<Any>, InstanceSource,
    LoaderFactory, DataEncoder,
    ContentBuilder,
    ViewCommand, ResultAdapter,
    LoadObserver, InsetsListener {
    /**
     * The next index comes from the pager passed in, but it is used on the helper's target pager
     * behind a guard. The method returns true either way, so the action counts as handled even
     * when the guard skips it.
     */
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

        return true
    }

    /**
     * Tag 3: value only names a file inside the store's files directory; nothing here reads or
     * creates it.
     */
    constructor(fileStore: CrashFileStore) : this(3, File(
        fileStore.filesDir as File,
        "com.crashlytics.settings.json"
    ))

    /**
     * Tag 14: setUri, setFlags, setExtras and build all cast value to ContentInfo.Builder, so they
     * work only on holders made here.
     */
    constructor(data: ClipData, flags: Int) : this(
        14,
        ContentInfoHelper.newBuilder(data, flags)
    )

    constructor(context: Context) : this(11, ContextHolder(context))

    /**
     * WindowInsetsController exists from API 30. Older devices get a JsonMapper under the same tag
     * 15.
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

    /**
     * Same tag 15, but the controller is given directly, so no view is attached.
     */
    constructor(controller: WindowInsetsController) : this(15, InsetsControllerImpl(null, 15).also {
        it.controller = controller
    })

    /**
     * value must be an ArrayList of String; its current entries are copied into a new array.
     */
    fun buildHeaders(): HeaderSet {
        return HeaderSet((value as ArrayList<String>).toTypedArray())
    }

    /**
     * Both fields are cleared before the entry goes back to the deque, so a pooled entry keeps no
     * old references. Synchronized because callers share the deque.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        entry.first = null
        entry.second = null
        (value as ArrayDeque<PoolEntry>).offer(entry)
    }

    /**
     * The future is returned right after enqueue, before the call has finished.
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
     * The messenger, when present, gets the response code and the result intent's extras, or null
     * if there was no intent. The activity finishes on both paths. Only a non-OK result or a
     * nonzero code is logged: RESULT_OK with code 0 is silent, RESULT_CANCELED with code 0 is
     * logged.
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

    /**
     * Copies the stream to the file through one 64 KiB buffer borrowed from the pool. A
     * 150000-byte stream takes at least three reads: 65536, 65536 and 18928. An IOException
     * returns false and is logged only when debug logging is on. The input stream is left open.
     */
    override fun encodeToFile(o: Any, file: File, options: EncodeOptions): Boolean {
        val data = o as InputStream
        val arrayPool: BufferPool = value as BufferPool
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
            // The close sits inside try, so a failed close counts as a failure. The second close
            // in finally ignores its own error.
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
            // The buffer goes back to the pool whether the copy succeeded or not.
            arrayPool.release(buffer)
        }
        return success
    }

    /**
     * The throwable is wrapped as a failure value, so the waiting task resumes with it.
     */
    override fun onFailure(call: LoadRequest, e: Throwable) {
        val failure = ResultUtils.createFailure(e)
        (value as ResumableTask).resume(failure)
    }

    /**
     * The registry is unused; every loader made here shares the one cache held in value.
     */
    override fun createListener(registry: LoaderRegistry): DataLoader {
        return CachingLoader(value as LoaderCache, 1)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags((value as ContentInfo.Builder), flags)
    }

    /**
     * Bottom, left and right insets are stored on the host, and top is not. The insets come back
     * unchanged, so later listeners still see them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        val bottom = insets.bottomInset()
        val host = value as MarginHost
        host.insetBottom = bottom
        host.insetLeft = insets.leftInset()
        host.insetRight = insets.rightInset()
        host.updateMargins()
        return insets
    }

    /**
     * The name is checked first, then the value together with the name, before anything is
     * appended.
     */
    fun addHeader(name: String, value: String) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        appendHeader(name, value)
    }

    /**
     * The wrapper holds both the compiled statement and the database, and value must be a
     * SQLiteDatabase.
     */
    fun compileStatement(s: String): SqlStatementWrapper {
        return SqlStatementWrapper(
            (value as SQLiteDatabase).compileStatement(s),
            value as SQLiteDatabase
        )
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoHelper.setExtras((value as ContentInfo.Builder), bundle)
    }

    /**
     * A successful response resumes the task with its body. Any other response resumes it with an
     * IllegalStateError that carries the whole result.
     */
    override fun onResponse(call: LoadRequest, result: LoadResult) {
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
            // SQLiteStatement.executeInsert returns the new row id, or -1 when nothing was
            // inserted.
            executeInsert = (statement.statement as SQLiteStatement).executeInsert()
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
        // An id of 0 or less reuses the caller's prepared three-parameter statement. A positive id
        // is logged and written through insertNew, which compiles its own explicit-id statement.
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

    @Synchronized
    fun updateRow(o: Any, statement: SqlStatementWrapper): Boolean {
        val style = o as LetterStyle
        var updated = true
        // The id is bound at position 1 and again at 5, so the statement must have five parameters
        // in this order.
        statement.bindLong(1, style.id.toLong())
        statement.bindText(2, style.styleName)
        statement.bindText(3, style.capitalLetters)
        statement.bindText(4, style.smallLetters)
        statement.bindLong(5, style.id.toLong())
        // An update that changes no rows returns false and sends no notification.
        if (statement.executeUpdateDelete() == 0L) {
            updated = false
        }
        if (updated) {
            SyncManager.getInstance()
                .notifyChanged(o, value as TableAdapter, 3)
        }
        return updated
    }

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
}

// Initial value for the holder, chosen by its type
private fun initValue(type: Int): Any? = when (type) {
    12 -> LoaderCache(7)
    else -> ArrayList<Any>(20)
}
