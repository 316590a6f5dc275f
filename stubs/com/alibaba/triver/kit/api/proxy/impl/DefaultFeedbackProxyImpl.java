// Stand-in for the mini-app kit's default feedback proxy (com.alibaba.triver.kit.api.proxy.impl.DefaultFeedbackProxyImpl):
// what RVProxy hands out while the host has registered no IFeedbackProxy; it has no feedback page and only logs.
package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;

import wa.Page2;

public class DefaultFeedbackProxyImpl implements IFeedbackProxy {
    @Override
    public void openFeedback(Context context, Page2 page) {
        RVLogger.e("DefaultFeedbackProxyImpl", "no feedback page registered");
    }
}
