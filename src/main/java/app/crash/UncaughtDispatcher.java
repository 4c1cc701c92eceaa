/*
 * Forwards an exception to the platform's uncaught-exception pre-handler, but only on Android API
 * 26 and 27; other levels do nothing. The handler's getter is looked up once by reflection on
 * Thread and cached.
 */
package app.crash;

import context.ContextErrorHandler;
import context.ExecutionContext;

import android.os.Build;

import handlers.ErrorHandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtDispatcher extends context.BaseContextElement implements ContextErrorHandler {
    /**
     * Starts as this, a marker for not yet looked up; afterwards it holds the found Method or
     * null, so a failed lookup is not repeated.
     */
    private volatile Object _preHandler = this;

    public UncaughtDispatcher() {
        super(ErrorHandlerKey.INSTANCE);
    }

    public void dispatch(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int SDK_INT = Build.VERSION.SDK_INT;
        // Only API levels 26 and 27 are handled
        if (SDK_INT < 26 || SDK_INT >= 28) {
            return;
        }
        Object cached = this._preHandler;
        Method method = null;
        if (cached != this) {
            method = (Method) cached;
        } else {
            // Any failure, or a method that is not both public and static, leaves method null.
            try {
                Method declared = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                if (Modifier.isPublic(declared.getModifiers()) && Modifier.isStatic(declared.getModifiers())) {
                    method = declared;
                }
            } catch (Throwable ignored) {
            }
            this._preHandler = method;
        }
        // Static call with no receiver; a result that is not a handler is ignored.
        Object result = method != null ? method.invoke(null, null) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
        if (uncaughtExceptionHandler != null) {
            // The exception is reported against the calling thread.
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
