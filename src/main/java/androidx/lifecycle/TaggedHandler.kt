/*
 * Routes many unrelated callback interfaces through one object that holds an untyped `target` and
 * an integer `kind`. Each method casts `target` to the type it needs, so an instance only answers
 * the callbacks that match the object it was built around, and any other call fails with a
 * ClassCastException. Where one method serves several uses (onIndexSelected, decodeImage,
 * newInstance), `kind` picks the branch. getSettings is the only method that replaces `target`,
 * and only when it is null. scheduleShow and cancelShow work as a pair through the menu's Handler,
 * using the menu as the message token, and the companion builds an instance whose target is the
 * entry array read from a manifest file.
 */
package androidx.lifecycle

import accessibility.ViewCommand
import actionbar.ToolbarActionBar
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import animation.FrameSource
import backend.AnimatedImage
import bitmaps.BitmapCounter
import bitmaps.PooledBytes
import callbacks.MergedCallback
import checks.Preconditions
import com.bytedance.sdk.component.vDE.Is.Bm
import com.bytedance.sdk.component.vDE.Is.Eq
import com.bytedance.sdk.component.vDE.Is.sWS
import com.bytedance.sdk.component.vDE.Is.vDE_2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.google.android.material.behavior.SwipeDismissBehavior
import com.pelrebex.stylishtext.MyApplication
import com.pelrebex.stylishtext.fragments.StatusCategoryFragment
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity
import com.pelrebex.stylishtext.keyboard.ThemeActivity
import com.pelrebex.stylishtext.utility.PrefUtils
import constants.ThemeKeys
import decoder.DecodeException
import decoder.ImageDecoder
import decoding.DefaultDecoder
import defaults.CachedSettings
import download.DownloadTask
import events.EventReceiver
import frames.AnimationInfo
import handlers.ValueHandler
import app.keyboard.events.BaseActivity
import helpers.ItemSelectionListener
import helpers.ThemeHelper
import image.CloseableImage
import image.EncodedImage
import image.QualityInfo
import image.StaticBitmapImage
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Calendar
import java.util.EnumMap
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import json.JsonMapper
import json.JsonTypeException
import loader.LoadListener
import loader.LoadTracker
import loading.LibraryEntry
import loading.PreparedRequest
import loading.RequestKey
import loading.RequestSpec
import loading.Timeouts
import menu.CascadingMenu
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.ShownMenu
import models.CategoryResponse
import network.ApiCall
import network.ApiCallback
import network.ApiResponse
import options.DecodeOptions
import reflect.InstanceAllocator
import reflect.ObjectFactory
import references.CloseableRef
import references.ResourceReleaser
import requests.RequestConfig
import requests.RequestInfo
import settings.Settings
import settings.SettingsDefaults
import settings.SettingsSource
import support.DelayedMenuRunnable
import textview.TextViewHelper
import themes.ThemeItem
import webp.AnimatedImageFactory
import widget.MenuHoverListener
import widget.MenuListener
import widget.PopupCallback

