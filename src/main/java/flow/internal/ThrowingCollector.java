/*
 * A FlowCollector that fails on every emit by throwing the Throwable it was built with, unchanged,
 * even when that Throwable is a checked one.
 */
package flow.internal;

public final class ThrowingCollector implements FlowCollector {
    public final Throwable exception;

    public ThrowingCollector(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // sneakyThrow never returns; its RuntimeException result type only lets this line read as
        // a throw statement, and the erased cast lets the original Throwable leave as it is.
        throw ThrowingCollector.<RuntimeException>sneakyThrow(this.exception);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
