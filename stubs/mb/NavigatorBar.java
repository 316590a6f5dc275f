// Stand-in for the mini-app kit's navigator bar contract: a title bar (titlebar.TitleBar) the kit builds for
// private-frame apps.
package mb;

import titlebar.TitleBar;

public interface NavigatorBar extends TitleBar {
}
