/*
 * Customizes the Triver mini-app runtime for this app. On top of the base manifest it registers
 * two bridge extensions and four lazily built proxies for sharing, URL routing, feedback and page
 * loading. The page-load proxy picks a title bar by the app's frame type. For regular apps it
 * builds a KPTitleBar, keeps it in myTitleBar and later attaches pages to it directly. The proxies
 * are inner classes, which lets the page-load proxy write that field.
 */
package com.taobao.kepler2.common.talrenor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.TriverManifest;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.alibaba.triver.kit.impl.PageLoadProxyImpl;
import com.alibaba.triver.kit.widget.HomeTitleBar;
import com.alibaba.triver.kit.widget.TitleBarPresenter;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBar;
import wa.App2;
import wa.Page2;

public class KPTalrenorManifest extends TriverManifest{

    /**
     * Last KPTitleBar built by getTitleBar. It is null until an app that is neither tool nor pub
     * asks for a title bar, and each later such request replaces it.
     */
    KPTitleBar myTitleBar;

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        List<BridgeExtensionManifest> bridgeExtensions = new ArrayList<>();
        // The base extensions are kept and listed first, with the app's scan and business
        // extensions appended after them.
        bridgeExtensions.addAll(super.getBridgeExtensions());
        bridgeExtensions.add(BridgeExtensionManifest.make(KPScanBridgeExtension.class));
        bridgeExtensions.add(BridgeExtensionManifest.make(KPBusinessBridgeExtension.class));
        return bridgeExtensions;
    }

    @Override
    public List<IProxyManifest> getProxies() {
        // Each proxy is registered with a lazy getter, so its implementation is built only when
        // the runtime asks for that interface.
        List<IProxyManifest> proxies = super.getProxies();
        proxies.add(new LazyProxyManifest(IShareProxy.class, new RVProxy.LazyGetter<IShareProxy>() {
            @Override
            public IShareProxy get() {
                return new ShareProxyImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(IRouterProxy.class, new RVProxy.LazyGetter<IRouterProxy>() {
            @Override
            public IRouterProxy get() {
                return new RouterProxyImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(IFeedbackProxy.class, new RVProxy.LazyGetter<IFeedbackProxy>() {
            @Override
            public IFeedbackProxy get() {
                return new FeedbackProxyImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(IPageLoadProxy.class, new RVProxy.LazyGetter<IPageLoadProxy>() {
            @Override
            public IPageLoadProxy get() {
                return new MyPageLoadProxyImpl();
            }
        }));
        return proxies;
    }

    public class ShareProxyImpl implements IShareProxy {

        @Override
        public void share(Context context, Page2 page, IShareProxy.ShareInfo shareInfo, IShareProxy.ShareCallback shareCallback) {
            ToastUtils.showShortToast("IShareProxy");
        }

    }

    public class RouterProxyImpl implements IRouterProxy {
        @Override
        public void openURL(Context context, Page2 page, String url, Bundle bundle, Bundle options) {
            // Routing uses the app's own page navigation, driven by the URL alone.
            NavigationUtil.openPage(url);
        }
    }

    public class FeedbackProxyImpl implements IFeedbackProxy {
        @Override
        public void openFeedback(Context context, Page2 page) {
            // Opens the fixed feedback page through the app's navigation, with the feedback
            // caption as its title.
            NavigationUtil.openPage("https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless","意见反馈");
        }
    }

    public class MyPageLoadProxyImpl extends PageLoadProxyImpl{
        // 供framework调用，创建一个titleBar view
        @Override
        public TitleBar getTitleBar(Context context, App2 app) {
            // Tool and pub frame types get the framework's own title bars. Any other app gets a
            // KPTitleBar, which is also stored in myTitleBar.
            if (FrameType.isTool(app.getAppFrameType())) {
                return new HomeTitleBar(context);
            } else if (FrameType.isPub(app.getAppFrameType())) {
                return new TitleBarPresenter(context);
            } else {
                myTitleBar = new KPTitleBar(context, app.getAppId());
                return myTitleBar;
            }
        }

        @Override
        public TitleBar attachPage(TitleBar titleBar, Page2 page) {
            // A KPTitleBar binds the page itself and is returned unchanged. Every other bar falls
            // back to the base behaviour.
            if (titleBar instanceof KPTitleBar) {
                ((KPTitleBar) titleBar).attachPage(page);
                return titleBar;
            }
            return super.attachPage(titleBar, page);
        }
    }
}
