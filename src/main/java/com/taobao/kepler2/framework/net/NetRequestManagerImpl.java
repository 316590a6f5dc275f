/*
 * Builds MTOP requests from request objects, sends them asynchronously, and returns each finished
 * response to the task's callback on the main thread. startRequest rejects a null task and
 * delegates to sendRequest. sendRequest converts the request object and adds an extMap entry; for
 * a BaseWbpRequest it also adds bizCode, spiDataId and a JSON copy of the whole object. It then
 * registers a CommonMtopListenner and stores the call handle on the task, so cancel can abort the
 * call. The listener posts the response to the main looper and sorts it: a success is parsed into
 * the task's response class, while session, network, server, forced-logout and permission errors
 * get toasts, navigation or login handling.
 */
package com.taobao.kepler2.framework.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import account.AccountManager;

import appinfo.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.util.AccountPermissionUtil;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.framework.net.request.BaseRequest;
import com.taobao.kepler2.framework.net.request.BaseWbpRequest;
import com.taobao.kepler2.ui.NoPermissionActivity;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.MtopConvert;
import mtopsdk.mtop.util.ReflectUtil;

/**
 * 网络请求执行器
 *
 */
public class NetRequestManagerImpl extends NetworkManager {

    public static final String TAG = "NetRequestManagerImpl";

    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built instance to other threads.
     */
    public static volatile NetRequestManagerImpl INSTANCE = null;

    /**
     * Keys written into the request data by sendRequest; a BaseWbpRequest sets all four, any other
     * request only extMapKey.
     */
    public final String bizCodeKey = "bizCode";
    public final String extMapKey = "extMap";
    public final String paramsKey = "params";
    public final String spiDataIdKey = "spiDataId";

