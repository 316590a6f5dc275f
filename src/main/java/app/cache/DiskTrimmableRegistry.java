/*
 * Contract for adding and removing DiskTrimmable callbacks from a registry.
 */
package app.cache;

public interface DiskTrimmableRegistry {

    void registerDiskTrimmable(DiskTrimmable trimmable);

    void unregisterDiskTrimmable(DiskTrimmable trimmable);
}
