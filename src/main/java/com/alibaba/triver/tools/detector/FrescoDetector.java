/*
 * Reports FAIL_EMPTY unless fresco's pipeline class loads; it is listed as an optional SDK.
 */
package com.alibaba.triver.tools.detector;

public class FrescoDetector extends ClassPresenceDetector {

    public FrescoDetector() {
        super("com.facebook.drawee.backends.pipeline.Fresco", "fresco未接入", "frescoSDK", Type.OPTIONSDK);
    }
}
