/*
 * Contract for an object that can be asked to reload itself.
 */
package callback;

public interface Reloadable {
    void reload();
}
