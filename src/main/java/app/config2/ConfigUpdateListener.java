package app.config2;

/**
 * Callback receiving a sub-key and status string on TTL config updates.
 */
public interface ConfigUpdateListener {
    void notifyTTLConfigUpdate(String subKey, String status);
}
