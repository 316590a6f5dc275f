/*
 * Hooks page lifecycle events into the tools. On every enter, the page is recorded on
 * RVToolsManager, whether or not the tools have run. On exit and pause, when the tools have run,
 * it sends "rvToolsFetchResourceEvent" to the page's render, reports pending performance data and
 * flushes sensor tasks. It then tells the server the page exited or was hidden, keyed by the
 * page's original URI.
 */
package com.alibaba.ariver.tools.extension;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PagePausePoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.common.RVToolsCommonMsgHelper;
import apm.PerformanceTracker;
import com.alibaba.ariver.tools.core.RVToolsManager;

import java.lang.ref.WeakReference;

import resource.prepareSensors;

import utils.PageUrlUtils;

@Keep
public class RVToolsPageLifeCycleExtension implements NodeAware<Page>, PageExitPoint, PageEnterPoint, PagePausePoint {

    private static final String LOG_TAG = "RVTools_RVToolsPageLifeCycleExtension";

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Class<Page> getNodeType() {
        // Binds this extension to Page nodes. The weak reference passed to setNode is not kept.
        return Page.class;
    }

    @Override
    public void setNode(WeakReference<Page> node) {

    }

    @Override
    public void onPageExit(Page page) {
        // A page detached from its app is ignored before logging or the run check.
        if (page == null || page.getApp() == null) {
            return;
        }
        RVLogger.d(LOG_TAG, "onPageExit: " + page.getPageURI() + ", " + page.getOriginalURI() + ", " + RVTools.hasRun());
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }
        // Exit sends to the render before reporting, while pause reports first. Both flush sensor
        // tasks before notifying the server.
        PageUrlUtils.sendToRender(page, "rvToolsFetchResourceEvent", null);
        PerformanceTracker.getInstance().reportT2IfNeeded();
        prepareSensors.getInstance().flushAllTasks();

        // 通知 Server 页面退出了
        RVToolsCommonMsgHelper.notifyServerWhenPageExit(page.getOriginalURI(), false);
    }

    @Override
    public void onPageEnter(Page page) {
        // Not gated on hasRun, so the manager's page is updated even before the tools start.
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        rvToolsManager.setPage(page);
    }

    @Override
    public void onPagePause(Page page) {
        // Unlike exit, pause has no null check on the page or its app.
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return ;
        }
        PerformanceTracker.getInstance().reportT2IfNeeded();
        PageUrlUtils.sendToRender(page, "rvToolsFetchResourceEvent", null);
        prepareSensors.getInstance().flushAllTasks();
        // 通知 Server 页面隐藏了
        RVToolsCommonMsgHelper.notifyServerWhenPageHide(page.getOriginalURI());
    }
}
