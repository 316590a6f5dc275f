package com.taobao.kepler.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import app.interceptor.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import routing.InterceptCallback;

/**
 * Every postcard is passed on unchanged, so this interceptor never blocks or redirects a route.
 */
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
    public void process(Postcard postcard, InterceptCallback callback) {
        postcard.toString();
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
