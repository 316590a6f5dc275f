/*
 * Declares a single accessor, getAPI, returning an API string.
 */
package app.api;

public interface ApiProvider {
    String getAPI();
}
