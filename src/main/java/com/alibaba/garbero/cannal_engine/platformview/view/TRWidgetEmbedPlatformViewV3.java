/*
 * Hosts an embed view of type mType inside a root frame layout. The constructor builds the root
 * and a RenderSender that forwards to onSendEvent. attach registers that sender with the app's
 * MessageRouter under the view id, then creates the embed view with app, page and view ids.
 * bindData stores the final props and renders: it gets a child view sized to the root, replaces
 * the root's children, lets a subclass hook rewrite the params, and delivers them. Root size and
 * window-visibility changes reach the embed view as resize and resume/pause calls.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformViewV3;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.render.bridge.RenderSender;

/**
 * Hosts an Talrenor embed view of the given type inside a Weex platform view. The embed view is
 * created on attach and recreated by reloadEmbedView.
 */
public class TRWidgetEmbedPlatformViewV3 extends WXBasePlatformViewV3 {
    protected String mType;
    /**
     * The view id doubles as the router registration key and as the embed view id passed in
     * onCreate and getView.
     */
    private int mEmbedViewId;
    private static final String KEY_APP_ID = "talrenorAppInstanceId";
    private static final String KEY_PAGE_ID = "talrenorPageInstanceId";
    private static final String KEY_EMBED_VIEW_ID = "talrenorEmbedViewId";
    private FrameLayout mRootView;
    private RenderSender mDelegate;
    private JSONObject mRenderParams;
    protected BaseEmbedView mEmbedView;
    public final static int DEFAULT_VALUE = 0;
    private MessageRouter mDelegateManager;
    private Context mContext;

    public TRWidgetEmbedPlatformViewV3(Context context, int viewId, String type) {
        super(context, viewId);
        mEmbedViewId = viewId;
        mType = type;
        mContext = context;
        // The root exists from construction, so getView returns a non-null layout even before
        // attach.
        createRootView();
        // The sender is kept in a field so that dispose can remove the same instance it
        // registered.
        mDelegate = new RenderSender() {
            @Override
            public void sendToRender(String event, JSONObject data) {
                onSendEvent(event, data);
            }
        };
    }

    private BaseEmbedView createEmbedView() {
        // Both page and app must be set. Otherwise, as with provider failure or any thrown error,
        // the result is null and a log line.
        if (null != mPage && null != mApp) {
            BaseEmbedView embedView;
            try {
                // A failed cast throws inside the try and is caught below like any other
                // Throwable, giving null.
                embedView = (BaseEmbedView) RVProxy.get(EmbedViewProvider.class).createEmbedView(mType, mPage);
                if (null == embedView) {
                    RVLogger.e(getLogTag(), "create embedview failed");
                    return null;
                }
                // Ids are passed as decimal strings; for example, view id 7 becomes "7".
                Map<String, String> appMap = new HashMap<>();
                appMap.put(KEY_APP_ID, String.valueOf(mApp.getNodeId()));
                appMap.put(KEY_PAGE_ID, String.valueOf(mPage.getNodeId()));
                appMap.put(KEY_EMBED_VIEW_ID, String.valueOf(mEmbedViewId));
                embedView.onCreate(appMap);
                return embedView;
            } catch (Throwable t) {
                RVLogger.e(getLogTag(), t);
                return null;
            }
        } else {
            RVLogger.e(getLogTag(), "getApp failed");
            return null;
        }
    }

