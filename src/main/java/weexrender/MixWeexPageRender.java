/*
 * Hosts one weex page in the engine's render flow. The constructor only keeps the event bridge and
 * the url; init builds the root view and the weex instance, load starts rendering, and onDestroy
 * unregisters and destroys the instance, so init has to run before load. The weex view reaches the
 * screen only through onViewCreated, which adds it to the root.
 */
package weexrender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.aliweex.AliWXSDKInstance;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.triver.kernel.b;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import miniapp.EventBridge;
import weex.WeexRenderBridge;

/**
 * A weex page of a mixed-engine app: one weex instance renders the page's url; the instance
 * carries this render so the app's weex modules find the page they serve.
 */
public class MixWeexPageRender extends b {
    private final RenderBridge renderBridge;
    private final String url;
    private FrameLayout rootView;
    private AliWXSDKInstance weexInstance;

    public MixWeexPageRender(RVEngine engine, Activity activity, DataNode node, CreateParams params) {
        super(engine, activity, node, params);
        this.renderBridge = new EventBridge(node);
        // The url is read from the create params once; null params leave it null.
        this.url = params == null ? null : params.createUrl;
    }

    @Override
    public void init() {
        // getView returns this root, which is null until init runs.
        rootView = new FrameLayout(getActivity());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        weexInstance = new AliWXSDKInstance(getActivity());
        // The render is put on the instance before load starts rendering, so weex modules called
        // during the render can already find this render from the instance.
        WeexRenderBridge.putRenderToWeexInstance(weexInstance, this);
        weexInstance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                // A view that already has a parent is skipped, because adding it again would make
                // addView throw.
                if (view != null && view.getParent() == null) {
                    rootView.addView(view);
                }
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
            }
        });
    }

    @Override
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        // Rendering runs asynchronously; the weex view arrives later through onViewCreated.
        weexInstance.renderByUrl(getAppId(), url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instance is null when init never ran; the render is taken off the instance before
        // the instance is destroyed.
        if (weexInstance != null) {
            WeexRenderBridge.removeRenderFromWeexInstance(weexInstance);
            weexInstance.destroy();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return renderBridge;
    }

    @Override
    public Bitmap getCapture(int flag) {
        // No screenshot is offered: the result is null for every flag.
        return null;
    }
}
