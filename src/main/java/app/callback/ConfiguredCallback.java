package app.callback;

/**
 * Told when a source has been configured with a format.
 */
public interface ConfiguredCallback<T, F> {

    void onConfigured(T source, F format);
}
