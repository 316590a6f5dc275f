/*
 * Supplies the LoadPriorityConfig that implementations associate with a string name.
 */
package app.cache.policy;

public interface ConfigProvider {
    LoadPriorityConfig get(String name);
}
