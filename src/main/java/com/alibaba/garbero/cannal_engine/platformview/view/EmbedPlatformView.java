/*
 * Abstract base that wraps a BaseEmbedView from EmbedViewProvider in a resize-aware FrameLayout.
 * The constructor finds the Page and app through the render registered for the Weex instance and
 * registers a RenderSender with the app's MessageRouter under the view id, so render-side events
 * come back through dispatchEvent and fireEvent. It then creates the embed view, passes it the
 * app, page and view ids, and renders it with the initial params. JS messages and attribute
 * updates reach the embed view after the subclass hooks parseReceiveMessageParam and
 * parseReceiveRenderParam, which subclasses override along with onAttach, onDetach and
 * dispatchEvent.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;

import app.render.bridge.RenderSender;
import embedview.ResponseCallback;
import weexrender.WeexInstanceRegistry;

/**
 * Embed PlatformView
 */
public abstract class EmbedPlatformView extends WXBasePlatformView {

    /**
     * May be null when creation failed or threw, and every later method checks for that before
     * using it.
     */
    public BaseEmbedView embedView;

    public FrameLayout frameLayout;

    public String componentName;

    public int viewId;

    //render sender
    public RenderSender renderDelegate;

    public Page page;

    public MessageRouter bridgeManager;

    /**
     * Always equal to viewId, which the MessageRouter also uses as the delegate key.
     */
    public int embedViewId;

    /**
     * Initial render params taken from the constructor's param map. onUpdateAttrs merges into it,
     * and each renderEmbedView call passes it through parseReceiveRenderParam first.
     */
    public JSONObject renderParams;

    public EmbedPlatformView(Context context, int viewId, String name, HashMap<String, String> defParams, HashMap<String, Object> param, HashSet<String> events) {
        super(viewId, context, defParams, param, events);
        this.viewId = viewId;
        this.componentName = name;

        // Every failure during setup is caught and logged at the end, so the object can come out
        // partly set up, for example with a frame layout but no embed view.
        try {
            //FrameLayout react to resize events
            initFrameLayout();
            //Init render event related components
            Render render = WeexInstanceRegistry.getRenderFromWeexInstance(mWXInstance);
            // When no render is found, page stays null and mApp keeps whatever the base class set.
            // A null mApp skips the router registration, and the node-id calls below then throw
            // into the catch.
            if (render != null) {
                this.page = (Page) render.getPage();
                this.mApp = this.page.getApp();
            }
            renderDelegate = new RenderSender() {
                @Override
                public void sendToRender(String action, JSONObject params) {
                    dispatchEvent(action, params);
                }
            };
            if (mApp != null && mApp.getData(MessageRouter.class) != null) {
                bridgeManager = mApp.getData(MessageRouter.class);
                //view id here is equal to embedViewId
                bridgeManager.addBridgeDelegate(String.valueOf(this.viewId), renderDelegate);
            }

            this.componentName = name;
            this.embedViewId = viewId;
            this.embedView = (BaseEmbedView) RVProxy.get(EmbedViewProvider.class).createEmbedView(name, page);
            if (this.embedView == null) {
                RVLogger.e(getLogTag(), "embedView created failed");
                return;
            }

            // Only reached once the embed view exists, so renderParams is non-null whenever
            // embedView is.
            this.renderParams = new JSONObject(param);
            //init data
            Map<String, String> embedviewParams = new HashMap<>();
            // The embed view receives the app, page and embed-view ids as strings under these
            // three keys; createEmbedView2 sends the same set.
            embedviewParams.put("talrenorAppInstanceId", String.valueOf(mApp.getNodeId()));
            embedviewParams.put("talrenorPageInstanceId", String.valueOf(page.getNodeId()));
            embedviewParams.put("talrenorEmbedViewId", String.valueOf(embedViewId));

            embedView.onCreate(embedviewParams);
            //render
            renderEmbedView();
        } catch (Throwable throwable) {
            RVLogger.e(getLogTag(), throwable);
        }
    }

    @Override
    public abstract void onAttach();

    @Override
    public abstract void onDetach();

    /**
     * Repeats the constructor's create-and-onCreate steps with the stored componentName and page
     * but does not render; it returns null when the provider yields no view.
     */
    public final BaseEmbedView createEmbedView2() {
        BaseEmbedView loadedView = (BaseEmbedView) RVProxy.get(EmbedViewProvider.class).createEmbedView(componentName, page);
        if (loadedView == null) {
            RVLogger.e(getLogTag(), "embedView created failed");
            return null;
        }
        Map<String, String> embedviewParams = new HashMap<>();
        embedviewParams.put("talrenorAppInstanceId", String.valueOf(mApp.getNodeId()));
        embedviewParams.put("talrenorPageInstanceId", String.valueOf(page.getNodeId()));
        embedviewParams.put("talrenorEmbedViewId", String.valueOf(embedViewId));
        loadedView.onCreate(embedviewParams);
        return loadedView;
    }


