/*
 * Contract for the debugging-tools manager. It binds to an App and an Activity, installs and
 * removes the tools, exposes session state and sends messages to the remote side. The DefaultImpl
 * annotation names DefaultRVToolsManagerImpl as the implementation. bindApp and bindActivity
 * return the manager, so calls can be chained before install.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.permission.Role;

import apm.ApmMonitorTaskManager;
import message.PooledMessage;

import org.jetbrains.annotations.NotNull;

@Keep
@DefaultImpl(value = "com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl")
public interface RVToolsManager extends Proxiable {

    /**
     * 绑定当前 App
     */
    RVToolsManager bindApp(App app);

    /**
     * 绑定当前 Activity
     */
    RVToolsManager bindActivity(Activity activity);

    /**
     * 获取当前应用 APM 监控任务管理
     */
    ApmMonitorTaskManager getApmMonitorTaskManager();

    /**
     * 获取生命周期管理器
     */
    AppLifeCycleManager getAppLifeCycleManager();

    /**
     * 获取当前绑定Activity
     */
    Activity getBindActivity();

    /**
     * Returns the App given to bindApp.
     */
    App getBindApp();

    /**
     * Returns the session context; in the default implementation it is created by install and
     * holds the start param and network config.
     */
    RVToolsContext getContext();

    /**
     * 获取当前小程序 appId
     */
    String getCurrentAppId();

    /**
     * 获取当前页面
     */
    @Nullable
    Page getCurrentPage();

    /**
     * 获取当前页面 url
     */
    @NotNull
    String getCurrentPageUrl();

    /**
     * 获取角色
     */
    Role getRole();

    /**
     * 获取启动模式
     */
    RVToolsStartMode getStartMode();

    /**
     * 获取当前 WebSocket
     */
    WebSocketWrapper getWebSocketWrapper();

    /**
     * 开始安装
     */
    RVToolsManager install(RVToolsStartParam toolsRunParams);

    /**
     * 重启当前应用
     *
     */
    void restartApp();

    /**
     * 设置当前页面
     */
    void setPage(Page currentPage);

    /**
     * 卸载
     */
    void uninstall();

    /**
     * 发送消息
     *
     * @param normalMessage 消息体
     */
    void dispatchOperationMessage(PooledMessage normalMessage);

    /**
     * 发送消息
     *
     * @param normalMessage 消息体
     * @param delayMills    延迟时间(ms)
     */
    void dispatchOperationMessage(PooledMessage normalMessage, long delayMills);
}
