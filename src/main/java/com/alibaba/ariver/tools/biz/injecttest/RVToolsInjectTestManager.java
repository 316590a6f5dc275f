/*
 * Holds the HTTP error-injection test state and exchanges it with the tools server. In NETWORK
 * start mode, init registers WebSocket handlers that replace the shared config on each config
 * message and restart the app on command. For each call, needDoHttpInjectTest gates on that
 * config, injectHttpError maps the current case number to a mocked HTTP error, and
 * notifyServerInjectTestFinished reports the injected case back. Config access is guarded by the
 * manager's own monitor, and unInit resets the config so that no further calls qualify.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import app.mock.MockHttpErrors;
import app.mock.MockInjectData;

import app.websocket2.WebSocketListener;

import message.ResponseMessage;
import message.PooledMessage;

@Keep
public class RVToolsInjectTestManager {

    private static final String LOG_TAG = "RVTools_InjectTestManager";

    /**
     * volatile makes the instance built inside the synchronized block visible to threads that pass
     * the first null check without locking.
     */
    private static volatile RVToolsInjectTestManager sInstance;

    /**
     * Null until the first config message arrives; each later message replaces it wholesale.
     */
    private HttpInjectTestConfig httpInjectTestConfig;

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The second check
     * stops two racing threads from each creating one.
     */
    public static RVToolsInjectTestManager getInstance() {
        if (sInstance == null) {
            synchronized (RVToolsInjectTestManager.class) {
                if (sInstance == null) {
                    sInstance = new RVToolsInjectTestManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        final RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        // In any other start mode no handlers are registered, so the config stays null and
        // needDoHttpInjectTest answers false for every call.
        if (toolsManager.getStartMode() == RVToolsStartMode.NETWORK) {
            WebSocketWrapper webSocket = toolsManager.getWebSocketWrapper();
            //receive server http inject test config
            webSocket.registerResponseHandler(MessageType.HTTP_INJECT_TEST_CONFIG,
                    new WebSocketListener() {
                        @Override
                        public boolean needKeep() {
                            return true;
                        }

                        @Override
                        public void onWebSocketClose() {

                        }

                        @Override
                        public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String serverMsg) {
                            ResponseMessage message = ResponseMessage.parseFromMessage(serverMsg);
                            JSONObject injectTestConfig = message.getData();
                            RVLogger.d(LOG_TAG, "receive server inject test config: " + injectTestConfig.toJSONString());
                            // The config is built and assigned under the manager's lock, so
                            // needDoHttpInjectTest and injectHttpError, which also lock, see
                            // either the old config or the complete new one.
                            synchronized (RVToolsInjectTestManager.this) {
                                httpInjectTestConfig = new HttpInjectTestConfig(injectTestConfig);
                            }
                        }
                    });
            //receive server restart app command
            webSocket.registerResponseHandler(MessageType.RESTART_APP,
                    new WebSocketListener() {
                        @Override
                        public boolean needKeep() {
                            return true;
                        }

                        @Override
                        public void onWebSocketClose() {

                        }

                        @Override
                        public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String serverMsg) {
                            // The message body is not read; any RESTART_APP message triggers the
                            // restart.
                            toolsManager.restartApp();
                        }
                    });
        }
    }

    /**
     * Expects a config to be present; InjectTestInterceptor ensures this by calling
     * needDoHttpInjectTest first. The case number is copied under the lock. Cases 1 to 7 each pick
     * one MockHttpErrors generator for the call's url, and any other number, such as 0, yields
     * null.
     */
    public MockInjectData injectHttpError(NativeCallContext nativeCallContext) {
        String originUrl = nativeCallContext.getParams().getString("url");
        JSONObject injectResult = null;
        int currentExecuteCaseNumber;
        synchronized (RVToolsInjectTestManager.this) {
            currentExecuteCaseNumber = httpInjectTestConfig.currentExecuteCaseNumber;
        }
        switch (currentExecuteCaseNumber) {
            case 1:
                injectResult = MockHttpErrors.generate502HttpError(originUrl);
                break;
            case 2:
                injectResult = MockHttpErrors.generate403HttpError(originUrl);
                break;
            case 3:
                injectResult = MockHttpErrors.generate404HttpError(originUrl);
                break;
            case 4:
                injectResult = MockHttpErrors.generate500HttpError(originUrl);
                break;
            case 5:
                injectResult = MockHttpErrors.generateHttpServerError(originUrl);
                break;
            case 6:
                injectResult = MockHttpErrors.generateNoRightToInvoke(originUrl);
                break;
            case 7:
                injectResult = MockHttpErrors.generateNotGrantPermission(originUrl);
                break;
            default:
                break;
        }
        // The returned data keeps the url and case number so that notifyServerInjectTestFinished
        // can label its report.
        if (injectResult != null) {
            RVLogger.d(LOG_TAG, "case number: " + currentExecuteCaseNumber + ", " + "with inject result: " +
                    injectResult.toJSONString());
            return new MockInjectData(originUrl, currentExecuteCaseNumber, injectResult);
        } else {
            RVLogger.d(LOG_TAG, "case number: " + currentExecuteCaseNumber + ", " + "with inject result=null");
            return null;
        }
    }

    /**
     * Only httpRequest and request calls qualify, with names compared ignoring case. The config
     * must exist, be enabled and have a positive case count, and the current case number may not
     * exceed that count. Count 7 with case 3 gives 7 - 3 = 4 and qualifies; case 8 gives -1 and
     * does not. Case 0 also qualifies, although injectHttpError has no mock for it.
     */
    public boolean needDoHttpInjectTest(NativeCallContext nativeCallContext) {
        boolean isHttpJsApi = "httpRequest".equalsIgnoreCase(nativeCallContext.getName()) ||
                "request".equalsIgnoreCase(nativeCallContext.getName());
        if (!isHttpJsApi) {
            return false;
        }

        synchronized (RVToolsInjectTestManager.this) {
            if (httpInjectTestConfig == null || !httpInjectTestConfig.enabled) {
                return false;
            }

            if (httpInjectTestConfig.injectCaseCount <= 0) {
                return false;
            }

            return (httpInjectTestConfig.injectCaseCount - httpInjectTestConfig.currentExecuteCaseNumber >= 0);
        }
    }

    /**
     * Picks a readable case name and scene description by case number, falling back to
     * unknown-case labels. It adds the current page url, the injected url and the case number,
     * then hands the body to the tools manager as an HTTP_INJECT_TEST_FINISH operation message.
     */
    public void notifyServerInjectTestFinished(MockInjectData injectData) {
        final RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        JSONObject body = new JSONObject();
        String caseName;
        String caseDesc;
        switch (injectData.getCurrentExecuteCaseNumber()) {
            case 1:
                caseName = "http 502注入";
                caseDesc = "模拟所有http接口返回502";
                break;
            case 2:
                caseName = "http 403注入";
                caseDesc = "模拟所有http接口返回403";
                break;
            case 3:
                caseName = "http 404注入";
                caseDesc = "模拟所有http接口返回404";
                break;
            case 4:
                caseName = "http 500注入";
                caseDesc = "模拟所有http接口返回500";
                break;
            case 5:
                caseName = "服务器错误";
                caseDesc = "模拟所有http接口返回服务器错误";
                break;
            case 6:
                caseName = "接口未配置权限";
                caseDesc = "模拟所有http接口返回无权限调用";
                break;
            case 7:
                caseName = "接口未经过用户授权";
                caseDesc = "模拟所有http接口未经用户授权";
                break;
            default:
                caseName = "未知case";
                caseDesc = "未知场景";
                break;
        }
        body.put("caseName", caseName);
        body.put("sceneDescription", caseDesc);
        body.put("pageUrl", toolsManager.getCurrentPageUrl());
        body.put("injectedUrl", injectData.getUrl());
        body.put("currentExecuteCase", injectData.getCurrentExecuteCaseNumber());

        PooledMessage operationMessage = PooledMessage.obtain(MessageType.HTTP_INJECT_TEST_FINISH, body);
        toolsManager.dispatchOperationMessage(operationMessage);
    }

    /**
     * Resetting the config, rather than dropping it, disables injection, because
     * needDoHttpInjectTest rejects a config that is not enabled.
     */
    public void unInit() {
        if (httpInjectTestConfig != null) {
            synchronized (RVToolsInjectTestManager.this) {
                httpInjectTestConfig.reset();
            }
        }
    }

    /**
     * Mutable holder for one server config message; the manager reads and writes its public fields
     * under its own lock.
     */
    public static class HttpInjectTestConfig {

        public boolean enabled;

        public int injectCaseCount;

        public int currentExecuteCaseNumber;

        /**
         * fastjson's getIntValue reads a missing count or case number as 0, so a config without
         * injectCaseCount never qualifies.
         */
        public HttpInjectTestConfig(JSONObject config) {
            enabled = config.getBoolean("enableHttpInjectTest");
            injectCaseCount = config.getIntValue("injectCaseCount");
            currentExecuteCaseNumber = config.getIntValue("currentExecuteCaseNumber");
        }

        public void reset() {
            enabled = false;
            injectCaseCount = 0;
            currentExecuteCaseNumber = 0;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private RVToolsInjectTestManager() {

    }
}
