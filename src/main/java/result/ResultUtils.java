package result;

/**
 * Builds the failed value a coroutine continuation is resumed with.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The Kotlin Result failure that carries exception (what resumeWith expects). */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
