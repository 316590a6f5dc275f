/*
 * ARouter interceptor that prepares the live-streaming module before navigating to any route whose
 * path contains liveroom, then lets every route continue.
 */
package com.taobao.kepler;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.taobao.kepler.taolive.LiveLauncher;

@Interceptor(name = "arouter拦截器", priority = 9)
public class LiveRoomInterceptor implements IInterceptor {
    private Context mContext;

    public LiveRoomInterceptor() {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // A plain substring test, so initTaoLive runs on each navigation whose path contains
        // liveroom anywhere.
        if (postcard.getPath().contains("liveroom")) {
            LiveLauncher.initTaoLive();
        }
        // Called unconditionally, so no route is ever blocked here; without it navigation would
        // not proceed.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
