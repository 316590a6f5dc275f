/*
 * Adds one business action to the Triver mini-app bridge: callChangePrdActionEvent opens the
 * product-switch menu and answers the caller with success.
 */
package com.taobao.kepler2.common.talrenor;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import com.taobao.kepler2.common.talrenor.more.menu.TalrenorMoreMenuClickManager;

public class KPBusinessBridgeExtension implements BridgeExtension {

    /**
     * Runs on the UI thread because it shows UI. The response is sent only when a callback was
     * bound. Success is reported as soon as the switcher is requested, not after the user picks a
     * product.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void callChangePrdActionEvent(@BindingParam(name = "eventId") String eventId,
                                         @BindingCallback BridgeCallback callback) {
        TalrenorMoreMenuClickManager.showSwitchProduct();
        if (callback != null) {
            callback.sendBridgeResponse(BridgeResponse.SUCCESS);
        }
    }

    @Override
    public void onInitialized(){

    }

    @Override
    public void onFinalized(){

    }

    @Override
    public Permission permit(){
        return null;
    }

}
