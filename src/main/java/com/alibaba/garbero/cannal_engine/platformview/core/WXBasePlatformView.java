/*
 * Abstract base for native views embedded in a Weex page. The constructor resolves the Weex
 * instance from the weex_instance_id extra, walks from it to the render's Page and App, records
 * the app id and registers the view in the app's PlatformViewRegistry. Lifecycle, attribute and
 * message callbacks default to no-ops for subclasses to override. Events go back to the page
 * through fireEvent, which needs both the instance id and the ref extras and moves to the main
 * thread when called elsewhere. dispose cancels any such moves still queued.
 */
package com.alibaba.garbero.cannal_engine.platformview.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.WXBridgeManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import platformview.PlatformView;
import platformview.ActivityComponent;
import embedview.ResponseCallback;
import weexrender.WeexInstanceRegistry;

@Keep
public abstract class WXBasePlatformView implements PlatformView, ActivityComponent {

    /**
     * Main-thread handler for posting fireEvent calls made on other threads.
     */
    private final Handler mUIHandler;

    private static final String ATTR_KEY_INSTANCE_ID = "weex_instance_id";

    private static final String ATTR_KEY_REF = "ref";

    private static String TAG = "TRWidgetPlatformView";

    protected int mPlatformViewId;
    /**
     * Stays empty when no App can be resolved.
     */
    protected String mAppId = "";

    protected WXSDKInstance mWXInstance;

    @Nullable
    protected String mUnicornInstanceId;

    @Nullable
    protected String mComponentRef;

    protected Context mContext;

    protected App mApp;

    protected Page mPage;

    /**
     * Each lookup depends on the one before it. With no instance id there is no instance, Page or
     * App, so mAppId stays empty and the view is never registered.
     */
    public WXBasePlatformView(int viewId, @NonNull Context context,
                              @NonNull HashMap<String, String> attrMap,
                              @NonNull HashMap<String, Object> extraMap,
                              @NonNull HashSet<String> msgChannels) {
        mPlatformViewId = viewId;
        mContext = context;
        mUIHandler = new Handler(Looper.getMainLooper());
        mUnicornInstanceId = getStringOrNull(extraMap, ATTR_KEY_INSTANCE_ID);
        if (!TextUtils.isEmpty(mUnicornInstanceId)) {
            mWXInstance = WXSDKManager.getInstance().getSDKInstance(mUnicornInstanceId);
        }
        if (mWXInstance != null) {
            mPage = getPageFrom(mWXInstance);
            mApp = getAppFrom(mWXInstance);
        }
        if (mApp != null) {
            mAppId = mApp.getAppId();
            PlatformViewRegistry registry = mApp.getData(PlatformViewRegistry.class);
            if (registry != null) {
                registry.addPlatformView(this);
            }
        }
        // Read last and separately. A null ref makes every fireEvent return false.
        mComponentRef = getStringOrNull(extraMap, ATTR_KEY_REF);
    }

