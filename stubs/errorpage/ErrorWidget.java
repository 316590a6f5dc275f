// Stand-in for the TMS (themis) container's inline error view type.
package errorpage;

public interface ErrorWidget {
}
