package com.taobao.kepler.video.util;

import com.taobao.kepler.utils.KLog;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopUtils2 {

    /** Logs which call failed and what the server answered. */
    public static void logResponse(MtopResponse response) {
        if (response == null) {
            KLog.d("mtop response: null");
            return;
        }
        KLog.d("mtop response: " + response.getApi() + " " + response.getRetCode() + " " + response.getRetMsg());
    }
}
