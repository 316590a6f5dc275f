// Stand-in for the mini-app kit's title-bar controller role (a title bar that drives its own view for a page).
package titlebar;

public interface TitleBarController {
    String getTransparentTitle();
}
