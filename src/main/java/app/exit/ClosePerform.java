/*
 * Decides how a request to leave the app proceeds: it either exits at once through the subclass's
 * performExit, or first sends a closeWindow event to the app and exits only if the reply allows
 * it. exitApp skips the event when an earlier one is still waiting for a reply, or when the last
 * one was sent 500 ms ago or less, so a quick second back press forces the exit. Otherwise, on the
 * UI executor, an AppInterceptBackProxy may take the request. If it does not, the shared
 * CloseState records the pending request and its callback, and sendCloseWindow routes the reply
 * into CloseState.onCallBack. Whether a "prevent" reply is obeyed depends on
 * isCloseInterceptEnabled, whose result is cached in cfgOpen.
 */
package app.exit;

import android.text.TextUtils;

import com.alibaba.ariver.app.AppUtils;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.point.AppInterceptBackProxy;
import com.alibaba.triver.utils.CommonUtils;

import java.util.Map;

public abstract class ClosePerform {

    public App app;

    public AppModel appModel;

    /**
     * Stays null until the first closeWindow reply is handled, then holds the
     * isCloseInterceptEnabled result, so the config lookup runs at most once per instance.
     */
    public Boolean cfgOpen = null;

    public CloseState closeState = new CloseState();

    public abstract void performExit(GoBackCallback callback);

    public ClosePerform(App app) {
        this.app = app;
        if (app != null) {
            appModel = app.getData(AppModel.class);
        }
    }

    /**
     * 两次点击退出时间之间间隔不能太短
     */
    public void exitApp(final GoBackCallback callback) {
        // The time is taken before posting, so lastCloseWindow records the press rather than the
        // moment the UI task runs. With presses at 1000 and 1400 ms, the second is 400 ≤ 500 ms
        // later and exits without asking the app.
        final long now = System.currentTimeMillis();
        if (closeState.waiting || now - closeState.lastCloseWindow <= 500) {
            RVLogger.d("TalrenorEngine:ClosePerform", "ignore bridge, perform exit!");
            performExit(callback);
        } else {
            RVLogger.d("TalrenorEngine:ClosePerform", "send closeWindow event to bridge!");
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    // When the proxy takes the back press, neither the state nor the event is
                    // touched, so the next press goes through the same checks again.
                    if (RVProxy.get(AppInterceptBackProxy.class) != null && RVProxy.get(AppInterceptBackProxy.class).doIntercept(app, appModel)) {
                        // do nothing
                    } else {
                        // waiting is set before the event goes out, so any exitApp call made
                        // before the reply arrives skips the event and exits directly.
                        closeState.waiting = true;
                        closeState.lastCloseWindow = now;
                        closeState.setGoBackCallback(callback);
                        sendCloseWindow();
                    }
                }
            });
        }
    }

    /**
     * Shared record of the pending close request; the reply handler clears waiting on every reply,
     * whatever the outcome.
     */
    public class CloseState implements SendToRenderCallback {

        public boolean waiting = false;

        public long lastCloseWindow = 0;

        public GoBackCallback callback;

        public void setGoBackCallback(GoBackCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCallBack(JSONObject result) {
            waiting = false;
            // When CommonUtils.unableCloseWindowEventIntercept() returns true, the reply only
            // clears waiting and never leads to an exit.
            if (!CommonUtils.unableCloseWindowEventIntercept()) {
                boolean prevent = JSONUtils.getBoolean(result, "prevent", false) || JSONUtils.getBoolean(result, "prevented", false);

                if (null == cfgOpen) {
                    cfgOpen = isCloseInterceptEnabled();
                }

                RVLogger.d("TalrenorEngine:ClosePerform", "closeWindow event prevent " + prevent + " with cfgOpen: " + cfgOpen);
                // The exit goes ahead unless the app asked to prevent it and the app id is on the
                // access list; prevent=true with cfgOpen=false still exits.
                if (!prevent || !cfgOpen) {
                    performExit(callback);
                }
            }
        }
    }

    /**
     * True only when the app id appears in the JSON array under closeWindowAccessList in group
     * garbero_white_list_config. A null app, missing config, or any exception gives false.
     */
    public boolean isCloseInterceptEnabled() {
        try {
            if (app == null) {
                return false;
            }

            IConfigProxy service = RVProxy.get(IConfigProxy.class);
            boolean isOpenAccess = false;
            Map<String, String> configs = service.getConfigsByGroup("garbero_white_list_config");
            if (configs != null) {
                String closeInterceptConfigStr = configs.get("closeWindowAccessList");
                if (!TextUtils.isEmpty(closeInterceptConfigStr)) {
                    JSONArray closeInterceptConfig = JSON.parseArray(closeInterceptConfigStr);
                    if (closeInterceptConfig != null) {
                        // contains compares against the parsed array elements, so the id must
                        // appear as an element equal to app.getAppId().
                        if (closeInterceptConfig.contains(app.getAppId())) {
                            isOpenAccess = true;
                        }
                    }
                }
            }
            return isOpenAccess;
        } catch (Exception e) {
            RVLogger.e("Garbero:CloseWindowPerform", "enableInterceptBack() getAccessList error", e);
        }
        return false;
    }

    /**
     * Sends closeWindow with no payload; the reply is relayed to closeState, which decides whether
     * to exit.
     */
    public final void sendCloseWindow() {
        AppUtils.sendToApp(app, "closeWindow", null, new SendToRenderCallback() {
            @Override
            public void onCallBack(JSONObject result) {
                if (null != closeState) {
                    closeState.onCallBack(result);
                }
            }
        });
    }

}
