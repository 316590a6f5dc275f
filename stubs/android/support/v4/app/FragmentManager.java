// Stand-in for the old support library (com.android.support, not served here), which the served
// SmartRefreshLayout 2.0.5 AAR is built against: reached only through FragmentActivity, which no context is.
package android.support.v4.app;

import java.util.Collections;
import java.util.List;

public abstract class FragmentManager {
    public List<Object> getFragments() {
        return Collections.emptyList();
    }
}
