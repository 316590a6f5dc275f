/*
 * Debug screen that sends one streaming Mtop request to the ad gateway and logs everything it
 * receives. Opening the screen or pressing the call button runs requestAdgGatewayStream. That
 * method cancels any earlier request, clears the log, echoes the body and headers, then starts the
 * stream with a listener whose callbacks go to the handle methods. Each handler formats its part
 * and appends it to responseBuilder, and the full text is copied under a lock and sent to the
 * TextView through runOnUiThread. mtopBusiness holds the live request: it is set before start,
 * cleared on finish, error or cancel, and the buttons are toggled to match.
 */
package com.taobao.kepler2.debug;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import appinfo.AppConfig;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAdgGatewayStreamTestBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.tao.stream.IMtopStreamListener;

import com.taobao.kepler2.common.util.EnvConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;

import stream.StreamDataResponse;
import stream.StreamErrorResponse;
import stream.StreamFinishResponse;

public class AdgGatewayStreamTestActivity extends BaseActivity<ActivityAdgGatewayStreamTestBinding> {

    private static final String TAG = "AdgGatewayStreamTestActivity";

    private static final String API_NAME = "mtop3.alimama.ad.gateway.stream";

    private static final String API_VERSION = "1.0";

    private static final String HEADER_BIZ_TYPE = "alimama-wireless";

    private static final String HEADER_BIZ_INFO = "spiGroupId=/advertisersAI/prod;bizCode=universalBP";

    private static final String SPI_DATA_ID = "/advertisersAI/prod/ai/chat/talk.json";

    private static final String BIZ_CODE = "universalBP";

    private static final String MOCK_API_GROUP_ID = "/advertisersAI/staging8";

    /**
     * Holds the whole log shown on screen. It also serves as the lock for chunkCount.
     */
    private final StringBuilder responseBuilder = new StringBuilder();

    /**
     * Non-null only while a request is in flight, and cancelRequest checks it to decide whether
     * anything needs cancelling.
     */
    private MtopBusiness mtopBusiness;

