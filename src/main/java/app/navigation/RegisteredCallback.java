/*
 * Callback with one no-argument method, onRegistered, for a registration notice.
 */
package app.navigation;

public interface RegisteredCallback {
  void onRegistered();
}