    private void createRootView(){
        mRootView = new TRWidgetEmbedInnerFrameLayout(mContext).whenSizeChanged(new TRWidgetEmbedInnerFrameLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int width, int height, int old_width, int old_height) {
                if (null != mEmbedView) {
                    mEmbedView.onEmbedViewSizeChanged(width, height);
                }
            }
        }).whenWindowVisibilityChanged(new TRWidgetEmbedInnerFrameLayout.OnWindowVisibilityListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // The field is read once so that the null check and the call use the same
                // instance.
                IEmbedView embedView = mEmbedView;
                if (embedView != null) {
                    // Only VISIBLE resumes, and only INVISIBLE or GONE pause; any other value is
                    // ignored.
                    if (visibility == View.VISIBLE) {
                        embedView.onWebViewResume();
                    } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                        embedView.onWebViewPause();
                    }
                }
            }
        });
    }

    @Override
    public void attach(@NonNull SimpleComponentHolder simpleComponentHolder, @NonNull host.PlatformViewHost holder2) {
        super.attach(simpleComponentHolder, holder2);
        // Without a MessageRouter in the app data, the sender is never registered and
        // mDelegateManager stays null, which dispose checks.
        if (null != mApp && null != mApp.getData(MessageRouter.class)) {
            mDelegateManager = mApp.getData(MessageRouter.class);
            mDelegateManager.addBridgeDelegate(String.valueOf(mEmbedViewId), mDelegate);
        }
        // The embed view is created after super.attach and the router registration; a null result
        // makes later renders and messages just log.
        mEmbedView = createEmbedView();
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void dispose() {
        super.dispose();
        if (null != mDelegateManager) {
            // Two-argument remove drops the entry only while the key still maps to this view's
            // sender.
            mDelegateManager.delegates.remove(String.valueOf(mEmbedViewId), mDelegate);
        }
        if (null != mEmbedView) {
            mEmbedView.onDestroy();
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindData(HashMap<String, String> beginProps, HashMap<String, String> finalProps, HashSet<String> removeProps) {
        super.bindData(beginProps, finalProps, removeProps);
        // A fresh params object is built from finalProps on each bind; beginProps and removeProps
        // are not used here.
        mRenderParams = new JSONObject();
        mRenderParams.putAll(finalProps);
        renderEmbedView();
    }

    public void reloadEmbedView() {
        // If the first creation failed, reload does nothing, because there is no view to replace.
        if (mEmbedView == null) {
            return;
        }
        try {
            // The old view is destroyed before the new one is created; if creation returns null,
            // renderEmbedView logs and stops.
            mEmbedView.onDestroy();
            mEmbedView = createEmbedView();
            renderEmbedView();
        } catch (Throwable e) {
            RVLogger.e(getLogTag(), e);
        }
    }

    public void renderEmbedView() {
        if (null == mEmbedView) {
            RVLogger.e(getLogTag(), "embedView created failed! cannot do render");
            return;
        }
        // The current root width and height are 0 before layout, and the extra-params map is
        // always empty.
        View view = mEmbedView.getView(mRootView.getWidth(), mRootView.getHeight(), String.valueOf(mEmbedViewId), mType, new HashMap<String, String>());
        if (null != view) {
            // Existing children are replaced only when the embed view returns a view; otherwise
            // the root is left as it was.
            mRootView.removeAllViews();
            mRootView.addView(view);
            // The subclass hook changes mRenderParams in place just before onReceivedRender
            // receives it.
            parseReceiveRenderParam(mRenderParams);
            this.mEmbedView.onReceivedRender(mRenderParams, new ActivityComponent());
        }
    }

    public void onReceivedMessage(String action, JSONObject jsonObject) {
        if (null == mEmbedView) {
            RVLogger.e(getLogTag(), "onReceivedMessage but embedView is null");
            return;
        }
        // Every response callback is a no-op, so replies to these messages never reach the caller.
        this.mEmbedView.onReceivedMessage(action, jsonObject, new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject jsonObject) {
            }

            @Override
            public void sendJSONResponse(JSONObject jsonObject, boolean b) {
            }

            @Override
            public void sendBridgeResponse(BridgeResponse bridgeResponse) {
            }
        });
    }

    /**
     * By default the event goes to the base sendEvent unchanged; subclasses override this to
     * rename or filter events.
     */
    public void onSendEvent(String event, JSONObject data) {
        super.sendEvent(event, data);
    }

    public void parseReceiveRenderParam(JSONObject renderData) {
    }
}
