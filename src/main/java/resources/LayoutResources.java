package resources;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutResources {
    public static final int activity_widget_debug = R.layout.activity_widget_debug;
}
