// Stand-in for the page-monitor SDK's pooled view rectangle (page.visibility.ViewRect): a view's bounds
// in the page root's window coordinates.
package page.visibility;

import android.view.View;

import com.taobao.kepler.utils.ViewUtils;

import java.util.LinkedList;
import java.util.Queue;

public class ViewRect {
    static final Queue<ViewRect> pool = new LinkedList<>();

    public int left;
    public int top;
    public int right;
    public int bottom;

    public static ViewRect obtain(View view, View pageRootView) {
        ViewRect rect = pool.poll();
        if (rect == null) {
            rect = new ViewRect();
        }
        int[] location = ViewUtils.getAbsLocationInWindow(view, pageRootView);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + view.getWidth();
        rect.bottom = location[1] + view.getHeight();
        return rect;
    }

    public void recycle() {
        left = top = right = bottom = 0;
        if (pool.size() < 100) {
            pool.add(this);
        }
    }
}
