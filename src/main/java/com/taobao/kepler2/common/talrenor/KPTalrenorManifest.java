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
import com.alibaba.triver.kit.widget.e_2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import mb.d_2;

import wa.c_2;

public class KPTalrenorManifest extends TriverManifest{

    KPTitleBar myTitleBar;

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        List<BridgeExtensionManifest> bridgeExtensions = new ArrayList<>();
        bridgeExtensions.addAll(super.getBridgeExtensions());
        bridgeExtensions.add(BridgeExtensionManifest.make(KPScanBridgeExtension.class));
        bridgeExtensions.add(BridgeExtensionManifest.make(KPBusinessBridgeExtension.class));
        return bridgeExtensions;
    }

    @Override
    public List<IProxyManifest> getProxies() {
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
        public void share(Context context, wa.a_2 page, IShareProxy.b shareInfo, IShareProxy.a_2 shareCallback) {
            ToastUtils.showShortToast("IShareProxy");
        }

    }

    public class RouterProxyImpl implements IRouterProxy {
        @Override
        public void openURL(Context context, wa.a_2 page, String url, Bundle bundle, Bundle options) {
            NavigationUtil.openPage(url);
        }
    }

    public class FeedbackProxyImpl implements IFeedbackProxy {
        @Override
        public void openFeedback(Context context, wa.a_2 page) {
            NavigationUtil.openPage("https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless","意见反馈");
        }
    }

    public class MyPageLoadProxyImpl extends PageLoadProxyImpl{
        // 供framework调用，创建一个titleBar view
        @Override
        public d_2 getTitleBar(Context context, c_2 app) {
            if (FrameType.isTool(app.getAppFrameType())) {
                return new e_2(context);
            } else if (FrameType.isPub(app.getAppFrameType())) {
                return new com.alibaba.triver.kit.widget.d_2(context);
            } else {
                myTitleBar = new KPTitleBar(context, app.getAppId());
                return myTitleBar;
            }
        }

        @Override
        public d_2 attachPage(d_2 titleBar, wa.a_2 page) {
            myTitleBar.attachPage(page);
            return myTitleBar;
        }
    }
}
