/*
 * ARouter interceptor, declared with priority 8, that lets every route through unchanged by
 * passing the same postcard to onContinue.
 */
package com.taobao.kepler.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

@Interceptor(name = "arouter拦截器", priority = 8)
public class ARouterInterceptor implements IInterceptor {
    private Context mContext;

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        postcard.toString();
        // Each process call has to end in onContinue or onInterrupt, otherwise the navigation does
        // not go on.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
