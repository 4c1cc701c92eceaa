package app.events

import android.adservices.topics.GetTopicsResponse
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import callback.CallbackTarget
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.pelrebex.stylishtext.HomeActivity
import com.pelrebex.stylishtext.R
import com.pelrebex.stylishtext.fragments.CategoryFragment
import com.pelrebex.stylishtext.fragments.StyleListFragment
import com.pelrebex.stylishtext.retrofit.ApiInterfaces
import com.pelrebex.stylishtext.utility.PreferenceUtils
import converter.JsonConverterFactory
import encoding.Decoder
import encoding.Encoder
import highlight.HighlightTarget
import highlight.HighlightView
import http.HttpClient
import http.HttpClientBuilder
import http.Protocol
import http.UrlBuilder
import httpstatus.StatusLine
import httputil.Durations
import interceptor.RequestInterceptor
import json.JsonMapper
import messaging.NotificationDelegationRunnable
import polymorphic.PolymorphicBase
import prefs.ProxyNotificationPrefs
import rest.DefaultConverters
import rest.RestClient
import rest.RestPlatform
import rest.ServiceInvocationHandler
import serialerrors.PolymorphicErrors
import service.ServiceInstance
import text.ByteDigits
import timeout.WatchdogTimeout
import topics.EncryptedTopicInfo
import topics.TopicInfo
import topics.TopicsResult
import webfeatures.ApiFeature
import webfeatures.ApiFeatures
import webfeatures.FeatureCheck
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Each variant expects a specific target type. Any other target makes the casts below throw
 * ClassCastException.
 */
