// Stand-in for the page-monitor SDK's procedure constants (com.taobao.monitor.procedure.v_2):
// the view-tag key under which a page marks a view "valid_view", "ignore_view" or "invalid_view".
package com.taobao.monitor.procedure;

public class v_2 {
    /** Tag key (an app-range id, kept clear of aapt's generated ids). */
    public static final int APM_VIEW_TOKEN = 0x7f7f0001;
}
