/*
 * Fetches the product configuration for reports. fetchData sends a new ReportProductRequest
 * through the shared NetRequestManagerImpl and lets the network layer map the body straight to
 * ReprotProductResponse. It then forwards either the result or the error message to the callback;
 * ReportDataFilter.filterProduct takes this kind of response as input.
 */
package com.taobao.kepler2.ui.report.detail;

import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetRequestTask;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.request.report.ReportProductRequest;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;

/**
 * 产品控制接口
 */

public class ReportProductModel  {

    public void fetchData(RequestCallback<ReprotProductResponse> callback) {
        NetRequestTask task = new NetRequestTask();
        ReportProductRequest request = new ReportProductRequest();
        task.build(request, ReprotProductResponse.class, new NetResponseCallback<ReprotProductResponse>() {

            @Override
            public void onSuccess(ReprotProductResponse response) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (callback != null) {
                    // The error code is discarded; only the message reaches the caller.
                    callback.onFailure(new Exception(errMsg));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }
}
