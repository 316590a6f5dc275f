package app.callback;

/**
 * Told when configuring a source with a format failed.
 */
public interface ConfigureFailedCallback<T, F, E> {

    void onConfigureFailed(T source, F format, E error);
}
