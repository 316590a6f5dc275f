// Stand-in for the mini-app kit's pluggable global menu: shows the host's menu for a page.
package titlebar;

import android.content.Context;

import wa.Page2;

public interface MenuImp {
    void showMenu(Context context, Page2 page);
}
