// Stand-in for the mini-app kit's title-bar action (a button or view slot of the kit title bar): the
// action makes its view, follows the bar's style ("dark" or light) and knows the page it sits on.
package titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.Page;

public abstract class Action {
    protected Page page;

    public abstract View getView(Context context);

    public void setStyle(String style) {
    }

    public boolean isDark(String style) {
        return TextUtils.equals("dark", style);
    }

    public void attatchPage(Page page) {
        this.page = page;
    }
}