    /**
     * 1-based number of the last chunk received since the log was last cleared.
     */
    private int chunkCount;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, AdgGatewayStreamTestActivity.class);
        // Starting an activity from an application context needs the new-task flag.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewFinish() {
        mViewBinding.btnCallStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdgGatewayStreamTestActivity.this.requestAdgGatewayStream();
            }
        });
        mViewBinding.btnCancelStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdgGatewayStreamTestActivity.this.cancelRequest(true);
            }
        });
        // Sends a request immediately, so the screen fills without a tap.
        requestAdgGatewayStream();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_adg_gateway_stream_test;
    }

    @Override
    public void onDestroy() {
        // Passing false cancels silently, because the screen is closing and no log line is needed.
        cancelRequest(false);
        super.onDestroy();
    }

    private void requestAdgGatewayStream() {
        // Stops any request still running so that two streams never write into the same log.
        cancelRequest(false);
        clearResponse();

        appendResponse("api: " + API_NAME + "\n");
        // buildRequestData is called again below, and both calls produce the same JSON, so the
        // echoed text matches what is sent.
        appendResponse("request: " + buildRequestData() + "\n");
        appendResponse("headers: " + buildHeaders() + "\n\n");
        appendResponse("请求中...\n\n");

        try {
            MtopRequest mtopRequest = new MtopRequest();
            mtopRequest.setApiName(API_NAME);
            mtopRequest.setVersion(API_VERSION);
            mtopRequest.setNeedEcode(true);
            mtopRequest.setNeedSession(true);

            mtopRequest.setData(buildRequestData());

            MtopBusiness business = MtopBusiness.build(
                    Mtop.instance("INNER", KPApplication.getApplication(), AppConfig.getTTID()),
                    mtopRequest,
                    "");

            business.reqMethod(MethodEnum.GET);

            // 设置 headers，包含 bizType
            business.headers(buildHeaders());

            // Stream mode delivers the response in chunks through the listener below. Both timeout
            // values are 60 000 ms.
            business.streamMode(true);
            business.setSocketTimeoutMilliSecond(60 * 1000, 60 * 1000);
            business.registerListener(new IMtopStreamListener() {
                @Override
                public void onReceiveData(StreamDataResponse mtopStreamResponse, BaseOutDo mtopData, int statusCode, Object obj) {
                    dispatchReceiveData(AdgGatewayStreamTestActivity.this, mtopStreamResponse);
                }

                @Override
                public void onError(StreamErrorResponse mtopStreamResponse, int statusCode, Object obj) {
                    dispatchStreamError(AdgGatewayStreamTestActivity.this, mtopStreamResponse);
                }

                @Override
                public void onFinish(StreamFinishResponse mtopStreamResponse, int statusCode, Object obj) {
                    dispatchStreamFinish(AdgGatewayStreamTestActivity.this, mtopStreamResponse);
                }
            });
            // Stored before startRequest so that a cancel or an early callback already sees the
            // live request.
            mtopBusiness = business;
            updateRunningState(true);
            business.startRequest();
            LogUtil.d(TAG, "[Debug/ADGStream] stream request started");
        } catch (Exception e) {
            // Only failures while building or starting the request land here: the log shows the
            // message and the call button is enabled again.
            LogUtil.e(TAG, "[Debug/ADGStream] request failed: " + e.getMessage());
            appendResponse("请求异常: " + e.getMessage() + "\n");
            updateRunningState(false);
        }
    }

    /**
     * The "params" entry is itself a JSON string, so the inner object is encoded twice, e.g.
     * {"params":"{\"bizCode\":...}"}. campaignIds and extMap go out as an empty array and an empty
     * object.
     */
    private String buildRequestData() {
        JSONObject wirelessContextParams = new JSONObject();
        wirelessContextParams.put("bizCode", BIZ_CODE);
        wirelessContextParams.put("business", "xiaowanHome@xiaowan_pilot_v2");
        wirelessContextParams.put("campaignIds", new JSONArray());
        wirelessContextParams.put("campaignIdsName", "宝贝886053442925的冲量爆发领航计划");
        wirelessContextParams.put("endTime", "20260625");
        wirelessContextParams.put("itemId", "886053442925");
        wirelessContextParams.put("pattern", "SALES_SURGE");
        wirelessContextParams.put("recBudget", 200);
        wirelessContextParams.put("startTime", "20260611");

        JSONObject param = new JSONObject();
        param.put("extMap", new JSONObject());
        param.put("params", wirelessContextParams.toJSONString());
        param.put("bizCode", BIZ_CODE);
        param.put("spiDataId", SPI_DATA_ID);

        // 预发环境下附带 mock 分组
        if (EnvConfig.isMtopPrepare()) {
            // The key is added only when EnvConfig reports the prepare environment and is absent
            // otherwise.
            param.put("mockApiGroupId", MOCK_API_GROUP_ID);
        }

        return param.toJSONString();
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>(2);
        headers.put("x-biz-type", HEADER_BIZ_TYPE);
        headers.put("x-biz-info", HEADER_BIZ_INFO);
        return headers;
    }

    private static void dispatchReceiveData(AdgGatewayStreamTestActivity activity, StreamDataResponse response) {
        activity.handleReceiveData(response);
    }

    private static void dispatchStreamError(AdgGatewayStreamTestActivity activity, StreamErrorResponse response) {
        activity.handleStreamError(response);
    }

    private static void dispatchStreamFinish(AdgGatewayStreamTestActivity activity, StreamFinishResponse response) {
        activity.handleStreamFinish(response);
    }

    private void handleReceiveData(StreamDataResponse response) {
        int index;
        synchronized (responseBuilder) {
            // The counter is incremented under the same lock that clearResponse uses to reset it,
            // so the first chunk after a new request is labelled chunk 1.
            index = ++chunkCount;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("chunk ").append(index).append('\n');
        // A null chunk is still counted and is logged as "response: null".
        if (response == null) {
            sb.append("response: null").append('\n').append('\n');
        } else {
            sb.append("currentId: ").append(safe(response.currentId)).append('\n');
            sb.append("retCode: ").append(safe(response.retCode)).append('\n');
            sb.append("retMsg: ").append(safe(response.retMsg)).append('\n');
            // Arrays.toString prints the array as [a, b], and a null array prints as an empty
            // value.
            sb.append("ret: ").append(response.ret == null ? "" : Arrays.toString(response.ret)).append('\n');
            sb.append("body:").append('\n');
            // Body bytes are decoded as UTF-8, and a null or empty body adds nothing.
            sb.append(bytesToString(response.bytedata));
            sb.append('\n').append('\n');
        }
        appendResponse(sb.toString());
    }

    private void handleStreamError(StreamErrorResponse response) {
        StringBuilder sb = new StringBuilder();
        sb.append("stream error").append('\n');
        if (response != null) {
            sb.append("retCode: ").append(safe(response.retCode)).append('\n');
            sb.append("retMsg: ").append(safe(response.retMsg)).append('\n');
            sb.append("mappingCode: ").append(safe(response.mappingCode)).append('\n');
            sb.append("responseCode: ").append(response.responseCode).append('\n');
            sb.append("receivedDataCounts: ").append(response.receivedDataCounts).append('\n');
        }
        sb.append('\n');
        appendResponse(sb.toString());
        // An error ends the stream: the buttons revert and mtopBusiness is dropped, so a later
        // cancel does nothing.
        updateRunningState(false);
        mtopBusiness = null;
    }

    private void handleStreamFinish(StreamFinishResponse response) {
        StringBuilder sb = new StringBuilder();
        sb.append("stream finish").append('\n');
        if (response != null) {
            sb.append("retCode: ").append(safe(response.retCode)).append('\n');
            sb.append("retMsg: ").append(safe(response.retMsg)).append('\n');
            sb.append("mappingCode: ").append(safe(response.mappingCode)).append('\n');
            sb.append("responseCode: ").append(response.responseCode).append('\n');
            sb.append("receivedDataCounts: ").append(response.receivedDataCounts).append('\n');
        }
        sb.append('\n');
        appendResponse(sb.toString());
        // The same end-of-stream cleanup as the error path.
        updateRunningState(false);
        mtopBusiness = null;
    }

    private void cancelRequest(boolean append) {
        // Does nothing when no request is live, so the calls from onDestroy and from the start of
        // each new request have no effect when idle.
        if (mtopBusiness != null) {
            mtopBusiness.cancelRequest();
            mtopBusiness = null;
            updateRunningState(false);
            // Only the cancel button passes true, so only it logs the cancellation.
            if (append) {
                appendResponse("stream cancelled\n\n");
            }
        }
    }

    private void clearResponse() {
        synchronized (responseBuilder) {
            // The log and the counter are reset together under one lock.
            responseBuilder.setLength(0);
            chunkCount = 0;
        }
        updateResponseText("");
    }

    private void appendResponse(String content) {
        String text;
        // The append and the snapshot happen inside one lock, so each UI update shows one complete
        // copy whichever thread the callback ran on.
        synchronized (responseBuilder) {
            responseBuilder.append(content);
            text = responseBuilder.toString();
        }
        updateResponseText(text);
    }

    private void updateResponseText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvResponse.setText(text);
                // The scroll is posted after setText so it runs once the new text is laid out and
                // lands on the last line.
                mViewBinding.scrollResponse.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewBinding.scrollResponse.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    private void updateRunningState(final boolean running) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The call and cancel buttons always end up in opposite enabled states.
                mViewBinding.btnCallStream.setEnabled(!running);
                mViewBinding.btnCancelStream.setEnabled(running);
            }
        });
    }

    // safe 工具方法
    private String safe(String value) {
        // Null and empty both map to "", so missing fields print as blank values.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private String bytesToString(byte[] bytes) {
        // Null and zero-length arrays both return an empty string without decoding.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
