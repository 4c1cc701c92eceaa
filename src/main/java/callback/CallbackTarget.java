package callback;

/** Holds the screen a tutorial step belongs to (AppHelpers variant 1). */
public final class CallbackTarget {
    public final Object target;

    public CallbackTarget(Object target) {
        this.target = target;
    }
}
