package com.taobao.kepler.utils;

import android.util.Log;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Debug log of one mtop answer: its api, version, return code and message.
 */
public class MTLog {
    private static final String TAG = "MTLog";

    public static void d(MtopResponse mtopResponse) {
        if (mtopResponse == null) {
            return;
        }
        Log.d(TAG, mtopResponse.getApi() + " " + mtopResponse.getV() + " " + mtopResponse.getRetCode() + " " + mtopResponse.getRetMsg());
    }
}
