/*
 * Listener with one callback for initialization and one for finalization.
 */
package lifecycle;

public interface LifecycleListener {
    void onFinalized();

    void onInitialized();
}
