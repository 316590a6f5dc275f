// Stand-in for the old support library (com.android.support, not served here), which the served
// SmartRefreshLayout 2.0.5 AAR is built against: a type the layout tests views against; the app uses androidx views, so no view is one of these.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
