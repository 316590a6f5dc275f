/*
 * Loads report rows as a map from string keys to lists of ReportRptBean. fetchHistoryData sends a
 * request built by the caller, while fetchRealtimeData builds its own ReportRptRequest flagged as
 * realtime. Both go through the shared NetRequestManagerImpl, ask the network layer for the raw
 * String body, parse it with fastjson, and forward either the map or the error message to the
 * callback.
 */
package com.taobao.kepler2.ui.report.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetRequestTask;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.request.BaseRequest;
import com.taobao.kepler2.framework.net.request.report.ReportRptRequest;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.List;
import java.util.Map;

/**
 * 报表数据接口
 */

public class ReportRptModel {

    /**
     * The caller owns the request and must set all of its parameters, since none are added here.
     */
    public void fetchHistoryData(RequestCallback<Map<String, List<ReportRptBean>>> callback, BaseRequest request) {
        NetRequestTask task = new NetRequestTask();
        task.build(request, String.class, new NetResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    Map<String, List<ReportRptBean>> map = JSON.parseObject(response, new TypeReference<Map<String, List<ReportRptBean>>>() {
                    });
                    callback.onSuccess(map);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(new Exception(errMsg));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }

    public void fetchRealtimeData(RequestCallback<Map<String, List<ReportRptBean>>> callback) {
        NetRequestTask task = new NetRequestTask();
        // Realtime data needs no input from the caller: only the isRealTime flag is set on a fresh
        // request.
        ReportRptRequest request = new ReportRptRequest();

        request.isRealTime = true;
        task.build(request, String.class, new NetResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    // The TypeReference keeps the nested List generic so that fastjson builds
                    // ReportRptBean items; a null callback skips parsing entirely.
                    Map<String, List<ReportRptBean>> map = JSON.parseObject(response, new TypeReference<Map<String, List<ReportRptBean>>>() {
                    });

                    callback.onSuccess(map);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(new Exception(errMsg));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }
}
