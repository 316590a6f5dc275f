package app.resources3;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes2 {
    public static final int garbero_analyzer_group_item = R.layout.garbero_analyzer_group_item;
    public static final int garbero_analyzer_item = R.layout.garbero_analyzer_item;
    public static final int garbero_evn_analytics = R.layout.garbero_evn_analytics;
    public static final int garbero_prefetch_tool_activity = R.layout.garbero_prefetch_tool_activity;
}
