package app.events

/* Moved aside from AppHelpers (not built; see build/not-yet-compiling.txt): the library roles R8
   merged into that class's companion (a lazily made shared instance, a hex byte-pair writer, Okio's
   timeout watchdog queue, the ad-services topics result, kotlinx.serialization's polymorphic
   errors, FCM's notification-delegation setup, WebView feature checks), which need non-public
   library internals and which no app code calls. AppHelpers keeps the tutorial highlights, the API
   client and the small helpers the app calls. */

import android.adservices.topics.GetTopicsResponse
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import encoding.Decoder
import encoding.Encoder
import messaging.NotificationDelegationRunnable
import polymorphic.PolymorphicBase
import prefs.ProxyNotificationPrefs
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
import java.util.Collections
import java.util.concurrent.TimeUnit

class AppHelpersLibraryRoles {
    companion object {
        /**
         * Volatile lets the unlocked first check in ensureInitialized see only a fully built
         * instance.
         */
        @Volatile
        @JvmField
        var cachedInstance: ServiceInstance? = null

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
    }
}
