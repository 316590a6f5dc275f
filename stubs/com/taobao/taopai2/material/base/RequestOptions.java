// Stand-in for the video SDK's material-request options (material.base.RequestOptions): cache, policy,
// priority, method, login and business line of a request, as its implementers answer them.
package com.taobao.taopai2.material.base;

import mtopsdk.mtop.domain.MethodEnum;

public interface RequestOptions {
    long getCacheTimeS();

    MaterialRequestPolicy getRequestPolicy();

    String getCachePath();

    String getRequestName();

    MaterialRequestPriority getPriority();

    MethodEnum getMethod();

    boolean needLogin();

    String getBizLine();
}
