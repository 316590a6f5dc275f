// Stand-in for the TMS (themis) container's full-page error view type.
package errorpage;

public interface ErrorPage {
}
