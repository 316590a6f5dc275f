// Stand-in for the mini-app kit's feedback proxy (com.alibaba.triver.kit.api.proxy.IFeedbackProxy): the host
// opens its feedback page for a mini-app page; without one registered the kit's default is used.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import wa.Page2;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.impl.DefaultFeedbackProxyImpl")
public interface IFeedbackProxy extends Proxiable {
    void openFeedback(Context context, Page2 page);
}
