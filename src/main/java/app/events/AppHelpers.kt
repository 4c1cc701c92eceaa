/*
 * Drives a chain of first-run tutorial highlights and holds shared app utilities. AppHelpers
 * listens to TapTargetView highlights and, when one is dismissed, records a preference flag and
 * may queue or show the next step, depending on the variant number it was built with. Those
 * preference flags decide whether later steps are skipped. The companion object lazily builds one
 * shared Retrofit client for the API service, and adds validators, a media URI check, a byte check
 * and an HTTP/ICY status-line parser.
 */
package app.events

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import callback.CallbackTarget
import com.pelrebex.stylishtext.HomeActivity
import com.pelrebex.stylishtext.R
import com.pelrebex.stylishtext.fragments.CategoryFragment
import com.pelrebex.stylishtext.fragments.StyleListFragment
import com.pelrebex.stylishtext.retrofit.ApiInterfaces
import com.pelrebex.stylishtext.utility.PreferenceUtils
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import java.net.ProtocolException
import java.util.concurrent.TimeUnit
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.pelrebex.stylishtext.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * target is cast to a different type in each variant, so the caller must pair each variant with
 * its matching target type or the cast throws ClassCastException.
 */
class AppHelpers(
    @JvmField val target: Any,
    @JvmField val variant: Int
) : TapTargetView.Listener() {
    /**
     * All follow-up work runs here, so a step advances whether the user tapped the target or
     * cancelled the highlight.
     */
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        showTutorialHighlight()
    }

    /**
     * Every variant dismisses the highlight the same way; the next step comes from
     * onTargetDismissed, not from this method.
     */
    override fun onTargetClick(view: TapTargetView) {
        when (variant) {
            0 -> {
                view.dismiss(true)
            }
            1 -> {
                view.dismiss(true)
            }
            2 -> {
                view.dismiss(true)
            }
            else -> {
                view.dismiss(true)
            }
        }
    }

    /**
     * Variant 0 marks the home highlight as seen and may queue step 1, 1 marks the category step,
     * 2 continues the tutorial, and any other value shows the controls highlight whose listener is
     * variant 2.
     */
    fun showTutorialHighlight() {
        when (variant) {
            0 -> {
                val callbacks: TutorialCallbacks = target as TutorialCallbacks
                // The flag is saved before anything else, so the home highlight counts as seen
                // even when no later step is queued.
                PreferenceUtils.saveBoolean(callbacks.target as HomeActivity, "homePermissionHighlights", true)
                val backgroundColorView: StyleListFragment = (callbacks.target as HomeActivity).styleListFragment
                val context: Context? = backgroundColorView.activity
                // A detached fragment has a null activity, and a set textFragmentEdit flag means
                // the edit step already ran, so either case skips queuing it.
                if (context != null &&
                    !PreferenceUtils.getBoolean(context, "textFragmentEdit", false)
                ) {
                    // This waits for a layout pass, because the fragment's views may not be
                    // measured yet when the home highlight is dismissed.
                    backgroundColorView.requireView().viewTreeObserver.addOnGlobalLayoutListener(
                        TutorialCallbacks(backgroundColorView, 1)
                    )
                }
            }
            1 -> {
                val callbackTarget: CallbackTarget = target as CallbackTarget
                val statusFragment = (callbackTarget.target as CategoryFragment).activity
                if (statusFragment != null) {
                    PreferenceUtils.saveBoolean(statusFragment, "statusFragment", true)
                }
            }
            2 -> {
                val storyListFragment: StyleListFragment = target as StyleListFragment
                val homeActivity = storyListFragment.activity
                if (homeActivity != null) {
                    // The flag is written after continueTutorial, and only while the fragment is
                    // still attached.
                    homeActivity.continueTutorial()
                    PreferenceUtils.saveBoolean(storyListFragment.activity, "textFragmentControls", true)
                }
            }
            else -> {
                val callbacks: TutorialCallbacks = target as TutorialCallbacks
                val homeActivity = (callbacks.target as StyleListFragment).activity
                if (homeActivity != null) {
                    // textFragmentEdit is saved before the highlight is built, so step 0 will not
                    // queue this step again even if the item view is missing.
                    PreferenceUtils.saveBoolean(homeActivity, "textFragmentEdit", true)
                    val storyListFragment2: StyleListFragment = callbacks.target as StyleListFragment
                    if (!PreferenceUtils.getBoolean(storyListFragment2.activity, "textFragmentControls", false)) {
                        // Only the first list item is highlighted; if it is not laid out yet,
                        // findViewByPosition returns null and no highlight appears.
                        val view: View? = storyListFragment2.recyclerView.layoutManager!!.findViewByPosition(0)
                        if (view != null) {
                            val layout = view.findViewById<LinearLayout>(R.id.linearPremiumContent)
                            val activity = storyListFragment2.activity
                            val title = activity.resources.getString(R.string.home_background_controls_permission_title)
                            val description = storyListFragment2.activity.resources.getString(R.string.home_background_controls_permission_msg)
                            // Colors are resource ids, and a 100 target radius with
                            // transparentTarget leaves the premium content visible inside the
                            // circle.
                            val highlightTarget = TapTarget.forView(layout, title, description)
                            highlightTarget.outerCircleColor(R.color.appPrimaryColor)
                            highlightTarget.outerCircleAlpha(0.96f)
                            highlightTarget.targetCircleColor(R.color.appTopTextColor)
                            highlightTarget.titleTextSize(20)
                            highlightTarget.descriptionTextSize(15)
                            highlightTarget.titleTextColor(R.color.appTopTextColor)
                            highlightTarget.descriptionTextColor(R.color.appTopTextColor)
                            highlightTarget.dimColor(R.color.dim_color)
                            highlightTarget.drawShadow(true)
                            highlightTarget.cancelable(true)
                            highlightTarget.tintTarget(false)
                            highlightTarget.transparentTarget(true)
                            highlightTarget.targetRadius(100)
                            // The new listener uses variant 2, so dismissing this highlight runs
                            // the variant 2 branch on the same fragment.
                            TapTargetView.showFor(activity, highlightTarget, AppHelpers(storyListFragment2, 2))
                        }
                    }
                }
            }
        }
    }

    /**
     * storyIconBaseUrl is read when the companion is first touched, so MyApplication.instance must
     * already be set by then.
     */
    companion object {
        @JvmField
        var retrofitClient: Retrofit? = null

        @JvmField
        var storyIconBaseUrl: String = MyApplication.instance.getString(R.string.story_icon_base_url)

        /**
         * An index outside the string throws StringIndexOutOfBoundsException from s[i] before the
         * hyphen check runs.
         */
        @JvmStatic
        fun requireHyphenAt(i: Int, s: String) {
            if (s[i] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $i, but was '${s[i]}'")
            }
        }

        /**
         * Returns on the first code of 128 or more or the first letter, so "12-3" gives false,
         * "a1" gives true, and an empty string gives false.
         */
        @JvmStatic
        fun hasNonAsciiOrLetter(s: String): Boolean {
            for (i in 0 until s.length) {
                val v = s[i].code
                if (v >= 128 || Character.isLetter(s[i])) {
                    return true
                }
            }
            return false
        }

        /**
         * Only the first count slots are checked, and a count larger than the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementsNotNull(
            count: Int,
            elements: Array<Any?>
        ) {
            for (i in 0 until count) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        /**
         * The first call builds the client, and every later call reuses it to create a new service
         * proxy.
         */
        @JvmStatic
        fun createApiService(): ApiInterfaces {
            if (retrofitClient == null) {
                // One 120-second limit applies to connecting, reading and writing alike.
                val unit = TimeUnit.SECONDS
                val httpClient = OkHttpClient.Builder()
                    .connectTimeout(120L, unit)
                    .readTimeout(120L, unit)
                    .writeTimeout(120L, unit)
                    .build()
                // The server's address is the setting api_base_url (res/values/config.xml).
                retrofitClient = Retrofit.Builder()
                    .baseUrl(MyApplication.instance.getString(R.string.api_base_url))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does on a device (its VM check misses Robolectric).
                    .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(MyApplication.instance))
                    .build()
            }
            return retrofitClient!!.create(ApiInterfaces::class.java)
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Both checks are exact string comparisons, so a null scheme or a different authority
            // gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        // True for every byte except the UTF-8 continuation bytes 0x80..0xBF.
        @JvmStatic
        fun isUtf8Continuation(b: Byte): Boolean {
            // Bytes are signed, so 0xBF is -65 and gives false, while 0xC0 is -64 and gives true.
            return b > -65
        }

        /**
         * Parse a response status line like "HTTP/1.1 200 OK", "HTTP/1.0 238 Blah" or "ICY 200 OK".
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            // ICY lines keep this HTTP_1_0 default; only an "HTTP/1.1" prefix changes it.
            var http_1_0: Protocol = Protocol.HTTP_1_0
            val codeStart: Int
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // The prefix guarantees seven characters, so this check ensures both index 8 and
                // the space before the code exist.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting 48 turns the digit character into its value, so '1' gives 1; any
                // value but 0 or 1 is rejected.
                val minorVersion = statusLine[7].code - 48
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    http_1_0 = Protocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }
            // length marks the end of the three-digit code: 12 for "HTTP/1.1 200 OK" and 7 for
            // "ICY 200 OK".
            val length = codeStart + 3
            if (statusLine.length < length) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val statusCode: Int
            try {
                // The three characters after codeStart are parsed as the status code, and a failed
                // parse is rethrown as ProtocolException.
                statusCode = statusLine.substring(codeStart, length).toInt()
            } catch (numberFormatException: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // A line that ends right after the code, such as "HTTP/1.1 404", gets an empty
            // message.
            if (statusLine.length > length) {
                if (statusLine[length] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // The message starts after the separating space, so "HTTP/1.1 200 OK" yields "OK".
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(http_1_0, statusCode, message)
        }
    }
}
