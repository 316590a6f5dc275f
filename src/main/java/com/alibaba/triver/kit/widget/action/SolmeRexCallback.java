/*
 * Receives the error-guide response that ErrorViewWidget requested and sets that widget's left
 * button on the UI executor. A response with actionType 1 gives an open-URL button from its
 * buttonText and actionData. A null response, any other actionType, or a failure gives the refresh
 * button, using the retry flag captured at construction.
 */
package com.alibaba.triver.kit.widget.action;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.error.ErrorGuideRspData;

import app.request.RequestCallback;

public class SolmeRexCallback implements RequestCallback<ErrorGuideRspData, JSONObject> {

    public final ErrorViewWidget errorWidget;
    public final boolean retry;

    public SolmeRexCallback(ErrorViewWidget errorWidget, boolean retry) {
        this.errorWidget = errorWidget;
        this.retry = retry;
    }

    @Override
    public void onFailure(String errorType, String errorCode, JSONObject errorInfo) {
        // The error details are ignored, so a failure ends in the same refresh button as a
        // non-guide response.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new FailureRefreshTask());
    }

    @Override
    public void onSuccess(ErrorGuideRspData solmeRexRspData) {
        // The null check keeps GuideButtonTask from ever running without data.
        if (solmeRexRspData != null && TextUtils.equals("1", solmeRexRspData.actionType)) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new SolmeRexCallback.GuideButtonTask(solmeRexRspData));
        } else {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new SolmeRexCallback.RefreshTask());
        }

    }

    private class GuideButtonTask implements Runnable {
        private ErrorGuideRspData solmeRexRspData;

        public GuideButtonTask(ErrorGuideRspData solmeRexRspData) {
            this.solmeRexRspData = solmeRexRspData;
        }

        public void run() {
            // setOpenUrlButton also exits the app a second after the URL is opened.
            errorWidget.setOpenUrlButton(this.solmeRexRspData.buttonText, this.solmeRexRspData.actionData);
        }
    }

    private class RefreshTask implements Runnable {
        public RefreshTask() { }

        public void run() {
            errorWidget.setRefreshButton(retry);
        }
    }

    private class FailureRefreshTask implements Runnable {
        public FailureRefreshTask() { }

        public void run() {
            errorWidget.setRefreshButton(retry);
        }
    }
}
