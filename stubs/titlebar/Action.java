// Stand-in for the mini-app kit's title-bar action (a button or view slot of the kit title bar): the
// action makes its view, follows the bar's style ("dark" or light), knows the page it sits on and hears
// the bar's show, hide and destroy; location is the panel the title view placed it in.
package titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import wa.Page2;

public abstract class Action {
    protected Page2 page;
    public int location;

    public abstract View getView(Context context);

    public void setStyle(String style) {
    }

    public boolean isDark(String style) {
        return TextUtils.equals("dark", style);
    }

    public void attatchPage(Page2 page) {
        this.page = page;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }
}
