package app.prefetch.api;

/**
 * A source that fetches ahead of time (doPrefetch) and hands back what it fetched (getPrefetchData).
 */
public interface Prefetcher {
    void doPrefetch(PrefetchKeyProvider prefetchKeyProvider, PrefetchCallback prefetchCallback);

    void getPrefetchData(PrefetchKeyProvider prefetchKeyProvider, PrefetchCallback prefetchCallback);
}
