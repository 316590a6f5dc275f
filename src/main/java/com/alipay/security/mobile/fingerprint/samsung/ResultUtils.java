/*
 * Runs one FIDO OSTP exchange for an operation and maps the outcome to authenticator result codes.
 * runOstp first has the server reply checked and only then sends the data through the operation.
 * On each of its three paths it reports exactly once to the callback, with the message type, a
 * mapped code and an error text.
 */
package com.alipay.security.mobile.fingerprint.samsung;

import com.alipay.security.mobile.auth.AuthenticatorCallback;
import com.alipay.security.mobile.auth.AuthenticatorUtils;
import com.alipay.security.mobile.auth.message.AuthenticatorMessage;
import com.garletra.android.framework.agent.Fido;
import com.garletra.android.framework.agent.api.ResultType;

/**
 * FIDO结果到认证器结果码的转换：100 成功，101 失败，105 未安装，106 版本不兼容
 */
public class ResultUtils {

    /**
     * Any ResultType other than the three named here, including null, maps to 101; for example,
     * FAILURE gives 101.
     */
    public static int getResult(ResultType resultType) {
        if (ResultType.SUCCESS.equals(resultType)) {
            return 100;
        }
        if (ResultType.NOT_INSTALLED.equals(resultType)) {
            return 105;
        }
        if (ResultType.NOT_COMPATIBLE.equals(resultType)) {
            return 106;
        }
        return 101;
    }

    /**
     * 校验服务端消息后发给FIDO服务，把结果交给回调
     */
    static void runOstp(SamsungFingerPrintsOperation operation, AuthenticatorMessage authMessage,
                        AuthenticatorCallback callback, boolean toLock) {
        String data = authMessage.getData();
        int type = authMessage.getType();
        TaskResult check = SamsungFingerPrintsOperation.checkServerReply(data);
        // A failed check ends the exchange here with its mapped code and the server's error text,
        // and the data is never sent to FIDO.
        if (!ResultType.SUCCESS.equals(check.getResultStatus())) {
            AuthenticatorUtils.sendAuthenticatorMessage(callback, type, getResult(check.getResultStatus()),
                    true, check.getServerErrorMessage());
            return;
        }
        Fido.Response response = operation.sendOstpMessage(data, toLock);
        // A null response is reported as a failure, code 101, with no message.
        if (response == null) {
            AuthenticatorUtils.sendAuthenticatorMessage(callback, type, getResult(ResultType.FAILURE),
                    true, null);
            return;
        }
        AuthenticatorUtils.sendAuthenticatorMessage(callback, type, getResult(response.status()),
                true, response.message());
    }

    /**
     * The outcome of the server-reply check: a status, plus an error text that stays null unless
     * it is set.
     */
    public static class TaskResult {
        private ResultType resultStatus;
        private String serverErrorMessage;

        public TaskResult(ResultType resultStatus) {
            this.resultStatus = resultStatus;
        }

        public ResultType getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(ResultType resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getServerErrorMessage() {
            return serverErrorMessage;
        }

        public void setServerErrorMessage(String serverErrorMessage) {
            this.serverErrorMessage = serverErrorMessage;
        }
    }
}
