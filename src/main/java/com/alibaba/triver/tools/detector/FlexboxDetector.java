/*
 * Reports FAIL_EMPTY unless the flexbox layout class loads; it is listed as an optional SDK.
 */
package com.alibaba.triver.tools.detector;

public class FlexboxDetector extends ClassPresenceDetector {

    public FlexboxDetector() {
        super("com.google.android.flexbox.FlexboxLayout", "flexbox未接入", "flexbox组件", Type.OPTIONSDK);
    }
}
