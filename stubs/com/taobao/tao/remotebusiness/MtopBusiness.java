// Stand-in for the mtop SDK's business call (com.taobao.tao.remotebusiness.MtopBusiness): sends through
// MtopBuilder and tells the listener on the main thread: onSuccess (with the answer parsed into the given
// class), onSystemError (network, SDK and server errors) or onError (the other ret codes). In stream mode
// with an IMtopStreamListener it reads the answer as it comes: one frame per line ("data:" prefix of
// server-sent events dropped), then onFinish, or onError when the server fails or nothing answers.
package com.taobao.tao.remotebusiness;

import android.os.Handler;
import android.os.Looper;

import com.taobao.tao.stream.IMtopStreamListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MethodEnum;
import stream.StreamDataResponse;
import stream.StreamErrorResponse;
import stream.StreamFinishResponse;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.MtopConvert;

public class MtopBusiness extends MtopBuilder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected int requestType;
    protected Class<?> clazz;
    protected boolean showLoginUI = true;

    protected MtopBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request, String ttid) {
        return new MtopBusiness(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject request, String ttid) {
        return new MtopBusiness(mtop, MtopConvert.inputDoToMtopRequest(request), ttid);
    }

    public static MtopBusiness build(MtopRequest request) {
        return build(Mtop.instance("INNER", null, null), request, null);
    }

    public static MtopBusiness build(IMTOPDataObject request) {
        return build(Mtop.instance("INNER", null, null), request, null);
    }

    public MtopBusiness registerListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The flag is stored but nothing here reads it; in the SDK it decides whether a request that
     * finds the session expired opens the login and waits in the request pool to be resent, while
     * here such an answer goes straight to onSystemError or onError.
     */
    public MtopBusiness showLoginUI(boolean show) {
        showLoginUI = show;
        return this;
    }

    public MtopBusiness streamMode(boolean streamMode) {
        mtopProp.streamMode = streamMode;
        return this;
    }

    public void startRequest() {
        startRequest(0, null);
    }

    public void startRequest(Class<?> clazz) {
        startRequest(0, clazz);
    }

    public void startRequest(int requestType, Class<?> clazz) {
        this.requestType = requestType;
        this.clazz = clazz;
        if (mtopProp.streamMode && listener instanceof IMtopStreamListener) {
            streamRequest((IMtopStreamListener) listener);
            return;
        }
        asyncRequest();
    }

    public MtopResponse syncRequest() {
        return super.syncRequest();
    }

    public void cancelRequest() {
        cancel();
    }

    public boolean isTaskCanceled() {
        return canceled;
    }

    @Override
    protected void onFinish(final MtopResponse response) {
        if (!(listener instanceof IRemoteListener)) {
            super.onFinish(response);
            return;
        }
        MAIN.post(() -> {
            if (canceled) return;
            IRemoteListener l = (IRemoteListener) listener;
            if (response.isApiSuccess()) {
                BaseOutDo outDo = clazz == null ? null : MtopConvert.mtopResponseToOutputDO(response, clazz);
                l.onSuccess(requestType, response, outDo, reqContext);
            } else if (response.isSystemError() && l instanceof IRemoteBaseListener) {
                ((IRemoteBaseListener) l).onSystemError(requestType, response, reqContext);
            } else {
                l.onError(requestType, response, reqContext);
            }
        });
    }

    /**
     * Unlike the SDK's stream call, which goes through its gateway with signed parameters, this
     * opens a plain HTTP connection to the base url plus api name and version, with the data as a
     * query parameter for GET or a JSON body for POST, and sends only the given headers and
     * x-ttid.
     */
    private void streamRequest(final IMtopStreamListener l) {
        canceled = false;
        String base = Mtop.baseUrl();
        Thread t = new Thread(() -> {
            int count = 0;
            HttpURLConnection conn = null;
            try {
                String data = request.getData() == null ? "{}" : request.getData();
                boolean post = mtopProp.method == MethodEnum.POST;
                String url = base + "/" + request.getApiName() + "/" + request.getVersion() + "/";
                if (!post) {
                    url += "?data=" + URLEncoder.encode(data, "UTF-8");
                }
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(mtopProp.connTimeout);
                conn.setReadTimeout(mtopProp.socketTimeout);
                conn.setRequestMethod(mtopProp.method.getMethod());
                for (Map.Entry<String, String> e : mtopProp.requestHeaders.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
                if (mtopProp.ttid != null) conn.setRequestProperty("x-ttid", mtopProp.ttid);
                if (post) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                if (code >= 400) {
                    if (!canceled) streamError(l, "FAIL_SYS_HTTP_RESPONSE_" + code, "http " + code, code, 0);
                    return;
                }
                String currentId = null;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while (!canceled && (line = in.readLine()) != null) {
                        if (line.startsWith("id:")) {
                            currentId = line.substring(3).trim();
                            continue;
                        }
                        if (line.startsWith("event:") || line.startsWith(":")) continue;
                        if (line.startsWith("data:")) line = line.substring(5).trim();
                        if (line.isEmpty()) continue;
                        StreamDataResponse frame = new StreamDataResponse();
                        frame.currentId = currentId;
                        frame.retCode = "SUCCESS";
                        frame.bytedata = line.getBytes(StandardCharsets.UTF_8);
                        l.onReceiveData(frame, null, count++, reqContext);
                    }
                }
                if (canceled) return;
                StreamFinishResponse end = new StreamFinishResponse();
                end.retCode = "SUCCESS";
                end.responseCode = code;
                end.receivedDataCounts = count;
                l.onFinish(end, code, reqContext);
            } catch (Exception e) {
                if (!canceled) streamError(l, MtopResponse.NETWORK_ERROR, "network error: " + e.getMessage(), -1, count);
            } finally {
                if (conn != null) conn.disconnect();
            }
        }, "mtop-stream-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void streamError(IMtopStreamListener l, String retCode, String retMsg, int responseCode, int count) {
        StreamErrorResponse error = new StreamErrorResponse();
        error.retCode = retCode;
        error.retMsg = retMsg;
        error.responseCode = responseCode;
        error.receivedDataCounts = count;
        l.onError(error, responseCode, reqContext);
    }
}
