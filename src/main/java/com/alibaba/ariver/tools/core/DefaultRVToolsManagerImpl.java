/*
 * Runs a debugging-tools session for one App. bindApp registers the tools' extensions on the App,
 * bindActivity keeps a weak handle used for toasts, and install builds the lifecycle manager and
 * an RVToolsContext from the start parameters. In NETWORK mode, install fetches a WebSocket URL,
 * connects synchronously, creates a RequestDispatcher and a Heartbeat, runs the core setup (bridge
 * replacement, mock tools, APM recording) and then performs a handshake; other modes run only the
 * core setup. Setup or handshake failures show a toast and throw a RuntimeException out of
 * install. uninstall removes the core at once and the network 500 ms later on the main thread.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.connect.ConnectHelper;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.jsapiintercept.RVToolsBridgeHelper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.extension.RVToolsPageLifeCycleExtension;
import com.alibaba.ariver.tools.message.MessageType;

import apm.ApmMonitorTaskManager;
import apm.ApmRecordTaskManager;
import message.HandshakeRequest;
import message.ParsedResponse;
import message.PooledMessage;
import message.ResponseMessage;
import mock.MockTools;
import utils.PageUrlUtils;
import app.websocket2.WebSocketInfoFetcher;
import app.websocket2.WebSocketInfoFetcherFactory;
import app.websocket2.WebSocketListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * Most getters (getContext, getRole, getStartMode, getCurrentAppId) read the RVToolsContext
 * created in install, so install must run before them.
 */
@Keep
public class DefaultRVToolsManagerImpl implements RVToolsManager {

    private static final String TAG = "RVTools_RVToolsManager";
    private ApmMonitorTaskManager mApmMonitorTaskManager;
    private App mApp;

    private AppLifeCycleManager mAppLifeCycleManager;
    /**
     * Held weakly so this manager does not keep the Activity alive; showToast re-reads it each
     * time.
     */
    private WeakReference<Activity> mAttachedActivity;

    //心跳
    private Heartbeat mHeartbeat;

    private MockTools mMockTools;

    /**
     * Set only by setPage and read under the same monitor as it.
     */
    private WeakReference<Page> mCurrentPage;

    private RVToolsBridgeHelper mRVToolsBridgeHelper;
    private RVToolsContext mRVToolsContext;
    private RequestDispatcher mRequestDispatcher;
    private WebSocketWrapper mWebSocketWrapper;
    /**
     * Bound to the main looper: it shows toasts posted from background threads and runs the
     * delayed network teardown.
     */
    private Handler mUiHandler;

    public DefaultRVToolsManagerImpl() {
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public RVToolsManager bindApp(App app) {
        // Registers three extensions: blank-screen and app-lifecycle bound to App, and
        // page-lifecycle bound to Page.
        mApp = app;
        mApp.getExtensionManager().getExtensionRegistry()
                .register(RVToolsBlankScreenExtension.class, App.class);
        mApp.getExtensionManager().getExtensionRegistry()
            .register(RVToolsPageLifeCycleExtension.class, Page.class);
        mApp.getExtensionManager().getExtensionRegistry()
                .register(RVToolsAppLifeCycleExtension.class, App.class);
        return this;
    }

    @Override
    public RVToolsManager bindActivity(Activity activity) {
        mAttachedActivity = new WeakReference<>(activity);
        return this;
    }

    @Override
    public void dispatchOperationMessage(PooledMessage request) {
        // The dispatcher exists only after a successful NETWORK-mode setup; otherwise the message
        // is dropped without a send.
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(request);
        }
    }

    @Override
    public ApmMonitorTaskManager getApmMonitorTaskManager() {
        return mApmMonitorTaskManager;
    }

    @Override
    public AppLifeCycleManager getAppLifeCycleManager() {
        return this.mAppLifeCycleManager;
    }

    @Override
    public Activity getBindActivity() {
        return mAttachedActivity.get();
    }

    @Override
    public App getBindApp() {
        return mApp;
    }

    @Override
    public RVToolsContext getContext() {
        return mRVToolsContext;
    }

    /**
     * 获取当前小程序 appId
     */
    @Override
    public String getCurrentAppId() {
        // Reads the start param stored by install.
        return mRVToolsContext.getRVToolsStartParam().getCurrentAppId();
    }

    @Override
    @Nullable
    public Page getCurrentPage() {
        // Locks on the same monitor as setPage, so the reference is never read mid-swap.
        synchronized (this) {
            if (mCurrentPage != null) {
                // Once setPage has been called, this reference is returned (possibly null if the
                // Page was collected) and the active-page fallback is no longer used.
                return mCurrentPage.get();
            }
            // Used only while setPage has never been called.
            return mApp.getActivePage();
        }
    }

