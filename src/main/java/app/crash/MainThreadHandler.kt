package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching keeps a failing reflective lookup from breaking file initialisation; the wrapper is
 * then simply null.
 */
private val androidMainThreadHandler: MainHandlerWrapper? =
    runCatching { MainHandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()

// Creates an asynchronous handler: Handler.createAsync from API 28 on, otherwise the hidden
// (Looper, Callback, boolean) constructor, or a plain handler when that constructor is missing.
fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
        return handler as Handler
    }
    val declaredConstructor: Constructor<Handler>
    try {
        declaredConstructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
    // Passing true makes the handler asynchronous, so its messages are not held back by
    // synchronous barriers; the callback is null.
    return declaredConstructor.newInstance(looper, null, true)
}
