/*
 * Bridge API, run on the urgent executor, that reports content switches to the page:
 * newContentEnable is always true, and for pub-frame apps addRelationshipEnable carries the
 * KitUtils.addEnable result.
 */
package com.alibaba.triver.kit.bridge;

import app.exit.AppFrameInfo;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.utils.KitUtils;

public class NewContentBridge implements BridgeExtension {

    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    @AutoCallback
    public BridgeResponse getSwitchValue(@BindingNode(App.class) App app, @BindingApiContext ApiContext apiContext) {
        JSONObject result = new JSONObject();
        result.put("newContentEnable", true);
        // With no bound App the response holds only newContentEnable.
        if (app != null) {
            AppFrameInfo appFrameInfo = new AppFrameInfo(app);
            String frameType = appFrameInfo.getAppFrameType();
            // For any non-pub frame type the addRelationshipEnable key is left out entirely rather
            // than set to false.
            if (FrameType.isPub(frameType)) {
                result.put("addRelationshipEnable", KitUtils.addEnable());
            }
        }
        return new BridgeResponse(result);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        // No Permission object is supplied for this extension.
        return null;
    }
}
