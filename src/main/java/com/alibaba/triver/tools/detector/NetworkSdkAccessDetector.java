/*
 * Reports SUCCESS when a static field of NetworkSdk can be read and FAIL_EMPTY with a
 * not-integrated message otherwise. getResult labels it CORESDK under the same networkSDK tag the
 * init check uses.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import network.NetworkSdk;

public class NetworkSdkAccessDetector implements Detector{

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // reading a static field fails if the network SDK is not bundled
            int probe = NetworkSdk.probeValue;
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "networksdk未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "networkSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
