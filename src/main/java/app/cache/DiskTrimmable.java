/*
 * Callback contract with two trim levels: release everything, or shrink to a minimum.
 */
package app.cache;

public interface DiskTrimmable {
    void trimToNothing();

    void trimToMinimum();
}
