/*
 * Sends a blank-screen report to the tools server. It goes out only when the tools have run, the
 * detection detail is non-empty and the tools context is in network mode. The page URL and detail
 * are wrapped in a BLANK_SCREEN PooledMessage and handed to
 * RVToolsManager.dispatchOperationMessage. Two static helpers switch a start parameter on a given
 * App on or off.
 */
package com.alibaba.ariver.tools.extension;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.error.BlankScreenPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import message.PooledMessage;

import utils.PageUrlUtils;

@Keep
public class RVToolsBlankScreenExtension implements BlankScreenPoint {
    private static final String LOG_TAG = "RVTools_RVToolsBlankScreenExtension";

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public void onBlankScreen(Page page, JSONObject extraInfo) {
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }

        // A null or empty detail object is dropped before any manager lookup or message is built.
        if (extraInfo == null || extraInfo.isEmpty()) {
            RVLogger.d(LOG_TAG, "empty extra info");
            return;
        }

        RVLogger.d(LOG_TAG, "extraInfo" + extraInfo.toString());
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            // 不是在线状态，则不上报
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        // Message body shape: {"page": <page url>, "blankScreenDetail": <extraInfo as received>}.
        JSONObject content = new JSONObject();
        content.put("page", PageUrlUtils.getPageUrl(page));
        content.put("blankScreenDetail", extraInfo);
        // 消息的创建
        PooledMessage pooledMessage = PooledMessage.obtain(MessageType.BLANK_SCREEN, content);
        RVLogger.d(LOG_TAG, "blank screen msg: " + pooledMessage.toJSONString());
        rvToolsManager.dispatchOperationMessage(pooledMessage);
    }
    /** 提供黑屏检测开关 */
    public static void disableBlankScreenDetect(App app) {
        // Removes the key entirely rather than setting it to another value, so a check for its
        // presence sees it as absent.
        app.getStartParams().remove("RVToolsDispatchBlankScreenEvent");
    }
    public static void enableBlankScreenDetect(App app) {
        // Stores the literal "YES" under the same key that disableBlankScreenDetect removes.
        app.getStartParams().putString("RVToolsDispatchBlankScreenEvent", "YES");
    }
}
