// Stand-in for the old support library (com.android.support, not served here), which the served
// SmartRefreshLayout 2.0.5 AAR is built against: a type the layout tests views against; the app uses androidx views, so no view is one of these.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
