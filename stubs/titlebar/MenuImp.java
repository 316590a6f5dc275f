// Stand-in for the mini-app kit's pluggable global menu: shows the host's menu for a page.
package titlebar;

import android.content.Context;

import com.alibaba.ariver.app.api.Page;

public interface MenuImp {
    void showMenu(Context context, Page page);
}
