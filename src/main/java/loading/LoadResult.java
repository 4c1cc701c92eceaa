package loading;

/**
 * The answer to a LoadRequest: the raw HTTP response and the body read from it (null when the
 * response was not successful).
 */
public final class LoadResult {
    public final okhttp3.Response raw;
    public final Object body;

    public LoadResult(okhttp3.Response raw, Object body) {
        this.raw = raw;
        this.body = body;
    }
}
