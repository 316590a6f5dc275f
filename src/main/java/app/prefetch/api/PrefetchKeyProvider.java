package app.prefetch.api;

/**
 * Gives the key a prefetched answer is stored and looked up under.
 */
public interface PrefetchKeyProvider<T> {
    T getPrefetchKey();
}
