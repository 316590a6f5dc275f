/*
 * Single-method callback that asks the implementer to retry.
 */
package app.music;

public interface RetryCallback {
    void retry();

}
