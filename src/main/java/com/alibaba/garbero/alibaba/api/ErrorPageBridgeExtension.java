/*
 * Lets page script show or hide the page's error view through two bridge actions. Both run on the
 * UI thread and return their BridgeResponse directly. Each looks up the page's current ErrorView.
 * Only ErrorPageHandler views get the full option set (icon, action) and support hiding; any other
 * view gets a reduced show call and cannot be hidden here.
 */
package com.alibaba.garbero.alibaba.api;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import app.error.ErrorPageHandler;

public class ErrorPageBridgeExtension implements BridgeExtension {
    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse showErrorView(@BindingParam("icon") String icon, @BindingParam("reason") String reason, @BindingParam("message") String message, @BindingParam("action") int action, @BindingNode(Page.class) Page page) {
        // A call with no bound page is treated as forbidden, before any view lookup.
        if (page == null) {
            return BridgeResponse.FORBIDDEN_ERROR;
        }
        // Only actions 1, 2 and 3 are accepted; 0 or 4, for example, give INVALID_PARAM. The check
        // runs even when the fallback view below would not use the action.
        if (action != 1 && action != 2 && action != 3) {
            return BridgeResponse.INVALID_PARAM;
        }
        ErrorView errorView = page.getPageContext().getErrorView();
        // The handler receives the action, a fixed code string and the icon. Any other view gets
        // an empty string, code 101, reason and message, so the icon and action are dropped.
        if (errorView instanceof ErrorPageHandler) {
            ((ErrorPageHandler) errorView).showErrorView(page, action, "API_ERROR_PAGE_CODE", reason, message, icon);
        } else {
            errorView.showErrorView(page, "", 101, reason, message);
        }
        return BridgeResponse.SUCCESS;
    }

    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse hideErrorView(@BindingNode(Page.class) Page page) {
        if (page == null) {
            return BridgeResponse.FORBIDDEN_ERROR;
        }
        ErrorView errorView = page.getPageContext().getErrorView();
        // Hiding depends on ErrorPageHandler; any other view type leaves the view as it is and
        // returns NOT_FOUND.
        if (errorView instanceof ErrorPageHandler) {
            ((ErrorPageHandler) errorView).hideErrorView(page);
            return BridgeResponse.SUCCESS;
        } else {
            return BridgeResponse.NOT_FOUND;
        }
    }

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