class AppHelpers(
    @JvmField val target: Any,
    @JvmField val variant: Int
) {
    fun onSnackbarCallback(view: HighlightView) {
        // Every variant does the same thing, so variant has no effect here.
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

    fun showTutorialHighlight() {
        when (variant) {
            0 -> {
                val callbacks: TutorialCallbacks = target as TutorialCallbacks
                PreferenceUtils.saveBoolean(callbacks.target as HomeActivity, "homePermissionHighlights", true)
                val backgroundColorView: StyleListFragment = (callbacks.target as HomeActivity).styleListFragment
                val context: Context? = backgroundColorView.homeActivity
                // The text-edit highlight is scheduled for the next layout pass only while that
                // step is unrecorded. The else branch of this method records it.
                if (context != null &&
                    !PreferenceUtils.getBoolean(context, "textFragmentEdit", false)
                ) {
                    backgroundColorView.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
                        TutorialCallbacks(backgroundColorView, 1)
                    )
                }
            }
            1 -> {
                val callbackTarget: CallbackTarget = target as CallbackTarget
                val statusFragment = (callbackTarget.target as CategoryFragment).homeActivity
                if (statusFragment != null) {
                    PreferenceUtils.saveBoolean(statusFragment, "statusFragment", true)
                }
            }
            2 -> {
                val storyListFragment: StyleListFragment = target as StyleListFragment
                val homeActivity = storyListFragment.homeActivity
                if (homeActivity != null) {
                    // Continues the tutorial before recording the controls step, and only while
                    // the fragment is attached to its activity.
                    homeActivity.continueTutorial()
                    PreferenceUtils.saveBoolean(storyListFragment.homeActivity, "textFragmentControls", true)
                }
            }
            else -> {
                // textFragmentEdit is saved before the item view is looked up, so if position 0 is
                // not laid out yet, the highlight is skipped and variant 0 will not schedule it
                // again.
                val callbacks: TutorialCallbacks = target as TutorialCallbacks
                val homeActivity = (callbacks.target as StyleListFragment).homeActivity
                if (homeActivity != null) {
                    PreferenceUtils.saveBoolean(homeActivity, "textFragmentEdit", true)
                    val storyListFragment2: StyleListFragment = callbacks.target as StyleListFragment
                    if (!PreferenceUtils.getBoolean(storyListFragment2.homeActivity, "textFragmentControls", false)) {
                        // Throws if the list has no layout manager. A null view means the first
                        // item is not on screen.
                        val view: View? = storyListFragment2.recyclerView.layoutManager!!.findViewByPosition(0)
                        if (view != null) {
                            val layout = view.findViewById<LinearLayout>(R.id.linearPremiumContent)
                            val activity = storyListFragment2.homeActivity
                            val title = activity.resources.getString(R.string.home_background_controls_permission_title)
                            val description = storyListFragment2.homeActivity.resources.getString(R.string.home_background_controls_permission_msg)
                            val highlightTarget = HighlightTarget(layout, title, description)
                            highlightTarget.outerCircleColorRes = R.color.appPrimaryColor
                            highlightTarget.outerCircleAlpha = 0.96f
                            highlightTarget.targetCircleColorRes = R.color.appTopTextColor
                            highlightTarget.titleTextSize = 20
                            highlightTarget.descriptionTextSize = 15
                            highlightTarget.titleTextColorRes = R.color.appTopTextColor
                            highlightTarget.descriptionTextColorRes = R.color.appTopTextColor
                            highlightTarget.dimColorRes = 2131099702
                            highlightTarget.drawShadow = true
                            highlightTarget.cancelable = true
                            highlightTarget.tintTarget = false
                            highlightTarget.transparentTarget = true
                            highlightTarget.targetRadius = 100
                            // The callback object is variant 2 on the same fragment, which is the
                            // branch that records textFragmentControls.
                            HighlightView.showFor(activity, highlightTarget, AppHelpers(storyListFragment2, 2))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Volatile lets the unlocked first check in ensureInitialized see only a fully built
         * instance.
         */
        @Volatile
        @JvmField
        var cachedInstance: ServiceInstance? = null

        @JvmField
        var retrofitClient: RestClient? = null

        @JvmField
        var storyIconBaseUrl: String = "https://assets.example/storyIcons/"

        @JvmStatic
        fun requireHyphenAt(i: Int, s: String) {
            // Throws StringIndexOutOfBoundsException instead when i is outside s.
            if (s[i] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $i, but was '${s[i]}'")
            }
        }

        /** Writes [length] bytes of [value] as digit pairs into [data], filling backwards from the end. */
        @JvmStatic
        fun writeLongBytes(value: Long, data: ByteArray, start: Int, length: Int) {
            var remaining = value

            // Fills two output slots per byte, from the end back to start, so the lowest byte
            // lands last. For example, start 0 and length 2 write the low byte at 2..3 and the
            // next byte at 0..1. Bytes of value above length are dropped.
            var firstInt = length * 2 + start

            for (i in 0 until length) {
                // Each table entry packs two output bytes: the high 8 bits go in the earlier slot
                // and the low 8 bits in the later one.
                val v = ByteDigits.table[(0xFFL and remaining).toInt()]
                data[firstInt - 1] = v.toByte()
                firstInt -= 2
                data[firstInt] = (v shr 8).toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun hasNonAsciiOrLetter(s: String): Boolean {
            // An empty string returns false. Below 128, only ASCII letters count.
            for (i in 0 until s.length) {
                val v = s[i].code
                if (v >= 128 || Character.isLetter(s[i])) {
                    return true
                }
            }
            return false
        }

        /**
         * Waits for the first queued node to time out and removes it. Returns the head itself
         * when the queue stayed empty for the whole idle timeout, and null when nothing is due yet.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): WatchdogTimeout? {
            // Only the first node after the head is checked, so the one due soonest has to sit
            // directly after the head.
            val head: WatchdogTimeout = WatchdogTimeout.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                // When the queue is empty, the head itself is returned only if it is still empty
                // and the full idle time has really passed. An early wakeup, or a node added
                // meanwhile, returns null so the caller checks again.
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = WatchdogTimeout.head!!
                return if (currentHead.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    WatchdogTimeout.head
                } else {
                    null
                }
            }
            val now = System.nanoTime()
            val nanosRemaining = node.timeoutAt - now
            if (nanosRemaining > 0L) {
                // After waiting, null is returned instead of taking the node, because the queue
                // may have changed during the wait; the caller must call again.
                WatchdogTimeout.condition.await(nanosRemaining, TimeUnit.NANOSECONDS)
                return null
            }
            // The head is read again before unlinking the due node, which is then detached so it
            // holds no link into the queue.
            val currentHead = WatchdogTimeout.head!!
            currentHead.next = node.next
            node.next = null
            return node
        }

        @JvmStatic
        fun checkElementsNotNull(
            count: Int,
            elements: Array<Any?>
        ) {
            // Only the first count elements are checked. A count above elements.size throws
            // ArrayIndexOutOfBoundsException.
            for (i in 0 until count) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun toTopicsResult(
            response: GetTopicsResponse
        ): TopicsResult {
            // Plain and encrypted topics are kept in separate lists, each in response order.
            val taxonomyVersions = ArrayList<TopicInfo>()
            val iterator = response.topics.iterator()
            while (iterator.hasNext()) {
                val responseList = iterator.next()
                taxonomyVersions.add(
                    TopicInfo(
                        responseList.taxonomyVersion,
                        responseList.modelVersion,
                        responseList.topicId
                    )
                )
            }
            val encryptList = ArrayList<EncryptedTopicInfo>()
            val iterator2 = response.encryptedTopics.iterator()
            while (iterator2.hasNext()) {
                val topic = iterator2.next()
                val topicDetail = topic.encryptedTopic
                val topicDetail2 = topic.keyIdentifier
                val topicDetail3 = topic.encapsulatedKey

                encryptList.add(
                    EncryptedTopicInfo(
                        topicDetail,
                        topicDetail2,
                        topicDetail3
                    )
                )
            }
            return TopicsResult(taxonomyVersions, encryptList)
        }

        @JvmStatic
        fun throwPolymorphicDecodeError(
            serializer: PolymorphicBase,
            decoder: Decoder,
            className: String
        ) {
            decoder.module()
            val baseClass = serializer.baseClass
            PolymorphicErrors.throwUnregisteredSubtype(className, baseClass)
        }

        @JvmStatic
        fun throwPolymorphicEncodeError(
            serializer: PolymorphicBase,
            encoder: Encoder,
            value: Any
        ) {
            encoder.module()
            val baseClass = serializer.baseClass
            val subClass = value::class
            // simpleName is null for anonymous classes, so the class's toString is used instead.
            val name = subClass.simpleName
            PolymorphicErrors.throwUnregisteredSubtype(name ?: subClass.toString(), baseClass)
        }

        @JvmStatic
        fun createApiService(): ApiInterfaces {
            // The client is built on the first call and reused afterwards.
            if (retrofitClient == null) {
                val client = HttpClient()
                // Starts the builder with every setting of a default client, so only the timeouts
                // and the extra interceptor set below differ from the defaults.
                val builder = HttpClientBuilder()
                builder.dispatcher = client.dispatcher
                builder.connectionPool = client.connectionPool
                val interceptors = builder.interceptors
                interceptors.addAll(client.interceptors)
                val networkInterceptors = builder.networkInterceptors
                networkInterceptors.addAll(client.networkInterceptors)
                builder.eventListenerFactory = client.eventListenerFactory
                builder.retryOnConnectionFailure = client.retryOnConnectionFailure
                builder.authenticator = client.authenticator
                builder.followRedirects = client.followRedirects
                builder.followSslRedirects = client.followSslRedirects
                builder.cookieJar = client.cookieJar
                builder.cache = client.cache
                builder.dns = client.dns
                builder.proxy = client.proxy
                builder.proxySelector = client.proxySelector
                builder.proxyAuthenticator = client.proxyAuthenticator
                builder.socketFactory = client.socketFactory
                builder.sslSocketFactory = client.sslSocketFactory
                builder.trustManager = client.trustManager
                builder.connectionSpecs = client.connectionSpecs
                builder.protocols = client.protocols
                builder.hostnameVerifier = client.hostnameVerifier
                builder.certificatePinner = client.certificatePinner
                builder.certificateChainCleaner = client.certificateChainCleaner
                builder.callTimeout = client.callTimeout
                builder.connectTimeout = client.connectTimeout
                builder.readTimeout = client.readTimeout
                builder.writeTimeout = client.writeTimeout
                builder.pingInterval = client.pingInterval
                builder.minWebSocketMessageToCompress = client.minWebSocketMessageToCompress
                builder.routeDatabase = client.routeDatabase
                val unit = TimeUnit.SECONDS
                builder.connectTimeout = Durations.checkedMillis(120L, unit)
                builder.readTimeout = Durations.checkedMillis(120L, unit)
                builder.writeTimeout = Durations.checkedMillis(120L, unit)
                // Goes into the builder's own interceptor list after the copied ones, so it runs
                // after any default interceptors.
                interceptors.add(RequestInterceptor())
                val httpClient = HttpClient(builder)
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                val urlBuilder = UrlBuilder()
                urlBuilder.parse("https://api.example/app/", null)
                val baseUrl = urlBuilder.build()
                val pathSegments = baseUrl.pathSegments
                // The last path segment is empty only when the URL ends in '/'. For example,
                // ".../app/" gives ["app", ""]. Without the slash, relative endpoint paths would
                // replace the last segment.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                }
                converterFactories.add(JsonConverterFactory(JsonMapper()))
                val callbackExecutor = RestPlatform.callbackExecutor
                val builtIns = RestPlatform.builtIns
                val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
                allCallAdapterFactories.addAll(builtIns.defaultCallAdapterFactories(callbackExecutor))
                val defaultConverterFactories = builtIns.defaultConverterFactories()
                // Sized exactly: one built-in converter, the JSON factory, then the platform
                // defaults, kept in that order.
                val allConverterFactories =
                    ArrayList<Any?>(converterFactories.size + 1 + defaultConverterFactories.size)
                allConverterFactories.add(DefaultConverters(0))
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                retrofitClient = RestClient(
                    httpClient,
                    baseUrl,
                    Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories),
                    callbackExecutor
                )
            }
            val restClient = retrofitClient!!

            val cls2: Class<*> = ApiInterfaces::class.java
            if (!cls2.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Rejects type parameters on the service interface and everything it extends.
            val deque = ArrayDeque<Class<*>>(1)
            deque.add(cls2)
            while (!deque.isEmpty()) {
                val candidate = deque.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                    message.append(candidate.name)
                    if (candidate != cls2) {
                        message.append(" which is an interface of ")
                        message.append(cls2.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(deque, *candidate.interfaces)
            }

            // When set, every declared abstract method is loaded now, so a bad declaration fails
            // here and not on its first call. Default, static and synthetic methods are skipped.
            if (restClient.validateEagerly) {
                val methodSupport = RestPlatform.methodSupport
                for (method in cls2.declaredMethods) {
                    if (!methodSupport.isDefaultMethod(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                        restClient.loadServiceMethod(method)
                    }
                }
            }

            // A new proxy is built on every call, while the client behind it is created once and
            // reused. Every interface call is routed through the invocation handler.
            return Proxy.newProxyInstance(cls2.classLoader, arrayOf<Class<*>>(cls2), ServiceInvocationHandler(restClient)) as ApiInterfaces
        }

        /**
         * Initializes notification delegation unless it was already initialized. Delegation is
         * enabled unless the app's meta-data turns it off.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            // Once the stored flag is set, the meta-data is not read again.
            if (ProxyNotificationPrefs.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
                return
            }
            // Delegation stays on unless the meta-data key is present and false. A missing package
            // manager, missing info, missing key or unknown package all mean enabled.
            var delegationEnabled: Boolean
            try {
                val applicationContext = context.applicationContext
                val packageManager: PackageManager? = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? =
                        packageManager.getApplicationInfo(applicationContext.packageName, 128)
                    if (applicationInfo != null) {
                        val bundle = applicationInfo.metaData
                        delegationEnabled = if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            bundle.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                    } else {
                        delegationEnabled = true
                    }
                } else {
                    delegationEnabled = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                delegationEnabled = true
            }
            // Below Android Q nothing is delegated. The task on either path is not returned, and
            // the runnable runs on the calling thread.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null)
            } else {
                val taskCompletionSource = TaskCompletionSource<Any>()
                NotificationDelegationRunnable(context, delegationEnabled, taskCompletionSource, 0).run()
                taskCompletionSource.getTask()
            }
        }

        /**
         * Whether the passed feature is enabled or not.
         *
         * @throws RuntimeException If the passed name is not a registered feature.
         */
        @JvmStatic
        fun isFeatureEnabled(name: String): Boolean {
            // Reads a feature constant so the constants are loaded before the registry is used.
            val firstFeature = ApiFeatures.firstFeature
            // Several registered features may share a name. The result is true if any of them is
            // supported by the framework or by the WebView.
            val set = Collections.unmodifiableSet(ApiFeature.allFeatures)
            val set2 = HashSet<FeatureCheck>()
            for (test in set) {
                if ((test as ApiFeature).name == name) {
                    set2.add(test)
                }
            }
            // An unknown name throws, so false always means a known feature that is not supported.
            if (set2.isEmpty()) {
                throw RuntimeException("Unknown feature $name")
            }
            for (test2 in set2) {
                val feature = test2 as ApiFeature
                if (feature.isSupportedByFramework() || feature.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Both parts must match exactly and case-sensitively. A null uri gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        // True for every byte except the UTF-8 continuation bytes 0x80..0xBF.
        @JvmStatic
        fun isUtf8Continuation(b: Byte): Boolean {
            return b > -65
        }

        /** Creates the shared instance if it isn't set yet. */
        @JvmStatic
        fun ensureInitialized() {
            // Double-checked: the lock is taken only while no instance exists, and the second
            // check stops two threads from both creating one.
            if (cachedInstance == null) {
                synchronized(AppHelpers::class.java) {
                    if (cachedInstance == null) {
                        cachedInstance = ServiceInstance(1)
                    }
                }
            }
        }

        /**
         * Parse a response status line like "HTTP/1.1 200 OK", "HTTP/1.0 238 Blah" or "ICY 200 OK".
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            // ICY lines carry no version and keep the HTTP/1.0 default.
            var http_1_0: Protocol = Protocol.HTTP_1_0
            val codeStart: Int
            if (statusLine.startsWith("HTTP/1.")) {
                // In "HTTP/1.1 200 OK" the minor version digit is at index 7, a space at 8 and the
                // code at 9..11, so the message "OK" starts at 13.
                codeStart = 9
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Only minor versions 0 and 1 are accepted. Any other character, digit or not, is
                // rejected.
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
            val length = codeStart + 3
            if (statusLine.length < length) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val statusCode: Int
            try {
                statusCode = statusLine.substring(codeStart, length).toInt()
            } catch (numberFormatException: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // Anything after the three code digits must start with a space. A line that ends at
            // the code gives an empty message.
            if (statusLine.length > length) {
                if (statusLine[length] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(http_1_0, statusCode, message)
        }
    }
}
