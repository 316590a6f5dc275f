/*
 * Copies ten layout ids from the generated R into static fields with the same names, so callers
 * reach them through this class. Each value is read once, when the class is initialised.
 */
package app.resources3;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes2 {
    /**
     * Renaming a layout file changes the R name on the right, and only that side has to follow;
     * callers keep using the field name on the left.
     */
    public static final int garbero_analyzer_group_item = R.layout.garbero_analyzer_group_item;
    public static final int garbero_analyzer_item = R.layout.garbero_analyzer_item;
    public static final int garbero_evn_analytics = R.layout.garbero_evn_analytics;
    public static final int garbero_prefetch_tool_activity = R.layout.garbero_prefetch_tool_activity;
    public static final int garbero_activity_garbero_analyzer = R.layout.garbero_activity_garbero_analyzer;
    public static final int fragment_app_info = R.layout.fragment_app_info;
    public static final int garbero_fragment_api_call = R.layout.garbero_fragment_api_call;
    public static final int garbero_api_analyzer_group_item = R.layout.garbero_api_analyzer_group_item;
    public static final int garbero_api_analyzer_item = R.layout.garbero_api_analyzer_item;
    public static final int garbero_fragment_logcat_viewer = R.layout.garbero_fragment_logcat_viewer;
}
