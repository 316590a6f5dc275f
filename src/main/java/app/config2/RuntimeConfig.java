package app.config2;

/**
 * Reads config strings by key and sub-item with a default, plus two runtime flags.
 */
public interface RuntimeConfig {
    String getConfigString(String key, String subItem, String defaultStr);

    boolean isNetworkSlow();

    boolean isSupportWebP();
}
