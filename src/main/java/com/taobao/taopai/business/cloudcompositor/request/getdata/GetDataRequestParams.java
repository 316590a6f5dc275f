/*
 * Carries the parameters for a query call, source and request id, under a fixed API name. Its
 * RequestOptions methods give zero caching and no login. They return null for policy, cache path,
 * name, priority, method and biz line.
 */
package com.taobao.taopai.business.cloudcompositor.request.getdata;

import androidx.annotation.Keep;

import com.taobao.taopai2.material.base.MaterialRequestPolicy;
import com.taobao.taopai2.material.base.MaterialRequestPriority;

import app.api.ApiProvider;

import java.io.Serializable;

import com.taobao.taopai2.material.base.RequestOptions;

import mtopsdk.mtop.domain.MethodEnum;

@Keep
public class GetDataRequestParams implements ApiProvider, RequestOptions, Serializable{
    public String src;
    public String requestId;

    public GetDataRequestParams(String src, String requestId) {
        this.src = src;
        this.requestId = requestId;
    }

    @Override
    public long getCacheTimeS() {
        // Zero seconds of cache time, so results from this query are not meant to be reused from
        // cache.
        return 0;
    }

    @Override
    public MaterialRequestPolicy getRequestPolicy() {
        // The null return values here and below leave these options unset. How that is handled
        // depends on whoever reads them.
        return null;
    }

    @Override
    public String getCachePath() {
        return null;
    }

    @Override
    public String getRequestName() {
        return null;
    }

    @Override
    public MaterialRequestPriority getPriority() {
        return null;
    }

    @Override
    public MethodEnum getMethod() {
        return null;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public String getBizLine() {
        return null;
    }

    @Override
    public String getAPI() {
        // The API name used for this query. It differs from the submit requests' names.
        return "mtop.taobao.hiv.gamepay.query";
    }

}
