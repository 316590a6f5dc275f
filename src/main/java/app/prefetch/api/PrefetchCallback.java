package app.prefetch.api;

/**
 * Answer of a prefetch lookup: the stored data, or a miss.
 */
public interface PrefetchCallback {
    void onGetDataSuccess(Object data);

    void onGetDataFail();
}