    @Override
    @NotNull
    public String getCurrentPageUrl() {
        // Never returns null: missing pages or URIs become appId-based markers, e.g. appId "A1"
        // with no page gives "A1_null_page".
        String appId = getCurrentAppId();

        Page page = getCurrentPage();
        if (page == null) {
            RVLogger.d(TAG, "null page");
            return appId + "_null_page";
        }
        String url = page.getPageURI();
        if (TextUtils.isEmpty(url)) {
            RVLogger.d(TAG, "empty page uri");
            return appId + "_empty_page_uri";
        }
        // Returns what UrlUtils.getHash derives from the page URI.
        return UrlUtils.getHash(url);
    }

    /**
     * 获取角色
     */
    @Override
    public Role getRole() {
        return mRVToolsContext.getRVToolsStartParam().getRole();
    }

    @Override
    public RVToolsStartMode getStartMode() {
        return mRVToolsContext.getRVToolsStartParam().getStartMode();
    }

    @Override
    public WebSocketWrapper getWebSocketWrapper() {
        return mWebSocketWrapper;
    }

    /**
     * Order: bridge replacement, then mock tools, then APM; unInitCore undoes the same steps.
     */
    private void initCore() {
        // 1. NativeBridge 前置
        mRVToolsBridgeHelper = new RVToolsBridgeHelper();
        mRVToolsBridgeHelper.replaceNativeBridge(mApp);

        // 2. MockTooLs 安装
        mMockTools = new MockTools();
        mMockTools.install();

        // 3. APM 监控
        if (mApp.getAppContext() != null) {
            // APM is skipped without an app context, leaving the manager null;
            // getApmMonitorTaskManager then returns null and unInitCore skips it.
            mApmMonitorTaskManager = new ApmRecordTaskManager(mApp.getAppContext().getContext());
            mApmMonitorTaskManager.startRecord();
        }
    }

