/*
 * Runs a one-shot network fetch of chart compare data. It builds a RequestTask that expects the
 * raw response as a String, starts it at once, and on success parses the string with fastjson into
 * a map of ChartCompareData keyed by string before passing it to the callback.
 */
package com.taobao.kepler2.ui.report.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler2.common.base.Callback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.BaseWbpRequest;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.Map;

public class ReportRptChartModel {
    public void fetchData(final Callback<Map<String, ReportRptChartBean.ChartCompareData>> callback, BaseWbpRequest request) {
        RequestTask task = new RequestTask();
        task.build(request, String.class, new NetResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With a null callback the response is dropped without being parsed.
                if (callback != null) {
                    // The TypeReference keeps the generic value type, so fastjson parses each map
                    // value as ChartCompareData.
                    Map map = JSON.parseObject(result, new TypeReference<Map<String, ReportRptChartBean.ChartCompareData>>() {
                    });
                    callback.onSuccess(map);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if (callback != null) {
                    // Only the message reaches the callback; the failure code is discarded.
                    callback.onFailure(new Exception(message));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }
}
