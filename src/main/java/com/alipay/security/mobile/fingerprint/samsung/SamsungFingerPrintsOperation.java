/*
 * Sends an OSTP message through the shared Fido client and judges the JSON status of a server
 * reply. sendOstpMessage decides whether a call may run, and fidoProcess builds the OstpIn and
 * calls Fido.process only once the static isInited flag is set. InitHandler in
 * SamsungNNLFIDOFingerPrint sets that flag. On devices where CommonUtils.isSamSungS6() is true,
 * the class lock guards only a busy flag and start time, so a call made more than 10 seconds after
 * a still-running one cancels it and takes over. On other devices every call runs entirely under
 * the class lock. checkServerReply and isServerMessageValid are static and share no state with the
 * sending path.
 */
package com.alipay.security.mobile.fingerprint.samsung;

import com.alipay.security.mobile.auth.AuthenticatorCallback;
import com.alipay.security.mobile.auth.AuthenticatorOperation;
import com.alipay.security.mobile.auth.message.AuthenticatorMessage;
import com.alipay.security.mobile.auth.message.OstpMessage;
import com.alipay.security.mobile.util.CommonUtils;
import com.garletra.android.framework.agent.Fido;
import com.garletra.android.framework.agent.api.OstpIn;
import com.garletra.android.framework.agent.api.ResultType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三星终端设备的操作类
 */
public class SamsungFingerPrintsOperation extends AuthenticatorOperation {
    public final String aTAG = SamsungFingerPrintsOperation.class.getSimpleName();

    /**
     * Passed as the origin argument of every Fido.process call.
     */
    private static String origin = "https://origin.example/";// 指纹应用的origin信息
    public static boolean isInited = false; // 是否已经初始化过
    /**
     * Start time of the call that currently owns the Fido process. It is shared by all instances,
     * read and written only under the class lock, and used only on the S6 path.
     */
    private static long mLastFidoProcessTime = 0;
    private static boolean isInFidoProcess = false;

    public SamsungFingerPrintsOperation(AuthenticatorMessage authMessage,
                                        AuthenticatorCallback authCallback) {
        super(authMessage, authCallback);
    }

    /**
     * 通过fido客户端发送OSTP信息给服务端
     *
     * @param message 待发送的消息
     * @param toLock  传给OSTP消息构造的标志
     */
    protected final Fido.Response sendOstpMessage(String message, boolean toLock) {
        return sendOstpMessage(message, toLock, null);
    }

    protected final Fido.Response sendOstpMessage(String message, boolean toLock, String openid) {
        // S6上按超时判断是否可以重新调用process接口，其它机型同步加锁
        if (CommonUtils.isSamSungS6()) {
            Fido.Response result = null;
            long processTime = 0;
            // Only the flag check and takeover happen under the lock. The slow process call runs
            // outside it, so a later caller can see the busy flag and the elapsed time.
            synchronized (SamsungFingerPrintsOperation.class) {
                // 判断是否已经执行超过10秒钟了
                if (!isInFidoProcess || System.currentTimeMillis() - mLastFidoProcessTime > 10000) {
                    // 超过10秒钟了，直接取消FIDO服务
                    if (isInFidoProcess) {
                        // 取消
                        try {
                            // The earlier call has run more than 10000 ms, so its process is
                            // cancelled before this call takes over. A failed cancel does not stop
                            // the takeover.
                            Fido.Instance().cancelProcess();
                        } catch (Exception e) {
                            // 忽略取消时的异常
                        }
                    }
                    // A nonzero processTime marks this caller as owner. For example, A starts at
                    // t=0 and is still running at t=12000. B cancels it and sets
                    // mLastFidoProcessTime to 12000. When A returns, 0 != 12000, so A leaves the
                    // busy flag set for B.
                    processTime = System.currentTimeMillis();
                    mLastFidoProcessTime = processTime;
                    isInFidoProcess = true;
                }
            }
            // If another call is busy and under 10 seconds old, processTime stays 0 and null is
            // returned without contacting Fido.
            if (processTime != 0) {
                result = fidoProcess(message, toLock, openid);
                synchronized (SamsungFingerPrintsOperation.class) {
                    // Only the current owner clears the busy flag.
                    if (mLastFidoProcessTime == processTime) {
                        isInFidoProcess = false;
                    }
                }
            }
            return result;
        } else {
            // Concurrent callers queue here, so at most one process call runs at a time.
            synchronized (SamsungFingerPrintsOperation.class) {
                return fidoProcess(message, toLock, openid);
            }
        }
    }

    private Fido.Response fidoProcess(String message, boolean toLock, String openid) {
        Fido.Response result = null;
        String enterLog = "======enterPrint======" + isInited;
        OstpIn ostpIn = new OstpMessage().createMessage(message, toLock, openid);
        // Before init has completed, no request is sent and null is returned.
        if (isInited) {
            try {
                long start = System.currentTimeMillis();
                String processLog = "======enterprocess======" + start + "message == null:"
                        + (ostpIn == null);
                // Service and request exceptions are swallowed, so callers see only a null
                // response.
                result = Fido.Instance().process(ostpIn, origin, null);
                String processEndLog = "======enterprocess end======" + start;
            } catch (Fido.ServiceException e) {
            } catch (Fido.RequestException e) {
            }
        }
        return result;
    }

    /**
     * 判断服务器返回消息的status是否为success，不是则记录服务器错误消息
     */
    public static ResultUtils.TaskResult checkServerReply(String message) {
        // A null message yields FAILURE. Any non-null message yields SUCCESS, and the raw text is
        // kept as the server error when its status is not "success".
        ResultUtils.TaskResult result = new ResultUtils.TaskResult(ResultType.FAILURE);
        if (null != message) {
            if (!isServerMessageValid(message)) {
                result.setServerErrorMessage(message);
            }

            // 服务端消息无效时仍然返回success
            result.setResultStatus(ResultType.SUCCESS);
        }
        return result;
    }

    /**
     * True only when the text parses as a JSON object whose "status" value, as a string, equals
     * "success" exactly. A missing key makes get throw JSONException, which gives false, and
     * {"status":"fail"} also gives false.
     */
    public static boolean isServerMessageValid(String message) {
        boolean result = false;
        String status = "";
        JSONObject msgJson;
        try {
            msgJson = new JSONObject(message);
            status = msgJson.get("status").toString();
        } catch (JSONException e) {
            return result;
        }

        if (status != null && status.compareTo("success") == 0) {
            result = true;
        }
        return result;
    }

}
