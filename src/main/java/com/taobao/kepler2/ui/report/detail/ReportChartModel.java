/*
 * Requests chart comparison data for a report: fetchData wraps the caller's request in a
 * NetRequestTask that expects a raw String body and hands the task to the shared
 * NetRequestManagerImpl. On success the body is parsed with fastjson into a map from string keys
 * to ChartCompareData, which is passed to the callback.
 */
package com.taobao.kepler2.ui.report.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetRequestTask;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.request.BaseWbpRequest;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.Map;

/**
 * 报表图表数据接口
 */

public class ReportChartModel {

    public void fetchData(RequestCallback<Map<String, ReportRptChartBean.ChartCompareData>> callback, BaseWbpRequest request) {
        NetRequestTask task = new NetRequestTask();
        task.build(request, String.class, new NetResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    // The anonymous TypeReference keeps the generic map type, so fastjson builds
                    // ChartCompareData values rather than plain JSON objects.
                    Map<String, ReportRptChartBean.ChartCompareData> map = JSON.parseObject(response, new TypeReference<Map<String, ReportRptChartBean.ChartCompareData>>() {
                    });

                    callback.onSuccess(map);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (callback != null) {
                    // Only errMsg is wrapped into the Exception; errCode is not passed on to the
                    // caller.
                    callback.onFailure(new Exception(errMsg));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }
}
