// Stand-in for the TMS (themis) container's adapter type that tells the engine about the host app.
package info;

public interface AppInfoAdapter {
}