    public interface SizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }


    public interface VisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    /**
     * FrameLayout that forwards size and visibility changes to at most one listener each. The when
     * setters replace any earlier listener and return this for chaining. A null listener stops
     * forwarding.
     */
    public static class InnerFrameLayout extends FrameLayout {
        private SizeChangedListener mSizeChangedListener;
        private VisibilityChangedListener mVisibilityChangedListener;

        public InnerFrameLayout(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The framework handling runs before the listener is told.
            super.onSizeChanged(w, h, oldw, oldh);
            if (mSizeChangedListener != null) {
                mSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
            }
        }

        public InnerFrameLayout whenSizeChanged(SizeChangedListener listener) {
            mSizeChangedListener = listener;
            return this;
        }

        @Override
        public void onVisibilityChanged(@NonNull View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            if (mVisibilityChangedListener != null) {
                mVisibilityChangedListener.onVisibilityChanged(visibility);
            }
        }

        public InnerFrameLayout whenVisibilityChanged(VisibilityChangedListener listener) {
            mVisibilityChangedListener = listener;
            return this;
        }
    }

    @Override
    public void onUpdateAttrs(Map<String, String> map) {
    }

    public void onActivityDestroy() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
    }

    @Override
    public void onFlutterViewDetached() {
    }

    @Override
    public void onInputConnectionLocked() {
    }

    @Override
    public void onInputConnectionUnlocked() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public abstract View getView();


    /**
     * Overrides must call super so that queued fireEvent runnables are removed. Otherwise they
     * could still run after disposal.
     */
    @CallSuper
    @Override
    public void dispose() {
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onReceivedRender(JSONObject jsonObject, ResponseCallback responseCallback) {
    }

    @Override
    public void onReceivedRender(JSONArray jsonArray, ResponseCallback responseCallback) {
    }

    @Override
    public void onReceivedMessage(String byNode, JSONObject byValue, ResponseCallback responseCallback) {
    }


    @Override
    public void onReceivedMessage(String byNode, JSONArray byValue, ResponseCallback responseCallback) {
    }

    /**
     * Fires with no DOM changes.
     */
    public boolean fireEvent(String eventName, Map<String, Object> params) {
        return fireEvent(eventName, params, null);
    }

    public String getUnicornInstanceId() {
        return mUnicornInstanceId;
    }

    public WXSDKInstance getWXInstance() {
        return mWXInstance;
    }

    /**
     * Returns false when the ref or instance id is empty, or when dispatch throws on this thread.
     * True only means the event was dispatched or queued. Errors inside a posted runnable happen
     * later and are not caught here.
     */
    public boolean fireEvent(final String eventName, final Map<String, Object> params, final Map<String, Object> domChanges) {
        if (TextUtils.isEmpty(mComponentRef)) {
            RVLogger.e(getLogTag(), "fireEvent failed becauseOf componentRef is invalid");
            return false;
        }

        if (TextUtils.isEmpty(mUnicornInstanceId)) {
            RVLogger.e(getLogTag(), "fireEvent failed becauseOf unicornInstanceId is invalid");
            return false;
        }

        try {
            // Events must be delivered on the main thread
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // The id and ref fields are read when the runnable runs, not when it is posted.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WXBridgeManager.getInstance().fireEventOnNode(mUnicornInstanceId, mComponentRef, eventName, params, domChanges);
                    }
                });
                return true;
            } else {
                WXBridgeManager.getInstance().fireEventOnNode(mUnicornInstanceId, mComponentRef, eventName, params, domChanges);
                return true;
            }
        } catch (Throwable throwable) {
            RVLogger.e(getLogTag(), "unexpected error when fireEvent", throwable);
            return false;
        }
    }

    /**
     * Gives null for a null or empty map, an empty key or a missing value. Other values go through
     * toString, so an Integer 42 becomes "42".
     */
    public @Nullable
    String getStringOrNull(Map<String, Object> objectMap, String key) {
        if (objectMap == null || objectMap.isEmpty() || TextUtils.isEmpty(key))
            return null;
        Object o = objectMap.get(key);
        if (o == null) return null;
        return o.toString();
    }

    /**
     * Gives null when the instance has no Render in the registry. The cast expects the render's
     * page to be a Page.
     */
    private static Page getPageFrom(@NonNull WXSDKInstance sdkInstance) {
        Render render = WeexInstanceRegistry.getRenderFromWeexInstance(sdkInstance);
        if (render == null) return null;
        return (Page) render.getPage();
    }

    /**
     * Resolves the Page again instead of reusing mPage, so the constructor looks up the render
     * twice.
     */
    @Nullable
    private static App getAppFrom(@NonNull WXSDKInstance sdkInstance) {
        Page page = getPageFrom(sdkInstance);
        return page == null ? null : page.getApp();
    }

    /**
     * Subclasses can override this to change the tag in fireEvent's error logs.
     */
    public String getLogTag() {
        return TAG;
    }

    @Override
    public abstract void onAttach();

    @Override
    public abstract void onDetach();
}