    public static NetRequestManagerImpl getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (NetRequestManagerImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetRequestManagerImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Bound to one task; acts both as the MTOP finish listener and as a Handler on the main
     * looper, so the task's NetResponseCallback is always invoked on the UI thread.
     */
    public static class CommonMtopListenner extends Handler implements MtopCallback.MtopFinishListener {

        private final NetRequestTask requestTask;

        public CommonMtopListenner(NetRequestTask requestTask) {
            super(Looper.getMainLooper());
            this.requestTask = requestTask;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MtopResponse mtopResponse = (MtopResponse) msg.obj;

            // Without a task or callback the response is dropped entirely, including the toasts,
            // logout and navigation done in the branches below.
            if (requestTask == null
                    || requestTask.getNetResponseCallback() == null) {
                return;
            }

            //系统级别
            if (mtopResponse.isApiSuccess()) {

                // Only the data field of the response JSON is kept as text; for example, a body of
                // {"data":{...}} yields the inner object's string, which is then parsed into the
                // task's response class.
                String dataString = MtopConvert.convertJsonToOutputDO(mtopResponse.getBytedata(), JSONObject.class).getString("data");
                LogUtils2.d(TAG, "request dataString success: " + dataString);
                Object object = null;
                // A parse failure is only logged; onSuccess still fires, with null as the result,
                // so callbacks must accept a null object.
                try {
                    object = JSON.parseObject(dataString, requestTask.getResponseClass());
                } catch (Exception e) {
                    LogUtils2.e(TAG, "parse request data error: " + e.getMessage());
                }
                requestTask.getNetResponseCallback().onSuccess(object);


            } else if (mtopResponse.isSessionInvalid()) { // 普通登录失效
                // After logout, addAccount runs if isLogin still reports a session, otherwise
                // login runs; the task's callback is not invoked in this branch.
                AccountManager.logout();
                if (AccountManager.isLogin()) {
                    AccountManager.addAccount();
                } else {
                    AccountManager.login();
                }
                LogUtils2.d(TAG, "接口返回跳转登录" + requestTask.getRequestObject().toString());
            } else if (mtopResponse.isNetworkError() || mtopResponse.isNoNetwork()) {
                ToastUtil.showShortToast(KPApplication.getAppContext(), "网络好像出问题了，请检查网络后重试");
                // Network failures report code -10 and server failures report -99, each after a
                // toast, so callers can tell them apart from server retCodes.
                requestTask.getNetResponseCallback().onFailed("-10", "网络好像出问题了，请检查网络后重试");
            } else if (mtopResponse.isMtopServerError()) {
                ToastUtil.showShortToast(KPApplication.getAppContext(), "服务器开小差了，请稍后重试");
                requestTask.getNetResponseCallback().onFailed("-99", "服务器开小差了，请稍后重试");
            } else if (!TextUtils.isEmpty(mtopResponse.getRetCode()) && mtopResponse.getRetCode().equals("ISP_SERVICE_SYSTEM_TOAST")) {

                // For the ISP_SERVICE_SYSTEM_TOAST retCode, the server message is shown if
                // present, then the account is logged out and the home page route is opened; no
                // callback is made.
                if (!TextUtils.isEmpty(mtopResponse.getRetMsg())) {
                    ToastUtil.showShortToast(KPApplication.getAppContext(), mtopResponse.getRetMsg());
                }
                AccountManager.logout();
                NavigationUtil.openPage("/native/homeactiviy");

            } else if (AccountPermissionUtil.isShowPermissionActivity(mtopResponse.getRetCode())) {
                // RetCodes flagged by AccountPermissionUtil open NoPermissionActivity with that
                // code instead of notifying the callback.
                NoPermissionActivity.start(AppConfig.getApplication(), mtopResponse.getRetCode());
            } else {
                // Any other failure passes the raw retCode and retMsg to the callback unchanged.
                requestTask.getNetResponseCallback().onFailed(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }
        }

        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
            // Posting the response as a Message moves its handling onto the main looper, where
            // handleMessage runs.
            Message msg = Message.obtain();
            msg.obj = mtopFinishEvent.getMtopResponse();
            sendMessage(msg);
        }
    }

    /**
     * 发起请求
     *
     * @param requestTask 请求任务
     * @return 请求引用控制器
     */
    public final RequestHandle sendRequest(NetRequestTask requestTask) {

        BaseRequest requestEntity = requestTask.getRequestObject();
        MtopRequest mtopRequest;
        // A BaseWbpRequest is converted from its mtopRequest() object and sent with a fixed
        // envelope: bizCode, spiDataId, params holding the whole request serialized by fastjson,
        // and extMap.
        if (requestEntity instanceof BaseWbpRequest) {
            BaseWbpRequest wbpRequest = (BaseWbpRequest) requestEntity;
            mtopRequest = MtopConvert.inputDoToMtopRequest(wbpRequest.mtopRequest());

            // Created when absent because putAll below needs a map to merge into.
            if (mtopRequest.dataParams == null) {
                mtopRequest.dataParams = new HashMap<>();
            }

            Map<String, String> map = new HashMap<>();
            map.put(bizCodeKey, wbpRequest.bizCode());
            map.put(spiDataIdKey, wbpRequest.spiDataId());
            map.put(paramsKey, JSON.toJSONString(wbpRequest));
            map.put(extMapKey, wbpRequest.extMap());

            mtopRequest.dataParams.putAll(map);
            // The data string is rebuilt from the envelope map alone, while dataParams keeps the
            // converted entries plus the envelope.
            mtopRequest.setData(ReflectUtil.convertMapToDataStr(map));
        } else {
            // Other requests keep their own converted fields and gain only the shared extMap
            // entry.
            mtopRequest = MtopConvert.inputDoToMtopRequest(requestEntity);


            if (mtopRequest.dataParams == null) {
                mtopRequest.dataParams = new HashMap<>();
            }

            Map<String, String> map = new HashMap<>();
            map.put(extMapKey, requestEntity.extMap());

            mtopRequest.dataParams.putAll(map);
            mtopRequest.setData(ReflectUtil.convertMapToDataStr(map));
        }

        // The listener is attached before asyncRequest starts the call.
        MtopBuilder mtopBuilder = Mtop.instance(KPApplication.getApplication()).build(mtopRequest, "");
        mtopBuilder.addListener(new CommonMtopListenner(requestTask));
        // The returned call handle is kept on the task; cancel depends on it and does nothing
        // while it is null.
        requestTask.setRequestingId(mtopBuilder.asyncRequest());

        return new RequestHandleImpl(requestTask);
    }

    @Override
    public void cancel(NetRequestTask requestTask) {
        // A null task, or a task that was never sent, is ignored.
        if (requestTask == null || requestTask.getRequestingId() == null) {
            return;
        }
        requestTask.getRequestingId().cancelApiCall();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public RequestHandle startRequest(NetRequestTask requestTask) {

        // A null task yields a null handle rather than an exception, so callers must check the
        // result.
        if (requestTask == null) {
            return null;
        }

        return sendRequest(requestTask);

    }
}
