// Stand-in for the mini-app kit's e-commerce proxy (the host opens its cart or a chat for a mini-app page
// and answers through the callback). A host registers the implementation as an extension.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import wa.Page2;

public interface IEBizProxy extends Extension {
    void openCart(Context context, Page2 page, Map<String, Object> params, ResultCallback callback);

    void openChat(Context context, Page2 page, Map<String, Object> params, ResultCallback callback);

    interface ResultCallback {
        void onSuccess(JSONObject data);

        void onFail(String code, String msg, JSONObject data);
    }
}