    private void initNetWork(RVToolsStartParam param) {
        // requestWebSocketUrl returns "" on any failure, so this one emptiness check covers both a
        // fetch error and an empty URL.
        String webSocketUrl = requestWebSocketUrl(param);
        if (TextUtils.isEmpty(webSocketUrl)) {
            showToast("获取Websocket Server Url失败", Toast.LENGTH_LONG);
            throw new RuntimeException("webSocketUrl=null");
        }
        NetWorkConfig config = new NetWorkConfig();
        config.setWebSocketUrl(webSocketUrl);
        // Stored before connecting so install can later write the handshake's device id into this
        // same config.
        mRVToolsContext.setNetWorkConfig(config);

        // 3. 初始化Web Socket Client
        mWebSocketWrapper = new WebSocketWrapper(param.getCurrentAppId());
        // 4. 连接 WebSocket Server
        try {
            // Blocks the calling thread until the connect attempt ends; an IOException becomes a
            // RuntimeException after the toast.
            mWebSocketWrapper.connectSync(webSocketUrl, null);
        } catch (IOException e) {
            showToast("连接服务端失败", Toast.LENGTH_LONG);
            RVLogger.e(TAG, e.getMessage(), e);
            throw new RuntimeException("connect web socket server failed");
        }
        // connectSync can return without throwing while the connection is still closed, so the
        // state is checked separately.
        boolean isOpen = mWebSocketWrapper.isConnectionOpened();
        if (!isOpen) {
            throw new RuntimeException("connect web socket server failed");
        } else {
            RVLogger.d(TAG, "connectSync finish");
        }

        // 5. 配置 Socket 消息派发
        mRequestDispatcher = new RequestDispatcher(mWebSocketWrapper);

        // 6. 开启心跳
        mHeartbeat = new Heartbeat(mRequestDispatcher);
        // The first heartbeat check runs one interval later on the dispatcher thread.
        mHeartbeat.startHeartbeat();
        mWebSocketWrapper.registerResponseHandler(MessageType.HEARTBEAT, new WebSocketListener() {
            @Override
            public void onWebSocketClose() {
                // Stops the heartbeat when the socket reports a close.
                if (mHeartbeat != null) {
                    RVLogger.d(TAG, "terminate heartbeat");
                    mHeartbeat.terminateHeartbeat();
                }
            }

            @Override
            public boolean needKeep() {
                return true;
            }

            @Override
            public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String responseJSONText) {
                // Replies are only logged; heartbeat timing depends on send times, not on replies.
                RVLogger.d(TAG, "receive ide heartbeat response: " + responseJSONText);
            }
        });
    }

    private ParsedResponse requestHandleShake(RVToolsStartParam param) {
        // 握手
        HandshakeRequest handshakeRequest = new HandshakeRequest(param.getCurrentAppId());
        // Waits up to 3000 ms for the handshake reply.
        ParsedResponse handShakeResponse = ConnectHelper.requestHandshakeSync(mWebSocketWrapper, handshakeRequest, 3000L);
        if (handShakeResponse == null) {
            showToast("握手失败", Toast.LENGTH_LONG);
            // By this point network and core are already set up, so they are torn down before the
            // exception leaves install.
            uninstall();
            throw new RuntimeException("handshakeResponse = null");
        }
        return handShakeResponse;
    }

    private String requestWebSocketUrl(RVToolsStartParam param) {
        // The factory picks the fetcher from the start params in the client bundle.
        WebSocketInfoFetcher webSocketInfoFetcher = WebSocketInfoFetcherFactory.createWebSocketInfoFetcher(param.getTinyAppStartClientBundle().startParams);
        try {
            RVLogger.d(TAG, "request WebSocket Server Url begin");
            String socketUrl = webSocketInfoFetcher.fetchWebSocketInfo().getWebSocketUrl();
            RVLogger.d(TAG, "request WebSocket Server Url finished, url= " + socketUrl);
            return socketUrl;
        } catch (Throwable e) {
            RVLogger.e(TAG, "init failed: ", e);
            return "";
        }
    }

    private void showToast(final String message, final int duration) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because a posted toast may run after the Activity
                // has been collected.
                if (mAttachedActivity.get() != null) {
                    Toast.makeText(mAttachedActivity.get(), message, duration).show();
                }
            }
        };
        // Shows the toast directly on the main thread; from other threads it is posted to the main
        // looper.
        if (PageUrlUtils.isUiThread()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }

    /**
     * Assumes initCore has run, since the bridge helper and mock tools are used without null
     * checks.
     */
    private void unInitCore() {
        // NativeBridge 后置
        mRVToolsBridgeHelper.resetNativeBridge(mApp);
        // MockTooLs 卸载
        mMockTools.uninstall();
        // APM 监控 移除
        if (mApmMonitorTaskManager != null) {
            mApmMonitorTaskManager.stopRecord();
            mApmMonitorTaskManager.tearDown();
        }
    }

    /**
     * Each part is null-checked, so a partly completed network setup is torn down only as far as
     * it got.
     */
    private void unInitNetWork() {
        if (mWebSocketWrapper != null) {
            mWebSocketWrapper.disconnect();
        }
        if (mHeartbeat != null) {
            mHeartbeat.terminateHeartbeat();
        }
        if (mRequestDispatcher != null) {
            //关闭异步派发
            mRequestDispatcher.quit();
        }
    }

    @Override public void restartApp() {
        // RVTools.hasRun turns true only at the end of install, so restarts requested during setup
        // are ignored.
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "init processing, ignore restart command");
            return;
        }
        if (mApp == null) {
            return;
        }
        // Restarts using the App's own start params.
        mApp.restartFromServer(mApp.getStartParams());
    }

    @Override
    public void setPage(Page page) {
        synchronized (this) {
            // Replaces the current-page reference under the lock that getCurrentPage reads with.
            mCurrentPage = new WeakReference<>(page);
        }
    }

    @Override
    public RVToolsManager install(RVToolsStartParam param) {
        RVLogger.d(TAG, "begin install");
        //初始化 生命周期管理器
        mAppLifeCycleManager = new AppLifeCycleManagerImpl();

        //初始化 RVToolsContext
        mRVToolsContext = new RVToolsContext();
        // Stored first because initNetWork and the getters read the start param from the context.
        mRVToolsContext.setRVToolsStartParam(param);
        // 根据启动模式 分别初始化 NetWork设置
        switch (param.getStartMode()) {
            case NETWORK:
                // Network runs before core, so a failed connection throws before the native bridge
                // is replaced.
                initNetWork(param);
                initCore();
                //发起握手
                ResponseMessage handShakeResponse = requestHandleShake(param);
                // The device id is kept only when the reply's appId matches, ignoring case, e.g.
                // "abc" matches "ABC".
                if (param.getCurrentAppId().equalsIgnoreCase(handShakeResponse.getAppId())) {
                    mRVToolsContext.getNetWorkConfig().setDeviceId(handShakeResponse.getDeviceId());
                }
                break;
            default:
                // just do init core
                initCore();
                break;
        }
        // Paired with onAppExit's markRunStatus(false): the tools extensions act only while this is set.
        RVTools.markRunStatus(true);
        return this;
    }

    @Override
    public void uninstall() {
        RVLogger.d(TAG, "uninstall tools");
        // Always non-null because the constructor creates it.
        if (mUiHandler != null) {
            unInitCore();
            // The core is removed right away; the network goes 500 ms later on the main thread,
            // and errors there are logged, not thrown.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRVToolsContext.isNetWorkMode()) {
                            unInitNetWork();
                        }
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "uninstall found error", e);
                    }
                }
            }, 500L);
        }
    }

    @Override
    public void dispatchOperationMessage(PooledMessage normalMessage, long delayMills) {
        // Same dropping rule as the immediate send: nothing is sent without a dispatcher.
        if (mRequestDispatcher != null) {
            //异步发送消息
            mRequestDispatcher.dispatchRequest(normalMessage, delayMills);
        }
    }
}
