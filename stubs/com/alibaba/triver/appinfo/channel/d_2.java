// Stand-in for the mini-app kit's app-info request channel (com.alibaba.triver.appinfo.channel, obfuscated d_2).
package com.alibaba.triver.appinfo.channel;

import com.alibaba.triver.appinfo.core.AppRequestParams;

import app.request.RequestResult;

public interface d_2 {
    RequestResult requestAppInfo(AppRequestParams params);
}
