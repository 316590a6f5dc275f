// Stand-in for the old support library (com.android.support, not served here), which the served
// SmartRefreshLayout 2.0.5 AAR is built against: a type the layout tests views against; the app uses androidx views, so no view is one of these.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public void fling(int velocityY) {
    }
}
