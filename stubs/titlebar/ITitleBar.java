// Stand-in for the mini-app kit's title bar: a content view holding actions, looked up by their class; the
// full contract (titlebar.TitleBar) extends it.
package titlebar;

import android.view.View;

public interface ITitleBar {
    View getContentView();

    <T> T getAction(Class<T> clazz);
}