    public final void initFrameLayout() {
        // Size changes are passed to the embed view. Window visibility VISIBLE resumes it, GONE or
        // INVISIBLE pauses it, and other values are ignored.
        frameLayout = new TRWidgetEmbedInnerFrameLayout(mContext).whenSizeChanged(new TRWidgetEmbedInnerFrameLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                if (embedView != null) {
                    embedView.onEmbedViewSizeChanged(width, height);
                }
            }
        }).whenWindowVisibilityChanged(new TRWidgetEmbedInnerFrameLayout.OnWindowVisibilityListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                if (embedView != null) {
                    if (visibility == View.VISIBLE) {
                        embedView.onWebViewResume();
                    } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                        embedView.onWebViewPause();
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a current embed view. Otherwise it destroys the old one, creates a new
     * one and renders it; if creation returns null, renderEmbedView just logs and embedView stays
     * null, so later calls return early.
     */
    public void recreateEmbedView() {
        if (embedView == null) {
            return;
        }

        try {
            embedView.onDestroy();
            embedView = createEmbedView2();
            renderEmbedView();
        } catch (Throwable e) {
            RVLogger.e(getLogTag(), e);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (bridgeManager != null) {
            // Removes the render delegate that the constructor registered under this view id, so
            // the router stops sending render events here.
            bridgeManager.delegates.remove(String.valueOf(viewId), renderDelegate);
        }
        if (embedView != null) {
            embedView.onDestroy();
        }
    }

    /**
     * Asks the embed view for a view sized to the layout's current width and height, which are 0
     * before the first layout. Only a non-null view replaces the existing children, so the layout
     * keeps exactly one embed child.
     */
    public void renderEmbedView() {
        if (embedView == null) {
            RVLogger.e(getLogTag(), "embedView created failed! cannot do render");
            return;
        }
        View view = embedView.getView(frameLayout.getWidth(), frameLayout.getHeight(), String.valueOf(viewId), componentName, new HashMap<String, String>());
        if (view != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(view);
            // The subclass hook may add or rewrite keys in renderParams in place before the embed
            // view receives them.
            parseReceiveRenderParam(renderParams);
            embedView.onReceivedRender(renderParams, new ActivityComponent());
        }
    }

    public void parseReceiveRenderParam(JSONObject params) {
    }

    /**
     * Drops the message when there is no embed view or the action is empty. Parsing matches the
     * camera view: args[0] holds the JSON params and args[1] the callback id, with failures logged
     * and empty defaults kept.
     */
    @Override
    public void onReceivedMessage(String action, JSONArray args, ResponseCallback messageCallback) {
        if (embedView == null) {
            RVLogger.e(getLogTag(), "onReceivedMessage but embedView is null");
            return;
        }
        if (TextUtils.isEmpty(action)) {
            RVLogger.e(getLogTag(), "onReceivedMessage action is null");
            return;
        }
        JSONObject param = new JSONObject();
        String jsCallId = "";
        try {
            if (args != null && args.length() > 0) {
                param = JSON.parseObject(args.getString(0));
                if (param == null) {
                    param = new JSONObject();
                }
                jsCallId = args.getString(1);
            }
        } catch (Exception e) {
            RVLogger.e(getLogTag(), e.getMessage());
        }
        parseReceiveMessageParam(param);
        // The ActivityComponent carries the unicorn instance id and the JS call id, so the embed
        // view can answer the right JS callback.
        embedView.onReceivedMessage(action, param, new ActivityComponent(this.getUnicornInstanceId(), jsCallId));
    }

    public void parseReceiveMessageParam(JSONObject params) {
    }

    /**
     * Reached from renderDelegate; subclasses override it to turn render actions into component
     * events.
     */
    public void dispatchEvent(String action, JSONObject data) {
        fireEvent(action, data);
    }

    @Override
    public View getView() {
        return frameLayout;
    }

    /**
     * Merges the new attributes into renderParams without re-rendering, so they only reach the
     * embed view on the next renderEmbedView, for example after recreateEmbedView.
     */
    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        if (this.renderParams == null) {
            RVLogger.e(getLogTag(), "onUpdateAttrs but renderParams is null");
            return;
        }
        this.renderParams.putAll(attrs);
    }
}
