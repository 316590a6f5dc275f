// Stand-in for the mini-app engine's page render (com.alibaba.triver.triver_render.render.TriverRender): shows the
// page in the WMLTRWebView it is given, or in a new one; the render channel handler is kept for its work.
package com.alibaba.triver.triver_render.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.api.node.DataNode;

public class TriverRender implements Render {
    private final RVEngine engine;
    private final Activity activity;
    private final Page page;
    private final CreateParams createParams;
    private final WMLTRWebView webView;
    private final Handler renderHandler;

    public TriverRender(RVEngine engine, Activity activity, Page page, CreateParams createParams,
                        WMLTRWebView webView, Handler renderHandler) {
        this.engine = engine;
        this.activity = activity;
        this.page = page;
        this.createParams = createParams;
        this.webView = webView != null ? webView : new WMLTRWebView(activity);
        this.renderHandler = renderHandler;
    }

    @Override
    public String getAppId() {
        return page == null || page.getApp() == null ? null : page.getApp().getAppId();
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public DataNode getPage() {
        return page;
    }

    @Override
    public RVEngine getEngine() {
        return engine;
    }

    @Override
    public Bitmap getCapture(int flag) {
        View view = flag == 2 && activity != null ? activity.getWindow().getDecorView() : webView;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
