// Stand-in for the TMS (themis) container's loading view type.
package loading;

public interface LoadingPage {
}
