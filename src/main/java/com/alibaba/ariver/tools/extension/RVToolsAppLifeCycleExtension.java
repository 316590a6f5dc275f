/*
 * Connects the container's app lifecycle and back-key callbacks to the tools runtime, doing work
 * only once RVTools.hasRun() is true and, for most hooks, only when RVProxy yields an
 * RVToolsManager. On the first page, the back-key hook asks the render for resource timing and
 * flushes pending sensor and performance data. Pause and resume reach ApmMonitorTaskManager only
 * when the event's app id equals the manager's current app id. Exit uninstalls the tools for that
 * current app, clears the run flag, raises the static exit flag and then runs the exit listeners.
 */
package com.alibaba.ariver.tools.extension;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.app.BackKeyDownPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.AppLifeCycleManager;
import com.alibaba.ariver.tools.core.ActivityComponent;
import apm.PerformanceTracker;
import apm.ApmMonitorTaskManager;

import java.util.concurrent.atomic.AtomicBoolean;

import resource.prepareSensors;

import utils.PageUrlUtils;

@Keep
public class RVToolsAppLifeCycleExtension implements AppStartPoint, AppExitPoint, AppPausePoint, AppResumePoint, BackKeyDownPoint {

  private static final String TAG = "RVTools_RVToolsAppLifeCycle";
  /**
   * Process-wide flag that onAppExit sets to true once it gets past its guards. It is an
   * AtomicBoolean so readers on other threads see the latest write.
   */
  private static final AtomicBoolean sAppExit = new AtomicBoolean(false);

  @Override
  public void onAppStart(App app) {
    RVLogger.d(TAG, "onAppStart: " + app.getAppId());
  }

  @Override
  public Boolean intercept(App app) {
    // Before the tools have run, this hook does nothing and returns false.
    if (!RVTools.hasRun()) {
      RVLogger.d(TAG, "tools not run");
      return false;
    }
    // A null app or any page other than the first skips the flush, so only the first page's back
    // key triggers it.
    if (app != null && app.isFirstPage()) {
      PageUrlUtils.sendToRender(RVProxy.get(RVToolsManager.class).getCurrentPage(), "rvToolsFetchResourceEvent", null);
      prepareSensors.getInstance().flushAllTasks();
      PerformanceTracker.getInstance().reportT2IfNeeded();
    }
    // Returns false on every path.
    return false;
  }

  @Override
  public void onInitialized() {
  }

  @Override
  public void onFinalized() {
  }

  @Override
  public void onAppExit(App app) {
    // A null app returns before logging, so the guard must come before the getAppId call.
    if (app == null) {
      return;
    }
    RVLogger.d(TAG, "onAppExit: " + app.getAppId());
    RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
    if (toolsManager == null || !RVTools.hasRun()) {
      return;
    }

    String appId = app.getAppId();
    String currentAppId = toolsManager.getCurrentAppId();
    // Only the exit of the app the manager is tracking uninstalls the tools and clears the run
    // flag. Another app's exit leaves both in place but still raises the exit flag below.
    if (currentAppId != null && currentAppId.equals(appId)) {
      toolsManager.uninstall();
      RVTools.markRunStatus(false);
    }

    // app 退出了
    resetAppExitStatus(true);

    // Both try blocks only log. A failure while fetching the lifecycle manager or inside a
    // listener never escapes the exit callback. The listeners run after the uninstall above.
    try {
      AppLifeCycleManager appLifeCycleManager = toolsManager.getAppLifeCycleManager();
      if (appLifeCycleManager instanceof ActivityComponent) {
        try {
          RVLogger.d(TAG, "runListenersOnAppExit");
          ((ActivityComponent) appLifeCycleManager).runListenersOnAppExit(app);
        } catch (Throwable e) {
          RVLogger.e(TAG, "runListenersOnAppExit found error: ", e);
        }
      }
    } catch (Throwable e) {
      RVLogger.e(TAG, "uninstall found error: ", e);
    }
  }

  @Override
  public void onAppPause(App app) {
    RVLogger.d(TAG, "onAppPause: " + app.getAppId());
    RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
    if (toolsManager == null || !RVTools.hasRun()) {
      return;
    }

    // Hide listeners run for any app that pauses, whereas the APM pause below runs only for the
    // current app.
    AppLifeCycleManager appLifeCycleManager = toolsManager.getAppLifeCycleManager();
    if (appLifeCycleManager instanceof ActivityComponent) {
      try {
        RVLogger.d(TAG, "runListenersOnAppHide");
        ((ActivityComponent) appLifeCycleManager).runListenersOnAppHide(app);
      } catch (Throwable e) {
        RVLogger.e(TAG, "runListenersOnAppHide found error: ", e);
      }
    }

    // 处理进入后台的事件
    String currentAppId = toolsManager.getCurrentAppId();
    if (currentAppId != null && currentAppId.equals(app.getAppId())) {
      // 判断是否是当前的app触发的事件，如果不是则不进入
      ApmMonitorTaskManager apmMonitorTaskManager = toolsManager.getApmMonitorTaskManager();
      if (apmMonitorTaskManager != null) {
        apmMonitorTaskManager.onAppPause();
      }
    }
  }

  @Override
  public void onAppResume(App app) {
    RVLogger.d(TAG, "onAppResume: " + app.getAppId());
    RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
    if (toolsManager == null || !RVTools.hasRun()) {
      return;
    }

    // 判断触发的事件是否是当前app触发的，如果不是则不进行处理
    String currentAppId = toolsManager.getCurrentAppId();
    if (currentAppId != null && currentAppId.equals(app.getAppId())) {
      ApmMonitorTaskManager apmMonitorTaskManager = toolsManager.getApmMonitorTaskManager();
      if (apmMonitorTaskManager != null) {
        apmMonitorTaskManager.onAppResume();
      }
    }
  }

  public static boolean isAppExit() {
    return sAppExit.get();
  }

  /**
   * Public setter so other code can clear the flag, for example back to false, after onAppExit has
   * set it to true.
   */
  public static void resetAppExitStatus(boolean exit) {
    sAppExit.set(exit);
  }

}