// One class serving many callbacks; `kind` selects the behaviour where a callback is shared.
class TaggedHandler(@JvmField var target: Any?, @JvmField val kind: Int) : ValueHandler, AdViewParentApi,
    ApiCallback, SettingsSource, AnimationInfo, PopupCallback,
    MenuCallback, ImageDecoder, ObjectFactory, ItemSelectionListener, MenuHoverListener, MenuListener, LoadListener, Eq,
    EventReceiver, ViewCommand, ResourceReleaser {

    /**
     * Leaves `target` null, so only methods that accept a null target, such as getSettings, work
     * until a caller assigns one.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Fixes kind at 17 and wraps the view in a TextViewHelper that becomes the target; the view is
     * passed to Preconditions.checkNotNull before it is wrapped.
     */
    constructor(view: TextView) : this(null, 17) {
        Preconditions.checkNotNull(view, "textView cannot be null")
        target = TextViewHelper(view)
    }

    /**
     * Streams the response body into the task's output file, starting at task.startOffset. Bytes
     * collect in an 8192-byte buffer that is flushed when full or when the expected length is
     * reached, and the task is finished only if the file length then equals totalLength.
     */
    override fun Is(call: vDE_2, response: Bm?) {
        // This return comes before the try, so the finally block does not run and there is nothing
        // to close.
        if (response == null) {
            DownloadTask.fail(target as DownloadTask, 30002, "response is empty")
            return
        }
        var inputStream: InputStream? = null
        var body: sWS? = null
        try {
            val task = target as DownloadTask
            // Stored on the task because the finally block reads it again to decide whether to
            // finish.
            task.responseOk = response.EM()
            if (!task.responseOk) {
                DownloadTask.fail(task, response.Eq(), response.eV())
            } else {
                body = response.rJU()
                if (task.responseOk && body != null) {
                    // Absolute end position of the file: a startOffset of 1000 with a body length
                    // of 5000 gives a totalLength of 6000.
                    task.totalLength = task.startOffset + body.Is()
                    inputStream = body.Eq()
                }
                if (inputStream != null) {
                    val buffer = ByteArray(8192)
                    var buffered = 0
                    // Writes begin at startOffset, so the new bytes land after the part already in
                    // the file.
                    var writeOffset = task.startOffset
                    var total = 0L
                    while (true) {
                        // Each read fills only the free tail of the buffer, so `buffered` never
                        // exceeds 8192.
                        val readCount = inputStream.read(buffer, buffered, 8192 - buffered)
                        if (readCount == -1) {
                            break
                        }
                        buffered += readCount
                        total += readCount.toLong()
                        // Write once a full block is buffered or the last expected byte has arrived
                        val flush = total % 8192L == 0L || total == task.totalLength - task.startOffset
                        task.downloadRequest.uQ()
                        task.downloadRequest.YWK()
                        if (flush) {
                            // Holding task.lock keeps the seek and the write together as one step
                            // against other code that locks on the same object.
                            synchronized(task.lock) {
                                val file = task.outputFile
                                val position = writeOffset
                                task.downloadRequest.uQ()
                                file.seek(position)
                                file.write(buffer, 0, buffered)
                                writeOffset += buffered.toLong()
                                // Reset only after the write, so the next read starts again at the
                                // front of the buffer.
                                buffered = 0
                            }
                        }
                    }
                    task.downloadRequest.YWK()
                } else {
                    DownloadTask.fail(task, 30003, "input_stream is empty")
                }
            }
        } catch (e: Throwable) {
            DownloadTask.fail(target as DownloadTask, 30001, e.message)
        } finally {
            // Streams are closed in reverse order of opening, and any error during cleanup or the
            // finish check is swallowed so it cannot replace the failure already reported.
            try {
                inputStream?.close()
                body?.close()
                response.close()
                val task = target as DownloadTask
                // Compares the file's actual length with the expected end position, so a short
                // stream leaves the task unfinished.
                if (task.responseOk && task.file.length() == task.totalLength) {
                    DownloadTask.finish(task)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Reports a transport-level IOException as error 30000 with the exception's message, which may
     * be null.
     */
    override fun Is(call: vDE_2, e: IOException) {
        val message = e.message
        DownloadTask.fail(target as DownloadTask, 30000, message)
    }

    override fun getMinIndex(): Int {
        // Returns the frame count of the FrameSource's backend, which must be an AnimatedImage.
        return ((target as FrameSource).backend as AnimatedImage).getFrameCount()
    }

    override fun consumeBitmap(t: Any?) {
        // The counter is decreased before the bitmap is recycled, and the finally block recycles
        // it even if decrease throws.
        val bitmap: Bitmap = t as Bitmap
        try {
            (target as BitmapCounter).decrease(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    override fun getMaxIndex(): Int {
        // Returns the backend's loop count rather than a frame index.
        return ((target as FrameSource).backend as AnimatedImage).getLoopCount()
    }

    /**
     * When behavior.s(child) allows it, slides the child a full width off screen, makes it
     * transparent and notifies the behavior's listener, if there is one. Returns whether that
     * happened.
     */
    override fun canSwipeDismiss(child: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.s(child)
        if (canDismiss) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = child.layoutDirection == 1
            val swipeDirection: Int = behavior.e
            // The value 0 under RTL, or 1 under LTR, moves the child left; every other combination
            // moves it right. With a width of 300, a direction value of 0 and LTR, the child moves
            // by +300.
            child.offsetLeftAndRight(
                if (swipeDirection == 0 && rtl || swipeDirection == 1 && !rtl) -child.width else child.width
            )
            child.alpha = 0.0f
            val listener = behavior.b
            listener?.onDismiss(child)
            return true
        }
        return false
    }

    /**
     * Queues a DelayedMenuRunnable for 200 ms later, carrying the menu that follows `menu` in
     * shownMenus. The message is tagged with `menu` so cancelShow can remove it.
     */
    override fun scheduleShow(
        menu: MenuModel,
        item: MenuItemModel
    ) {
        val cascadingMenu = target as CascadingMenu
        val handler: Handler = cascadingMenu.handler
        // A null token removes every pending callback on this Handler, not only those for `menu`,
        // so at most one delayed show is ever pending.
        handler.removeCallbacksAndMessages(null)
        val shownMenus: ArrayList<*> = cascadingMenu.shownMenus
        val size = shownMenus.size
        var index = 0
        // Linear search by identity. With shownMenus [A, B, C] and menu B, the index becomes 1.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // A menu that is not currently shown schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < shownMenus.size) shownMenus[index] as ShownMenu? else null
        val task = DelayedMenuRunnable(this, next, item, menu, 1)
        val time = SystemClock.uptimeMillis() + 200L
        // Posting with `menu` as the token is what lets cancelShow remove it by that token.
        cascadingMenu.handler.postAtTime(task, menu, time)
    }

    /**
     * Closes the panel if the toolbar's overflow menu is showing. Otherwise it opens the panel
     * only when onPreparePanel with feature 0 returns true.
     */
    override fun togglePanel(menu: MenuModel) {
        val actionBar = target as ToolbarActionBar
        val overflowShowing = actionBar.toolbarWrapper.toolbar.isOverflowMenuShowing()
        val callback: Window.Callback = actionBar.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * With kind 15 the selection index is ignored and the image picker is opened. Every other kind
     * treats `n` as an index into the ThemeActivity's themes, stores that theme under the "_1"
     * preference keys and updates the apply and locked states.
     */
    override fun onIndexSelected(n: Int) {
        when (kind) {
            15 -> {
                val activity: BaseActivity = target as CustomThemeActivity
                try {
                    val intent = Intent(
                        "android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
                    intent.addFlags(1)
                    val launcher = activity.betterActivityResult
                    // The result callback is set before launch so it is in place when the picker
                    // returns.
                    launcher.c = MergedCallback(activity, 13)
                    launcher.b.launch(intent)
                } catch (ignored: Exception) {
                }
            }
            else -> {
                val themeActivity = target as ThemeActivity
                // Stored before the theme is read, so the activity records the position even if a
                // later line throws.
                themeActivity.selectedPosition = n
                // An index outside themes throws IndexOutOfBoundsException before any preference
                // is written.
                val item = themeActivity.themes[n] as ThemeItem
                val activity: Activity = themeActivity.getActivity()
                val themeNameKey = ThemeKeys.THEME_NAME
                // Every key below carries the "_1" suffix, and the theme id is stored as a string.
                PrefUtils.putString(activity, themeNameKey + "_1", item.id.toString())
                PrefUtils.putInt(themeActivity.getActivity(), ThemeKeys.DEFAULT_THEME_ID, ThemeKeys.THEME_ID + "_1")
                PrefUtils.putString(themeActivity.getActivity(), ThemeKeys.THEME_SOURCE_DIR + "_1", "theme/" + item.id)
                PrefUtils.putString(themeActivity.getActivity(), ThemeKeys.THEME_IS_STATIC + "_1", "0")
                PrefUtils.putInt(
                    themeActivity.getActivity(),
                    ThemeKeys.DEFAULT_KEY_PRESS_ID,
                    ThemeKeys.THEME_KEY_PRESS_ID + "_1"
                )
                // Color.parseColor returns an ARGB int that is stored as a decimal string, so
                // "#FF0000" becomes "-65536"; a color it cannot parse throws
                // IllegalArgumentException partway through, leaving the earlier keys written.
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_COLOR_TEXT + "_1",
                    Color.parseColor(item.keyColor.toString()).toString()
                )
                // The key text color and the keyboard key color both come from item.keyColor.
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_COLOR_KEYBORD + "_1",
                    Color.parseColor(item.keyColor.toString()).toString()
                )
                val helperEnabled = ThemeHelper.enabled
                // Converts a percentage to a 0–255 value with truncation: a keyAlpha of 50 gives
                // 127.5, stored as "127". A null keyAlpha throws NullPointerException.
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_ALPHA_KEYBORD + "_1",
                    (item.keyAlpha!! / 100.0f * 255.0f + 0.0f).toInt().toString()
                )
                PrefUtils.putInt(themeActivity.getActivity(), 1, ThemeKeys.THEME_KEY_PRESS_USE_RIPPLE + "_1")
                PrefUtils.putString(themeActivity.getActivity(), ThemeKeys.THEME_KEY_PRESS_RIPPLE_MODE + "_1", "15")
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_PRESS_COLOR_TEXT + "_1",
                    Color.parseColor(item.pressColor.toString()).toString()
                )
                // This key takes the converted pressAlpha value, computed the same way as the key
                // alpha above.
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_PRESS_COLOR_KEYBORD + "_1",
                    (item.pressAlpha!! / 100.0f * 255.0f + 0.0f).toInt().toString()
                )
                PrefUtils.putBoolean(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_PRESS_USE_SHADOW + "_1",
                    item.useShadow!!
                )
                PrefUtils.putInt(
                    themeActivity.getActivity(),
                    ThemeKeys.DEFAULT_SPACE_PATTERN,
                    ThemeKeys.THEME_KEY_SPACE_USE_PATTERN + "_1"
                )
                // Both space-key entries come from item.spaceColor.
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_SPACE_COLOR_KEYBORD + "_1",
                    Color.parseColor(item.spaceColor.toString()).toString()
                )
                PrefUtils.putString(
                    themeActivity.getActivity(),
                    ThemeKeys.THEME_KEY_SPACE_COLOR_TEXT + "_1",
                    Color.parseColor(item.spaceColor.toString()).toString()
                )
                // Runs after all the theme preferences above are written.
                themeActivity.applyPreview()
                // The result decides which of the two binding values in bindingState is set, as
                // the branches below show.
                val available = ThemeHelper.isThemeAvailable(themeActivity.getActivity(), item)
                val state = themeActivity.bindingState
                if (available) {
                    val applyState = state.c as androidx.databinding.e_2
                    // Read from themeNameKey without the "_1" suffix, with "0" as the default when
                    // the key is missing.
                    val currentName = themeActivity.getActivity().getSharedPreferences("StylishText", 0)
                        .getString(themeNameKey, "0")!!
                    val selectedName = item.id!!
                    // True only when the stored name differs from the selected id, so reselecting
                    // the current theme sets false.
                    applyState.b(currentName != selectedName)
                    (state.d as androidx.databinding.e_2).b(false)
                } else {
                    (state.c as androidx.databinding.e_2).b(false)
                    (state.d as androidx.databinding.e_2).b(true)
                    // Runs only when the theme is not available, after the locked-state value is
                    // set to true.
                    MyApplication.onThemeLocked()
                }
            }
        }
    }

    override fun onRequestFailed(call: ApiCall, e: Throwable?) {}

    override fun onLoadStarted(obj: Any?) {
        val info = obj as RequestInfo?
        target as LoadTracker
    }

    override fun onLoadFailed(obj: Any?) {
        val info = obj as RequestInfo?
        target as LoadTracker
    }

    /**
     * With kind 12, decodes the bytes as an animated image through AnimatedImageFactory. Every
     * other kind dispatches on the parsed format through the DefaultDecoder target: one format is
     * decoded to a StaticBitmapImage, others go to the GIF or WebP decoders, and an unknown format
     * throws.
     */
    override fun decodeImage(
        image: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: DecodeOptions
    ): CloseableImage {
        when (kind) {
            12 -> {
                val animatedFactoryV2Impl = target as AnimatedFactoryV2Impl
                // Fills the factory's `e` field on first use only; later calls reuse it.
                if (animatedFactoryV2Impl.e == null) {
                    animatedFactoryV2Impl.e = AnimatedImageFactory()
                }
                // The decoder comes from a static on AnimatedImageFactory, so it is checked here
                // rather than through the instance just created.
                val animatedDecoder = AnimatedImageFactory.webpDecoder
                    ?: throw UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module")
                // Decoding works on its own cloned reference, and the finally block closes it
                // whether decoding succeeds or throws.
                val bytesRef = CloseableRef.cloneOrNull(image.bytesRef)!!
                try {
                    val bytes = bytesRef.get() as PooledBytes
                    return AnimatedImageFactory.createImage(
                        options,
                        if (bytes.getByteBuffer() != null) {
                            animatedDecoder.decodeFromByteBuffer(bytes.getByteBuffer(), options)
                        } else {
                            animatedDecoder.decodeFromNativeMemory(bytes.getNativePtr(), bytes.size(), options)
                        }
                    )
                } finally {
                    CloseableRef.closeSafely(bytesRef)
                }
            }
            else -> {
                // parseMetadata is called before each metadata read throughout this branch.
                image.parseMetadata()
                val format = image.format
                val jpegFormat = com.facebook.imageformat.b_2.a
                val defaultDecoder = target as DefaultDecoder
                val result: CloseableImage
                // Formats are matched by identity against the shared instances, not by equals.
                if (format === jpegFormat) {
                    val bitmapConfig = options.bitmapConfig
                    val bitmapRef = (defaultDecoder.platformDecoder as com.facebook.imagepipeline.platform.b_2)
                        .a(image, bitmapConfig, length)
                    try {
                        image.parseMetadata()
                        val rotation = image.rotation
                        image.parseMetadata()
                        val orientation = image.orientation
                        result = StaticBitmapImage(bitmapRef, qualityInfo, rotation, orientation)
                        // The flag is recorded only when CloseableImage lists "is_rounded" as a
                        // supported extra.
                        if (CloseableImage.supportedExtras.contains("is_rounded")) {
                            result.extras.put("is_rounded", false)
                        }
                    } finally {
                        // The decoder's bitmap reference is closed here even when building the
                        // result fails.
                        bitmapRef.close()
                    }
                } else {
                    if (format === com.facebook.imageformat.b_2.c) {
                        image.parseMetadata()
                        // Both dimensions must be known (not -1). Otherwise control falls through
                        // to the DecodeException below.
                        if (image.width != -1) {
                            image.parseMetadata()
                            if (image.height != -1) {
                                val gifDecoder = defaultDecoder.gifDecoder as ImageDecoder?
                                return if (gifDecoder != null) {
                                    gifDecoder.decodeImage(image, length, qualityInfo, options)
                                } else {
                                    defaultDecoder.decodeStaticImage(image, options)
                                }
                            }
                        }
                        throw DecodeException("image width or height is incorrect", image)
                    }
                    if (format === com.facebook.imageformat.b_2.j) {
                        // Unlike the GIF case, a missing WebP decoder throws instead of falling
                        // back.
                        val webpDecoder = defaultDecoder.webpDecoder as ImageDecoder?
                            ?: throw DecodeException("Animated WebP support not set up!", image)
                        result = webpDecoder.decodeImage(image, length, qualityInfo, options)
                    } else {
                        if (format === com.facebook.imageformat.c_2.b) {
                            throw DecodeException("unknown image format", image)
                        }
                        // Every format not matched above is decoded as a static image.
                        result = defaultDecoder.decodeStaticImage(image, options)
                    }
                }
                return result
            }
        }
    }

    override fun getOffset(i: Int): Int {
        // Returns the duration stored for frame i. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return ((target as FrameSource).frameDurations as IntArray)[i]
    }

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        // Returning false leaves the item selection unhandled here.
        return false
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Passes the new configuration on to the AdView target.
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Index 5 always gets the shared defaults. Any other index gets one CachedSettings that is
     * created on the first such call, stored as the target and returned again on every later call.
     */
    override fun getSettings(i: Int): Settings {
        val settings: Settings
        if (i == 5) {
            settings = SettingsDefaults.DEFAULT
        } else {
            // Created on first use and kept in target
            if ((target as CachedSettings?) == null) {
                target = CachedSettings()
            }
            settings = target as CachedSettings
        }
        return settings
    }

    /**
     * Removes only the messages tagged with this menu, which is the runnable scheduleShow posted
     * for it.
     */
    override fun cancelShow(
        menu: MenuModel,
        item: MenuItemModel
    ) {
        (target as CascadingMenu).handler.removeCallbacksAndMessages(menu)
    }

    override fun onLoadCleared(obj: Any?) {
        val info = obj as RequestInfo?
        target as LoadTracker
    }

    /**
     * Forwards the bundle unchanged with two fixed strings as the first arguments.
     */
    override fun logEvent(bundle: Bundle) {
        (target as AnalyticsLogger).sendEvent("clx", "_ae", bundle)
    }

    /**
     * Hides the progress view (GONE) and shows the content (VISIBLE) whatever the outcome. The
     * category data is cached as JSON only when the HTTP call succeeded, the body is present and
     * status is 1; any other status shows the server's message as a short toast.
     */
    override fun onCategoriesLoaded(call: ApiCall, response: ApiResponse) {
        val fragment = target as StatusCategoryFragment
        fragment.progressView.visibility = 8
        fragment.contentView.visibility = 0
        // A failed HTTP call or an empty body leaves the cache untouched and shows nothing.
        if (response.raw.isSuccessful()) {
            val body = response.body
            if (body != null) {
                val categoryResponse = body as CategoryResponse
                if (categoryResponse.status == 1) {
                    val json = JsonMapper().toJson(categoryResponse.data)
                    PrefUtils.putString(fragment.hostActivity, "statusCategoryResponse", json)
                    val instance = Calendar.getInstance()
                    // The save time is stored as epoch milliseconds in string form.
                    PrefUtils.putString(
                        fragment.hostActivity,
                        "statusCategoryResponseTime",
                        "" + instance.timeInMillis
                    )
                    // The follow-up runs only when the fragment has a reload pending, after the
                    // new data is cached.
                    if (fragment.reloadPending) {
                        fragment.noStatusVideo()
                    }
                } else {
                    Toast.makeText(fragment.hostActivity, categoryResponse.message, 0).show()
                }
            }
        }
    }

    /**
     * With kind 13, creates an instance of the target Class through InstanceAllocator and wraps
     * any failure in a RuntimeException. Every other kind builds an empty EnumMap from the target
     * Type.
     */
    override fun newInstance(): Any? {
        when (kind) {
            13 -> {
                val clazz = target as Class<*>
                try {
                    return InstanceAllocator.INSTANCE.allocate(clazz)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $clazz. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Type
                // A raw EnumMap type has no type arguments to read, so it is rejected.
                if (type !is ParameterizedType) {
                    throw JsonTypeException("Invalid EnumMap type: $type")
                }
                // The first type argument is the enum key class: for EnumMap<Color, String> it is
                // Color.class.
                val keyType = type.actualTypeArguments[0]
                // A wildcard or type-variable key is not a Class and is rejected.
                if (keyType !is Class<*>) {
                    throw JsonTypeException("Invalid EnumMap type: $type")
                }
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
        }
    }

    /**
     * Copies the spec's fields into a RequestKey and a Timeouts object and pairs them with a new
     * single-thread executor. Each call creates a separate executor.
     */
    fun createRequest(spec: RequestSpec): PreparedRequest {
        // This cast only checks the target's type; a wrong target throws ClassCastException before
        // anything is built.
        target as RequestConfig
        val id = spec.id
        val transport = spec.transport
        val name = spec.name
        val config = spec.config
        val key = RequestKey(id, transport, name, config)
        val service: ExecutorService = Executors.newSingleThreadExecutor()
        val connectTimeout = spec.connectTimeout
        val readTimeout = spec.readTimeout
        val timeouts = Timeouts()
        timeouts.readTimeout = readTimeout
        timeouts.connectTimeout = connectTimeout
        return PreparedRequest(key, spec.listener, timeouts, spec.tag, config, service)
    }

    companion object {
        @JvmStatic
        fun readDsoManifest(randomAccessFile: RandomAccessFile): TaggedHandler {
            val readByte = randomAccessFile.readByte()
            if (readByte.toInt() != 1) {
                throw RuntimeException("wrong dso manifest version")
            }
            val readInt = randomAccessFile.readInt()
            if (readInt < 0) {
                throw RuntimeException("illegal number of shared libraries")
            }
            val entries = arrayOfNulls<LibraryEntry>(readInt)
            // A count of 2 reads four strings, making two entries; a count of 0 yields an empty
            // array.
            for (i in 0 until readInt) {
                entries[i] = LibraryEntry(
                    randomAccessFile.readUTF(),
                    randomAccessFile.readUTF(),
                    3
                )
            }
            // The entry array becomes the target of a new instance with kind 3.
            return TaggedHandler(entries, 3)
        }
    }
}
