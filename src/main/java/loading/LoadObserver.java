package loading;

/**
 * Told how a LoadRequest ended: with a response, or with the error that stopped it.
 */
public interface LoadObserver {
    void onResponse(LoadRequest call, LoadResult result);

    void onFailure(LoadRequest call, Throwable error);
}
