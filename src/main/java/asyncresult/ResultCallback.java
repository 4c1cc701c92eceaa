package asyncresult;

/** Told the outcome of a BackgroundTask: its value, or the failure (then value is null). */
public interface ResultCallback {
    void onResult(Object value, Throwable error);
}
