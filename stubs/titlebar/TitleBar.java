// Stand-in for the container title bar type (themis/triver SDK, not rebuilt here).
package titlebar;

public interface TitleBar {
}
