/*
 * Checks that mtop is present and new enough. A static field read detects absence (FAIL_EMPTY),
 * then the existence of MtopBusiness.setOpenBiz(String) separates current versions from old ones
 * (FAIL_OLD). getResult labels it CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.mtop.intf.Mtop;

public class MtopVersionDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            boolean full = Mtop.mIsFullTrackValid;
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "mtop未接入";
            return;
        }
        try {
            // getMethod sees only public methods, so a non-public setOpenBiz also counts as too
            // old.
            MtopBusiness.class.getMethod("setOpenBiz", String.class);
            result.code = "SUCCESS";
        } catch (Throwable throwable) {
            result.code = "FAIL_OLD";
            result.message = "mtop版本过旧，请升级到3.1.1.12以上";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "mtopSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
